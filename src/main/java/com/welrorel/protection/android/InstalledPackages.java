package com.welrorel.protection.android;

import com.welrorel.protection.d.Digest;
import com.welrorel.protection.functional.Getter;

import java.io.IOException;
import java.io.InputStream;

/**
 * Supplies a hash of the installed-package list printed by the shell package manager.
 */
public final class InstalledPackages implements Getter {
    private static int state = 1;
    private static int counter;

    @Override
    public final Object get() {
        int i = counter;
        int i1 = i ^ 0x6f;
        int i2 = (i & 0x6f | i1) << 1;
        int i3 = -i1;
        int i4 = (i2 ^ i3) + ((i2 & i3) << 1);
        state = i4 % 128;
        int i5 = i4 % 2;
        String listPackages = listPackages();
        int i6 = counter + 7;
        state = i6 % 128;
        int i7 = i6 % 2;
        return listPackages;
    }

    // Hashes the output of the package manager's package list; empty on failure.
    private static String listPackages() {
        int i = state;
        int i1 = (i ^ 0x47) + ((i & 0x47) << 1);
        counter = i1 % 128;
        int i2 = i1 % 2;
        try {
            // Runs pm as a child process; its standard output is what gets hashed.
            Process process = Runtime.getRuntime().exec("pm list packages");
            InputStream inputStream = process.getInputStream();
            String packages;
            try {
                // MD5 is taken over the whole output stream, and ChallengeResult.toText turns the
                // digest into the returned string. The output is read to its end before the wait, so
                // a long list cannot fill the pipe and block pm.
                packages = com.welrorel.protection.a.ChallengeResult.toText(Digest.MD5.BuildConfig(inputStream));
                process.waitFor();
            } catch (Throwable e) {
                // Close the stream but keep the original failure.
                if (inputStream != null) {
                    int i3 = state;
                    int i4 = (i3 ^ 1) + ((i3 & 1) << 1);
                    counter = i4 % 128;
                    int i5 = i4 % 2;
                    try {
                        inputStream.close();
                        int i6 = counter;
                        int i7 = i6 | 0x4d;
                        int i8 = i7 << 1;
                        int i9 = -(~(i6 & 0x4d) & i7);
                        int i10 = (i8 ^ i9) + ((i9 & i8) << 1);
                        state = i10 % 128;
                        int i11 = i10 % 2;
                    } catch (Throwable closeError) {
                        // A failure while closing is attached to the first error rather than
                        // replacing it.
                        e.addSuppressed(closeError);
                    }
                }
                // InterruptedException and IOException reach the outer catch and give the empty
                // string; any other throwable propagates to the caller.
                throw e;
            } finally {
                // Ends the child if it still runs and closes its remaining streams.
                process.destroy();
            }
            if (i2 != 0) {
                throw null;
            }
            if (inputStream != null) {
                inputStream.close();
                int i4 = counter;
                int i5 = (i4 & 0x61) + (i4 | 0x61);
                state = i5 % 128;
                int i6 = i5 % 2;
            }
            int i4 = state;
            int i5 = (i4 ^ 0x5d) + ((i4 & 0x5d) << 1);
            counter = i5 % 128;
            if (i5 % 2 != 0) {
                int i6 = 38 / 0;
            }
            return packages;
        } catch (InterruptedException | IOException e) {
            return "";
        }
    }

    /**
     * The only way to get an instance, since the constructor is private.
     */
    static InstalledPackages getToken() {
        InstalledPackages view = new InstalledPackages();
        int i = counter;
        int i1 = i & 0x67;
        int i2 = ((i ^ 0x67 | i1) << 1) - ((i | 0x67) & ~i1);
        state = i2 % 128;
        int i3 = i2 % 2;
        return view;
    }

    private InstalledPackages() {
    }
}
