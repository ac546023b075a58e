package app.res;

/** Attribute arrays for obtainStyledAttributes. */
public final class AttrArrays {
    /** The one attribute holding a resource reference. */
    public static final int[] resourceRef = {android.R.attr.src};
}
