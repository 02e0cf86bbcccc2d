/*
 * Holds one indicator parameter: tag, stored value, fallback default, colour and whether a
 * checkbox is shown. Once setUpWithItem binds a TargetItemView, getValue and isChecked read the
 * view's live input. They must not be called before binding. getShowValue falls back to the stored
 * value.
 */
package com.welvivia.mytoken.quote.detail.kline.target;

import android.text.TextUtils;

/**
 * TargetItem
 */
public class TargetItem {
    private TargetItemView targetItemView;
    public String tag;
    public String value;
    public String defaultValue;
    public boolean isChecked;
    public int color;
    public boolean isNeedChecked;                                               //是否需要指标选择框

    /**
     * The only constructor that shows a checkbox.
     */
    public TargetItem(String tag, int color, boolean isChecked, String value,String defaultValue) {
        this.tag = tag;
        this.color = color;
        this.isChecked = isChecked;
        this.value = value;
        this.defaultValue  = defaultValue;
        this.isNeedChecked = true;
    }

    /**
     * No checkbox, and color stays 0.
     */
    public TargetItem(String tag, String value, String defaultValue) {
        this.isNeedChecked = false;
        this.tag = tag;
        this.value = value;
        this.defaultValue  = defaultValue;
    }

    public TargetItem( int color,String tag, String value, String defaultValue) {
        this.isNeedChecked = false;
        this.tag = tag;
        this.value = value;
        this.color = color;
        this.defaultValue  = defaultValue;
    }


    /**
     * When the input loses focus while empty, the stored value is restored, or defaultValue when
     * the value is empty.
     */
    public void setUpWithItem(TargetItemView targetItemView) {
        targetItemView.setUpValue(this);
        targetItemView.getEtValue().setOnFocusChangeListener((view, isFocus) -> {
            if (!isFocus) {
                if(TextUtils.isEmpty(targetItemView.getValue())){
                    targetItemView.getEtValue().setText(TextUtils.isEmpty(value)?defaultValue:value);
                }
            }
        });
        this.targetItemView = targetItemView;
    }

    public String getValue() {
        return targetItemView.getValue();
    }

    public boolean isChecked() {
        return targetItemView.getCbCheck().isChecked();
    }

    public String getShowValue(){
        if (this.targetItemView!=null){
            return this.tag+this.targetItemView.getValue();
        }
        return this.tag+this.value;
    }

}
