/*
 * Drives ChallengeClient.Receiver with a request function that always returns the given response
 * and a clock fixed at 1000, then checks how long the resulting failure stays valid. A refusal
 * with Cache-Control max-age lasts that many seconds, and one without it is already stale. A
 * challenge body that is not JSON lasts one second.
 */
package com.welrorel.protection.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.welrorel.protection.functional.Option;
import com.welrorel.protection.functional.ProtectedResponse;
import com.welrorel.protection.functional.Result;
import com.welrorel.protection.i.ChallengeRequestSerializer;
import com.welrorel.protection.i.TokenRecord;
import com.welrorel.protection.j.ResultHolder;
import com.welrorel.protection.l.SpanMetrics;
import com.welrorel.protection.model.ApplicationManifest;
import com.welrorel.protection.model.Timed;
import com.welrorel.protection.model.TokenRequestException;
import com.welrorel.protection.model.UnusableResponseException;

import org.junit.Test;

import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ChallengeClientTest {

    /** Runs one fetch against a server that answers the challenge with the response given, at clock time 1000. */
    private static Timed<Result<TokenRecord, TokenRequestException>>
            answeredWith(ProtectedResponse response) throws Exception {
        // apply runs one fetch; the result is a Timed, and the assertions below measure its
        // validity from the clock's 1000.
        return ChallengeClient.Receiver(
                ResultHolder::new,
                request -> response,
                new URL("https://www.example.test/rSa9Vzy3KajA9f9m/v1/challenge"),
                null,
                request -> ChallengeRequestSerializer.BuildConfig(
                        new ApplicationManifest("app"), request),
                () -> 1000L,
                token -> { },
                Option.getToken(),
                null,
                null,
                new SpanMetrics()).apply(Option.getToken());
    }

    private static Timed<Result<TokenRecord, TokenRequestException>>
            refusedWith(Map<String, List<String>> headers) throws Exception {
        // A 503 with a plain-text body; only the headers differ between the two refusals.
        return answeredWith(ProtectedResponse.create(503, false, headers, Option.getToken(), "busy"));
    }

    @Test
    public void aRefusalIsKeptForTheServersRetryDelayOnly() throws Exception {
        Timed<Result<TokenRecord, TokenRequestException>> delayed =
                refusedWith(Collections.singletonMap("Cache-Control", Collections.singletonList("max-age=30")));
        assertTrue(delayed.get().isErr());
        try {
            // The test expects get() on an error Result to throw the stored
            // UnusableResponseException; reaching fail() means nothing was thrown.
            delayed.get().get();
            fail();
        } catch (UnusableResponseException refusal) {
            // max-age=30, given in seconds, becomes a retry delay of 30000 milliseconds.
            assertEquals(Long.valueOf(30000), refusal.retryDelay.BuildConfig());
        }
        // isValidAt tests now - start < lifetimeMillis, so with start 1000 and lifetime 30000 the
        // result is valid at 30999 and stale at exactly 31000.
        assertTrue(delayed.isValidAt(1000 + 29999));
        assertFalse(delayed.isValidAt(1000 + 30000));

        // Without Cache-Control the refusal is already stale at its own start time: now - start is
        // 0 there and is not below the lifetime, so the lifetime is zero or less.
        assertFalse(refusedWith(Collections.emptyMap()).isValidAt(1000));
    }

    @Test
    public void aChallengeThatIsNotJsonIsRetriedAfterOneSecond() throws Exception {
        Timed<Result<TokenRecord, TokenRequestException>> failed =
                answeredWith(ProtectedResponse.create(200, true, Collections.emptyMap(), Option.getToken(), "<html>"));
        assertTrue(failed.get().isErr());
        // A 200 whose body is not JSON fails, and a lifetime of 1000 makes it valid at 1999 and
        // stale at 2000.
        assertTrue(failed.isValidAt(1000 + 999));
        assertFalse(failed.isValidAt(1000 + 1000));
    }
}
