/*
 * Binds one boolean from JSON and saves it to preferences under the key isShowType when
 * saveShowState is called.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.library.tool.PreferenceUtils;

public class ShowStateBean {
    @SerializedName("is_assset_management")
    public boolean isAsssetManagement;

    public void saveShowState(){
        PreferenceUtils.setPrefBoolean("isShowType",isAsssetManagement);
    }
}
