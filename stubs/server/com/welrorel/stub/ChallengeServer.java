// Stand-in for the challenge server that the library talks to, for this machine only: an HTTPS
// server on loopback with the certificate in stubs/server/stub.p12. It opens each sealed message
// with the library's shared key, hands out a fresh session and question per challenge, and issues
// a token only for a known session whose answer carries a payload and the device facts.
// Start: java -cp <test class path> com.welrorel.stub.ChallengeServer [key store]; prints its port.
package com.welrorel.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.bouncycastle.crypto.engines.XSalsa20Engine;
import org.bouncycastle.crypto.macs.Poly1305;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ChallengeServer {
    static final String PATH = "/rSa9Vzy3KajA9f9m/v1/challenge";
    private static final byte[] KEY = Base64.getUrlDecoder().decode("KvF9MwCVnBmupHlMlrYm053D-7aJtPJZZJrusvFCvnI");

    private final SecureRandom random = new SecureRandom();
    /** Questions handed out, by session; each session answers once. */
    private final Map<String, String> questions = new ConcurrentHashMap<>();
    private final HttpsServer server;

    public ChallengeServer(String keyStore) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            store.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext(PATH, this::handle);
        server.start();
    }

    /** Starts the server with the key store given, or stubs/server/stub.p12, and prints its port. */
    public static void main(String[] args) throws Exception {
        System.out.println(new ChallengeServer(args.length > 0 ? args[0] : "stubs/server/stub.p12").port());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            if ("GET".equals(exchange.getRequestMethod())) {
                body = challenge(exchange.getRequestURI().getRawQuery());
            } else {
                body = token(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            status = 403;
            body = String.valueOf(e.getMessage());
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Reads the sealed request from the "p" parameter and answers with a session and a question. */
    private String challenge(String query) throws Exception {
        String sealed = null;
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("p=")) {
                sealed = URLDecoder.decode(pair.substring(2), StandardCharsets.UTF_8);
            }
        }
        JSONObject request = open(sealed);
        if (!request.has("application_manifest")) {
            throw new IllegalArgumentException("no application_manifest");
        }
        String session = text(16);
        String question = text(24);
        questions.put(session, question);
        return new JSONObject().put("session", session).put("question", question).toString();
    }

    /**
     * Opens the posted answer for a session handed out before, once. The answer's cookie holds
     * the payload that the library folds from the transformed question and the device facts,
     * which is never shorter than the question, and the two fact records; the token is the
     * payload's digest.
     */
    private String token(String posted) throws Exception {
        JSONObject answer = open(posted);
        String question = questions.remove(answer.getString("session"));
        if (question == null) {
            throw new IllegalArgumentException("unknown session");
        }
        JSONArray cookie = new JSONArray(new String(Base64.getUrlDecoder().decode(answer.getString("answer")),
                StandardCharsets.UTF_8));
        byte[] payload = Base64.getUrlDecoder().decode(cookie.getString(0));
        if (payload.length < question.length() || cookie.getJSONArray(1).length() != 2) {
            throw new IllegalArgumentException("wrong answer");
        }
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(
                MessageDigest.getInstance("SHA-256").digest(payload));
        return new JSONObject().put("token", token).put("expires_in", 3600)
                .put("debug_information", "accepted session " + answer.getString("session")).toString();
    }

    /** Opens "1." + base64url(nonce 24 | tag 16 | ciphertext), sealed with XSalsa20 and Poly1305. */
    private static JSONObject open(String sealed) throws Exception {
        if (sealed == null || !sealed.startsWith("1.")) {
            throw new IllegalArgumentException("not sealed");
        }
        byte[] box = Base64.getUrlDecoder().decode(sealed.substring(2));
        XSalsa20Engine cipher = new XSalsa20Engine();
        cipher.init(false, new ParametersWithIV(new KeyParameter(KEY), Arrays.copyOf(box, 24)));
        byte[] macKey = new byte[32];
        cipher.processBytes(macKey, 0, 32, macKey, 0);
        Poly1305 mac = new Poly1305();
        mac.init(new KeyParameter(macKey));
        mac.update(box, 40, box.length - 40);
        byte[] tag = new byte[16];
        mac.doFinal(tag, 0);
        if (!MessageDigest.isEqual(tag, Arrays.copyOfRange(box, 24, 40))) {
            throw new IllegalArgumentException("bad seal");
        }
        byte[] plain = new byte[box.length - 40];
        cipher.processBytes(box, 40, plain.length, plain, 0);
        return new JSONObject(new String(plain, StandardCharsets.UTF_8));
    }

    private String text(int length) {
        byte[] bytes = new byte[length];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes).substring(0, length);
    }
}
