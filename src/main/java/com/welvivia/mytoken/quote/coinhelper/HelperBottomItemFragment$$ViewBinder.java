/*
 * Binds the eleven view fields of HelperBottomItemFragment from its layout: the list, the more
 * link, the outer layout, and the header rows and labels that the fragment shows or hides per key.
 * Each lookup uses findRequiredView and casts to the field's type, so the layout must contain
 * every id listed. unbind sets all eleven fields back to null, and the fragment triggers it from
 * onDestroyView.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class HelperBottomItemFragment$$ViewBinder<T extends HelperBottomItemFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        //noinspection ResourceType
        target.rvList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_list, "field 'rvList'"), R.id.rv_list, "field 'rvList'");
        //noinspection ResourceType
        target.tvMore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'"), R.id.tv_more, "field 'tvMore'");
        //noinspection ResourceType
        target.llLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_layout, "field 'llLayout'"), R.id.ll_layout, "field 'llLayout'");
        //noinspection ResourceType
        target.tvIndexGuide = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_index_guide, "field 'tvIndexGuide'"), R.id.tv_index_guide, "field 'tvIndexGuide'");
        //noinspection ResourceType
        target.rlNavi = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_navi, "field 'rlNavi'"), R.id.rl_navi, "field 'rlNavi'");
        //noinspection ResourceType
        target.tvPricePercent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price_percent, "field 'tvPricePercent'"), R.id.tv_price_percent, "field 'tvPricePercent'");
        //noinspection ResourceType
        target.tvSort = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort'"), R.id.tv_sort, "field 'tvSort'");
        //noinspection ResourceType
        target.llNaviInflow = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_navi_inflow, "field 'llNaviInflow'"), R.id.ll_navi_inflow, "field 'llNaviInflow'");
        //noinspection ResourceType
        target.tvIndexTurnover = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_index_turnover, "field 'tvIndexTurnover'"), R.id.tv_index_turnover, "field 'tvIndexTurnover'");
        //noinspection ResourceType
        target.rlTurnover = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_turnover, "field 'rlTurnover'"), R.id.rl_turnover, "field 'rlTurnover'");
        //noinspection ResourceType
        target.llNavis = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_navis, "field 'llNavis'"), R.id.ll_navis, "field 'llNavis'");
    }

    /**
     * After this runs, any code touching these fields sees null, so nothing may use them once the
     * fragment's view is destroyed.
     */
    @Override
    public void unbind(T target) {
        target.rvList = null;
        target.tvMore = null;
        target.llLayout = null;
        target.tvIndexGuide = null;
        target.rlNavi = null;
        target.tvPricePercent = null;
        target.tvSort = null;
        target.llNaviInflow = null;
        target.tvIndexTurnover = null;
        target.rlTurnover = null;
        target.llNavis = null;
    }
}
