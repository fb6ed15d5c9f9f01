package com.welrorel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the module the way its host does, under Robolectric: plays React Native's part through
 * WelrorelPackage against the stand-in challenge server and against a domain with no server, and
 * prints what the promise receives and what the module logs. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @BeforeClass
    public static void startServer() throws Exception {
        WelrorelModuleTest.startServer();
    }

    @AfterClass
    public static void stopServer() {
        WelrorelModuleTest.stopServer();
    }

    @Test
    public void start() throws Exception {
        System.out.println("token from example.test:" + WelrorelModuleTest.port + ": "
                + WelrorelModuleTest.tokenFor("example.test:" + WelrorelModuleTest.port, 30));
        System.out.println("nowhere.test rejects with: " + WelrorelModuleTest.tokenFor("nowhere.test", 10));
        WelrorelModuleTest.failures().forEach(log -> System.out.println("logged: " + log.msg + ": " + log.throwable));
    }
}
