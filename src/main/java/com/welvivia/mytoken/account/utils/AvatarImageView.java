package com.welvivia.mytoken.account.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import java.io.File;

/**
 * Avatar picker view. A tap offers camera or album; the chosen picture goes through the system
 * square crop and the cropped file's path becomes getImage_uri(), after which AfterCropListener
 * is told. The hosting activity must pass its results for REQUEST_CAMERA, REQUEST_ALBUM and
 * REQUEST_CROP to onActivityResult.
 */
public class AvatarImageView extends AppCompatImageView {
    public static final int REQUEST_CAMERA = 11111;
    public static final int REQUEST_ALBUM = 11112;
    public static final int REQUEST_CROP = 11113;
    private static final int CROP_SIZE = 300;

    public interface AfterCropListener {
        void afterCrop();
    }

    private AfterCropListener afterCropListener;
    /**
     * Path of the cropped picture, kept as a Uri whose string is the plain path.
     */
    private Uri image_uri;
    private File cameraFile;
    private File cropFile;

    public AvatarImageView(Context context) {
        super(context);
        init();
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnClickListener(v -> showChooser());
    }

    public void setAfterCropListener(AfterCropListener listener) {
        this.afterCropListener = listener;
    }

    public Uri getImage_uri() {
        return image_uri;
    }

    private void showChooser() {
        final String[] items = {"相机", "从图库选择", "取消"};
        new AlertDialog.Builder(getContext())
                .setItems(items, (dialog, which) -> {
                    if (which == 0) {
                        openCamera();
                    } else if (which == 1) {
                        openAlbum();
                    }
                    dialog.dismiss();
                })
                .show();
    }

    private void openCamera() {
        cameraFile = new File(getContext().getCacheDir(), "avatar_camera.jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, providerUri(cameraFile));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startForResult(intent, REQUEST_CAMERA);
    }

    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startForResult(intent, REQUEST_ALBUM);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (cameraFile != null) {
                    startCrop(providerUri(cameraFile));
                }
                break;
            case REQUEST_ALBUM:
                if (data != null && data.getData() != null) {
                    startCrop(data.getData());
                }
                break;
            case REQUEST_CROP:
                if (cropFile != null && cropFile.exists()) {
                    cropped(cropFile.getAbsolutePath());
                }
                break;
        }
    }

    /**
     * Without a crop screen on the device the picture is taken uncropped.
     */
    private void startCrop(Uri source) {
        cropFile = new File(getContext().getCacheDir(), "avatar_crop_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_SIZE);
        intent.putExtra("outputY", CROP_SIZE);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, providerUri(cropFile));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            getActivity().startActivityForResult(intent, REQUEST_CROP);
        } catch (ActivityNotFoundException e) {
            cropped(ImageUtils.getRealPathFromUri(getContext(), source));
        }
    }

    private void cropped(String path) {
        image_uri = Uri.parse(path);
        if (afterCropListener != null) {
            afterCropListener.afterCrop();
        }
    }

    private Uri providerUri(File file) {
        return FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", file);
    }

    private void startForResult(Intent intent, int requestCode) {
        try {
            getActivity().startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
