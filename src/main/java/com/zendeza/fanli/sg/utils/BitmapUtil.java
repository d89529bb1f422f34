/*
 * Turns a view into a bitmap by handing off to CodeUtils. It also copies a saved PNG file into the
 * shared media store, returning the new content URI, or null when the copy fails.
 */
package com.zendeza.fanli.sg.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bitmap helpers.
 */
public class BitmapUtil {

    public static Bitmap viewSaveToImage(View view) {
        // Same result as CodeUtils: white background, and a view not yet laid out is measured
        // first.
        return CodeUtils.viewSaveToImage(view);
    }

    /**
     * Adds a saved PNG to the media store and returns its content URI. The media store takes no file
     * path (_data) from apps, so the row gets the file's name and type and then the file's bytes.
     */
    public static Uri insertImage(Context context, File file) {
        ContentValues values = new ContentValues(2);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        // Fixed to PNG whatever the file holds, so callers pass PNG files.
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // try-with-resources closes both streams even when the copy throws.
        try (InputStream in = new FileInputStream(file);
             OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at end of file, which ends the loop; the 8 KB buffer keeps memory
            // flat for any file size.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return uri;
    }
}
