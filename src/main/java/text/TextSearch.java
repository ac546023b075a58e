/*
 * Scans left to right for the first index at or after start where the string, or the single
 * character, occurs. When mask has the 4 bit set, the match is forced to be case-sensitive.
 */
package text;

/** String searches; bit 4 of mask means ignoreCase was not given and is false. */
public final class TextSearch {
    public static int indexOfString(String text, String other, int start, boolean ignoreCase, int mask) {
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        // A negative start is treated as 0, and an empty other matches at once, so start -3
        // returns 0.
        for (int i = Math.max(start, 0); i + other.length() <= text.length(); i++) {
            if (text.regionMatches(ignoreCase, i, other, 0, other.length())) {
                return i;
            }
        }
        return -1;
    }

    public static int indexOfChar(String text, char c, int start, boolean ignoreCase, int mask) {
        return indexOfString(text, String.valueOf(c), start, ignoreCase, mask);
    }
}
