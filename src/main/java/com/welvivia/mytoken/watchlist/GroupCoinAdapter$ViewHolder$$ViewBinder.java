/*
 * ButterKnife view binder for GroupCoinAdapter.ViewHolder. bind looks up each row view by resource
 * id in the source and assigns it to the holder's matching field, and unbind clears the same five
 * fields.
 */
package com.welvivia.mytoken.watchlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class GroupCoinAdapter$ViewHolder$$ViewBinder<T extends GroupCoinAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description when the layout lacks the id,
        // and castView reports a view of the wrong type the same way, so a renamed id surfaces at
        // bind time.
        target.imgStar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_star, "field 'imgStar'"), R.id.img_star, "field 'imgStar'");
        target.tvTag = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'"), R.id.tv_tag, "field 'tvTag'");
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.imgTop = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_top, "field 'imgTop'"), R.id.img_top, "field 'imgTop'");
        target.imgDrag = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_drag, "field 'imgDrag'"), R.id.img_drag, "field 'imgDrag'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the views; the fields must not be
        // used after unbind.
        target.imgStar = null;
        target.tvTag = null;
        target.tvName = null;
        target.imgTop = null;
        target.imgDrag = null;
    }
}
