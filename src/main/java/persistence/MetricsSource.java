/*
 * A marker interface with no members; EventDatabase implements it.
 */
package persistence;

public interface MetricsSource {
}
