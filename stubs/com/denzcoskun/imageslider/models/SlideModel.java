// Stand-in for denzcoskun's SlideModel: one slide, shown from a drawable resource.
package com.denzcoskun.imageslider.models;

public class SlideModel {
    public final int imagePath;

    public SlideModel(int imagePath) {
        this.imagePath = imagePath;
    }
}
