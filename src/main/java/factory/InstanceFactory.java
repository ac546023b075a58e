/*
 * One factory method that returns Object; callers cast it to the pooled type.
 */
package factory;

/** Makes new instances for a pool. */
public interface InstanceFactory {
    Object createDecoder();
}
