// Stand-in for TakePhoto's implementation: runs the system picker or camera and prepares the image file.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

class TakePhotoImpl implements TakePhoto {

    private static final int REQUEST_PICK = 0x7A01, REQUEST_CAPTURE = 0x7A02;

    private final Activity activity;
    private final Fragment fragment;
    private final TakeResultListener listener;
    private CompressConfig compress;
    private TakePhotoOptions options;
    private Uri outUri;
    private CropOptions crop;

    TakePhotoImpl(Activity activity, Fragment fragment, TakeResultListener listener) {
        this.activity = activity;
        this.fragment = fragment;
        this.listener = listener;
    }

    private Context context() {
        return fragment != null ? fragment.getActivity() : activity;
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean enable) {
        compress = enable ? config : null;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        this.options = options;
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        outUri = outPutUri;
        crop = options;
        start(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE), REQUEST_PICK);
    }

    @Override
    public void onPickMultipleWithCrop(int limit, CropOptions options) {
        outUri = null;
        crop = options;
        // The picker is only told whether more than one image may be chosen, not how many, so more
        // than limit can come back; the library's own album stops at limit.
        start(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1), REQUEST_PICK);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        outUri = outPutUri;
        crop = options;
        Uri target = outPutUri;
        if ("file".equals(outPutUri.getScheme()) && Build.VERSION.SDK_INT >= 24) {
            try { // a file: Uri may not leave the app; share it through the app's FileProvider
                target = FileProvider.getUriForFile(context(), context().getPackageName() + ".fileprovider", new File(outPutUri.getPath()));
            } catch (IllegalArgumentException e) {
                target = outPutUri;
            }
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, target)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (intent.resolveActivity(context().getPackageManager()) == null) {
            listener.takeFail(result(), "没有可用的相机应用");
            return;
        }
        start(intent, REQUEST_CAPTURE);
    }

    private void start(Intent intent, int requestCode) {
        try {
            if (fragment != null) fragment.startActivityForResult(intent, requestCode);
            else activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException | SecurityException e) {
            listener.takeFail(result(), "没有可打开的应用：" + e.getMessage());
        }
    }

    /** Returns false if the request is not one of ours. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK && requestCode != REQUEST_CAPTURE) return false;
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return true;
        }
        List<Uri> sources = new ArrayList<>();
        if (requestCode == REQUEST_CAPTURE) {
            sources.add(outUri);
        } else if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) sources.add(clip.getItemAt(i).getUri());
            } else if (data.getData() != null) {
                sources.add(data.getData());
            }
        }
        if (sources.isEmpty()) {
            listener.takeCancel();
            return true;
        }
        ArrayList<TImage> images = new ArrayList<>();
        try {
            for (int i = 0; i < sources.size(); i++) {
                File out = outUri != null && sources.size() == 1 ? new File(outUri.getPath())
                        : new File(context().getCacheDir(), "takephoto_" + System.currentTimeMillis() + "_" + i + ".jpg");
                images.add(new TImage(prepare(sources.get(i), out)));
            }
        } catch (IOException e) {
            listener.takeFail(new TResult(images), e.getMessage());
            return true;
        }
        listener.takeSuccess(new TResult(images));
        return true;
    }

    private TResult result() {
        ArrayList<TImage> images = new ArrayList<>();
        if (outUri != null) images.add(new TImage(outUri.getPath()));
        return new TResult(images);
    }

    /** Writes source, upright and cropped, to out; returns the path of the file to use. */
    private String prepare(Uri source, File out) throws IOException {
        Bitmap bitmap;
        try (InputStream in = context().getContentResolver().openInputStream(source)) {
            bitmap = in == null ? null : BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) throw new IOException("无法读取图片：" + source);
        if (options != null && options.isCorrectImage() && "file".equals(source.getScheme())) {
            int orientation = new ExifInterface(source.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            if (degrees != 0) {
                Matrix m = new Matrix();
                m.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            }
        }
        // The crop is a fixed centred cut and the user never chooses the area, whereas the library
        // opens a crop screen for that.
        if (crop != null && crop.getOutputX() > 0 && crop.getOutputY() > 0) {
            // the largest centred part with the output's aspect ratio, scaled to the output size
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int cw = Math.min(w, h * crop.getOutputX() / crop.getOutputY());
            int ch = Math.min(h, w * crop.getOutputY() / crop.getOutputX());
            Bitmap part = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, Math.max(cw, 1), Math.max(ch, 1));
            bitmap = Bitmap.createScaledBitmap(part, crop.getOutputX(), crop.getOutputY(), true);
        }
        File parent = out.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        write(bitmap, 95, out);
        if (compress == null) return out.getPath();
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (compress.getMaxPixel() > 0 && longest > compress.getMaxPixel()) {
            float scale = compress.getMaxPixel() / (float) longest;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        File target = compress.isEnableReserveRaw()
                ? new File(out.getParentFile(), out.getName().replaceFirst("(\\.[^.]*)?$", "_compressed.jpg")) : out;
        int quality = 90;
        byte[] bytes;
        do {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, buffer);
            bytes = buffer.toByteArray();
            quality -= 10;
        } while (compress.getMaxSize() > 0 && bytes.length > compress.getMaxSize() && quality > 0);
        try (FileOutputStream fos = new FileOutputStream(target)) {
            fos.write(bytes);
        }
        return target.getPath();
    }

    private static void write(Bitmap bitmap, int quality, File file) throws IOException {
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
        }
    }
}
