/*
 * Binds InitSettingActivity's view fields to views found in the source by resource id, and clears
 * them again on unbind. bind must run after the layout holding every id has been set, because each
 * lookup is required. unbind only drops the references and does not touch the views. The fields
 * are assigned directly from this class, so they must stay non-private and the two classes must
 * stay in the same package.
 */
package com.welvivia.mytoken.loading;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class InitSettingActivity$$ViewBinder<T extends InitSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused as a scratch holder for each lookup before it is cast.
        View innerSource;
        //id : R.id.bgView Name: "bgView" Type:"BgView"
        innerSource = (View) finder.findRequiredView(source, R.id.bgView, "field 'bgView'");
        // Custom view classes are cast by their fully qualified names, so changing a field's type
        // in the activity needs the matching cast here.
        target.bgView = (com.welvivia.mytoken.loading.bg.BgView) finder.castView(innerSource, R.id.bgView, "field 'bgView'");
        //id : R.id.layout_setting Name: "layoutSetting" Type:"RelativeLayout"
        innerSource = (View) finder.findRequiredView(source, R.id.layout_setting, "field 'layoutSetting'");
        target.layoutSetting = (android.widget.RelativeLayout) finder.castView(innerSource, R.id.layout_setting, "field 'layoutSetting'");
        //id : R.id.tvComeIn Name: "tvComeIn" Type:"TextView"
        innerSource = (View) finder.findRequiredView(source, R.id.tvComeIn, "field 'tvComeIn'");
        target.tvComeIn = (TextView) finder.castView(innerSource, R.id.tvComeIn, "field 'tvComeIn'");
        //id : R.id.currencyGroup Name: "currencyGroup" Type:"CurrencyRadioGroup"
        innerSource = (View) finder.findRequiredView(source, R.id.currencyGroup, "field 'currencyGroup'");
        target.currencyGroup = (com.welvivia.mytoken.loading.radio.CurrencyRadioGroup) finder.castView(innerSource, R.id.currencyGroup, "field 'currencyGroup'");
        //id : R.id.colorSelectView Name: "colorSelectView" Type:"ColorSelectView"
        innerSource = (View) finder.findRequiredView(source, R.id.colorSelectView, "field 'colorSelectView'");
        target.colorSelectView = (com.welvivia.mytoken.loading.color.ColorSelectView) finder.castView(innerSource, R.id.colorSelectView, "field 'colorSelectView'");
        //id : R.id.layoutSettingContent Name: "layoutSettingContent" Type:"LinearLayout"
        innerSource = (View) finder.findRequiredView(source, R.id.layoutSettingContent, "field 'layoutSettingContent'");
        target.layoutSettingContent = (android.widget.LinearLayout) finder.castView(innerSource, R.id.layoutSettingContent, "field 'layoutSettingContent'");
        //id : R.id.imgCountry Name: "imgCountry" Type:"ImageView"
        innerSource = (View) finder.findRequiredView(source, R.id.imgCountry, "field 'imgCountry'");
        target.imgCountry = (ImageView) finder.castView(innerSource, R.id.imgCountry, "field 'imgCountry'");
        //id : R.id.tvCountry Name: "tvCountry" Type:"TextView"
        innerSource = (View) finder.findRequiredView(source, R.id.tvCountry, "field 'tvCountry'");
        target.tvCountry = (TextView) finder.castView(innerSource, R.id.tvCountry, "field 'tvCountry'");
        //id : R.id.layoutCountry Name: "layoutCountry" Type:"LinearLayout"
        innerSource = (View) finder.findRequiredView(source, R.id.layoutCountry, "field 'layoutCountry'");
        target.layoutCountry = (android.widget.LinearLayout) finder.castView(innerSource, R.id.layoutCountry, "field 'layoutCountry'");
        //id : R.id.imgDayNight Name: "imgDayNight" Type:"ImageView"
        innerSource = (View) finder.findRequiredView(source, R.id.imgDayNight, "field 'imgDayNight'");
        target.imgDayNight = (ImageView) finder.castView(innerSource, R.id.imgDayNight, "field 'imgDayNight'");
        //id : R.id.tvDayNight Name: "tvDayNight" Type:"TextView"
        innerSource = (View) finder.findRequiredView(source, R.id.tvDayNight, "field 'tvDayNight'");
        target.tvDayNight = (TextView) finder.castView(innerSource, R.id.tvDayNight, "field 'tvDayNight'");
        //id : R.id.layoutDayNight Name: "layoutDayNight" Type:"LinearLayout"
        innerSource = (View) finder.findRequiredView(source, R.id.layoutDayNight, "field 'layoutDayNight'");
        target.layoutDayNight = (android.widget.LinearLayout) finder.castView(innerSource, R.id.layoutDayNight, "field 'layoutDayNight'");
        //id : R.id.tvWelcome Name: "tvWelcome" Type:"TextView"
        innerSource = (View) finder.findRequiredView(source, R.id.tvWelcome, "field 'tvWelcome'");
        target.tvWelcome = (TextView) finder.castView(innerSource, R.id.tvWelcome, "field 'tvWelcome'");
        //id : R.id.tv_agreement Name: "agreement" Type:"TextView"
        innerSource = (View) finder.findRequiredView(source, R.id.tv_agreement, "field 'agreement'");
        // The id and the field name differ here, so renaming either side means editing both the
        // lookup and the description text passed with it.
        target.agreement = (TextView) finder.castView(innerSource, R.id.tv_agreement, "field 'agreement'");
        //id : R.id.layoutRoot Name: "layoutRoot" Type:"RelativeLayout"
        innerSource = (View) finder.findRequiredView(source, R.id.layoutRoot, "field 'layoutRoot'");
        // Each lookup is independent, so the order only decides which missing id is reported
        // first.
        target.layoutRoot = (android.widget.RelativeLayout) finder.castView(innerSource, R.id.layoutRoot, "field 'layoutRoot'");
    }

    @Override
    public void unbind(T target) {
        target.bgView = null;
        target.layoutSetting = null;
        target.tvComeIn = null;
        target.currencyGroup = null;
        target.colorSelectView = null;
        target.layoutSettingContent = null;
        target.imgCountry = null;
        target.tvCountry = null;
        target.layoutCountry = null;
        target.imgDayNight = null;
        target.tvDayNight = null;
        target.layoutDayNight = null;
        target.tvWelcome = null;
        target.agreement = null;
        target.layoutRoot = null;
    }
}
