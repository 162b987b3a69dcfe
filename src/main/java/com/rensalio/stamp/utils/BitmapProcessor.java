package com.rensalio.stamp.utils;

import android.graphics.Bitmap;

public class BitmapProcessor {

    /**
     * A filtered copy scaled to the given size, at least 1x1 pixel.
     */
    public static Bitmap resize(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, Math.max(width, 1), Math.max(height, 1), true);
    }
}
