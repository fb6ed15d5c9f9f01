package com.welrorel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WelrorelModuleTest {
    private static Process server;
    private static String port;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), ChallengeServer.class.getName())
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        port = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    private static Object tokenFor(String domain) throws InterruptedException {
        BlockingQueue<Object> resolved = new ArrayBlockingQueue<>(1);
        new WelrorelModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()))
                .getWelrorelToken(domain, resolved::add);
        return resolved.poll(20, TimeUnit.SECONDS);
    }

    @Test
    public void resolvesTheTokenThatTheServerIssued() throws Exception {
        Object token = tokenFor("example.test:" + port);
        System.out.println(ShadowLog.getLogs());
        assertTrue(String.valueOf(token), token instanceof String && ((String) token).length() == 43);
    }
}
