/*
 * Reads a colour state list from styled attributes, using AppCompat's loader when the attribute
 * points to a resource.
 */
package resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import androidx.appcompat.content.res.AppCompatResources;

public final class ResourceReader {
    /** The colour list at index: from the colour resource it names, else the attribute's own value. */
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        // This returns 0 when the index holds no resource reference, for example a literal colour
        // value; that case falls through to the direct read below.
        int resourceId = attributes.getResourceId(index, 0);
        if (resourceId != 0) {
            ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
            // If the AppCompat loader returns null, the attribute's own value is read instead.
            if (value != null) {
                return value;
            }
        }
        return attributes.getColorStateList(index);
    }
}
