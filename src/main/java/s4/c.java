/*
 * An abstract base that stores the JSON configuration and the node consumer shared by tree
 * encoders and decoders.
 */
package s4;

/** Base of the JSON tree encoder and decoder. */
public abstract class c {
    public final j_2 json;
    public final u4.d_2 nodeConsumer;

    public c(j_2 json, u4.d_2 nodeConsumer) {
        this.json = json;
        this.nodeConsumer = nodeConsumer;
    }
}
