/*
 * A React Native bridge module hands out protection tokens to JavaScript. One Protection instance,
 * built for a domain's challenge URL, is cached in static fields and is rebuilt only when a
 * different domain is requested. Its asynchronous token result is turned into a resolved or
 * rejected promise.
 */
package com.welrorel;

import android.os.AsyncTask;
import android.util.Log;

import com.welrorel.protection.android.Protection;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.net.MalformedURLException;
import java.net.URL;

public class WelrorelModule extends ReactContextBaseJavaModule {

    /**
     * These fields are static, so every module instance shares one cached client and one domain at
     * a time.
     */
    static Protection protection;
    static String currentDomain;

    WelrorelModule(ReactApplicationContext context) {
        super(context);
    }

    @ReactMethod
    public void getWelrorelToken(String domain, Promise promise) {
        // On the first call protection is null, so a client is always built then.
        if (protection == null || !domain.equals(currentDomain)) {
            URL challengeUrl = null;
            try {
                challengeUrl = new URL("https://www."+domain+"/rSa9Vzy3KajA9f9m/v1/challenge");
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            protection = Protection.protection(getReactApplicationContext(), challengeUrl);
            currentDomain = domain;
        }
        // The token is fetched on the shared AsyncTask pool. Success resolves the promise, and a
        // failure is logged and rejects it.
        protection.getToken(s -> promise.resolve(s),
                e -> {
                    Log.e("WelrorelModule", "is broken on Android", e);
                    promise.reject(e);
                },
                AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public String getName() {
        // React Native exposes the module to JavaScript under this name.
        return "WelrorelModule";
    }
}
