/*
 * Carries one HTTP call as public final fields set once through the private constructor, so get
 * and post are the only ways to build one. withQuery separately turns a URI plus query pairs into
 * a URL for use as a target.
 */
package com.welrorel.protection.g;

import com.welrorel.protection.functional.Option;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * One HTTP request: its method, headers, body when there is one, and target.
 */
public final class HttpRequest {
    public enum Method { GET, POST }

    public final Method method;
    public final Map<String, String> headers;
    public final Option<String> body;
    public final URL target;

    private HttpRequest(Method method, URL target, Map<String, String> headers, Option<String> body) {
        this.method = method;
        this.target = target;
        this.headers = headers;
        this.body = body;
    }

    public static HttpRequest get(URL target, Map<String, String> headers) {
        return new HttpRequest(Method.GET, target, headers, Option.getToken());
    }

    public static HttpRequest post(URL target, Map<String, String> headers, String body) {
        return new HttpRequest(Method.POST, target, headers, Option.getToken(body));
    }

    /**
     * Appends each entry to the target's query, URL-encoded.
     */
    public static URL withQuery(URI target, Map<String, String> query) {
        StringBuilder url = new StringBuilder(target.toString());
        char separator = target.getRawQuery() == null ? '?' : '&';
        for (Map.Entry<String, String> entry : query.entrySet()) {
            url.append(separator).append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode(entry.getValue(), StandardCharsets.UTF_8));
            // Every pair after the first is joined with '&', and an empty map leaves the target's
            // text unchanged.
            separator = '&';
        }
        try {
            return new URL(url.toString());
        } catch (MalformedURLException e) {
            // Wrapping the exception keeps the method free of a checked exception.
            throw new IllegalArgumentException(e);
        }
    }
}
