/*
 * Classifies one character into a small numeric token class for the JSON readers.
 */
package app.json2;

/** Maps characters to the JSON token classes the readers return. */
public final class BannerLayoutListener {
    // 0 other, 1 quote, 2 backslash, 3 whitespace, 4 comma, 5 colon, 6 '{', 7 '}', 8 '[', 9 ']',
    // 10 end of input, 127 invalid control character.
    public static byte charToTokenClass(char c) {
        switch (c) {
            case '"': return 1;
            case '\\': return 2;
            case ' ': case '\t': case '\n': case '\r': return 3;
            case ',': return 4;
            case ':': return 5;
            case '{': return 6;
            case '}': return 7;
            case '[': return 8;
            case ']': return 9;
            // Any other character below space, such as NUL or a form feed, is class 127;
            // everything else, including letters and digits, is class 0.
            default: return c < ' ' ? (byte) 127 : 0;
        }
    }
}
