/*
 * Fetches a token in two round trips to one URL: a sealed GET that returns a challenge, then a
 * sealed POST of a cookie computed from that challenge, which returns the token record. fetchToken
 * drives both trips in order, readBody turns non-successful responses into exceptions that may
 * carry a retry delay, and apply folds success or failure into a Timed result. All collaborators
 * are injected once through the static Receiver factory and kept in final fields, so the client
 * keeps no per-call state beyond the clock readings.
 */
package com.welrorel.protection.b;

import com.welrorel.protection.functional.BiTransformer;
import com.welrorel.protection.functional.ConcatIterable;
import com.welrorel.protection.functional.Consumer;
import com.welrorel.protection.functional.Getter;
import com.welrorel.protection.functional.Option;
import com.welrorel.protection.functional.ThrowingFunction;
import com.welrorel.protection.functional.Transformer;
import com.welrorel.protection.g.HttpRequest;
import com.welrorel.protection.i.CookieRequest;
import com.welrorel.protection.i.CookieRequestSerializer;
import com.welrorel.protection.i.Sealer;
import com.welrorel.protection.i.StackFrame;
import com.welrorel.protection.i.TokenParser;
import com.welrorel.protection.i.TokenRecord;
import com.welrorel.protection.j.Challenge;
import com.welrorel.protection.functional.Result;
import com.welrorel.protection.functional.ProtectedResponse;
import com.welrorel.protection.j.RequestSource;
import com.welrorel.protection.j.ResultHolder;
import com.welrorel.protection.l.SpanMetrics;
import com.welrorel.protection.model.Cookie;
import com.welrorel.protection.model.DebugKey;
import com.welrorel.protection.j.ConfigHolder;
import com.welrorel.protection.model.NetworkFailureException;
import com.welrorel.protection.model.Question;
import com.welrorel.protection.model.SealedText;
import com.welrorel.protection.model.SpanName;
import com.welrorel.protection.model.TextValue;
import com.welrorel.protection.model.Timed;
import com.welrorel.protection.model.TokenRequestException;
import com.welrorel.protection.model.UnusableResponseException;

import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class ChallengeClient
        implements Transformer<Option<TokenRecord>,
        Timed<Result<TokenRecord, TokenRequestException>>> {
    /**
     * Base headers for the challenge GET; withDomainHeader adds the per-URL domain header on every
     * request.
     */
    private static final Map<String, String> GET_HEADERS = RequestSource.protection(
            new AbstractMap.SimpleEntry<>("User-Agent", "Densimeter Axiom Android"),
            new AbstractMap.SimpleEntry<>("X-Densimeter-Axiom", ""));

    /**
     * The POST headers are the GET headers plus a plain-text Content-Type, since the POST body is
     * the sealed text itself.
     */
    private static final Map<String, String> POST_HEADERS = RequestSource.getToken(
            ConcatIterable.getToken(GET_HEADERS.entrySet(),
                            Collections.singleton(
                                    new AbstractMap.SimpleEntry<>("Content-Type", "text/plain"))));

    /**
     * Single shared exception, wrapped in a fresh NetworkFailureException whenever a parsed token
     * is already invalid by the time it is checked.
     */
    private static final IOException EXPIRED_TOKEN = new IOException("Returned token already expired");

    /**
     * Fixed retry delay of 1000 ms attached to failures caused by an unparseable JSON body.
     */
    private static final long RETRY_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(1);

    /**
     * Computes the raw cookie bytes from the challenge's Protection value and the serialized
     * request source.
     */
    private final BiTransformer<Question, ConfigHolder, byte[]> cookieEncoder;

    /**
     * Called once per fetch, at the start of the timed span, to obtain the source that is folded
     * into the RequestSource.
     */
    private final Getter<ResultHolder> sourceSupplier;

    private final Transformer<CookieRequest,
            SealedText<CookieRequest>> cookieEncrypter;

    private final ThrowingFunction<
                HttpRequest,
                ProtectedResponse,
                IOException> httpClient;

    private final ThrowingFunction<
                d.e.c.JsonObject,
                TokenRecord,
                TokenRequestException> tokenParser;

    private final ThrowingFunction<
                d.e.c.JsonObject,
                Challenge,
                d.e.c.JsonException> challengeParser;

    private final Getter<Long> clock;

    private final Transformer<SealedText
                            <CookieRequest>,
                            HttpRequest> tokenRequestFactory;

    private final Consumer<String> tokenConsumer;

    private final Transformer<URL, HttpRequest>
            challengeRequestFactory;

    private final Transformer<com.welrorel.protection.i.BuildConfig,
            SealedText<com.welrorel.protection.i.BuildConfig>> requestEncrypter;

    /**
     * The challenge URL as a URI; the GET appends the sealed request to it as the query parameter
     * p.
     */
    private final URI endpoint;

    private final Transformer<RequestSource, ConfigHolder>
            sourceSerializer;

    private final BiTransformer<ConfigHolder, byte[], Cookie>
            cookieFactory;

    /**
     * Passed through unchanged into every CookieRequest.
     */
    private final Option<DebugKey>
            configuration;

    private final SpanMetrics metrics;

    /**
     * Builds a client whose GET and POST both target url, each carrying the X-D-Domain header set
     * to url's host. requestSerializer is wrapped by Sealer.Receiver in the constructor, while
     * cookie sealing and both parsers are fixed here rather than taken from the caller. Converting
     * url to a URI goes through ProtectedResponse.applyOrThrow, so a URL that is not a valid URI
     * is handled there at construction time, not on the first fetch.
     */
    public static Transformer<Option<TokenRecord>,
            Timed
            <Result<TokenRecord, TokenRequestException>>>
                Receiver(
            final Getter<ResultHolder> sourceSupplier,
            final ThrowingFunction<
                    HttpRequest,
                    ProtectedResponse,
                    IOException> httpClient,
                final URL url,
                final BiTransformer<Question, ConfigHolder, byte[]> cookieEncoder,
                final Transformer<com.welrorel.protection.i.BuildConfig,
                        d.e.c.JsonObject> requestSerializer,
                final Getter<Long> clock,
                final Consumer<String> tokenConsumer,
                final Option<DebugKey>
                    configuration,
                final Transformer<RequestSource, ConfigHolder>
                    sourceSerializer,
                final BiTransformer<ConfigHolder, byte[], Cookie>
                    cookieFactory,
                final SpanMetrics metrics) {
        final Transformer<URL, HttpRequest>
                challengeRequestFactory = target -> HttpRequest.get(
                        target, withDomainHeader(GET_HEADERS, target));

        // Raw SealedText here; its text field becomes the POST body.
        final BiTransformer<URL, SealedText, HttpRequest>
            postRequestFactory = (target, message) -> HttpRequest.post(
                target,
                withDomainHeader(POST_HEADERS, target),
                message.text);

        // Argument order must match the private constructor, which takes clock third, unlike the
        // field declarations.
        return new ChallengeClient(
                cookieEncoder,
                sourceSupplier,
                clock,
                Sealer.Receiver(
                        CookieRequestSerializer::protection),
                httpClient,
                TokenParser::Receiver,
                StackFrame::BuildConfig,
                message -> postRequestFactory.apply(url, message),
                tokenConsumer,
                challengeRequestFactory,
                requestSerializer,
                ProtectedResponse.applyOrThrow(URL::toURI, url),
                configuration,
                sourceSerializer,
                cookieFactory,
                metrics);
    }

    private ChallengeClient(
            final BiTransformer<Question, ConfigHolder, byte[]> cookieEncoder,
            final Getter<ResultHolder> sourceSupplier,
        final Getter<Long> clock,
            final Transformer<CookieRequest,
                    SealedText<CookieRequest>> cookieEncrypter,
        final ThrowingFunction<
                HttpRequest,
                ProtectedResponse,
                IOException> httpClient,
        final ThrowingFunction<
                d.e.c.JsonObject,
                TokenRecord,
                TokenRequestException> tokenParser,
        final ThrowingFunction<
                d.e.c.JsonObject,
                Challenge,
                d.e.c.JsonException> challengeParser,
        final Transformer<SealedText
                <CookieRequest>,
                HttpRequest> tokenRequestFactory,
        final Consumer<String> tokenConsumer,
        final Transformer<URL, HttpRequest>
                challengeRequestFactory,
        final Transformer<com.welrorel.protection.i.BuildConfig,
                d.e.c.JsonObject> requestSerializer,
        final URI endpoint,
        final Option<DebugKey>
                configuration,
        final Transformer<RequestSource, ConfigHolder>
                sourceSerializer,
        final BiTransformer<ConfigHolder, byte[], Cookie>
                cookieFactory,
        final SpanMetrics metrics) {
        this.cookieEncoder = cookieEncoder;
        this.sourceSupplier = sourceSupplier;
        this.cookieEncrypter = cookieEncrypter;
        this.httpClient = httpClient;
        this.tokenParser = tokenParser;
        this.challengeParser = challengeParser;
        this.clock = clock;
        this.tokenRequestFactory = tokenRequestFactory;
        this.tokenConsumer = tokenConsumer;
        this.challengeRequestFactory = challengeRequestFactory;
        // Only the serializer is injected; sealing is applied here so that every outgoing
        // challenge request goes out as TextValue text.
        this.requestEncrypter = Sealer.Receiver(
                requestSerializer);
        this.endpoint = endpoint;
        this.configuration = configuration;
        this.sourceSerializer = sourceSerializer;
        this.cookieFactory = cookieFactory;
        this.metrics = metrics;
    }

    /**
     * Runs fetchToken through ProtectedResponse.mapFunction, which turns a thrown
     * TokenRequestException into the error branch. Success keeps the record's start and lifetime;
     * failure uses the exception's time and its retry delay, falling back to 0 when the exception
     * carries none, so callers always get a Timed value to schedule against.
     */
    @Override
    public final Timed<Result<TokenRecord, TokenRequestException>>
            apply(final Option<TokenRecord> previousRecord) {
        return ProtectedResponse.mapFunction(this::fetchToken, TokenRequestException.class)
                .apply(previousRecord)
                .map(timedRecord ->
                        new Timed<Result<TokenRecord, TokenRequestException>>(
                                Result.ok(timedRecord.get()),
                                timedRecord.start,
                                timedRecord.lifetimeMillis))
                .orElseGet(error ->
                        new Timed<Result<TokenRecord, TokenRequestException>>(
                                Result.err(error),
                                error.time,
                                error.retryDelay.Receiver(0L)));
    }

    private Timed<TokenRecord>
            fetchToken(final Option<TokenRecord> previousRecord) throws TokenRequestException {
        // Taken before any network work, so the token's validity window is measured from when the
        // fetch began, not from when the token arrived.
        final long start = clock.get();

        try {
            final Challenge request;
            final ConfigHolder requestSourceMessage;
            final byte[] rawCookie;

            // The TOTAL span covers only the challenge trip and cookie encoding; the closing brace
            // ends it before the cookie is built and posted.
            try (final SpanMetrics.Protection timer =
                         metrics.BuildConfig(SpanName.TOTAL)) {
                final ResultHolder source = sourceSupplier.get();

                // The previous record, if any, travels inside the sealed GET request, so the first
                // fetch passes an empty Option.
                final TextValue encryptedRequest =
                        requestEncrypter.apply(new com.welrorel.protection.i.BuildConfig(previousRecord));

                final HttpRequest apiRequest =
                        challengeRequestFactory.apply(
                                HttpRequest.withQuery(
                                        endpoint,
                                        Collections.singletonMap("p", encryptedRequest.text)));

                final ProtectedResponse responses =
                        httpClient.apply(apiRequest);

                // A parse failure here throws d.e.c.JsonException, which is handled separately from
                // I/O errors below.
                request = challengeParser.apply(new d.e.c.JsonObject(readBody(responses)));

                // Combines the supplied source, the raw challenge body and the parsed challenge;
                // all three feed the serialized message used for the cookie.
                final RequestSource requestSource =
                        new RequestSource(source, responses.body, request);

                requestSourceMessage =
                        sourceSerializer.apply(requestSource);

                rawCookie = cookieEncoder.apply(
                            request.Protection,
                            requestSourceMessage);
            }

            // Declared outside the span so these values remain in scope after the timer closes.
            final Cookie cookieSource = cookieFactory.apply(
                    requestSourceMessage,
                    rawCookie);

            // The challenge's protection value (not its Protection value used for encoding above)
            // is sent back alongside the cookie.
            final SealedText cookieMessage =
                    cookieEncrypter.apply(
                        new CookieRequest(
                            request.protection,
                            cookieSource,
                            configuration));

            // The token POST reuses the same httpClient, so its I/O errors land in the same
            // IOException handler as the GET.
            final ProtectedResponse cookieResponses =
                    httpClient.apply(tokenRequestFactory.apply(cookieMessage));

            final TokenRecord protectedRecord =
                    tokenParser.apply(
                            new d.e.c.JsonObject(readBody(cookieResponses)));

            // The record's protection option is reduced to its text and given to tokenConsumer
            // through Receiver, before the expiry check below, so the consumer receives the text
            // even if the record is then rejected.
            protectedRecord.protection
                    .Receiver(cookie -> cookie.text)
                    .Receiver(tokenConsumer);

            // Lifetime comes from the record's Protection field in seconds; for example a value of
            // 300 gives 300000 ms counted from start.
            final Timed<TokenRecord> timedRecord =
                    new Timed<>(
                            protectedRecord,
                            start,
                            TimeUnit.SECONDS.toMillis(protectedRecord.Protection));
            // A slow round trip can consume the whole lifetime; such a record is reported as a
            // network failure without a retry delay rather than returned.
            if (!timedRecord.isValidAt(clock.get())) {
                throw new NetworkFailureException(EXPIRED_TOKEN, clock.get());
            }

            return timedRecord;
        } catch (final IOException exception) {
            throw new NetworkFailureException(
                    exception,
                    clock.get());
        } catch (final d.e.c.JsonException protectionException) {
            throw new UnusableResponseException(
                protectionException,
                clock.get(),
                Option.getToken(RETRY_DELAY_MILLIS));
        }
    }

    /**
     * Returns the body only when the response flag is set; otherwise it always throws, carrying
     * the status code and any delay taken from Cache-Control.
     */
    private String readBody(final ProtectedResponse apiResponse) throws UnusableResponseException {
        if (apiResponse.flag) {
            return apiResponse.message;
        }

        // A missing Cache-Control header becomes an empty list, so the failure then carries no
        // delay.
        final Iterable<String> headers = Option.protection(
                apiResponse.headers.get("Cache-Control"))
                .Receiver(Collections.emptyList());

        // A header value may list several directives, so each one is tested against the prefix.
        final List<String> directives = new ArrayList<>();
        for (final String header : headers) {
            directives.addAll(Arrays.asList(header.trim().split("\\s*,\\s*")));
        }
        // The first matching directive wins; for example "no-cache, max-age=30" splits into
        // "no-cache" and "max-age=30", yielding "30" and then 30000 ms.
        final Transformer<String, Boolean> isMaxAge = directive -> directive.startsWith("max-age=");

        // Retry delay taken from the "max-age" directive, in milliseconds.
        final Option<Long> delayedDuration =
                com.welrorel.protection.a.ChallengeResult.find(directives.iterator(), isMaxAge)
                        .Receiver(directive -> directive.substring(directive.indexOf('=') + 1))
                        .getToken(durationCandidate -> {
                            // A non-numeric value such as "max-age=abc" is ignored, giving no
                            // delay instead of a parse error.
                            try {
                                return Option.getToken(Long.parseLong(durationCandidate));
                            } catch (final NumberFormatException exception) {
                                return Option.getToken();
                            }
                        }).Receiver(TimeUnit.SECONDS::toMillis);

        throw new UnusableResponseException(
                new IOException("Unsuccessful response: " + apiResponse.code),
                clock.get(),
                delayedDuration);
    }

    /**
     * Returns a new header map built from the given entries plus X-D-Domain set to the URL's host;
     * for a URL whose host is h, the request carries X-D-Domain: h next to the base headers.
     */
    private static Map<String, String> withDomainHeader(final Map<String, String> map, final URL url) {
        return RequestSource.getToken(ConcatIterable.getToken(
                map.entrySet(),
                Collections.singleton(
                    new AbstractMap.SimpleEntry<>("X-D-Domain", url.getHost()))));
    }
}
