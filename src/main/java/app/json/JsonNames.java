/*
 * Runtime-retained annotation holding an array of name strings, readable through reflection.
 */
package app.json;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface JsonNames {
    String[] names();
}
