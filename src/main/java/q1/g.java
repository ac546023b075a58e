/*
 * Reads the package name from the context once, at construction. The connection field is final and
 * set to null, so it never changes after that.
 */
package q1;

import android.content.Context;

/**
 * The in-app review service: b is the app's package name, a the connection to the Play Store's
 * review service. No such service can be bound here, so a stays null and a request fails with the
 * "Play Store not found" review error.
 */
public final class g {
    /**
     * One logger tagged ReviewService, shared by every instance.
     */
    public static final r1.i_2 c = new r1.i_2("ReviewService");
    public final r1.k_2 a;
    public final String b;

    public g(Context context) {
        this.b = context.getPackageName();
        this.a = null;
    }
}
