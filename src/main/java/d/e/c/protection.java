package d.e.c;

/**
 * A malformed JSON text or a value JSON cannot hold; unchecked, as org.json's own exception is.
 */
public class protection extends RuntimeException {
    public protection(String message) {
        super(message);
    }
}
