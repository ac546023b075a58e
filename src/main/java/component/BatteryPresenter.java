package component;

/** Container a ComponentCreator builds its component from. */
public interface BatteryPresenter {
}
