// Stand-in for the TakePhoto library's TakePhoto: picks a picture from the gallery (ACTION_PICK); with crop options it cuts the largest centred X:Y part of the picked picture into the given file (not the real library).
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The library declares TakePhoto as an interface; in this stub it is a class that the activity
 * builds and passes onActivityResult to.
 */
public class TakePhoto {
    private static final int PICK = 0x3001;
    private static final int PICK_AND_CROP = 0x3002;
    private static final int MAX_SIDE = 2048;

    private final TakePhotoFragmentActivity activity;
    private Uri cropOut;
    private CropOptions cropOptions;

    TakePhoto(TakePhotoFragmentActivity activity) {
        this.activity = activity;
    }

    public void onPickFromGallery() {
        pick(PICK);
    }

    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        cropOut = outPutUri;
        cropOptions = options;
        pick(PICK_AND_CROP);
    }

    private void pick(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            activity.takeFail(new TResult(null), "没有可以选择图片的相册");
        }
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK && requestCode != PICK_AND_CROP) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            activity.takeCancel();
            return;
        }
        Uri picked = data != null ? data.getData() : null;
        if (picked == null) {
            activity.takeFail(new TResult(null), "没有选中图片");
            return;
        }
        try {
            String path = requestCode == PICK ? copyOf(picked) : crop(picked);
            activity.takeSuccess(new TResult(new TImage(path)));
        } catch (IOException | SecurityException e) {
            activity.takeFail(new TResult(null), e.getMessage());
        }
    }

    private String copyOf(Uri picked) throws IOException {
        if ("file".equals(picked.getScheme())) {
            return picked.getPath();
        }
        File copy = new File(activity.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = open(picked); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return copy.getAbsolutePath();
    }

    /**
     * The library opens a crop screen for the user, but this stub crops without one. It halves the
     * decode until the longer side is at most 2048, then keeps the largest centred part with the
     * aspect ratio: 4000×3000 decodes at 2000×1500, and 1:1 keeps 1500×1500 from x 250. A zero
     * side in the ratio keeps the whole picture.
     */
    private String crop(Uri picked) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(picked)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap source;
        try (InputStream in = open(picked)) {
            source = BitmapFactory.decodeStream(in, null, options);
        }
        if (source == null) {
            throw new IOException("选中的文件不是图片");
        }
        int width = source.getWidth();
        int height = source.getHeight();
        long aspectX = cropOptions.getAspectX();
        long aspectY = cropOptions.getAspectY();
        if (aspectX > 0 && aspectY > 0) {
            if (width * aspectY > height * aspectX) {
                width = (int) Math.max(1, height * aspectX / aspectY);
            } else {
                height = (int) Math.max(1, width * aspectY / aspectX);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, width, height);
        File out = new File(cropOut.getPath());
        File folder = out.getParentFile();
        if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        try (OutputStream stream = new FileOutputStream(out)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 95, stream);
        }
        return out.getAbsolutePath();
    }

    private InputStream open(Uri uri) throws IOException {
        InputStream in = activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        return in;
    }
}
