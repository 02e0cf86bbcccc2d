/*
 * Wires the nine views of RemindNumberActivity to its package-private fields and clears them
 * again. bind looks up each view by id in source through the ButterKnife Finder and casts it to
 * the field's type. unbind sets the same nine fields back to null. The activity reaches this bind
 * by calling ButterKnife.bind(this) after setContentView.
 */
package com.welvivia.mytoken.quote.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class RemindNumberActivity$$ViewBinder<T extends RemindNumberActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description if the id is absent from the
        // layout, and castView fails with it if the view has another type, so a layout change
        // shows up at bind time rather than as a later null.
        target.tvLabel1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_label1, "field 'tvLabel1'"), R.id.tv_label1, "field 'tvLabel1'");
        target.imgCheck1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_check1, "field 'imgCheck1'"), R.id.img_check1, "field 'imgCheck1'");
        target.tvLabel2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_label2, "field 'tvLabel2'"), R.id.tv_label2, "field 'tvLabel2'");
        target.imgCheck2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_check2, "field 'imgCheck2'"), R.id.img_check2, "field 'imgCheck2'");
        target.tvLabel3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_label3, "field 'tvLabel3'"), R.id.tv_label3, "field 'tvLabel3'");
        target.imgCheck3 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_check3, "field 'imgCheck3'"), R.id.img_check3, "field 'imgCheck3'");
        target.ll1 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll1, "field 'll1'"), R.id.ll1, "field 'll1'");
        target.ll2 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll2, "field 'll2'"), R.id.ll2, "field 'll2'");
        target.ll3 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll3, "field 'll3'"), R.id.ll3, "field 'll3'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references lets the views be collected once the target no longer holds
        // them.
        target.tvLabel1 = null;
        target.imgCheck1 = null;
        target.tvLabel2 = null;
        target.imgCheck2 = null;
        target.tvLabel3 = null;
        target.imgCheck3 = null;
        target.ll1 = null;
        target.ll2 = null;
        target.ll3 = null;
    }
}
