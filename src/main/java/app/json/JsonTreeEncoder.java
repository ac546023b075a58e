package app.json;

/**
 * Thin subclass that passes its json and node-consumer arguments straight to s4.c.
 */
public final class JsonTreeEncoder extends s4.c {
    public JsonTreeEncoder(s4.j_2 json, u4.d_2 nodeConsumer) {
        super(json, nodeConsumer);
    }
}
