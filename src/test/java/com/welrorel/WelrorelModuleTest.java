/*
 * Runs the module end to end under Robolectric. A separate JVM process on the test class path runs
 * the challenge server, which prints its port as its first output line. Each test then obtains the
 * module from WelrorelPackage, calls getWelrorelToken with a domain, and waits on a one-slot queue
 * for whatever the promise receives. StartExample reuses port, tokenFor and failures. startServer
 * must run before any tokenFor call that targets the server.
 */
package com.welrorel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.welrorel.stub.ChallengeServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WelrorelModuleTest {
    private static Process server;
    static String port;

    /** Starts the stand-in challenge server in its own process, as its start command does. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), ChallengeServer.class.getName())
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // Blocks until the child process prints its port; if the process ends first, readLine
        // returns null and port stays null.
        port = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    /**
     * Reaches the module through WelrorelPackage and calls it as React Native does; returns what
     * the promise is resolved or rejected with, or null if neither happens in time.
     */
    static Object tokenFor(String domain, int seconds) throws InterruptedException {
        BlockingQueue<Object> settled = new ArrayBlockingQueue<>(1);
        ((WelrorelModule) new WelrorelPackage()
                .createNativeModules(new ReactApplicationContext(RuntimeEnvironment.getApplication())).stream()
                .filter(module -> module.getName().equals("WelrorelModule")).findFirst().get())
                .getWelrorelToken(domain, new Promise() {
                    public void resolve(Object value) {
                        settled.add(value);
                    }

                    public void reject(Throwable throwable) {
                        settled.add(throwable);
                    }
                });
        // Returns null on timeout, so an instanceof assertion fails with the message "null" rather
        // than hanging.
        return settled.poll(seconds, TimeUnit.SECONDS);
    }

    static List<ShadowLog.LogItem> failures() {
        return ShadowLog.getLogsForTag("WelrorelModule");
    }

    @Test
    public void resolvesTheTokenThatTheServerIssued() throws Exception {
        Object token = tokenFor("example.test:" + port, 30);
        // 43 characters is the length of an unpadded base64url SHA-256 digest of 32 bytes, the
        // form ChallengeServer issues as its token.
        assertTrue(String.valueOf(token), token instanceof String && ((String) token).length() == 43);
        // The second call gets only 5 seconds and must return the same token. Each fresh challenge
        // carries a random question, so a new exchange would almost surely yield a different
        // token.
        assertEquals(token, tokenFor("example.test:" + port, 5));
    }

    @Test
    public void logsTheFailureForADomainWithNoServerAndRejectsThePromise() throws Exception {
        Object failure = tokenFor("nowhere.test", 10);
        assertTrue(String.valueOf(failure), failure instanceof com.welrorel.protection.model.NetworkFailureException);
        // Expects exactly one log entry under the module's tag, and it must hold the very
        // exception object that rejected the promise.
        assertEquals(1, failures().size());
        assertEquals(failure, failures().get(0).throwable);
    }
}
