package Y1;

import com.google.firebase.FirebaseException;

/** A config fetch refused because fetches were made too often. */
public class f extends FirebaseException {
}
