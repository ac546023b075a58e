package app.json;

/**
 * Thin subclass that only forwards its two constructor arguments to the s4.c constructor.
 */
public final class JsonTreeDecoder extends s4.c {
    public JsonTreeDecoder(s4.j_2 json, u4.d_2 nodeConsumer) {
        super(json, nodeConsumer);
    }
}
