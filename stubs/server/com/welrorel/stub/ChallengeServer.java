// Stand-in for the challenge server that the library talks to, for this machine only: an HTTPS
// server on loopback with the certificate in stubs/server/stub.p12. It opens each sealed message
// with the library's shared key, hands out a fresh session and question per challenge, and issues
// a token only for a known session whose answer is what the library's own encoder folds from the
// question and the device facts that the answer carries.
// Start: java -cp <test class path> com.welrorel.stub.ChallengeServer [key store]; prints its port.
package com.welrorel.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import com.welrorel.protection.d.TokenDigest;
import com.welrorel.protection.e.CookieEncoder;
import com.welrorel.protection.functional.BiTransformer;
import com.welrorel.protection.functional.Option;
import com.welrorel.protection.i.StackFrame;
import com.welrorel.protection.j.ConfigHolder;
import com.welrorel.protection.j.ProtectionState;
import com.welrorel.protection.model.NetworkInterfaceInfo;
import com.welrorel.protection.model.Question;
import com.welrorel.protection.model.SignatureDigest;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ChallengeServer {
    static final String PATH = "/rSa9Vzy3KajA9f9m/v1/challenge";
    private static final BiTransformer<Question, ConfigHolder, byte[]> ENCODER =
            CookieEncoder.Receiver();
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
     * the payload and the two fact records it was folded from; the payload must be what the
     * library's own encoder folds from this session's question and those facts. The token is the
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
        JSONArray facts = cookie.getJSONArray(1);
        byte[] expected = ENCODER.apply(new Question(question),
                new ConfigHolder(state(facts.getJSONArray(1)), digest(facts.getJSONArray(0))));
        if (!Arrays.equals(payload, expected)) {
            throw new IllegalArgumentException("wrong answer");
        }
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(
                MessageDigest.getInstance("SHA-256").digest(payload));
        return new JSONObject().put("token", token).put("expires_in", 3600)
                .put("debug_information", "accepted session " + answer.getString("session")).toString();
    }

    /** Reads the token digest back from the array that i.BuildConfig writes. */
    private static TokenDigest digest(JSONArray json) throws Exception {
        int flags = json.getInt(0);
        List<SignatureDigest> items = new ArrayList<>();
        for (int i = 0; i < json.getJSONArray(1).length(); i++) {
            items.add(new SignatureDigest(json.getJSONArray(1).getString(i)));
        }
        JSONArray frames = json.getJSONArray(5);
        StackFrame[] entries = new StackFrame[frames.length()];
        for (int i = 0; i < entries.length; i++) {
            JSONArray frame = frames.getJSONArray(i);
            entries[i] = new StackFrame(optString(frame, 0), optString(frame, 1),
                    optString(frame, 3), frame.getInt(2));
        }
        String[] locale = json.getString(11).split("_", 3);
        return new TokenDigest((flags & 1) != 0, (flags & 2) != 0, (flags & 4) != 0, (flags & 8) != 0,
                (flags & 16) != 0, (flags & 32) != 0, (flags & 64) != 0, (flags & 128) != 0,
                Option.getToken(items), Option.protection(optString(json, 2)), json.getInt(3),
                Option.protection(optString(json, 4)), entries,
                json.isNull(6) ? Option.getToken() : Option.getToken(json.getInt(6)),
                Option.protection(optString(json, 7)),
                json.isNull(8) ? Option.getToken() : Option.getToken(json.getLong(8)),
                json.isNull(9) ? Option.getToken() : Option.getToken(json.getLong(9)),
                Option.protection(optString(json, 10)),
                new Locale(locale[0], locale.length > 1 ? locale[1] : "", locale.length > 2 ? locale[2] : ""),
                Option.getToken());
    }

    /** Reads the device state back from the array that i.TokenRecord writes. */
    private static ProtectionState state(JSONArray json) throws Exception {
        int flags = json.getInt(2);
        Map<String, String> extras = new HashMap<>();
        JSONObject extrasJson = json.getJSONObject(4);
        for (Iterator<String> names = extrasJson.keys(); names.hasNext(); ) {
            String name = names.next();
            extras.put(name, extrasJson.getString(name));
        }
        List<NetworkInterfaceInfo> interfaces = new ArrayList<>();
        for (int i = 0; i < json.getJSONArray(5).length(); i++) {
            JSONArray item = json.getJSONArray(5).getJSONArray(i);
            List<String> addresses = new ArrayList<>();
            for (int j = 0; j < item.getJSONArray(1).length(); j++) {
                addresses.add(item.getJSONArray(1).getString(j));
            }
            interfaces.add(new NetworkInterfaceInfo(Option.protection(optString(item, 0)), addresses, item.getInt(2)));
        }
        return new ProtectionState(json.getInt(0), json.getInt(1), (flags & 1) != 0, (flags & 2) != 0,
                (flags & 4) != 0, Option.getToken(interfaces), json.getString(3), extras,
                Option.protection(optString(json, 6)), json.getString(7));
    }

    private static String optString(JSONArray json, int index) throws Exception {
        return json.isNull(index) ? null : json.getString(index);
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
