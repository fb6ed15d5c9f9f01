package d.e.c;

/**
 * A JSON array; hands on to org.json.
 */
public class BuildConfig extends org.json.JSONArray {
    public BuildConfig() {
    }

    public BuildConfig Protection(Object value) {
        put(value);
        return this;
    }
}
