/*
 * Declares a bitmap source: create or allocate a bitmap of a given size and config, take one back
 * through recycle, and be told through onBitmapPut.
 */
package bitmap;

import android.graphics.Bitmap;

/** Hands out bitmaps and takes them back. */
public interface BitmapHandler {
    Bitmap createBitmap(int width, int height, Bitmap.Config config);

    /** Like createBitmap, but the pixels need not be cleared. */
    Bitmap allocateBitmap(int width, int height, Bitmap.Config config);

    void recycle(Bitmap bitmap);

    void onBitmapPut(BitmapHandler key, Bitmap bitmap);
}
