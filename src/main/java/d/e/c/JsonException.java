package d.e.c;

/**
 * A malformed JSON text or a value JSON cannot hold; unchecked, unlike org.json's own exception, so the parsers fit plain function types.
 */
public class JsonException extends RuntimeException {
    public JsonException(String message) {
        super(message);
    }
}
