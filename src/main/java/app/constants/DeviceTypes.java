/*
 * Holds the numeric code of the TV device type, which is 1.
 */
package app.constants;

/** Device categories, numbered from 1 in declaration order: TV first, then mobile (2). */
public final class DeviceTypes {
    public static final int tvType = 1;
}
