/*
 * Binds the seven view fields of a ConceptCoinFragment from its inflated layout and releases them
 * again. bind looks up each id with findRequiredView, which fails with the quoted field name when
 * the view is missing, and then casts the view to the field's declared type. unbind nulls the same
 * seven fields.
 */
package com.welvivia.mytoken.quote.defi;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class ConceptCoinFragment$$ViewBinder<T extends ConceptCoinFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    @SuppressWarnings("unchecked") // 抑制黄色警告
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // 从 source 中找到 rlContent ，并添加到 target 的 rlContent 字段中
        target.rlContent = finder.castView((View) finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'"), R.id.rl_content, "field 'rlContent'");
        target.rvData = finder.castView((View) finder.findRequiredView(source, R.id.rv_data, "field 'rvData'"), R.id.rv_data, "field 'rvData'");
        target.tvMarketCap = finder.castView((View) finder.findRequiredView(source, R.id.tv_market_cap, "field 'tvMarketCap'"), R.id.tv_market_cap, "field 'tvMarketCap'");
        target.tvTurnover = finder.castView((View) finder.findRequiredView(source, R.id.tv_turnover, "field 'tvTurnover'"), R.id.tv_turnover, "field 'tvTurnover'");
        target.tvNetworkIndex = finder.castView((View) finder.findRequiredView(source, R.id.tv_network_index, "field 'tvNetworkIndex'"), R.id.tv_network_index, "field 'tvNetworkIndex'");
        target.tvRange = finder.castView((View) finder.findRequiredView(source, R.id.tv_range, "field 'tvRange'"), R.id.tv_range, "field 'tvRange'");
        target.rlSort = finder.castView((View) finder.findRequiredView(source, R.id.rl_sort, "field 'rlSort'"), R.id.rl_sort, "field 'rlSort'");
    }

    /**
     * Runs from ButterKnife.unbind in the fragment's onDestroyView. Any field added to bind must
     * also be cleared here, or the fragment keeps a reference to a destroyed view.
     */
    @Override
    public void unbind(T target) {
        // 给 target 的rlContent 设为null
        target.rlContent = null;
        target.rvData = null;
        target.tvMarketCap = null;
        target.tvTurnover = null;
        target.tvNetworkIndex = null;
        target.tvRange = null;
        target.rlSort = null;
    }
}
