/*
 * Passes a drawable resource id straight to SlideModel's constructor and adds no state.
 */
package models;

import com.denzcoskun.imageslider.models.SlideModel;

/** One slide of the purchase screen's ImageSlider, shown from a drawable resource. */
public class AdLoadCallback extends SlideModel {
    public AdLoadCallback(int imagePath) {
        super(imagePath);
    }
}
