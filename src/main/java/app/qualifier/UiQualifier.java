package app.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Qualifies the UI executor. */
@Retention(RetentionPolicy.RUNTIME)
public @interface UiQualifier {
}
