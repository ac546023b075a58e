package battery.receiver;

/** A builder shared by the receiver's text work. */
public final class TextBuilderHolder {
    public static final StringBuilder builder = new StringBuilder();
}
