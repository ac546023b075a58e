/*
 * Because the array is indexed by ordinal, its order must follow the order of the device category
 * enum.
 */
package app.viewability;

/** The switch case of each device category, by ordinal: TV 1, mobile 2, other 3. */
public final class DeviceTypeMapping {
    public static final int[] values = {1, 2, 3};
}
