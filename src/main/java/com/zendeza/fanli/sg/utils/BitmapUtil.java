package com.zendeza.fanli.sg.utils;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Bitmap helpers.
 */
public class BitmapUtil {

    public static Bitmap viewSaveToImage(View view) {
        return CodeUtils.viewSaveToImage(view);
    }
}
