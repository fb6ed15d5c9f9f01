package d.e.c;

/**
 * A malformed JSON text or a value JSON cannot hold.
 */
public class protection extends Exception {
    public protection(String message) {
        super(message);
    }
}
