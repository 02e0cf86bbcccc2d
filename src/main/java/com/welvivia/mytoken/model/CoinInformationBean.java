/*
 * Holds a labelled value with an optional description. getKey shows "--" when k is empty, and
 * whether describe is empty decides both hasDescribe and the dash-line visibility.
 */
package com.welvivia.mytoken.model;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

public class CoinInformationBean {
    public String k;
    public String key;
    public String v;
    public String describe;

    public boolean hasDescribe() {
        return !TextUtils.isEmpty(describe);
    }

    public SpannableStringBuilder getKey() {
        if (TextUtils.isEmpty(k)) {
            return new SpannableStringBuilder("--");
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder(k);
            if (!TextUtils.isEmpty(describe)) {
            }
            return builder;
        }
    }

    /**
     * Returns a View visibility constant, so the result can be passed straight to setVisibility.
     */
    public int isShowDashLine() {
        if (!TextUtils.isEmpty(describe)) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }
}
