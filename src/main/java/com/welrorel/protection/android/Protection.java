/*
 * Builds a token fetcher once in the factory and then serves reads through callbacks. The factory
 * wires a shared executor, clock, metrics, preference store and challenge client into a lambda
 * that the observable value runs. getToken subscribes to that value and routes each result to the
 * success or failure consumer.
 */
package com.welrorel.protection.android;

import android.accounts.AccountManager;
import android.content.Context;

import com.welrorel.protection.android.c.ObservableValue;
import com.welrorel.protection.b.ChallengeClient;
import com.welrorel.protection.c.ExecutorConsumer;
import com.welrorel.protection.e.CookieBuilder;
import com.welrorel.protection.e.CookieEncoder;
import com.welrorel.protection.functional.Consumer;
import com.welrorel.protection.functional.Getter;
import com.welrorel.protection.functional.Option;
import com.welrorel.protection.functional.Result;
import com.welrorel.protection.functional.Transformer;
import com.welrorel.protection.g.HttpClient;
import com.welrorel.protection.h.MappedStore;
import com.welrorel.protection.i.ChallengeRequestSerializer;
import com.welrorel.protection.i.TokenParser;
import com.welrorel.protection.i.TokenRecord;
import com.welrorel.protection.i.TokenWriter;
import com.welrorel.protection.l.SpanMetrics;
import com.welrorel.protection.model.ApplicationManifest;
import com.welrorel.protection.model.Timed;
import com.welrorel.protection.model.TokenRequestException;

import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The library's entry: joins the device sources, the challenge client and the token builder, and
 * keeps the newest token in a cache that is fetched again once it expires. The last token record
 * is kept in the preferences and sent back with the next challenge as old_token.
 */
public final class Protection {
    private final ObservableValue<Result<TokenRecord, TokenRequestException>> tokens;

    private Protection(ObservableValue<Result<TokenRecord, TokenRequestException>> tokens) {
        this.tokens = tokens;
    }

    @SuppressWarnings("unchecked")
    public static Protection protection(Context context, URL url) {
        Context application = context.getApplicationContext();
        // One cached pool serves both the security checks and the fetch lambda, so checks can
        // start on new threads while a fetch is running.
        Executor executor = Executors.newCachedThreadPool();
        // The same wall clock is used for fetch timing and for token expiry checks.
        Getter<Long> clock = System::currentTimeMillis;
        SpanMetrics metrics = new SpanMetrics();
        // Records are kept as JSON text under the key "token" in a private preferences file.
        // TokenWriter writes the text, and TokenParser reads it back into an Option.
        MappedStore<TokenRecord, String, String> previousRecord =
                com.welrorel.protection.android.a.a.PreferenceStorage.create(
                        application.getSharedPreferences("com.welrorel.protection", Context.MODE_PRIVATE),
                        record -> TokenWriter.Protection(record).toString(),
                        text -> Option.getToken(TokenParser.Receiver(new d.e.c.JsonObject(text))),
                        "token");
        ApplicationManifest manifest = new ApplicationManifest(application.getPackageName());
        Transformer<Option<TokenRecord>,
                Timed<Result<TokenRecord, TokenRequestException>>> client =
                ChallengeClient.Receiver(
                        new SecurityChecks(application, executor),
                        HttpClient.BuildConfig(),
                        url,
                        CookieEncoder.Receiver(),
                        request -> ChallengeRequestSerializer.BuildConfig(manifest, request),
                        clock,
                        com.welrorel.protection.android.b.Logger::log,
                        Option.getToken(),
                        DeviceInfoFunction.create(application, application.getContentResolver(), application.getResources(),
                                application.getPackageManager(), AccountManager.get(application), metrics),
                        new CookieBuilder(metrics),
                        metrics);
        // The stored record is read before each fetch and passed to the client as the previous
        // record.
        ObservableValue<Result<TokenRecord, TokenRequestException>> tokens = new ObservableValue<>(() -> {
            Timed<Result<TokenRecord, TokenRequestException>> fetched =
                    client.apply((Option<TokenRecord>) previousRecord.get());
            // Only a successful result overwrites the stored record. A failed fetch leaves the
            // last good record in place for the next request.
            fetched.get().ifOk(previousRecord);
            return fetched;
        }, executor, clock);
        return new Protection(tokens.refresh());
    }

    /**
     * Hands the current token, or the failure of the last fetch, to the callbacks on the executor.
     */
    public void getToken(Consumer<String> success, Consumer<Exception> failure, Executor executor) {
        Consumer<String> onSuccess = ExecutorConsumer.Receiver(success, executor);
        Consumer<Exception> onFailure = ExecutorConsumer.Receiver(failure, executor);
        tokens.subscribe(value -> {
            try {
                // The first get unwraps the Timed value to its Result, and the second get either
                // returns the record or throws the stored TokenRequestException, which the catch
                // sends to the failure callback.
                onSuccess.accept(value.get().get().getToken_2);
            } catch (TokenRequestException e) {
                onFailure.accept(e);
            }
        });
    }
}
