/*
 * Nested immutable holders chain GifDrawableHolder to State, State to FrameLoader, and FrameLoader
 * to Decoder, each storing its constructor argument in a final field. The ByteBuffer is kept by
 * reference, so its position and limit are shared with every other holder of that buffer.
 */
package gif;

import java.nio.ByteBuffer;

/** A GIF drawable; state.frameLoader.decoder.data holds the encoded GIF. */
public final class GifDrawableHolder {
    public final State state;

    public GifDrawableHolder(State state) {
        this.state = state;
    }

    public static final class State {
        public final FrameLoader frameLoader;

        public State(FrameLoader frameLoader) {
            this.frameLoader = frameLoader;
        }
    }

    public static final class FrameLoader {
        public final Decoder decoder;

        public FrameLoader(Decoder decoder) {
            this.decoder = decoder;
        }
    }

    public static final class Decoder {
        public final ByteBuffer data;

        public Decoder(ByteBuffer data) {
            this.data = data;
        }
    }
}
