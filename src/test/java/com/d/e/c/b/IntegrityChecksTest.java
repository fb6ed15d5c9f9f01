/*
 * Checks, under Robolectric's application, that the debug and settings checks give one fixed value
 * while their flag or setting is off and a different value once it is on.
 */
package com.d.e.c.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntegrityChecksTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void debugChecksAnswerCleanOnlyForAReleaseBuild() {
        // Clears the debuggable flag on the shared application info first, so the first assertion
        // sees a release build whatever flags the test build set.
        app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        assertEquals(957534961, DebugChecks.checkDebuggable(app));
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertNotEquals(957534961, DebugChecks.checkDebuggable(app));
    }

    @Test
    public void settingsChecksFlagUsbDebuggingAndDeveloperOptions() {
        // With neither setting written, both checks give the same constant. Turning on ADB alone
        // changes only AdbCheck's result, which shows the two checks read separate settings.
        assertEquals(257292287, AdbCheck.check(app));
        assertEquals(257292287, DeveloperOptionsCheck.check(app));
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        assertNotEquals(257292287, AdbCheck.check(app));
        assertEquals(257292287, DeveloperOptionsCheck.check(app));
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        assertNotEquals(257292287, DeveloperOptionsCheck.check(app));
    }
}
