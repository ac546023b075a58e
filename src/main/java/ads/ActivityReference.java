/*
 * Wraps a single BaseAdActivity reference that is fixed when the object is built.
 */
package ads;

public final class ActivityReference {
    public final BaseAdActivity activity;

    public ActivityReference(BaseAdActivity activity) {
        this.activity = activity;
    }
}
