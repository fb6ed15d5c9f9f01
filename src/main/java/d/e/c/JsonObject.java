/*
 * Extends org.json's JSONObject so that parsing, put, getString and getLong all report failures as
 * the unchecked JsonException. Only the message of org.json's exception is carried over, not the
 * exception itself. The string constructor parses into a plain org.json object first and then
 * copies each key across through the overriding put.
 */
package d.e.c;

/**
 * A JSON object whose reads and writes throw the unchecked {@link JsonException}; hands on to
 * org.json.
 */
public class JsonObject extends org.json.JSONObject {
    public JsonObject() {
    }

    public JsonObject(String json) throws JsonException {
        try {
            org.json.JSONObject parsed = new org.json.JSONObject(json);
            // Each key goes through this class's put one at a time, in the order the parsed
            // object's keys() yields them.
            for (java.util.Iterator<String> names = parsed.keys(); names.hasNext(); ) {
                String name = names.next();
                put(name, parsed.get(name));
            }
        } catch (org.json.JSONException e) {
            throw new JsonException(e.getMessage());
        }
    }

    @Override
    public JsonObject put(String name, Object value) throws JsonException {
        try {
            super.put(name, value);
            // Returning this as a JsonObject lets chained puts keep the unchecked wrapper type.
            return this;
        } catch (org.json.JSONException e) {
            throw new JsonException(e.getMessage());
        }
    }

    @Override
    public String getString(String name) throws JsonException {
        try {
            return super.getString(name);
        } catch (org.json.JSONException e) {
            throw new JsonException(e.getMessage());
        }
    }

    @Override
    public long getLong(String name) throws JsonException {
        try {
            return super.getLong(name);
        } catch (org.json.JSONException e) {
            throw new JsonException(e.getMessage());
        }
    }
}
