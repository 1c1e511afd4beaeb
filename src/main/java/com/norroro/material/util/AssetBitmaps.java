package com.norroro.material.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class AssetBitmaps {

    /**
     * Decodes an asset, given by its path under the assets root, or returns null when it can't be
     * read.
     */
    public static Bitmap loadBitmap(Context context, String assetPath) {
        // The stream is closed after decoding, whether or not the decode succeeds.
        try (InputStream input = context.getAssets().open(assetPath)) {
            // decodeStream returns null for data it can't decode, so a null result covers both
            // failures.
            return BitmapFactory.decodeStream(input);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
