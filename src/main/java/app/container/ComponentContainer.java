/*
 * Lookup interface returning an instance for a qualified type key.
 */
package app.container;

import app.di.QualifiedType;

/** Hands out the instance bound to a type and qualifier. */
public interface ComponentContainer {
    Object get(QualifiedType type);
}
