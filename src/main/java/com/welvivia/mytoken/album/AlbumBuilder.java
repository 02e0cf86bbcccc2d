package com.welvivia.mytoken.album;

import android.app.Activity;
import android.content.Intent;

import com.welvivia.mytoken.album.engine.ImageEngine;

/**
 * Options of one album opening. The engine is handed to AlbumActivity through a static field, as
 * it cannot travel in an Intent.
 */
public class AlbumBuilder {
    static ImageEngine imageEngine;

    private final Activity activity;
    private final boolean isShowCamera;
    private final ImageEngine engine;
    private String fileProviderAuthority;
    private int count = 1;

    AlbumBuilder(Activity activity, boolean isShowCamera, ImageEngine engine) {
        this.activity = activity;
        this.isShowCamera = isShowCamera;
        this.engine = engine;
    }

    /**
     * Authority of the app's FileProvider, through which the camera writes its photo.
     */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        this.fileProviderAuthority = authority;
        return this;
    }

    /**
     * Most photos that can be chosen.
     */
    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    public void start(int requestCode) {
        imageEngine = engine;
        Intent intent = new Intent(activity, AlbumActivity.class);
        intent.putExtra(AlbumActivity.EXTRA_COUNT, count);
        intent.putExtra(AlbumActivity.EXTRA_SHOW_CAMERA, isShowCamera);
        intent.putExtra(AlbumActivity.EXTRA_AUTHORITY, fileProviderAuthority);
        activity.startActivityForResult(intent, requestCode);
    }
}
