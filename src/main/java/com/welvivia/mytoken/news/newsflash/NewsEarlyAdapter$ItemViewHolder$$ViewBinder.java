/*
 * Connects an ItemViewHolder, the newsflash row, to its layout. bind finds fourteen views by id in
 * the source through the Finder, casts each one to its field's type and stores it on the target,
 * and unbind sets the same fourteen fields to null so the holder releases them. The ids mix naming
 * styles, such as tvDate beside rl_full, so each lookup pairs the exact id with the field it
 * fills.
 */
package com.welvivia.mytoken.news.newsflash;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.view.MultiImageView;

public class NewsEarlyAdapter$ItemViewHolder$$ViewBinder<T extends NewsEarlyAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name if the layout lacks the id, so a
        // layout change shows up when the holder is created, not as a null field during binding.
        view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.tvSource, "field 'tvSource'");
        target.tvSource = finder.castView(view, R.id.tvSource, "field 'tvSource'");
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
        target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
        view = finder.findRequiredView(source, R.id.tvFull, "field 'tvFull'");
        target.tvFull = finder.castView(view, R.id.tvFull, "field 'tvFull'");
        // rl_full and rl_empty are the vote boxes. The adapter sets their minimum widths from
        // tvFull and tvEmpty after layout.
        view = finder.findRequiredView(source, R.id.rl_full, "field 'rlFull'");
        target.rlFull = finder.castView(view, R.id.rl_full, "field 'rlFull'");
        view = finder.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'");
        target.rlEmpty = finder.castView(view, R.id.rl_empty, "field 'rlEmpty'");
        view = finder.findRequiredView(source, R.id.tvShare, "field 'tvShare'");
        target.tvShare = finder.castView(view, R.id.tvShare, "field 'tvShare'");
        // img_multi must be a MultiImageView, because the adapter checks its visibility and reads
        // its cached bitmap when sharing.
        view = finder.findRequiredView(source, R.id.img_multi, "field 'imgMulti'");
        target.imgMulti = finder.castView(view, R.id.img_multi, "field 'imgMulti'");
        // ll_root is cast to the holder's FrameLayout field, and the adapter attaches its global
        // layout listener here.
        view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
        target.llRoot = finder.castView(view, R.id.ll_root, "field 'llRoot'");
        view = finder.findRequiredView(source, R.id.imgTag, "field 'imgTag'");
        target.imgTag = finder.castView(view, R.id.imgTag, "field 'imgTag'");
        view = finder.findRequiredView(source, R.id.tvTips, "field 'tvTips'");
        target.tvTips = finder.castView(view, R.id.tvTips, "field 'tvTips'");
        view = finder.findRequiredView(source, R.id.layoutCoins, "field 'layoutCoins'");
        target.layoutCoins = finder.castView(view, R.id.layoutCoins, "field 'layoutCoins'");
    }

    @Override
    public void unbind(T target) {
        target.tvDate = null;
        target.tvSource = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.tvEmpty = null;
        target.tvFull = null;
        target.rlFull = null;
        target.rlEmpty = null;
        target.tvShare = null;
        target.imgMulti = null;
        target.llRoot = null;
        target.imgTag = null;
        target.tvTips = null;
        target.layoutCoins = null;
    }
}
