/*
 * Contract for values that list keyframes, report whether they are static, and build a q.d_2.
 */
package app.lottie.animatable;

import java.util.List;

public interface AnimatableValue {
    List getKeyframes();

    boolean isStatic();

    q.d_2 createValue();
}
