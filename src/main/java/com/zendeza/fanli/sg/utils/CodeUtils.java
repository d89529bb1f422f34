/*
 * Wraps the QR encoder so that any failure becomes a logged null. It also renders a view, laid out
 * or not, onto an opaque white ARGB_8888 bitmap.
 */
package com.zendeza.fanli.sg.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.zendeza.fanli.sg.zxing.encode.EncodingHandler;

/**
 * QR codes and view snapshots for the share posters.
 */
public class CodeUtils {

    /** A size x size QR code of content, or null when it cannot be encoded. */
    public static Bitmap create2Code(String content, int size) {
        try {
            // Any exception from the encoder is logged and turned into null, so callers must check
            // the result.
            return EncodingHandler.create2Code(content, size);
        } catch (Exception e) {
            Logger.e("CodeUtils", "create2Code " + e);
            return null;
        }
    }

    /** Draws the view on a white bitmap; a view not laid out yet is measured first. */
    public static Bitmap viewSaveToImage(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            // UNSPECIFIED lets the view take its own wanted size in both directions.
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // Bitmap.createBitmap rejects a zero width or height, so a view that still measures empty
        // yields a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A new ARGB_8888 bitmap is transparent; the white fill gives saved images a solid
        // background.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
