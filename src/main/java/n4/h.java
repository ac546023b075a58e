/*
 * Runtime retention keeps the annotation readable through reflection while the app runs.
 */
package n4;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a class as serializable with the given serializer class. */
@Retention(RetentionPolicy.RUNTIME)
public @interface h {
    Class<?> with();
}
