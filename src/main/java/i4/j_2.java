/*
 * Value comes first and the continuation second; the result is typed Object.
 */
package i4;

/** A collector whose emit resumes through the given continuation. */
public interface j_2 {
    Object emit(Object value, J3.d_2 continuation);
}
