/*
 * A factory callback that builds a component from the BatteryPresenter container.
 */
package registrar;

import component.BatteryPresenter;

/** Builds a component from its container. */
public interface ComponentCreator {
    Object createComponent(BatteryPresenter container);
}
