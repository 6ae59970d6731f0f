/*
 * A Glide transformation that blurs by downscaling and then upscaling with filtering. Its equals,
 * hashCode and cache key let Glide cache the result and reuse it.
 */
package com.sc.englishtohindigujdictionary.customutil;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Blurs the native ad's background: the image is shrunk to a tenth and stretched back with filtering.
 */
public class AdImageTransform extends BitmapTransformation {
    private static final String ID = "com.sc.englishtohindigujdictionary.customutil.AdImageTransform";

    public AdImageTransform(Context context) {
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // For a 400x250 target the intermediate bitmap is 40x25. Math.max keeps sides under 10
        // pixels from becoming 0, which createScaledBitmap rejects.
        Bitmap small = Bitmap.createScaledBitmap(toTransform, Math.max(1, outWidth / 10), Math.max(1, outHeight / 10), true);
        return Bitmap.createScaledBitmap(small, outWidth, outHeight, true);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        // Every instance behaves the same, so all instances are equal, which matches the constant
        // hashCode.
        return o instanceof AdImageTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
