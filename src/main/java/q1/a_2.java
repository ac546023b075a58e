/*
 * Wraps a Play services Status so review failures surface as an ApiException.
 */
package q1;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

/** A failed review request. */
public final class a_2 extends ApiException {
    public a_2(Status status) {
        super(status);
    }
}
