/*
 * Builds a ConfigHolder for each RequestSource it is applied to. The ConfigHolder pairs a
 * ProtectionState (screen size, build properties plus serial, Android ID, accounts, installed
 * packages, network fingerprint and three Boolean flags) with a TokenDigest (check results,
 * package signature, permission, installer and APK digests, version and install times,
 * loaded-class count, stack frames and locale). The static create method wires every supplier:
 * seven integrity checks that turn a return code into a Boolean, and collectors for Android ID,
 * accounts, installed packages, serial, loaded-class count and stack trace, each timed inside a
 * tracer span. apply hands the request to collectInfo, which calls those suppliers and queries
 * PackageManager in a fixed order. The static counters sequence and previousSequence are read and
 * rewritten by many of these methods and lambdas, and their parity picks between branches, so the
 * path one step takes depends on which steps ran before it.
 */
package com.welrorel.protection.android;

import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.os.Build;
import android.os.Debug;
import android.provider.Settings;
import android.util.DisplayMetrics;
import com.d.e.c.b.ApkCheck;
import com.d.e.c.b.CertificateCheck;
import com.d.e.c.b.DebugChecks;
import com.d.e.c.b.FilesCheck;

import com.welrorel.protection.d.Digest;
import com.welrorel.protection.functional.Getter;
import com.welrorel.protection.functional.MappedIterable;
import com.welrorel.protection.functional.Option;
import com.welrorel.protection.functional.Result;
import com.welrorel.protection.functional.Transformer;
import com.welrorel.protection.i.StackFrame;
import com.welrorel.protection.j.Charsets;
import com.welrorel.protection.j.RequestSource;
import com.welrorel.protection.l.SpanMetrics;
import com.welrorel.protection.functional.ProtectedResponse;
import com.welrorel.protection.model.SignatureDigest;
import com.welrorel.protection.model.SpanName;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

/**
 * Gathers device, build and package details together with the results of the integrity checks.
 */
final class DeviceInfoFunction implements Transformer {
    /**
     * Build properties keyed by the name of the Build field, filled once in the static
     * initializer. Nothing in this class writes to it afterwards; collectInfo copies it before
     * adding SERIAL, so all instances share it unchanged.
     */
    private static final Map<String, String> BUILD_PROPERTIES;
    // Counters that drive the branch conditions throughout this class.
    private static int sequence = 1;
    /**
     * Partner of sequence: an update usually reads one counter, adds a constant written in bitwise
     * form, takes the remainder by 128 and stores it in the other, so the two alternate as input
     * and output across steps.
     */
    private static int previousSequence;
    /**
     * Context is used for the package name and permission checks, resources for display metrics,
     * and packageManager for package info, application info and the installer name.
     */
    private final Context context;
    private final Resources resources;
    private final PackageManager packageManager;
    /**
     * The seven checks in the order create passes them: A certificate, B debuggable, C debugger
     * connected, D debug-key signing, E all files, F APK, G virtual environment, going by the span
     * each one opens.
     */
    private final Getter<Result<Boolean, Exception>> checkA;
    private final Getter<Result<Boolean, Exception>> checkB;
    private final Getter<Result<Boolean, Exception>> checkC;
    private final Getter<Result<Boolean, Exception>> checkD;
    private final Getter<Result<Boolean, Exception>> checkE;
    private final Getter<Result<Boolean, Exception>> checkF;
    private final Getter<Result<Boolean, Exception>> checkG;
    /**
     * Returns the Settings.Secure android_id, or an empty string when that setting reads as null.
     */
    private final Getter<String> androidIdSupplier;
    /**
     * Called by collectInfo only when GET_ACCOUNTS is not denied; it wraps AccountsFingerprint in
     * an ACCOUNTS span.
     */
    private final Getter<String> accountSupplier;
    /**
     * Returns the installed-packages string from InstalledPackages, timed in its own
     * INSTALLED_PACKAGES span.
     */
    private final Getter<String> stringSupplier1;
    /**
     * Returns the device serial from Build.getSerial or Build.SERIAL, or an empty string when
     * neither yields one.
     */
    private final Getter<String> stringSupplier2;
    /**
     * Returns Debug.getLoadedClassCount, or -1 when that call throws a RuntimeException.
     */
    private final Getter<Integer> integerSupplier;
    /**
     * Returns the StackFrame array from StackTraceSource, timed in a STACK_TRACE span.
     */
    private final Getter<StackFrame[]> tokensSupplier;
    /**
     * Tracer whose BuildConfig(SpanName) opens a span that the caller closes after the step, on
     * success and on failure alike.
     */
    private final SpanMetrics resourcesProvider;

    static {
        // Sixteen entries, each assigned by index, so the array length must grow with any entry
        // added below.
        Map.Entry[] entryArr = new Map.Entry[16];
        entryArr[0] = new AbstractMap.SimpleEntry("BOOTLOADER", Build.BOOTLOADER);
        entryArr[1] = new AbstractMap.SimpleEntry("BOARD", Build.BOARD);
        entryArr[2] = new AbstractMap.SimpleEntry("BRAND", Build.BRAND);
        entryArr[3] = new AbstractMap.SimpleEntry("DEVICE", Build.DEVICE);
        entryArr[4] = new AbstractMap.SimpleEntry("DISPLAY", Build.DISPLAY);
        entryArr[5] = new AbstractMap.SimpleEntry("FINGERPRINT", Build.FINGERPRINT);
        entryArr[6] = new AbstractMap.SimpleEntry("HARDWARE", Build.HARDWARE);
        entryArr[7] = new AbstractMap.SimpleEntry("HOST", Build.HOST);
        entryArr[8] = new AbstractMap.SimpleEntry("ID", Build.ID);
        entryArr[9] = new AbstractMap.SimpleEntry("MANUFACTURER", Build.MANUFACTURER);
        entryArr[10] = new AbstractMap.SimpleEntry("MODEL", Build.MODEL);
        entryArr[11] = new AbstractMap.SimpleEntry("PRODUCT", Build.PRODUCT);
        entryArr[12] = new AbstractMap.SimpleEntry("TAGS", Build.TAGS);
        // Build.TIME is a long, so it becomes its decimal string to keep every value in the map a
        // String.
        entryArr[13] = new AbstractMap.SimpleEntry("TIME", Long.toString(Build.TIME));
        entryArr[14] = new AbstractMap.SimpleEntry("TYPE", Build.TYPE);
        entryArr[15] = new AbstractMap.SimpleEntry("USER", Build.USER);
        BUILD_PROPERTIES = RequestSource.protection(entryArr);
        int seq1 = sequence;
        // The bitwise steps work out to sequence + 0x41: with sequence starting at 1, i = 64, i1 =
        // 130, i2 = -64 and i3 = 66, so previousSequence starts at 66.
        int i = seq1 ^ 0x41;
        int i1 = (seq1 & 0x41 | i) << 1;
        int i2 = -i;
        int i3 = ((i1 | i2) << 1) - (i1 ^ i2);
        previousSequence = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Transformer entry point: the argument must be a RequestSource, and the counter update below
     * decides which of two paths runs around collectInfo.
     */
    @Override
    public final Object apply(Object o) {
        // i1 is prev ^ 0x2f and i2 the shared bits doubled, so i3 = prev + 0x2f; after create has
        // set previousSequence to 74, i3 is 121.
        int prev1 = previousSequence;
        int i = prev1 & 0x2f;
        int i1 = (prev1 | 0x2f) & ~i;
        int i2 = i << 1;
        int i3 = (i1 & i2) + (i1 | i2);
        sequence = i3 % 128;
        // An odd i3 gives 65 and the plain return of collectInfo; with the 121 from the example
        // above that is the branch taken.
        int i4 = i3 % 2 == 0 ? 36 : 65;
        // Any argument that is not a RequestSource fails here with ClassCastException before any
        // data is collected.
        RequestSource receiver = (RequestSource) o;
        if (i4 != 36) {
            return collectInfo(receiver);
        }
        collectInfo(receiver);
        try {
            ((Object) null).hashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Runs each collection step in a fixed order and builds the returned ConfigHolder from a
     * ProtectionState and a TokenDigest. Most steps run inside a span from resourcesProvider, and
     * each such span is closed exactly once: in the catch path when the step throws, otherwise
     * right after the try block. Failures that ProtectedResponse wraps become Results or Options
     * instead of exceptions, while other throwables leave this method after their span is closed.
     */
    private com.welrorel.protection.j.ConfigHolder collectInfo(RequestSource receiver) {
        // The width and height from these display metrics end up in ProtectionState.
        SpanMetrics.Protection span1 = resourcesProvider.BuildConfig(SpanName.DISPLAY_METRICS);
        DisplayMetrics displayMetrics;
        try {
            displayMetrics = resources.getDisplayMetrics();
        } catch (Throwable e) {
            // Works like try-with-resources: the span is closed in the finally block, a failure to
            // close is attached to the original throwable as suppressed, and the original is
            // rethrown, so a close error never hides it.
            try {
                throw e;
            } finally {
                try {
                    span1.close();
                } catch (Throwable e1) {
                    e.addSuppressed(e1);
                }
            }
        }
        // Closed here only on success, because the catch path has already closed the span before
        // rethrowing.
        span1.close();
        // No span here: the installed-packages supplier built in create opens its own
        // INSTALLED_PACKAGES span.
        String installedPackages = stringSupplier1.get();
        // checkCallingOrSelfPermission returns PackageManager.PERMISSION_DENIED (-1) when the
        // permission is not held; only in that case is the account supplier skipped and
        // Option.getToken() with no argument used instead.
        Option accounts = context.checkCallingOrSelfPermission("android.permission.GET_ACCOUNTS")
                != -1 ? Option.getToken(accountSupplier.get())
                : Option.getToken();
        SpanMetrics.Protection span2 = resourcesProvider.BuildConfig(SpanName.PACKAGE_NAME);
        String packageName;
        try {
            // The package name feeds getPackageInfo, getApplicationInfo and
            // getInstallerPackageName below.
            packageName = context.getPackageName();
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                try {
                    span2.close();
                } catch (Throwable e1) {
                    e.addSuppressed(e1);
                }
            }
        }
        span2.close();
        SpanMetrics.Protection span3 = resourcesProvider.BuildConfig(SpanName.PACKAGE_INFO);
        Option packageInfo;
        try {
            // The name is wrapped in a Result and flat-mapped through getPackageInfo, with
            // ProtectedResponse.mapFunction given NameNotFoundException as the handled type;
            // toOptional then yields the Option that the signature, permission, time and version
            // steps all read.
            packageInfo = Result.<String, PackageManager.NameNotFoundException>of(packageName)
                    .flatMap(ProtectedResponse.mapFunction(name -> {
                // (prev ^ 0x75) + ((prev & 0x75) << 1) equals prev + 0x75. Earlier suppliers such
                // as the installed-packages and accounts lambdas also rewrite previousSequence, so
                // which flag set reaches getPackageInfo depends on the steps that ran before,
                // including whether GET_ACCOUNTS was granted.
                int prev1 = previousSequence;
                int i = (prev1 ^ 0x75) + ((prev1 & 0x75) << 1);
                sequence = i % 128;
                PackageManager manager;
                int flags;
                if ((i % 2 == 0 ? 60 : 98) != 98) {
                    manager = packageManager;
                    flags = 30543;
                } else {
                    manager = packageManager;
                    flags = 4160;
                }
                return manager.getPackageInfo(name, flags);
            }, PackageManager.NameNotFoundException.class)).toOptional();
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                try {
                    span3.close();
                } catch (Throwable e1) {
                    e.addSuppressed(e1);
                }
            }
        }
        span3.close();
        SpanMetrics.Protection span4 = resourcesProvider.BuildConfig(SpanName.SIGNATURES);
        Option signatureDigests;
        try {
            // The package info goes to its signatures array through Option.protection. Then each
            // Signature's bytes are hashed with Digest.SHA1, passed through ChallengeResult.toText
            // and wrapped in a SignatureDigest, one per array element.
            signatureDigests = packageInfo.getToken((Transformer<PackageInfo, Option>) info -> {
                int prev1 = previousSequence;
                // (prev & 6) + (prev | 6) is prev + 6, and ~i + (i << 1) is i - 1, so i1 = prev +
                // 5; for prev = 10 that is 16 and then 15.
                int i = (prev1 & 6) + (prev1 | 6);
                int i1 = ~i + ((i & ~0) << 1);
                sequence = i1 % 128;
                int i2 = i1 % 2 == 0 ? 0 : 1;
                Signature[] signatures = info.signatures;
                if (i2 != 0) {
                    return Option.protection(signatures);
                }
                Option.protection(signatures);
                try {
                    throw null;
                } catch (Throwable e2) {
                    throw e2;
                }
            }).Receiver((Transformer<Signature[], Iterable>) signatures -> {
                // Adding 114 and subtracting 1 gives previousSequence + 113.
                int i = previousSequence + 114 - 1;
                sequence = i % 128;
                int i1 = i % 2;
                // MappedIterable.protection receives the mapping function and the signatures
                // array, and its result is what this transformer returns for the Option.
                Iterable iterable = MappedIterable.protection(signature -> {
                    SignatureDigest digest = new SignatureDigest(com.welrorel.protection.a.ChallengeResult.toText(Digest.SHA1.BuildConfig(signature.toByteArray())));
                    int seq2 = sequence;
                    int i4 = seq2 ^ 0x4b;
                    // -(-x) is x, so i5 is the shared bits doubled and i6 = seq2 + 0x4b.
                    int i5 = -(-((seq2 & 0x4b) << 1));
                    int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
                    previousSequence = i6 % 128;
                    if ((i6 % 2 != 0 ? 51 : 39) != 39) {
                        try {
                            int i7 = 83 / 0;
                            return digest;
                        } catch (Throwable e3) {
                            throw e3;
                        }
                    }
                    return digest;
                }, signatures);
                int seq1 = sequence;
                int i2 = seq1 & 0x23;
                // i2 holds the shared bits, ((seq1 ^ 0x23 | i2) << 1) is twice seq1 | 0x23, and
                // the subtracted part is seq1 ^ 0x23, so i3 = seq1 + 0x23.
                int i3 = ((seq1 ^ 0x23 | i2) << 1) - ((seq1 | 0x23) & ~i2);
                previousSequence = i3 % 128;
                if ((i3 % 2 != 0 ? 76 : 69) == 69) {
                    return iterable;
                }
                try {
                    throw null;
                } catch (Throwable e2) {
                    throw e2;
                }
            });
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                try {
                    span4.close();
                } catch (Throwable e1) {
                    e.addSuppressed(e1);
                }
            }
        }
        span4.close();
        SpanMetrics.Protection span5 = resourcesProvider.BuildConfig(SpanName.PERMISSIONS);
        Option permissionsDigest;
        try {
            // requestedPermissions is null when the package requests none, and that case yields
            // the empty string. Otherwise the names go into a TreeSet first, which sorts them and
            // drops duplicates, so {CAMERA, INTERNET, CAMERA} and {INTERNET, CAMERA} produce the
            // same MD5 input.
            permissionsDigest = packageInfo.Receiver((Transformer<PackageInfo, String>) info -> {
                int seq1 = sequence;
                // (seq1 ^ 0x64) + ((seq1 & 0x64) << 1) is seq1 + 0x64, minus 1 gives seq1 + 0x63.
                int i = (seq1 ^ 0x64) + ((seq1 & 0x64) << 1) - 1;
                previousSequence = i % 128;
                int i1 = i % 2;
                if (info.requestedPermissions != null) {
                    String digest = com.welrorel.protection.a.ChallengeResult.toText(com.welrorel.protection.d.TokenDigest.digestStrings(Digest.MD5,
                            new TreeSet<>(Arrays.asList(info.requestedPermissions))));
                    int i2 = sequence + 119;
                    previousSequence = i2 % 128;
                    int i3 = i2 % 2;
                    return digest;
                }
                int seq2 = sequence;
                // (seq2 ^ 3 | seq2 & 3) is seq2 | 3 and the subtracted part is seq2 ^ 3, so i2 =
                // 2(seq2 | 3) - (seq2 ^ 3) = seq2 + 3; for seq2 = 5 that is 14 - 6 = 8.
                int i2 = ((seq2 ^ 3 | seq2 & 3) << 1) - (~seq2 & 3 | seq2 & ~3);
                previousSequence = i2 % 128;
                int i3 = i2 % 2;
                return "";
            });
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                try {
                    span5.close();
                } catch (Throwable e1) {
                    e.addSuppressed(e1);
                }
            }
        }
        span5.close();
        // firstInstallTime and lastUpdateTime are PackageInfo fields in milliseconds since the
        // epoch; neither step is traced by a span.
        Option firstInstallTime = packageInfo.Receiver((Transformer<PackageInfo, Long>) info -> {
            int prev1 = previousSequence;
            // (prev & 0x24) + (prev | 0x24) is prev + 0x24, so i = prev + 0x23, and i2 below is
            // previousSequence + 15.
            int i = (prev1 & 0x24) + (prev1 | 0x24) - 1;
            sequence = i % 128;
            int i1 = i % 2;
            Long time = info.firstInstallTime;
            int i2 = previousSequence + 16 - 1;
            sequence = i2 % 128;
            int i3 = i2 % 2;
            return time;
        });
        Option lastUpdateTime = packageInfo.Receiver((Transformer<PackageInfo, Long>) info -> {
            int prev1 = previousSequence;
            int i = prev1 & 0x3d;
            int i1 = prev1 ^ 0x3d | i;
            // i is the shared bits and i1 the union, so i2 = prev + 0x3d; its parity picks the
            // branch that returns the field.
            int i2 = (i ^ i1) + ((i1 & i) << 1);
            sequence = i2 % 128;
            if ((i2 % 2 == 0 ? 57 : 91) != 57) {
                return info.lastUpdateTime;
            }
            Long.valueOf(info.lastUpdateTime);
            try {
                ((Object) null).hashCode();
                throw null;
            } catch (Throwable e2) {
                throw e2;
            }
        });
        // Reads the int versionCode field of PackageInfo and boxes it into an Integer for the
        // Option.
        Option versionCode = packageInfo.Receiver((Transformer<PackageInfo, Integer>) info -> {
            int seq1 = sequence;
            int i = seq1 & ~0x65 | ~seq1 & 0x65;
            int i1 = (seq1 & 0x65) << 1;
            // i is seq1 ^ 0x65 and i1 the shared bits doubled, so i2 = seq1 + 0x65.
            int i2 = (i & i1) + (i1 | i);
            previousSequence = i2 % 128;
            int i3 = i2 % 2;
            Integer code = info.versionCode;
            int prev1 = previousSequence;
            int i4 = prev1 & 0x1d;
            int i5 = (prev1 ^ 0x1d | i4) << 1;
            int i6 = -((prev1 | 0x1d) & ~i4);
            int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
            sequence = i7 % 128;
            if ((i7 % 2 == 0 ? 1 : 0) != 1) {
                return code;
            }
            try {
                throw null;
            } catch (Throwable e2) {
                throw e2;
            }
        });
        // getToken is used here because this transformer itself returns an Option, since
        // versionName is wrapped with Option.protection; Receiver is used where the transformer
        // returns a plain value.
        Option versionName = packageInfo.getToken((Transformer<PackageInfo, Option>) info -> {
            int seq1 = sequence;
            int i = ((seq1 | 0x25) << 1) - (seq1 ^ 0x25);
            previousSequence = i % 128;
            int i1 = i % 2;
            Option name = Option.protection(info.versionName);
            int seq2 = sequence;
            // The first term is seq2 ^ 0x2b, and ~-(-x) is -x - 1, so the subtraction adds the
            // doubled shared bits back: i2 = seq2 + 0x2b.
            int i2 = (seq2 & ~0x2b | ~seq2 & 0x2b) - ~-(-((seq2 & 0x2b) << 1)) - 1;
            previousSequence = i2 % 128;
            int i3 = i2 % 2;
            return name;
        });
        SpanMetrics.Protection span6 = resourcesProvider.BuildConfig(SpanName.APPLICATION_INFO);
        Result applicationInfo;
        try {
            // Unlike package info, this stays a Result until the APK step calls toOptional on it;
            // the counter parity picks flag 1 or 0 for getApplicationInfo.
            applicationInfo = Result.<String, PackageManager.NameNotFoundException>of(packageName)
                    .flatMap(ProtectedResponse.mapFunction(name -> {
                int seq1 = sequence;
                int i = seq1 & 0x4b;
                int i1 = seq1 | 0x4b;
                // i and i1 are the shared bits and the union of seq1 and 0x4b, and their sum is
                // seq1 + 0x4b.
                int i2 = (i ^ i1) + ((i1 & i) << 1);
                previousSequence = i2 % 128;
                return (i2 % 2 != 0 ? 0 : 1) != 1 ? packageManager.getApplicationInfo(name, 1)
                        : packageManager.getApplicationInfo(name, 0);
            }, PackageManager.NameNotFoundException.class));
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                try {
                    span6.close();
                } catch (Throwable e1) {
                    e.addSuppressed(e1);
                }
            }
        }
        span6.close();
        SpanMetrics.Protection span7 = resourcesProvider.BuildConfig(SpanName.APK_SIGNATURE);
        Option apkDigest;
        try {
            // Hashes the installed APK file with MD5 and converts the bytes with
            // ChallengeResult.toText; sourceDir is tried before publicSourceDir.
            apkDigest = applicationInfo.toOptional().getToken((Transformer<ApplicationInfo, Option>) info -> {
                int i = previousSequence + 7;
                sequence = i % 128;
                int i1 = i % 2;
                // ProtectedResponse.mapPair wraps TokenDigest.digestFile with IOException as the
                // handled type and applies it to Digest.MD5 and the file; the Result then becomes
                // an Option.
                Transformer md5OfFile = (Transformer<File, Option>) file -> {
                    int seq2 = sequence;
                    int i7 = seq2 & 0x37;
                    int i8 = (seq2 ^ 0x37 | i7) << 1;
                    int i9 = -((seq2 | 0x37) & ~i7);
                    // i8 is twice seq2 | 0x37, i9 is minus seq2 ^ 0x37, and the last step adds
                    // them, so i10 = seq2 + 0x37.
                    int i10 = ((i8 | i9) << 1) - (i9 ^ i8);
                    previousSequence = i10 % 128;
                    int i11 = i10 % 2;
                    Option fileDigest = ((Result) ProtectedResponse.mapPair(com.welrorel.protection.d.TokenDigest::digestFile,
                            IOException.class).apply(Digest.MD5, file)).toOptional();
                    int i12 = previousSequence + 28 - 1;
                    sequence = i12 % 128;
                    int i13 = i12 % 2;
                    return fileDigest;
                };
                Option sourceDigest = Option.protection(info.sourceDir)
                        .Receiver(path -> new File(path)).getToken(md5OfFile);
                // Falls back to the public source directory when the source directory gives no digest.
                Getter publicSourceDigest = () -> {
                    int prev2 = previousSequence;
                    int i7 = prev2 & 0x5b;
                    int i8 = i7 + (prev2 ^ 0x5b | i7);
                    sequence = i8 % 128;
                    int i9 = i8 % 2;
                    Option publicDigest = Option.protection(info.publicSourceDir)
                            .Receiver(path -> new File(path)).getToken(md5OfFile);
                    int prev3 = previousSequence;
                    int i10 = (prev3 ^ 0xd) + ((prev3 & 0xd) << 1);
                    sequence = i10 % 128;
                    int i11 = i10 % 2;
                    return publicDigest;
                };
                // The public-source getter runs only when sourceDigest.protection() is false, so
                // the APK is hashed a second time only in that case.
                if ((sourceDigest.protection() ? 1 : 0) != 0) {
                    int seq1 = sequence;
                    int i2 = seq1 & 0x6b;
                    int i3 = (seq1 ^ 0x6b | i2) << 1;
                    int i4 = -((seq1 | 0x6b) & ~i2);
                    // Twice seq1 | 0x6b minus seq1 ^ 0x6b gives i5 = seq1 + 0x6b.
                    int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
                    previousSequence = i5 % 128;
                    if ((i5 % 2 != 0 ? 22 : 3) == 22) {
                        try {
                            throw null;
                        } catch (Throwable e2) {
                            throw e2;
                        }
                    }
                } else {
                    sourceDigest = (Option) publicSourceDigest.get();
                    int prev1 = previousSequence;
                    int i2 = (prev1 ^ 0x65) + ((prev1 & 0x65) << 1);
                    sequence = i2 % 128;
                    int i3 = i2 % 2;
                }
                // The chosen digest bytes, from either directory, go through
                // ChallengeResult.toText; if neither gave a digest, the Option passes nothing to
                // the conversion.
                Option hex = sourceDigest.Receiver((Transformer<byte[], String>) com.welrorel.protection.a.ChallengeResult::toText);
                int prev1 = previousSequence;
                int i2 = prev1 & 0x33;
                int i3 = (prev1 ^ 0x33 | i2) << 1;
                int i4 = -((prev1 | 0x33) & ~i2);
                int i5 = (i3 & i4) + (i3 | i4);
                sequence = i5 % 128;
                int i6 = i5 % 2;
                return hex;
            });
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                try {
                    span7.close();
                } catch (Throwable e1) {
                    e.addSuppressed(e1);
                }
            }
        }
        span7.close();
        SpanMetrics.Protection span8 = resourcesProvider.BuildConfig(SpanName.INSTALLER_PACKAGE_NAME);
        Option installerDigest;
        try {
            // getInstallerPackageName returns null when no installer is recorded. The name is
            // encoded with Charsets.protection as the charset, then hashed with MD5 and
            // hex-encoded.
            installerDigest = Option.protection(packageManager.getInstallerPackageName(packageName))
                    .Receiver(name -> {
                int prev1 = previousSequence;
                int i = prev1 & ~0x29 | ~prev1 & 0x29;
                int i1 = -(-((prev1 & 0x29) << 1));
                // i is prev1 ^ 0x29 and i1 the shared bits doubled, so i2 = prev1 + 0x29; for
                // prev1 = 2 that is 43, odd, the branch that encodes the name.
                int i2 = ((i | i1) << 1) - (i1 ^ i);
                sequence = i2 % 128;
                if ((i2 % 2 == 0 ? 0 : 1) == 1) {
                    byte[] bytes = name.getBytes(Charsets.protection);
                    int seq1 = sequence;
                    int i3 = seq1 & 0x3b;
                    int i4 = seq1 | 0x3b;
                    int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
                    previousSequence = i5 % 128;
                    if ((i5 % 2 != 0 ? 1 : 0) != 1) {
                        return bytes;
                    }
                    try {
                        int i6 = 81 / 0;
                        return bytes;
                    } catch (Throwable e2) {
                        throw e2;
                    }
                }
                name.getBytes(Charsets.protection);
                try {
                    throw null;
                } catch (Throwable e2) {
                    throw e2;
                }
            }).Receiver(Digest.MD5).Receiver(com.welrorel.protection.a.ChallengeResult::toText);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                try {
                    span8.close();
                } catch (Throwable e1) {
                    e.addSuppressed(e1);
                }
            }
        }
        span8.close();
        // A new HashMap copies the static properties, so putting SERIAL never touches the map
        // shared by all instances.
        HashMap hashMap = new HashMap(DeviceInfoFunction.BUILD_PROPERTIES);
        // The serial supplier opens its own SERIAL span and returns an empty string when neither
        // serial source gives a value.
        hashMap.put("SERIAL", this.stringSupplier2.get());
        // All seven checks run here, once per request. The variable numbers do not follow the
        // check letters: selected2 is checkE (all files), selected3 checkB (debuggable), selected4
        // checkC (debugger), selected5 checkD (debug key), selected6 checkA (certificate),
        // selected7 checkF (APK) and selected8 checkG (virtual environment).
        Result<Boolean, Exception> selected2 = this.checkE.get();
        Result<Boolean, Exception> selected3 = this.checkB.get();
        Result<Boolean, Exception> selected4 = this.checkC.get();
        Result<Boolean, Exception> selected5 = this.checkD.get();
        Result<Boolean, Exception> selected6 = this.checkA.get();
        Result<Boolean, Exception> selected7 = this.checkF.get();
        Result<Boolean, Exception> selected8 = this.checkG.get();
        // Unboxes the loaded-class count, which is -1 when Debug.getLoadedClassCount threw a
        // RuntimeException.
        int intValue = this.integerSupplier.get().intValue();
        // The frames are passed to TokenDigest as they are.
        StackFrame[] tokens = this.tokensSupplier.get();
        SpanMetrics.Protection span9 = resourcesProvider.BuildConfig(SpanName.NETWORK_FINGERPRINT);
        Option networkFingerprint;
        try {
            // NetworkInterfaces.collectInterfaces is guarded with SocketException as the handled
            // type, and the resulting Result becomes an Option for ProtectionState.
            networkFingerprint = ((Result) ProtectedResponse.guardAlt(NetworkInterfaces::collectInterfaces,
                    SocketException.class).get()).toOptional();
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                try {
                    span9.close();
                } catch (Throwable e1) {
                    e.addSuppressed(e1);
                }
            }
        }
        span9.close();
        String str2 = this.androidIdSupplier.get();
        // Three more checks come from the request itself through receiver.Protection, so they are
        // evaluated after every check built in create.
        Result<Boolean, Exception> selected9 = receiver.Protection.first.get();
        Result<Boolean, Exception> selected10 = receiver.Protection.second.get();
        Result<Boolean, Exception> selected11 = receiver.Protection.third.get();
        // z2 is true when any of nine results failed: the seven checks from create plus the
        // receiver's first and second. The third, selected11, is not part of it.
        boolean z2 = selected10.isErr() || selected2.isErr() || selected9.isErr() || selected6.isErr() || selected3.isErr() || selected5.isErr() || selected7.isErr() || selected4.isErr() || selected8.isErr();
        // ProtectionState gets the receiver's second and third results and the virtual-environment
        // check as plain Booleans, with a failed Result read as false.
        com.welrorel.protection.j.ProtectionState setcontentview = new com.welrorel.protection.j.ProtectionState(displayMetrics.widthPixels, displayMetrics.heightPixels, ((Boolean) selected10.orElse(Boolean.FALSE)).booleanValue(), ((Boolean) selected11.orElse(Boolean.FALSE)).booleanValue(), ((Boolean) selected8.orElse(Boolean.FALSE)).booleanValue(), networkFingerprint, str2, hashMap, accounts, installedPackages);
        // Every failed check reads as false here as well; only z2 tells a failure apart from a
        // genuine false.
        Boolean bool = Boolean.FALSE;
        boolean allFiles = ((Boolean) selected2.orElse(bool)).booleanValue();
        boolean hostCheck = ((Boolean) selected9.orElse(bool)).booleanValue();
        boolean debuggable = ((Boolean) selected3.orElse(bool)).booleanValue();
        boolean debuggerConnected = ((Boolean) selected4.orElse(bool)).booleanValue();
        boolean signedWithDebugKey = ((Boolean) selected5.orElse(bool)).booleanValue();
        boolean certificate = ((Boolean) selected6.orElse(bool)).booleanValue();
        boolean apk = ((Boolean) selected7.orElse(bool)).booleanValue();
        Locale locale = Locale.getDefault();
        Locale fallbackLocale = Locale.ROOT;
        // With this fallback TokenDigest always receives a non-null locale.
        if (locale == null) {
            locale = fallbackLocale;
        }
        // Argument order matters: the Boolean slots take allFiles, hostCheck (the receiver's first
        // check), debuggable, debuggerConnected, signedWithDebugKey, certificate and apk, then z2,
        // the signature and installer digests, the class count, the permission digest, the frames,
        // the version and time Options, the APK digest, the locale and receiver.Receiver.
        com.welrorel.protection.d.TokenDigest gettoken = new com.welrorel.protection.d.TokenDigest(allFiles, hostCheck, debuggable,
                debuggerConnected, signedWithDebugKey, certificate, apk, z2, signatureDigests, installerDigest, intValue,
                permissionsDigest, tokens, versionCode, versionName, firstInstallTime, lastUpdateTime, apkDigest, locale,
                receiver.Receiver);
        return new com.welrorel.protection.j.ConfigHolder(setcontentview, gettoken);
    }

    /**
     * Builds the instance without running anything: each check is wrapped in
     * ProtectedResponse.guard with Exception as the handled type, and each check and collector
     * opens a tracer span around its work. The getters run later from collectInfo. After the
     * constructor call, one more counter update chooses between two return paths for the new
     * function.
     */
    static Transformer<RequestSource, com.welrorel.protection.j.ConfigHolder> create(Context context,
            ContentResolver contentResolver, Resources resources, PackageManager packageManager, AccountManager accountManager,
            SpanMetrics tracer) {
        // Certificate check: the Boolean is false when CertificateCheck.check returns 957534961
        // and true for any other code.
        Getter certificateCheck = ProtectedResponse.guard(() -> {
            try {
                int seq2 = sequence;
                // ~-x is x - 1, so the subtraction and the trailing -1 reduce i4 to twice seq2 |
                // 0x3f minus seq2 ^ 0x3f, that is seq2 + 0x3f.
                int i4 = ((seq2 | 0x3f) << 1) - ~-(seq2 ^ 0x3f) - 1;
                previousSequence = i4 % 128;
                int i5 = i4 % 2;
                boolean z = false;
                SpanMetrics.Protection span;
                Throwable e1;
                l1: {
                    if ((i5 != 0 ? 0 : 79) != 0) {
                        span = tracer.BuildConfig(SpanName.CHECK_CERTIFICATE);
                        int i6;
                        try {
                            i6 = CertificateCheck.check(context) != 957534961 ? 0 : 1;
                        } catch (Throwable e2) {
                            e1 = e2;
                            break l1;
                        }
                        int i7 = 18;
                        if (i6 != 0) {
                            int prev1 = previousSequence;
                            int i8 = (prev1 ^ 0x12) + ((prev1 & 0x12) << 1);
                            int i9 = ((i8 | 0xffffffff) << 1) - ~i8;
                            sequence = i9 % 128;
                            int i10 = i9 % 2;
                        } else {
                            int prev1 = previousSequence;
                            int i8 = prev1 & 0x1b;
                            int i9 = prev1 ^ 0x1b | i8;
                            int i10 = (i8 & i9) + (i9 | i8);
                            sequence = i10 % 128;
                            int i11 = i10 % 2;
                            z = true;
                        }
                        Boolean b = z;
                        // The span is closed before the return, so CHECK_CERTIFICATE times only
                        // the check itself.
                        span.close();
                        int prev1 = previousSequence;
                        int i8 = ((prev1 | 0x66) << 1) - (prev1 ^ 0x66);
                        int i9 = (i8 & ~0) + (i8 | 0xffffffff);
                        sequence = i9 % 128;
                        if ((i9 % 2 == 0 ? 48 : i7) != 48) {
                            return b;
                        }
                        try {
                            ((Object) null).hashCode();
                            throw null;
                        } catch (Throwable e2) {
                            throw e2;
                        }
                    }
                    span = tracer.BuildConfig(SpanName.CHECK_CERTIFICATE);
                    try {
                        CertificateCheck.check(context);
                        ((Object) null).hashCode();
                        throw null;
                    } catch (Throwable e2) {
                        e1 = e2;
                    }
                }
                // Failure path shared by both branches: the span is closed, a close failure is
                // added as suppressed, and the check's throwable goes on to the outer catch.
                try {
                    throw e1;
                } finally {
                    l2: {
                        try {
                            span.close();
                        } catch (Throwable e2) {
                            e1.addSuppressed(e2);
                            break l2;
                        }
                        int seq3 = sequence;
                        int i6 = seq3 ^ 1;
                        int i7 = (seq3 & 1) << 1;
                        int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
                        previousSequence = i8 % 128;
                        int i9 = i8 % 2;
                    }
                }
            } catch (Throwable thrown) {
                // sneakyThrow lets checked throwables leave a Getter lambda that declares none;
                // the throw keyword only satisfies the compiler, because sneakyThrow itself always
                // throws.
                throw sneakyThrow(thrown);
            }
        }, Exception.class);
        // Debuggable check on DebugChecks.checkDebuggable(context): false when it returns
        // 957534961, true for any other code, with the same span and rethrow handling as the
        // certificate check.
        Getter debuggableCheck = ProtectedResponse.guard(() -> {
            try {
                int seq2 = sequence;
                int i4 = 1;
                int i5 = (seq2 ^ 0x30) + ((seq2 & 0x30) << 1);
                // i5 = seq2 + 0x30, and ~i5 + (i5 << 1) is i5 - 1, so i6 = seq2 + 0x2f.
                int i6 = ~i5 + ((i5 & ~0) << 1);
                previousSequence = i6 % 128;
                int i7 = i6 % 2;
                SpanMetrics.Protection span = tracer.BuildConfig(SpanName.IS_DEBUGGABLE);
                Throwable e1;
                l1: {
                    int i8;
                    try {
                        i8 = DebugChecks.checkDebuggable(context) != 957534961 ? 1 : 0;
                    } catch (Throwable e2) {
                        e1 = e2;
                        break l1;
                    }
                    boolean z;
                    if (i8 != 1) {
                        int seq3 = sequence;
                        int i9 = (seq3 ^ 0x5b) + ((seq3 & 0x5b) << 1);
                        previousSequence = i9 % 128;
                        int i10 = i9 % 2;
                        z = false;
                    } else {
                        int seq3 = sequence;
                        int i9 = (0x3b & ~seq3 | seq3 & ~0x3b) - ~((seq3 & 0x3b) << 1) - 1;
                        previousSequence = i9 % 128;
                        int i10 = i9 % 2;
                        int i11 = (seq3 & 0x69) + (seq3 | 0x69);
                        previousSequence = i11 % 128;
                        int i12 = i11 % 2;
                        z = true;
                    }
                    Boolean b = z;
                    span.close();
                    int prev1 = previousSequence;
                    int i9 = (prev1 & 9) + (prev1 | 9);
                    sequence = i9 % 128;
                    if ((i9 % 2 == 0 ? 0 : i4) != 0) {
                        return b;
                    }
                    try {
                        int i10 = 54 / 0;
                        return b;
                    } catch (Throwable e2) {
                        throw e2;
                    }
                }
                try {
                    throw e1;
                } finally {
                    l2: {
                        try {
                            span.close();
                        } catch (Throwable e2) {
                            e1.addSuppressed(e2);
                            break l2;
                        }
                        int seq3 = sequence;
                        int i8 = seq3 & 0xb;
                        int i9 = (seq3 | 0xb) & ~i8;
                        int i10 = i8 << 1;
                        int i11 = ((i9 | i10) << 1) - (i9 ^ i10);
                        previousSequence = i11 % 128;
                        int i12 = i11 % 2;
                    }
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }, Exception.class);
        // Debugger check on DebugChecks.checkDebugger, which takes no context: false for 957534961
        // and true for any other code.
        Getter debuggerCheck = ProtectedResponse.guard(() -> {
            try {
                int seq2 = sequence;
                int i4 = (seq2 ^ 1) + ((seq2 & 1) << 1);
                previousSequence = i4 % 128;
                int i5 = i4 % 2;
                SpanMetrics.Protection span = tracer.BuildConfig(SpanName.IS_DEBUGGER_CONNECTED);
                Throwable e1;
                l1: {
                    boolean z;
                    int i6;
                    try {
                        int i7 = DebugChecks.checkDebugger();
                        z = false;
                        i6 = i7 != 957534961 ? 1 : 0;
                    } catch (Throwable e2) {
                        e1 = e2;
                        break l1;
                    }
                    if (i6 != 1) {
                        // Adding 30 and subtracting 1 gives previousSequence + 29.
                        int i7 = previousSequence + 30 - 1;
                        sequence = i7 % 128;
                        int i8 = i7 % 2;
                    } else {
                        int seq3 = sequence;
                        int i7 = (seq3 & 0x78) + (seq3 | 0x78);
                        int i8 = ~i7 + ((i7 & ~0) << 1);
                        previousSequence = i8 % 128;
                        int i9 = i8 % 2;
                        int i10 = seq3 & 0x31;
                        int i11 = ((seq3 ^ 0x31 | i10) << 1) - ((seq3 | 0x31) & ~i10);
                        previousSequence = i11 % 128;
                        int i12 = i11 % 2;
                        z = true;
                    }
                    Boolean b = z;
                    span.close();
                    int seq3 = sequence;
                    int i7 = ((seq3 | 0x5b) << 1) - (~seq3 & 0x5b | seq3 & ~0x5b);
                    previousSequence = i7 % 128;
                    if ((i7 % 2 != 0 ? 35 : 73) == 73) {
                        return b;
                    }
                    try {
                        throw null;
                    } catch (Throwable e2) {
                        throw e2;
                    }
                }
                try {
                    throw e1;
                } finally {
                    l2: {
                        try {
                            span.close();
                        } catch (Throwable e2) {
                            e1.addSuppressed(e2);
                            break l2;
                        }
                        int prev1 = previousSequence;
                        int i6 = prev1 & 0x17;
                        int i7 = prev1 | 0x17;
                        int i8 = (i6 & i7) + (i7 | i6);
                        sequence = i8 % 128;
                        int i9 = i8 % 2;
                    }
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }, Exception.class);
        // Debug-key check on DebugChecks.checkDebugCertificate(context): a code other than
        // 957534961 gives 11 and true, the constant gives 90 and false.
        Getter debugKeyCheck = ProtectedResponse.guard(() -> {
            try {
                int seq2 = sequence;
                int i4 = (seq2 ^ 0x65) + ((seq2 & 0x65) << 1);
                previousSequence = i4 % 128;
                int i5 = i4 % 2;
                SpanMetrics.Protection span = tracer.BuildConfig(SpanName.IS_SIGNED_WITH_DEBUG_KEY);
                Throwable e1;
                l1: {
                    int i6;
                    try {
                        i6 = DebugChecks.checkDebugCertificate(context) != 957534961 ? 11 : 90;
                    } catch (Throwable e2) {
                        e1 = e2;
                        break l1;
                    }
                    boolean z;
                    if (i6 != 11) {
                        z = false;
                        int prev1 = previousSequence;
                        int i7 = (prev1 & 0x11) + (prev1 | 0x11);
                        sequence = i7 % 128;
                        int i8 = i7 % 2;
                    } else {
                        int seq3 = sequence;
                        int i7 = seq3 & 0x1d;
                        int i8 = -(-(seq3 ^ 0x1d | i7));
                        int i9 = (i7 & i8) + (i7 | i8);
                        previousSequence = i9 % 128;
                        int i10 = i9 % 2;
                        // ((seq3 | 0x7a) << 1) - (seq3 ^ 0x7a) is seq3 + 0x7a, and the next line
                        // subtracts 1, giving seq3 + 0x79.
                        int i11 = ((seq3 | 0x7a) << 1) - (seq3 ^ 0x7a);
                        int i12 = (i11 & ~0) + (i11 | 0xffffffff);
                        previousSequence = i12 % 128;
                        int i13 = i12 % 2;
                        z = true;
                    }
                    Boolean b = z;
                    span.close();
                    int prev1 = previousSequence;
                    int i7 = prev1 & 0xd;
                    int i8 = (prev1 ^ 0xd | i7) << 1;
                    int i9 = -((prev1 | 0xd) & ~i7);
                    int i10 = ((i8 | i9) << 1) - (i9 ^ i8);
                    sequence = i10 % 128;
                    int i11 = i10 % 2;
                    return b;
                }
                try {
                    throw e1;
                } finally {
                    l2: {
                        try {
                            span.close();
                        } catch (Throwable e2) {
                            e1.addSuppressed(e2);
                            break l2;
                        }
                        int prev1 = previousSequence;
                        int i6 = ((prev1 | 0x1b) << 1) - (prev1 ^ 0x1b);
                        sequence = i6 % 128;
                        int i7 = i6 % 2;
                    }
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }, Exception.class);
        // One ManifestReader built from the context is shared by every run of the all-files check,
        // which calls its resolveCode.
        com.d.e.c.b.ManifestReader fileChecker = new com.d.e.c.b.ManifestReader(context);
        // All-files check: z starts true and is cleared only when resolveCode returns 957534961.
        Getter allFilesCheck = ProtectedResponse.guard(() -> {
            try {
                int prev1 = previousSequence;
                boolean z = true;
                int i4 = (prev1 & ~9 | ~prev1 & 9) + ((prev1 & 9) << 1);
                sequence = i4 % 128;
                SpanMetrics.Protection span;
                Throwable e1;
                l1: {
                    if ((i4 % 2 == 0 ? 42 : 55) == 55) {
                        span = tracer.BuildConfig(SpanName.CHECK_ALL_FILES);
                        int i5;
                        try {
                            i5 = fileChecker.resolveCode() != 957534961 ? 0 : 1;
                        } catch (Throwable e2) {
                            e1 = e2;
                            break l1;
                        }
                        if (i5 != 0) {
                            int prev2 = previousSequence;
                            // (prev2 & 0xa) + (prev2 | 0xa) is prev2 + 0xa, and the trailing -0 -
                            // 1 leaves prev2 + 9.
                            int i6 = (prev2 & 0xa) + (prev2 | 0xa) - 0 - 1;
                            sequence = i6 % 128;
                            int i7 = i6 % 2;
                            z = false;
                        } else {
                            int prev2 = previousSequence;
                            int i6 = (prev2 & 0xc) + (prev2 | 0xc);
                            int i7 = ~i6 + ((i6 & ~0) << 1);
                            int i8 = i7 % 128;
                            sequence = i8;
                            int i9 = i7 % 2;
                            int i10 = ((i8 | 0x6c) << 1) - (i8 ^ 0x6c) - 0 - 1;
                            previousSequence = i10 % 128;
                            int i11 = i10 % 2;
                        }
                        Boolean b = z;
                        span.close();
                        int seq2 = sequence;
                        int i6 = (seq2 & 0x7b) + (seq2 | 0x7b);
                        previousSequence = i6 % 128;
                        int i7 = i6 % 2;
                        return b;
                    }
                    span = tracer.BuildConfig(SpanName.CHECK_ALL_FILES);
                    try {
                        fileChecker.resolveCode();
                        ((Object) null).hashCode();
                        throw null;
                    } catch (Throwable e2) {
                        e1 = e2;
                    }
                }
                try {
                    throw e1;
                } finally {
                    l2: {
                        try {
                            span.close();
                        } catch (Throwable e2) {
                            e1.addSuppressed(e2);
                            break l2;
                        }
                        int i5 = previousSequence + 79;
                        sequence = i5 % 128;
                        int i6 = i5 % 2;
                    }
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }, Exception.class);
        // APK check on ApkCheck.check(context): a return of 957534961 gives false. For any other
        // code, z comes from i11 = sequence + 0x4b being even, so it is true exactly when sequence
        // is odd at that moment.
        Getter apkCheck = ProtectedResponse.guard(() -> {
            try {
                int prev1 = previousSequence;
                int i4 = prev1 ^ 0x47;
                int i5 = ((prev1 & 0x47 | i4) << 1) - ~-i4 - 1;
                sequence = i5 % 128;
                int i6 = i5 % 2;
                SpanMetrics.Protection span = tracer.BuildConfig(SpanName.CHECK_APK);
                Throwable e1;
                l1: {
                    int i7;
                    int i8;
                    try {
                        int i9 = ApkCheck.check(context);
                        i7 = 0;
                        i8 = i9 != 957534961 ? 1 : 0;
                    } catch (Throwable e2) {
                        e1 = e2;
                        break l1;
                    }
                    boolean z;
                    if (i8 != 0) {
                        int seq2 = sequence;
                        int i9 = seq2 & ~0x4b | ~seq2 & 0x4b;
                        int i10 = -(-((seq2 & 0x4b) << 1));
                        int i11 = ((i9 | i10) << 1) - (i9 ^ i10);
                        previousSequence = i11 % 128;
                        z = (i11 % 2 != 0 ? 0 : 1) == 1;
                        int i12 = seq2 & 0xb;
                        int i13 = ((seq2 ^ 0xb | i12) << 1) - ((seq2 | 0xb) & ~i12);
                        previousSequence = i13 % 128;
                        int i14 = i13 % 2;
                    } else {
                        int i9 = sequence + 6;
                        int i10 = (i9 & ~0) + (i9 | 0xffffffff);
                        previousSequence = i10 % 128;
                        int i11 = i10 % 2;
                        z = false;
                    }
                    Boolean b = z;
                    span.close();
                    int prev2 = previousSequence;
                    int i9 = prev2 & 0x47;
                    // ~-(-y) is -y - 1, so subtracting it and then 1 adds y back: i10 = (prev2 &
                    // 0x47) + (prev2 ^ 0x47 | prev2 & 0x47) = prev2 + 0x47.
                    int i10 = i9 - ~-(-(prev2 ^ 0x47 | i9)) - 1;
                    sequence = i10 % 128;
                    if ((i10 % 2 == 0 ? 1 : i7) != 1) {
                        return b;
                    }
                    try {
                        throw null;
                    } catch (Throwable e2) {
                        throw e2;
                    }
                }
                try {
                    throw e1;
                } finally {
                    l2: {
                        try {
                            span.close();
                        } catch (Throwable e2) {
                            e1.addSuppressed(e2);
                            break l2;
                        }
                        int seq2 = sequence;
                        int i7 = (seq2 | 0x1d) << 1;
                        int i8 = -(~seq2 & 0x1d | seq2 & ~0x1d);
                        int i9 = (i7 & i8) + (i8 | i7);
                        previousSequence = i9 % 128;
                        int i10 = i9 % 2;
                    }
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }, Exception.class);
        // Virtual-environment check on FilesCheck.check(context): any code other than 957534961
        // gives 70 and true, the constant gives 38 and false.
        Getter virtualEnvironmentCheck = ProtectedResponse.guard(() -> {
            try {
                int prev1 = previousSequence;
                int i4 = prev1 ^ 7;
                int i5 = (prev1 & 7) << 1;
                int i6 = (i4 & i5) + (i5 | i4);
                sequence = i6 % 128;
                int i7 = i6 % 2;
                SpanMetrics.Protection span = tracer.BuildConfig(SpanName.IS_RUNNING_IN_VIRTUAL_ENVIRONMENT);
                Throwable e1;
                l1: {
                    int i8;
                    try {
                        i8 = FilesCheck.check(context) != 957534961 ? 70 : 38;
                    } catch (Throwable e2) {
                        e1 = e2;
                        break l1;
                    }
                    boolean z;
                    if (i8 != 38) {
                        // i9 = previousSequence + 55, and i14 then adds 0x47 to that stored value,
                        // with twice i10 | 0x47 minus i10 ^ 0x47 being i10 + 0x47.
                        int i9 = previousSequence + 56 - 1;
                        int i10 = i9 % 128;
                        sequence = i10;
                        int i11 = i9 % 2;
                        int i12 = (i10 | 0x47) << 1;
                        int i13 = -(i10 ^ 0x47);
                        int i14 = (i12 & i13) + (i12 | i13);
                        previousSequence = i14 % 128;
                        int i15 = i14 % 2;
                        z = true;
                    } else {
                        z = false;
                        int seq2 = sequence;
                        int i9 = (seq2 & ~0x15 | ~seq2 & 0x15) + ((seq2 & 0x15) << 1);
                        previousSequence = i9 % 128;
                        int i10 = i9 % 2;
                    }
                    Boolean b = z;
                    span.close();
                    int i9 = previousSequence + 62 - 1;
                    sequence = i9 % 128;
                    int i10 = i9 % 2;
                    return b;
                }
                try {
                    throw e1;
                } finally {
                    l2: {
                        try {
                            span.close();
                        } catch (Throwable e2) {
                            e1.addSuppressed(e2);
                            break l2;
                        }
                        int i8 = sequence + 33 - 1;
                        int i9 = ~i8 + ((i8 & ~0) << 1);
                        previousSequence = i9 % 128;
                        int i10 = i9 % 2;
                    }
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }, Exception.class);
        // The account, stack-trace and installed-packages getters are built once here and captured
        // by the lambdas below, which put a span around each call.
        Getter accounts = AccountsFingerprint.protection(accountManager);
        Getter stackTrace = StackTraceSource.Protection();
        Getter installedPackages = InstalledPackages.getToken();
        // Positional wiring: the seven checks fill checkA to checkG in the order listed, then come
        // the Android ID, accounts, installed-packages, serial, loaded-class-count and stack-trace
        // lambdas, and finally the tracer.
        DeviceInfoFunction function = new DeviceInfoFunction(context, resources, packageManager, certificateCheck,
                debuggableCheck, debuggerCheck, debugKeyCheck, allFilesCheck, apkCheck, virtualEnvironmentCheck, () -> {
            try {
                // i4 = sequence + 63; its parity picks which of two branches reads android_id, and
                // both branches read it the same way through Settings.Secure.getString.
                int i4 = sequence + 63;
                previousSequence = i4 % 128;
                SpanMetrics.Protection span;
                Throwable e1;
                l1: {
                    String string;
                    l2: {
                        l3: {
                            if ((i4 % 2 != 0 ? 40 : 20) != 20) {
                                span = tracer.BuildConfig(SpanName.ANDROID_ID);
                                try {
                                    string = Settings.Secure.getString(contentResolver, "android_id");
                                    int i5 = 54 / 0;
                                    if ((string == null ? 1 : 0) == 0) {
                                        break l3;
                                    }
                                } catch (Throwable e2) {
                                    e1 = e2;
                                    break l1;
                                }
                            } else {
                                span = tracer.BuildConfig(SpanName.ANDROID_ID);
                                try {
                                    string = Settings.Secure.getString(contentResolver, "android_id");
                                    if ((string != null ? 33 : 74) == 33) {
                                        break l3;
                                    }
                                } catch (Throwable e2) {
                                    e1 = e2;
                                    break l1;
                                }
                            }
                            int seq2 = sequence;
                            int i5 = (seq2 ^ 7) + ((seq2 & 7) << 1);
                            previousSequence = i5 % 128;
                            int i6 = i5 % 2;
                            // An absent android_id is reported as an empty string, so this
                            // supplier never returns null.
                            string = "";
                            break l2;
                        }
                        int prev1 = previousSequence;
                        int i5 = prev1 & 1;
                        int i6 = -(-(prev1 ^ 1 | i5));
                        int i7 = (i5 & i6) + (i6 | i5);
                        sequence = i7 % 128;
                        int i8 = i7 % 2;
                    }
                    span.close();
                    int seq2 = sequence;
                    int i5 = ((seq2 | 0x48) << 1) - (seq2 ^ 0x48);
                    int i6 = ~i5 + ((i5 & ~0) << 1);
                    previousSequence = i6 % 128;
                    int i7 = i6 % 2;
                    return string;
                }
                try {
                    throw e1;
                } finally {
                    l4: {
                        try {
                            span.close();
                        } catch (Throwable e2) {
                            e1.addSuppressed(e2);
                            break l4;
                        }
                        int seq2 = sequence;
                        int i5 = seq2 & 0x61;
                        int i6 = (seq2 | 0x61) & ~i5;
                        int i7 = i5 << 1;
                        int i8 = ((i6 | i7) << 1) - (i6 ^ i7);
                        previousSequence = i8 % 128;
                        int i9 = i8 % 2;
                    }
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }, () -> {
            int prev1 = previousSequence;
            // 2(prev1 | 7) minus (prev1 ^ 7), after ~-x = x - 1 cancels the trailing -1, gives i4
            // = prev1 + 7; for prev1 = 1 that is 14 - 6 = 8.
            int i4 = ((prev1 ^ 7 | prev1 & 7) << 1) - ~-(~prev1 & 7 | prev1 & ~7) - 1;
            sequence = i4 % 128;
            int i5 = i4 % 2;
            SpanMetrics.Protection span = tracer.BuildConfig(SpanName.ACCOUNTS);
            String s;
            try {
                // A throwable from the AccountsFingerprint getter closes the span and propagates,
                // since this lambda has no guard around it.
                s = (String) accounts.get();
            } catch (Throwable e1) {
                try {
                    throw e1;
                } finally {
                    l1: {
                        try {
                            span.close();
                        } catch (Throwable e2) {
                            e1.addSuppressed(e2);
                            break l1;
                        }
                        int i6 = sequence + 94;
                        int i7 = ((i6 | 0xffffffff) << 1) - ~i6;
                        previousSequence = i7 % 128;
                        int i8 = i7 % 2;
                    }
                }
            }
            span.close();
            int seq2 = sequence;
            int i6 = (seq2 | 3) << 1;
            int i7 = -(~seq2 & 3 | seq2 & ~3);
            int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
            previousSequence = i8 % 128;
            if ((i8 % 2 != 0 ? 45 : 11) != 45) {
                return s;
            }
            try {
                ((Object) null).hashCode();
                throw null;
            } catch (Throwable e1) {
                throw e1;
            }
        }, () -> {
            try {
                int seq2 = sequence;
                int i4 = seq2 & 0x5d;
                int i5 = (seq2 ^ 0x5d | i4) << 1;
                int i6 = -((seq2 | 0x5d) & ~i4);
                // i5 is twice seq2 | 0x5d, i6 minus seq2 ^ 0x5d, so i7 = seq2 + 0x5d; from
                // sequence 121 that is 214, stored as 86.
                int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
                previousSequence = i7 % 128;
                SpanMetrics.Protection span;
                Throwable e1;
                l1: {
                    if ((i7 % 2 != 0 ? 1 : 0) != 1) {
                        span = tracer.BuildConfig(SpanName.INSTALLED_PACKAGES);
                        String s;
                        try {
                            s = (String) installedPackages.get();
                        } catch (Throwable e2) {
                            e1 = e2;
                            break l1;
                        }
                        span.close();
                        // Adding 6 and subtracting 1 gives previousSequence + 5, e.g. 86 becomes
                        // 91, odd, so the string is returned.
                        int i8 = previousSequence + 6 - 1;
                        sequence = i8 % 128;
                        if ((i8 % 2 == 0 ? 63 : 75) == 75) {
                            return s;
                        }
                        try {
                            throw null;
                        } catch (Throwable e2) {
                            throw e2;
                        }
                    }
                    span = tracer.BuildConfig(SpanName.INSTALLED_PACKAGES);
                    try {
                        String s = (String) installedPackages.get();
                    } catch (Throwable e2) {
                        e1 = e2;
                        break l1;
                    }
                    span.close();
                    try {
                        throw null;
                    } catch (Throwable e2) {
                        throw e2;
                    }
                }
                try {
                    throw e1;
                } finally {
                    l2: {
                        try {
                            span.close();
                        } catch (Throwable e2) {
                            e1.addSuppressed(e2);
                            break l2;
                        }
                        int prev1 = previousSequence;
                        int i8 = prev1 & 0x41;
                        int i9 = (prev1 ^ 0x41 | i8) << 1;
                        int i10 = -((prev1 | 0x41) & ~i8);
                        int i11 = ((i9 | i10) << 1) - (i10 ^ i9);
                        sequence = i11 % 128;
                        int i12 = i11 % 2;
                    }
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }, () -> {
            // The serial comes from Build.getSerial when READ_PHONE_STATE is not denied and the
            // SDK is 26 or newer; otherwise it comes from Build.SERIAL. A null from either source
            // and a SecurityException from getSerial all end in an empty string.
            try {
                int seq2 = sequence;
                int i4 = seq2 & 0x49;
                int i5 = i4 + (seq2 ^ 0x49 | i4);
                previousSequence = i5 % 128;
                int i6 = i5 % 2;
                SpanMetrics.Protection span = tracer.BuildConfig(SpanName.SERIAL);
                Throwable e1;
                l1: {
                    int i7;
                    String s;
                    l2: {
                        int i8;
                        try {
                            // -1 is PackageManager.PERMISSION_DENIED; a denied READ_PHONE_STATE
                            // leaves block l2 with s preset to the empty string and falls through
                            // to the Build.SERIAL read.
                            int i9 = context.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE") != -1
                                    ? 7 : 39;
                            i7 = 21;
                            s = "";
                            i8 = 0;
                            if (i9 != 7) {
                                break l2;
                            }
                        } catch (Throwable e2) {
                            e1 = e2;
                            break l1;
                        }
                        int prev1 = previousSequence;
                        int i9 = prev1 & 0x33;
                        int i10 = ((prev1 ^ 0x33 | i9) << 1) - ((prev1 | 0x33) & ~i9);
                        sequence = i10 % 128;
                        int i11 = i10 % 2;
                        try {
                            // Build.getSerial exists from API 26, so older devices also take the
                            // Build.SERIAL path after l2.
                            if ((Build.VERSION.SDK_INT >= 26 ? 38 : 4) != 38) {
                                break l2;
                            }
                        } catch (Throwable e2) {
                            e1 = e2;
                            break l1;
                        }
                        int seq3 = sequence;
                        int i12 = (seq3 & 0x15) - ~-(-(seq3 | 0x15)) - 1;
                        previousSequence = i12 % 128;
                        int i13 = i12 % 2;
                        l3: {
                            String serial;
                            l4: {
                                l5: {
                                    try {
                                        if ((i13 != 0 ? 60 : 43) != 43) {
                                            try {
                                                serial = Build.getSerial();
                                                int i14 = 77 / 0;
                                                if ((serial != null ? 1 : i8) == 0) {
                                                    break l5;
                                                }
                                            } catch (SecurityException e3) {
                                                // A SecurityException from getSerial jumps out of
                                                // l3, where the span is closed and an empty string
                                                // is returned without trying Build.SERIAL.
                                                break l3;
                                            }
                                        } else {
                                            try {
                                                serial = Build.getSerial();
                                                if ((serial != null ? 1 : i8) != 1) {
                                                    break l5;
                                                }
                                            } catch (SecurityException e3) {
                                                break l3;
                                            }
                                        }
                                    } catch (Throwable e3) {
                                        e1 = e3;
                                        break l1;
                                    }
                                    int prev2 = previousSequence;
                                    int i14 = ((prev2 | 0x25) << 1) - (prev2 ^ 0x25);
                                    sequence = i14 % 128;
                                    int i15 = i14 % 2;
                                    break l4;
                                }
                                int seq4 = sequence;
                                int i14 = seq4 & 0x5f;
                                int i15 = seq4 ^ 0x5f | i14;
                                int i16 = (i14 & i15) + (i15 | i14);
                                previousSequence = i16 % 128;
                                int i17 = i16 % 2;
                                // A null returned by getSerial becomes an empty string before the
                                // span is closed.
                                serial = "";
                            }
                            span.close();
                            int prev2 = previousSequence;
                            int i14 = ((prev2 | 0x5f) << 1) - (prev2 ^ 0x5f);
                            sequence = i14 % 128;
                            int i15 = i14 % 2;
                            return serial;
                        }
                        span.close();
                        return "";
                    }
                    l6: {
                        String s1;
                        l7: {
                            try {
                                // Fallback path: a non-null Build.SERIAL is copied into s, while a
                                // null one leaves s as the preset empty string.
                                s1 = Build.SERIAL;
                                if ((s1 != null ? 86 : 63) == 86) {
                                    break l7;
                                }
                            } catch (Throwable e2) {
                                e1 = e2;
                                break l1;
                            }
                            int prev1 = previousSequence;
                            int i8 = (prev1 ^ 0x17) + ((prev1 & 0x17) << 1);
                            sequence = i8 % 128;
                            int i9 = i8 % 2;
                            break l6;
                        }
                        int i8 = sequence + 47 - 1;
                        int i9 = ~i8 + ((i8 & ~0) << 1);
                        previousSequence = i9 % 128;
                        int i10 = i9 % 2;
                        try {
                            if ((i10 != 0 ? 55 : i7) == 55) {
                                int i11 = 44 / 0;
                            }
                            s = s1;
                        } catch (Throwable e2) {
                            e1 = e2;
                            break l1;
                        }
                    }
                    span.close();
                    int prev1 = previousSequence;
                    int i8 = (prev1 ^ 0x79 | prev1 & 0x79) << 1;
                    int i9 = -(~prev1 & 0x79 | prev1 & ~0x79);
                    // i8 is twice prev1 | 0x79, i9 minus prev1 ^ 0x79, and the sum i10 is prev1 +
                    // 0x79.
                    int i10 = ((i8 | i9) << 1) - (i9 ^ i8);
                    sequence = i10 % 128;
                    if ((i10 % 2 == 0 ? 91 : 29) != 91) {
                        return s;
                    }
                    try {
                        int i11 = 30 / 0;
                        return s;
                    } catch (Throwable e2) {
                        throw e2;
                    }
                }
                try {
                    throw e1;
                } finally {
                    l8: {
                        try {
                            span.close();
                        } catch (Throwable e2) {
                            e1.addSuppressed(e2);
                            break l8;
                        }
                        int seq3 = sequence;
                        int i7 = (seq3 & 0x5a) + (seq3 | 0x5a);
                        int i8 = ((i7 | 0xffffffff) << 1) - ~i7;
                        previousSequence = i8 % 128;
                        int i9 = i8 % 2;
                    }
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }, () -> {
            // Loaded-class count from Debug.getLoadedClassCount; a RuntimeException from that call
            // jumps out of l2 and yields -1, while any other throwable closes the span and
            // propagates.
            try {
                int prev1 = previousSequence;
                int i4 = prev1 & 0x45;
                int i5 = (prev1 ^ 0x45 | i4) << 1;
                int i6 = -((prev1 | 0x45) & ~i4);
                int i7 = (i5 & i6) + (i6 | i5);
                sequence = i7 % 128;
                SpanMetrics.Protection span;
                Throwable e1;
                l1: {
                    l2: {
                        if ((i7 % 2 == 0 ? 87 : 28) == 28) {
                            span = tracer.BuildConfig(SpanName.LOADED_CLASS_COUNT);
                            Integer count;
                            try {
                                try {
                                    count = Debug.getLoadedClassCount();
                                } catch (RuntimeException e3) {
                                    break l2;
                                }
                            } catch (Throwable e3) {
                                e1 = e3;
                                break l1;
                            }
                            span.close();
                            return count;
                        }
                        span = tracer.BuildConfig(SpanName.LOADED_CLASS_COUNT);
                        try {
                            try {
                                Integer.valueOf(Debug.getLoadedClassCount());
                            } catch (RuntimeException e3) {
                                break l2;
                            }
                        } catch (Throwable e3) {
                            e1 = e3;
                            break l1;
                        }
                        span.close();
                        try {
                            throw null;
                        } catch (Throwable e3) {
                            throw e3;
                        }
                    }
                    // -1 marks a count that could not be read, and it reaches TokenDigest through
                    // collectInfo's intValue.
                    Integer unknownCount = -1;
                    span.close();
                    return unknownCount;
                }
                try {
                    throw e1;
                } finally {
                    l3: {
                        try {
                            span.close();
                        } catch (Throwable e2) {
                            e1.addSuppressed(e2);
                            break l3;
                        }
                        int seq2 = sequence;
                        int i8 = ((seq2 | 0x6b) << 1) - (seq2 ^ 0x6b);
                        previousSequence = i8 % 128;
                        int i9 = i8 % 2;
                    }
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }, () -> {
            // Wraps the StackTraceSource getter in a STACK_TRACE span and returns its frames
            // unchanged; a failure closes the span and propagates.
            try {
                int seq2 = sequence;
                // (seq2 ^ 0xd) - ~((seq2 & 0xd) << 1) - 1 adds the doubled shared bits back,
                // giving i4 = seq2 + 0xd.
                int i4 = (seq2 ^ 0xd) - ~((seq2 & 0xd) << 1) - 1;
                previousSequence = i4 % 128;
                SpanMetrics.Protection span;
                Throwable e1;
                l1: {
                    StackFrame[] tokens;
                    if ((i4 % 2 != 0 ? 0 : 1) != 1) {
                        span = tracer.BuildConfig(SpanName.STACK_TRACE);
                        try {
                            tokens = (StackFrame[]) stackTrace.get();
                        } catch (Throwable e2) {
                            e1 = e2;
                            break l1;
                        }
                        span.close();
                        try {
                            int i5 = 40 / 0;
                            return tokens;
                        } catch (Throwable e2) {
                            throw e2;
                        }
                    }
                    span = tracer.BuildConfig(SpanName.STACK_TRACE);
                    try {
                        tokens = (StackFrame[]) stackTrace.get();
                    } catch (Throwable e2) {
                        e1 = e2;
                        break l1;
                    }
                    span.close();
                    return tokens;
                }
                try {
                    throw e1;
                } finally {
                    l2: {
                        try {
                            span.close();
                        } catch (Throwable e2) {
                            e1.addSuppressed(e2);
                            break l2;
                        }
                        int i5 = sequence + 83 - 1;
                        int i6 = (i5 & ~0) + (i5 | 0xffffffff);
                        previousSequence = i6 % 128;
                        int i7 = i6 % 2;
                    }
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }, tracer);
        // Final counter update: i2 = seq1 + 0x49. When create is the first call after class load,
        // sequence is still 1, so i2 is 74, which is even and leads to the plain return of
        // function.
        int seq1 = sequence;
        int i = seq1 & 0x49;
        int i1 = -(-(seq1 ^ 0x49 | i));
        int i2 = (i & i1) + (i1 | i);
        previousSequence = i2 % 128;
        if ((i2 % 2 != 0 ? 54 : 75) != 75) {
            try {
                int i3 = 17 / 0;
                return function;
            } catch (Throwable e) {
                throw e;
            }
        }
        return function;
    }

    /**
     * Only create calls this constructor, and it stores its arguments without checks, so a null
     * getter fails only when collectInfo later calls it.
     */
    private DeviceInfoFunction(Context context, Resources resources, PackageManager packageManager,
            Getter<Result<Boolean, Exception>> checkA,
            Getter<Result<Boolean, Exception>> checkB,
            Getter<Result<Boolean, Exception>> checkC,
            Getter<Result<Boolean, Exception>> checkD,
            Getter<Result<Boolean, Exception>> checkE,
            Getter<Result<Boolean, Exception>> checkF,
            Getter<Result<Boolean, Exception>> checkG,
            Getter<String> androidIdSupplier, Getter<String> accountSupplier,
            Getter<String> stringSupplier1, Getter<String> stringSupplier2,
            Getter<Integer> integerSupplier,
            Getter<StackFrame[]> tokensSupplier,
            SpanMetrics resourcesProvider) {
        this.context = context;
        this.resources = resources;
        this.packageManager = packageManager;
        this.checkA = checkA;
        this.checkB = checkB;
        this.checkC = checkC;
        this.checkD = checkD;
        this.checkE = checkE;
        this.checkF = checkF;
        this.checkG = checkG;
        this.androidIdSupplier = androidIdSupplier;
        this.accountSupplier = accountSupplier;
        this.stringSupplier1 = stringSupplier1;
        this.stringSupplier2 = stringSupplier2;
        this.integerSupplier = integerSupplier;
        this.tokensSupplier = tokensSupplier;
        this.resourcesProvider = resourcesProvider;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is, checked or not; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...) so the
        // compiler treats the path as ending there.
        throw (T) thrown;
    }
}
