package com.welvivia.mytoken.album;

import android.app.Activity;

import com.welvivia.mytoken.album.engine.ImageEngine;

/**
 * Entry to the photo album: createAlbum(...).setCount(n).start(requestCode) opens AlbumActivity,
 * which returns RESULT_OK with the chosen file paths in the RESULT_PATHS string list extra.
 */
public class EasyPhotos {
    public static final String RESULT_PATHS = "keyOfEasyPhotosResultPaths";

    /**
     * isShowCamera puts a camera cell first in the grid; a photo taken there is returned at once.
     */
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, isShowCamera, imageEngine);
    }
}
