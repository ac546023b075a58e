package app.codec;

/** The options an encoder writes with. */
public interface EncodeOptions {
}
