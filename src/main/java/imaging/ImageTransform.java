/*
 * apply only sets CENTER_CROP on the view; ImageView then does the scaling and cropping itself.
 */
package imaging;

import android.widget.ImageView;

/**
 * The transformation of a loaded picture: scaled to fill its view, the overflow cropped.
 */
public final class ImageTransform {
    public void apply(ImageView view) {
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
}
