/*
 * Binds one SharedPreferences key as both a string writer (accept) and a string reader (get).
 * create wraps that pair in a MappedStore together with serialize and deserialize transformers, so
 * typed values are kept as strings under that single key. Because one instance plays both roles,
 * reads see what writes left under the same key.
 */
package com.welrorel.protection.android.a.a;

import android.content.SharedPreferences;

import com.welrorel.protection.functional.Consumer;
import com.welrorel.protection.functional.Getter;
import com.welrorel.protection.functional.Option;
import com.welrorel.protection.functional.Transformer;
import com.welrorel.protection.h.MappedStore;

public final class PreferenceStorage implements Consumer<String>, Getter<Option<String>> {
    private static int counter = 1;
    private static int lastCounter;
    private final SharedPreferences preferences;
    private final String key;

    @Override
    public final void accept(String value) {
        int i = counter + 25;
        lastCounter = i % 128;
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following get already sees the value but a disk failure is not reported. Per
        // Android, a null value removes the key.
        preferences.edit().putString(key, value).apply();
        if (i % 2 != 0) {
            ((PreferenceStorage) null).super$hashCode();
        }
    }

    public static <T> MappedStore<T, String, String> create(SharedPreferences preferences,
            Transformer<T, String> serialize,
            Transformer<String, Option<T>> deserialize, String key) {
        // The same storage object is passed twice, once as the string consumer and once as the
        // string getter.
        PreferenceStorage storage = new PreferenceStorage(preferences, key);
        MappedStore receiver = new MappedStore(storage, storage, serialize,
                deserialize);
        int i = lastCounter + 0x7b;
        counter = i % 128;
        if (i % 2 == 0) {
            int unused = 79 / 0;
        }
        return receiver;
    }

    /**
     * Private, so instances only come from create, already wrapped in a MappedStore.
     */
    private PreferenceStorage(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    @Override
    public final Option<String> get() {
        int i = counter + 0x65;
        lastCounter = i % 128;
        // A missing key makes getString return null. That null goes through Option.protection and
        // is not returned raw.
        Option<String> protection = Option.protection(preferences.getString(key, null));
        if (i % 2 != 0) {
            int unused = 31 / 0;
        }
        counter = (lastCounter + 0x63) % 128;
        return protection;
    }

    private int super$hashCode() {
        return super.hashCode();
    }
}
