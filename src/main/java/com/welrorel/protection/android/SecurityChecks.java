/*
 * Runs three device checks, built on SuCheck, AdbCheck and DeveloperOptionsCheck, and maps each
 * integer result to a Boolean in which the value 257292287 gives false. The constructor wraps each
 * check with ProtectedResponse.guard into a getter of Result<Boolean, Exception>, which binds the
 * Context for the second and third checks. get() submits one executor task per check, and each
 * task hands its result to its own Handoff. It then returns a ResultHolder over the three handoffs
 * without waiting for the tasks, so the results arrive whenever the executor runs them.
 */
package com.welrorel.protection.android;

import android.content.Context;
import com.d.e.c.b.AdbCheck;
import com.d.e.c.b.DeveloperOptionsCheck;
import com.d.e.c.b.SuCheck;

import com.welrorel.protection.android.c.Handoff;
import com.welrorel.protection.functional.Getter;
import com.welrorel.protection.functional.Result;
import com.welrorel.protection.functional.ProtectedResponse;

import java.util.concurrent.Executor;

public final class SecurityChecks implements Getter {
    private static int state = 1;
    private static int counter;
    private final Getter<Result<Boolean, Exception>> checkA;
    private final Getter<Result<Boolean, Exception>> checkB;
    private final Getter<Result<Boolean, Exception>> checkC;
    private final Executor executor;

    /**
     * SuCheck.check() returning 257292287 gives false, and any other value gives true.
     */
    private static Boolean computeCheckA() throws Exception {
        int i = state;
        int i1 = i & 7;
        int i2 = i1 - ~-(-(i ^ 7 | i1)) - 1;
        counter = i2 % 128;
        int i3 = i2 % 2;
        int value = SuCheck.check();
        boolean result;
        if (value != 257292287) {
            int c = counter;
            int i4 = c + 98;
            int i5 = (i4 & ~0) + (i4 | 0xffffffff);
            state = i5 % 128;
            int i6 = i5 % 2;
            int i7 = c & 0x3d;
            int i8 = (c | 0x3d) & ~i7;
            int i9 = -(-(i7 << 1));
            int i10 = (i8 ^ i9) + ((i8 & i9) << 1);
            state = i10 % 128;
            int i11 = i10 % 2;
            result = true;
        } else {
            int i4 = state + 108 - 1;
            counter = i4 % 128;
            int i5 = i4 % 2;
            result = false;
        }
        Boolean valueOf = result;
        int c = counter;
        int i4 = (c ^ 4) + ((c & 4) << 1) - 0 - 1;
        state = i4 % 128;
        if (i4 % 2 != 0) {
            return valueOf;
        }
        throw null;
    }

    /**
     * Only the branch taken when i3 is odd returns a value. In that branch,
     * AdbCheck.check(context) returning 257292287 gives false, and any other value gives the
     * outcome of the parity test on i7.
     */
    private static Boolean computeCheckB(Context context) throws Exception {
        int c = counter;
        int i1 = (c ^ 0x51 | c & 0x51) << 1;
        int i2 = -(~c & 0x51 | c & ~0x51);
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        state = i3 % 128;
        if (i3 % 2 != 0) {
            boolean result;
            if (AdbCheck.check(context) == 257292287) {
                int i4 = state;
                int i5 = (i4 & ~0xf | ~i4 & 0xf) - ~-(-((i4 & 0xf) << 1)) - 1;
                counter = i5 % 128;
                int i6 = i5 % 2;
                result = false;
            } else {
                int i4 = state;
                int i5 = i4 ^ 0x37;
                int i6 = -(-((i4 & 0x37) << 1));
                int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
                counter = i7 % 128;
                result = i7 % 2 == 0;
            }
            Boolean valueOf = result;
            int c2 = counter;
            int i4 = c2 & 0x35;
            int i5 = c2 ^ 0x35 | i4;
            int i6 = (i4 & i5) + (i5 | i4);
            state = i6 % 128;
            if (i6 % 2 != 0) {
                return valueOf;
            }
            throw null;
        }
        AdbCheck.check(context);
        throw null;
    }

    /**
     * Starts from true and gives false only when DeveloperOptionsCheck.check(context) returns
     * 257292287. A Context is needed because the check takes one.
     */
    private static Boolean computeCheckC(Context context) throws Exception {
        int c = counter;
        int i = c & 3;
        int i1 = -(-(c ^ 3 | i));
        int i2 = (i & i1) + (i1 | i);
        state = i2 % 128;
        int i3 = i2 % 2;
        boolean result = true;
        if (DeveloperOptionsCheck.check(context) == 257292287) {
            int i5 = state;
            int i6 = (i5 ^ 0x4f | i5 & 0x4f) << 1;
            int i7 = -(~i5 & 0x4f | i5 & ~0x4f);
            int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
            counter = i8 % 128;
            int i9 = i8 % 2;
            result = false;
        } else {
            int c2 = counter;
            int i5 = (c2 ^ 0xb) + ((c2 & 0xb) << 1);
            state = i5 % 128;
            int i6 = i5 % 2;
        }
        Boolean valueOf = result;
        int c3 = counter;
        int i5 = c3 & 7;
        int i6 = i5 + (c3 ^ 7 | i5);
        state = i6 % 128;
        int i7 = i6 % 2;
        return valueOf;
    }

    /**
     * The context is captured by the second and third lambdas and held for the life of this
     * object. The executor is not used until get(), so construction runs no checks here.
     */
    public SecurityChecks(Context context, Executor executor) {
        this.checkA = ProtectedResponse.guard(() -> computeCheckA(), Exception.class);
        this.checkB = ProtectedResponse.guard(() -> computeCheckB(context), Exception.class);
        this.checkC = ProtectedResponse.guard(() -> computeCheckC(context), Exception.class);
        this.executor = executor;
    }

    // Runs the three checks on the executor and bundles their pending results.
    @Override
    public final Object get() {
        // Each check gets its own Handoff before its task is queued. On a thread pool the three
        // tasks may run in any order or at the same time, and they all touch the static state and
        // counter fields.
        Handoff token = new Handoff<>();
        this.executor.execute(() -> {
            int c = counter;
            int i3 = ((c | 0x27) << 1) - ~-(c ^ 0x27) - 1;
            state = i3 % 128;
            int i4 = i3 % 2;
            token.accept(this.checkB.get());
            int i5 = state;
            int i6 = ((i5 | 0xe) << 1) - (i5 ^ 0xe) + 0 - 1;
            counter = i6 % 128;
            if (i6 % 2 != 0) {
                int i7 = 42 / 0;
            }
        });
        Handoff token2 = new Handoff<>();
        this.executor.execute(() -> {
            int c = counter;
            int i3 = c & 0xb;
            int i4 = c ^ 0xb | i3;
            int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
            state = i5 % 128;
            token2.accept(this.checkC.get());
            if (i5 % 2 != 0) {
                int i6 = counter + 11;
                state = i6 % 128;
                int i7 = i6 % 2;
                return;
            }
            throw null;
        });
        Handoff token3 = new Handoff<>();
        this.executor.execute(() -> {
            int i3 = counter + 120 - 1;
            state = i3 % 128;
            int i4 = i3 % 2;
            token3.accept(this.checkA.get());
            int c = counter;
            int i5 = c & 0x2b;
            int i6 = (c | 0x2b) & ~i5;
            int i7 = -(-(i5 << 1));
            int i8 = (i6 ^ i7) + ((i6 & i7) << 1);
            state = i8 % 128;
            if (i8 % 2 == 0) {
                int i9 = 55 / 0;
            }
        });
        // The handoffs are passed in the order adb, developer options, su, which differs from the
        // field order A, B, C. Swapping the arguments would change which result each position of
        // the holder carries.
        com.welrorel.protection.j.ResultHolder result = new com.welrorel.protection.j.ResultHolder(token, token2, token3);
        int i = state;
        int i1 = ((i ^ 0x39 | i & 0x39) << 1) - ~-(~i & 0x39 | i & ~0x39) - 1;
        counter = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 49 / 0;
        }
        return result;
    }
}
