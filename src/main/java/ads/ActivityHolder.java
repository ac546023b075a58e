/*
 * Holds one BaseAdActivity in a final field that is set once at construction.
 */
package ads;

public final class ActivityHolder {
    public final BaseAdActivity activity;

    public ActivityHolder(BaseAdActivity activity) {
        this.activity = activity;
    }
}
