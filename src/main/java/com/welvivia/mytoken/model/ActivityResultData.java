package com.welvivia.mytoken.model;

import android.content.Intent;

/**
 * One onActivityResult call, handed from an activity to its fragments through a view model.
 */
public class ActivityResultData {
    public int requestCode;
    public int resultCode;
    public Intent data;

    public ActivityResultData(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
