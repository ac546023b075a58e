/*
 * Declares one method that yields a value from a MetricsBuilder.
 */
package callbacks;

import common.MetricsBuilder;

public interface ValueFactory {
    Object provide(MetricsBuilder builder);
}
