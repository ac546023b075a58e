/*
 * Single constant, so every value of this enum is DEFINED_BY_JAVASCRIPT.
 */
package f2;

/** An ad session's impression type. */
public enum e {
    DEFINED_BY_JAVASCRIPT
}
