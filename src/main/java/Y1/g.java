/*
 * Exception built from a status, a message and a code; only the message is passed to
 * FirebaseException.
 */
package Y1;

import com.google.firebase.FirebaseException;

/** An error answer from the config server, with its HTTP status and an error code. */
public class g extends FirebaseException {
    public g(int httpStatusCode, String message, int code) {
        super(message);
    }
}
