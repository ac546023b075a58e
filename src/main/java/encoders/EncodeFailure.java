/*
 * Unchecked exception, so encoding code can throw it without declaring it.
 */
package encoders;

public final class EncodeFailure extends RuntimeException {
    public EncodeFailure(String message) {
        super(message);
    }
}
