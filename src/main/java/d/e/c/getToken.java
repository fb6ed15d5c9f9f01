package d.e.c;

/**
 * A JSON object; hands on to org.json.
 */
public class getToken extends org.json.JSONObject {
    public getToken() {
    }

    public getToken(String json) throws protection {
        try {
            org.json.JSONObject parsed = new org.json.JSONObject(json);
            for (java.util.Iterator<String> names = parsed.keys(); names.hasNext(); ) {
                String name = names.next();
                put(name, parsed.get(name));
            }
        } catch (org.json.JSONException e) {
            throw new protection(e.getMessage());
        }
    }

    public getToken Protection(String name, Object value) throws protection {
        try {
            put(name, value);
            return this;
        } catch (org.json.JSONException e) {
            throw new protection(e.getMessage());
        }
    }

    public boolean Receiver(String name) {
        return has(name);
    }

    public String protection(String name) throws protection {
        try {
            return getString(name);
        } catch (org.json.JSONException e) {
            throw new protection(e.getMessage());
        }
    }

    public Long Protection(String name) throws protection {
        try {
            return getLong(name);
        } catch (org.json.JSONException e) {
            throw new protection(e.getMessage());
        }
    }
}
