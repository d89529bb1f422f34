// Stand-in for TakePhoto's TakePhoto: picks or captures an image, crops and compresses it, and reports the file.
package com.jph.takephoto.app;

import android.net.Uri;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

/**
 * Only crop variants are declared here; TakePhoto also has plain pick and capture methods without
 * crop, such as onPickFromGallery.
 */
public interface TakePhoto {

    /** Takes a photo with the camera app into outPutUri, then crops it there. */
    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    /** Picks one image and writes it, cropped, to outPutUri. */
    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    /** Picks up to limit images and crops each into the cache folder. */
    void onPickMultipleWithCrop(int limit, CropOptions options);

    /** config null or enable false: no compression. */
    void onEnableCompress(CompressConfig config, boolean enable);

    void setTakePhotoOptions(TakePhotoOptions options);

    /** What TakePhotoActivity and TakePhotoFragment are told. */
    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
