/*
 * Binds the tools row holder to its row views: bind finds the title text, the FAQ container and
 * the tool grid by id, each one required and cast to its field's class, so a missing id or a wrong
 * class fails at bind time; unbind nulls all three fields so the holder drops its view references.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.view.MyGridView;

public class CoinHelperAdapter$ToolsViewHolder$$ViewBinder<T extends CoinHelperAdapter.ToolsViewHolder> implements ButterKnife.ViewBinder<T> {
    public CoinHelperAdapter$ToolsViewHolder$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.rlFaq = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_faq, "field 'rlFaq'"), R.id.rl_faq, "field 'rlFaq'");
        // The cast to MyGridView means the layout's gv_tools element must be that class, not a
        // plain GridView.
        target.gvTools = (MyGridView) finder.castView((View) finder.findRequiredView(source, R.id.gv_tools, "field 'gvTools'"), R.id.gv_tools, "field 'gvTools'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.rlFaq = null;
        target.gvTools = null;
    }
}
