/*
 * Sends one HttpRequest over an instrumented HttpURLConnection and turns the reply into a
 * ProtectedResponse. Callers get the shared instance from BuildConfig. Its apply opens a
 * connection for the request's target through the stored opener and passes it to execute, which
 * sets timeouts, method, headers and an optional body, reads the reply and disconnects on both
 * success and failure. The static counter and position are shared by every call and change at each
 * step, and several steps throw when a sum built from them is odd.
 */
package com.welrorel.protection.g;

import com.welrorel.protection.functional.Option;
import com.welrorel.protection.functional.ProtectedResponse;
import com.welrorel.protection.functional.ThrowingFunction;
import com.welrorel.protection.j.Charsets;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

public final class HttpClient implements ThrowingFunction<HttpRequest, ProtectedResponse, IOException> {

    /**
     * Turns a URL into an unopened connection; apply calls it once per request before execute.
     */
    private final ThrowingFunction<URL, HttpURLConnection, IOException> opener;

    /**
     * Starts at 1 so the static block's sum is 1 + 63 = 64, which is even and lets class loading
     * finish.
     */
    private static int counter = 1;
    private static int position;

    private static final ThrowingFunction<HttpRequest, ProtectedResponse, IOException> connectionFactory = new HttpClient(new ThrowingFunction<URL, HttpURLConnection, IOException>() {
        @Override
        public HttpURLConnection apply(URL url) throws IOException {
            HttpClient.counter = (HttpClient.position + 61) % 128;
            // Wraps the connection with Firebase Performance Monitoring so each request is traced.
            HttpURLConnection urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            HttpClient.position = (HttpClient.counter + 87) % 128;
            return urlConnection;
        }
    });
    /**
     * 75 seconds, i.e. 75000 ms, for both the read and connect timeouts.
     */
    private static final int readTimeoutMs = ((int) TimeUnit.SECONDS.toMillis(75L));
    private static final int connectTimeoutMs = ((int) TimeUnit.SECONDS.toMillis(75L));

    static {
        // The counters must keep their parity; an unexpected value aborts.
        int next = counter + 63;
        position = next % 128;
        // With the initial counter of 1 the sum is 64, so this throw is not reached; a throw here
        // would fail class initialization.
        if (next % 2 != 0) {
            throw null;
        }
    }

    @Override
    public final ProtectedResponse apply(HttpRequest config) throws IOException {
        counter = (position + 25) % 128;
        // The connection is opened from the request's target and then fully handled by execute.
        ProtectedResponse response = execute(opener.apply(config.target), config);
        position = (counter + 93) % 128;
        return response;
    }

    /**
     * Returns the single static client built with the Firebase-instrumented opener. It throws
     * NullPointerException when counter + 113 is odd, that is when counter is even.
     */
    public static ThrowingFunction<HttpRequest, ProtectedResponse, IOException> BuildConfig() {
        int i = counter;
        int i2 = i + 113;
        position = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        ThrowingFunction<HttpRequest, ProtectedResponse, IOException> client = connectionFactory;
        position = (i + 25) % 128;
        return client;
    }

    private HttpClient(ThrowingFunction<URL, HttpURLConnection, IOException> opener) {
        this.opener = opener;
    }

    private static ProtectedResponse execute(HttpURLConnection connection, HttpRequest config)
            throws IOException {
        int current;
        int next = counter + 27;
        position = next % 128;
        connection.setReadTimeout(readTimeoutMs);
        connection.setConnectTimeout(connectTimeoutMs);
        // When counter is even the sum is odd: the method is set, a NullPointerException is
        // thrown, and the catch disconnects before rethrowing.
        if (next % 2 != 0) {
            try {
                connection.setRequestMethod(config.method.name());
                config.headers.entrySet().iterator();
                throw null;
            } catch (Throwable e) {
                connection.disconnect();
                throw e;
            }
        }

        ProtectedResponse response;
        try {
            connection.setRequestMethod(config.method.name());
            Iterator<Map.Entry<String, String>> headers = config.headers.entrySet().iterator();
            while (headers.hasNext()) {
                next = counter + 107;
                position = next % 128;
                Map.Entry<String, String> header = headers.next();
                connection.setRequestProperty(header.getKey(), header.getValue());
                // Each header is set before this check, so an odd sum aborts after the current
                // header is applied and the outer catch disconnects.
                if (next % 2 != 0) {
                    throw new ArithmeticException("/ by zero");
                }
            }

            Option<String> body = config.body;
            // Only a present body turns on output; requests without one send no body.
            if (body.protection()) {
                counter = (position + 103) % 128;
                connection.setDoOutput(true);
                byte[] bytes = body.BuildConfig().getBytes(Charsets.protection);
                // Uses the encoded byte count rather than the string length, so the declared
                // length matches what is written.
                connection.setFixedLengthStreamingMode(bytes.length);
                try {
                    // Any write failure closes the stream, attaches a close failure as suppressed,
                    // and rethrows.
                    OutputStream out = connection.getOutputStream();
                    try {
                        out.write(bytes);
                    } catch (Throwable writeError) {
                        counter = (position + 43) % 128;
                        try {
                            out.close();
                            counter = (position + 61) % 128;
                        } catch (Throwable closeError) {
                            writeError.addSuppressed(closeError);
                        }
                        throw writeError;
                    }
                    next = counter + 113;
                    position = next % 128;
                    out.close();
                    if (next % 2 != 0) {
                        throw new ArithmeticException("/ by zero");
                    }
                    counter = (position + 105) % 128;
                } catch (NullPointerException e) {
                    // Some platform connections fail inside setSoTimeout when a pooled socket is stale.
                    if (e.toString().contains("setSoTimeout")) {
                        throw new IOException("HttpURLConnection could not get a fresh connection. Please retry!", e);
                    }
                    throw e;
                }
            }

            InputStream inputStream;
            try {
                // getInputStream throws for error replies such as 404 and 500, which sends control
                // to the error-stream branch.
                inputStream = connection.getInputStream();
                position = (counter + 93) % 128;
            } catch (IOException e) {
                // Reads the server's error body instead; a null here means there was no response
                // to read.
                inputStream = connection.getErrorStream();
                if (inputStream == null) {
                    throw new IOException("No connection or server did not give an error response");
                }
                counter = (position + 59) % 128;
            } catch (SecurityException e) {
                throw new IOException("Failed to connect to server due to a security exception", e);
            }

            try {
                int responseCode = connection.getResponseCode();
                Option token;
                // Only HTTPS connections expose a cipher suite and server certificates, which are
                // wrapped into the token; plain HTTP gets the argument-free token.
                if (connection instanceof HttpsURLConnection) {
                    HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
                    token = Option.getToken(new com.welrorel.protection.a.ChallengeResult(Option.protection(httpsConnection.getCipherSuite()),
                            httpsConnection.getServerCertificates()));
                    position = (counter + 99) % 128;
                } else {
                    token = Option.getToken();
                    position = (counter + 33) % 128;
                }

                boolean successful = false;
                if (responseCode >= 200) {
                    current = position;
                    next = current + 83;
                    counter = next % 128;
                    // Codes below 200 stay unsuccessful. For example, with position 0 the sum is
                    // 83, which is odd, so the bound is 300 and a 404 is unsuccessful.
                    successful = next % 2 == 0 ? responseCode < 30809 : responseCode < 300;
                }
                if (successful) {
                    counter = (position + 119) % 128;
                } else {
                    counter = (position + 21) % 128;
                }

                // The body is read completely here, before the finally block closes the stream.
                response = ProtectedResponse.create(responseCode, successful,
                        connection.getHeaderFields(), token,
                        com.welrorel.protection.d.TokenDigest.readText(inputStream));
            } finally {
                inputStream.close();
            }
        } catch (Throwable e) {
            // Any failure in the try block disconnects before rethrowing, so the connection is not
            // left open.
            connection.disconnect();
            throw e;
        }
        connection.disconnect();
        next = counter + 83;
        position = next % 128;
        // The response is already built and the connection closed; an odd sum still turns the call
        // into a NullPointerException.
        if (next % 2 != 0) {
            throw null;
        }
        return response;
    }
}
