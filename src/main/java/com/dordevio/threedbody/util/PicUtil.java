/*
 * Builds the intents for getting a head picture: the camera or the gallery is started, and the
 * caller then passes the chosen picture's uri to startPhotoZoom for a 300 by 300 crop. The methods
 * that pick an output file return it, because the location is chosen here and not by the other
 * app. The caller keeps that File until onActivityResult arrives with the matching CommonConst
 * request code.
 */
package com.dordevio.threedbody.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.dordevio.threedbody.base.CommonConst;

import java.io.File;

/**
 * Head picture from the camera or the gallery, then cropped. The pictures are kept in
 * getExternalFilesDir(null), shared through the app's FileProvider on SDK 24 and up.
 */
public class PicUtil {

    /**
     * Width and height in pixels of the cropped output.
     */
    private static final int CROP_SIZE = 300;

    /**
     * Starts the camera and returns the file it writes the photo to.
     */
    public static File pickPhotoFromCamera(Activity activity) {
        File file = newPicFile(activity, "camera_");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUri(activity, file));
        // These flags let the camera app write to a FileProvider uri that it could not otherwise
        // open.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, CommonConst.REQUEST_PHOTO_FROM_CAMERA);
        return file;
    }

    public static void pickPhotoFromGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, CommonConst.REQUEST_PHOTO_FROM_GALLERY);
    }

    /**
     * Starts a square crop of uri and returns the file the crop writes to.
     */
    public static File startPhotoZoom(Activity activity, Uri uri) {
        File file = newPicFile(activity, "crop_");
        Uri outUri = getUri(activity, file);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_SIZE);
        intent.putExtra("outputY", CROP_SIZE);
        // With return-data false, the crop is written to EXTRA_OUTPUT instead of coming back as a
        // bitmap in the result.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        // The output uri is granted through the clip data, as the flags only reach data and clip.
        intent.setClipData(ClipData.newRawUri(null, outUri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, CommonConst.REQUEST_PHOTO_CUT);
        return file;
    }

    private static File newPicFile(Context context, String prefix) {
        // The millisecond timestamp keeps successive names apart, and the prefix separates camera
        // files from crop files.
        return new File(context.getExternalFilesDir(null), prefix + System.currentTimeMillis() + ".jpg");
    }

    private static Uri getUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        }
        return Uri.fromFile(file);
    }
}
