package I;

import java.util.List;

import com.airbnb.lottie.value.Keyframe;

/** An animatable value over its keyframes b; a builds the animation that plays them. */
public abstract class a_2 {
    public final Object b;

    public a_2(Object keyframes, int kind) {
        this.b = keyframes;
    }

    public abstract q.d_2 a();

    /** Static when there is no keyframe or a single keyframe that does not change. */
    public boolean c() {
        List keyframes = (List) this.b;
        return keyframes.isEmpty() || keyframes.size() == 1 && ((Keyframe) keyframes.get(0)).isStatic();
    }
}
