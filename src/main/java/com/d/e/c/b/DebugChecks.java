package com.d.e.c.b;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Debug;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Debug checks. Each returns 957534961 when the app is clean and another code when it is not.
 */
public final class DebugChecks {

    private DebugChecks() {
    }

    /** Whether the application is built debuggable. */
    public static int checkDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? 957534962 : 957534961;
    }

    /** Whether a debugger is attached now. */
    public static int checkDebugger() {
        return Debug.isDebuggerConnected() ? 957534962 : 957534961;
    }

    /** Whether any signing certificate is the SDK's debug certificate. */
    public static int checkDebugCertificate(Context context) throws Exception {
        Signature[] signatures = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
        if (signatures != null) {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            for (Signature signature : signatures) {
                X509Certificate certificate = (X509Certificate) factory.generateCertificate(
                        new ByteArrayInputStream(signature.toByteArray()));
                if (certificate.getSubjectX500Principal().getName().contains("CN=Android Debug")) {
                    return 957534962;
                }
            }
        }
        return 957534961;
    }
}
