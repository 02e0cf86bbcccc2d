/*
 * Gson model for one labelled value with an optional FAQ text. hasFaq and isShowDashLine both test
 * faqStr for null or empty, returning false or View.GONE in that case.
 */
package com.welvivia.mytoken.model;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.annotations.SerializedName;

public class KeyValue {
    /**
     * The JSON key "key" fills name, while "k" fills the field called key; keep both mappings in
     * mind when renaming.
     */
    @SerializedName("key")
    public String name;
    @SerializedName("k")
    public String key;
    @SerializedName("v")
    public String value;

    @SerializedName("k_qa")
    public String faqStr;

    public boolean hasFaq() {
        return !TextUtils.isEmpty(faqStr);
    }

    public SpannableStringBuilder getFaqKeys() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(key);
        if (TextUtils.isEmpty(faqStr)) {
            return spannableStringBuilder;
        }
        return spannableStringBuilder;
    }

    public int isShowDashLine() {
        return TextUtils.isEmpty(faqStr) ? View.GONE : View.VISIBLE;
    }
}
