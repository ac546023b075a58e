/*
 * Factory interface that builds an object from a component container's contents.
 */
package app.di;

import app.container.ComponentContainer;

/** Builds an instance from what the container holds. */
public interface InstanceFactory {
    Object create(ComponentContainer container);
}
