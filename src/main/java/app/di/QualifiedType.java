/*
 * Immutable key pairing a qualifier annotation class with the type it binds.
 */
package app.di;

/** A type together with the qualifier annotation it is bound under. */
public final class QualifiedType {
    public final Class<?> qualifier;
    public final Class<?> type;

    public QualifiedType(Class<?> qualifier, Class<?> type) {
        this.qualifier = qualifier;
        this.type = type;
    }
}
