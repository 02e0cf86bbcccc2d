/*
 * Assigns the three indicator containers of the settings screen from its layout, failing with the
 * field's name if an id is missing or is not a LinearLayout, and sets them back to null on unbind.
 * The activity's setUpValues fills these containers, so bind must come first.
 */
package com.welvivia.mytoken.quote.detail.kline.target;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class TargetSettingActivity$$ViewBinder<T extends TargetSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.layoutTargetMain = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutTargetMain, "field 'layoutTargetMain'"), R.id.layoutTargetMain, "field 'layoutTargetMain'");
        target.layoutTargetVol = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutTargetVol, "field 'layoutTargetVol'"), R.id.layoutTargetVol, "field 'layoutTargetVol'");
        target.layoutTargetSub = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutTargetSub, "field 'layoutTargetSub'"), R.id.layoutTargetSub, "field 'layoutTargetSub'");
    }

    @Override
    public void unbind(T target) {
        target.layoutTargetMain = null;
        target.layoutTargetVol = null;
        target.layoutTargetSub = null;
    }
}
