/*
 * Connects CoinInvestFragment's fields to the views of its inflated layout, and releases them
 * again. bind looks up each view in source by resource id, casts it to the type of its field and
 * stores it on the target. unbind sets the same twenty-two fields back to null. The fragment calls
 * ButterKnife.bind after inflating and ButterKnife.unbind in onDestroyView, and its data observers
 * treat a null view field as a sign that the views are no longer bound.
 */
package com.welvivia.mytoken.quote.detail.introduce.fragment;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.welvivia.mytoken.R;

/**
 * The type bound T lets bind and unbind write the fragment's package-private view fields directly,
 * so this binder must stay in the fragment's package.
 */
public class CoinInvestFragment$$ViewBinder<T extends CoinInvestFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each required lookup throws when the id is missing from the layout, and the quoted field
     * text names the field in that error. A layout that drops any of these ids therefore fails
     * here, at bind time, instead of later with a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The same local holds each looked-up view before it is cast, so the order of the pairs
        // below does not matter.
        View view;
        view = finder.findRequiredView(source, R.id.rv_links, "field 'rvLinks'");
        target.rvLinks = finder.castView(view, R.id.rv_links, "field 'rvLinks'");
        view = finder.findRequiredView(source, R.id.ll_mechanism, "field 'llMechanism'");
        target.llMechanism = finder.castView(view, R.id.ll_mechanism, "field 'llMechanism'");
        view = finder.findRequiredView(source, R.id.ll_crowd, "field 'llCrowd'");
        target.llCrowd = finder.castView(view, R.id.ll_crowd, "field 'llCrowd'");
        view = finder.findRequiredView(source, R.id.ll_institutions, "field 'llInstitutions'");
        target.llInstitutions = finder.castView(view, R.id.ll_institutions, "field 'llInstitutions'");
        view = finder.findRequiredView(source, R.id.ll_allocation, "field 'llAllocation'");
        target.llAllocation = finder.castView(view, R.id.ll_allocation, "field 'llAllocation'");
        // viewTag is declared as a plain View, so the found view is stored without a cast; the
        // fragment only sets its background color.
        view = finder.findRequiredView(source, R.id.view_tag, "field 'viewTag'");
        target.viewTag = view;
        view = finder.findRequiredView(source, R.id.tv_link_title, "field 'tvLinkTitle'");
        target.tvLinkTitle = finder.castView(view, R.id.tv_link_title, "field 'tvLinkTitle'");
        view = finder.findRequiredView(source, R.id.tv_mechanism_title, "field 'tvMechanismTitle'");
        target.tvMechanismTitle = finder.castView(view, R.id.tv_mechanism_title, "field 'tvMechanismTitle'");
        view = finder.findRequiredView(source, R.id.tv_mechanism_value, "field 'tvMechanismValue'");
        target.tvMechanismValue = finder.castView(view, R.id.tv_mechanism_value, "field 'tvMechanismValue'");
        view = finder.findRequiredView(source, R.id.tv_allocation_title, "field 'tvAllocationTitle'");
        target.tvAllocationTitle = finder.castView(view, R.id.tv_allocation_title, "field 'tvAllocationTitle'");
        view = finder.findRequiredView(source, R.id.tv_allocation_value, "field 'tvAllocationValue'");
        target.tvAllocationValue = finder.castView(view, R.id.tv_allocation_value, "field 'tvAllocationValue'");
        // The field name and the id differ: the chart is found under mp_chart but stored in
        // pieChart.
        view = finder.findRequiredView(source, R.id.mp_chart, "field 'pieChart'");
        target.pieChart = finder.castView(view, R.id.mp_chart, "field 'pieChart'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_rate, "field 'tvRate'");
        target.tvRate = finder.castView(view, R.id.tv_rate, "field 'tvRate'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
        target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
        view = finder.findRequiredView(source, R.id.tv_introduce, "field 'tvIntroduce'");
        target.tvIntroduce = finder.castView(view, R.id.tv_introduce, "field 'tvIntroduce'");
        view = finder.findRequiredView(source, R.id.rv_message, "field 'rvMessage'");
        target.rvMessage = finder.castView(view, R.id.rv_message, "field 'rvMessage'");
        view = finder.findRequiredView(source, R.id.tv_crowd_title, "field 'tvCrowdTitle'");
        target.tvCrowdTitle = finder.castView(view, R.id.tv_crowd_title, "field 'tvCrowdTitle'");
        view = finder.findRequiredView(source, R.id.tv_crowd_content, "field 'tvCrowdContent'");
        target.tvCrowdContent = finder.castView(view, R.id.tv_crowd_content, "field 'tvCrowdContent'");
        view = finder.findRequiredView(source, R.id.rv_crowd_data, "field 'rvCrowdData'");
        target.rvCrowdData = finder.castView(view, R.id.rv_crowd_data, "field 'rvCrowdData'");
        view = finder.findRequiredView(source, R.id.tv_institutions_title, "field 'tvInstitutionsTitle'");
        target.tvInstitutionsTitle = finder.castView(view, R.id.tv_institutions_title, "field 'tvInstitutionsTitle'");
        view = finder.findRequiredView(source, R.id.rv_institutions_data, "field 'rvInstitutionsData'");
        target.rvInstitutionsData = finder.castView(view, R.id.rv_institutions_data, "field 'rvInstitutionsData'");
    }

    /**
     * Clears every field that bind set. After this the fragment's observers see tvMechanismTitle
     * and rvLinks as null and return without touching any view.
     */
    @Override
    public void unbind(T target) {
        target.rvLinks = null;
        target.llMechanism = null;
        target.llCrowd = null;
        target.llInstitutions = null;
        target.llAllocation = null;
        target.viewTag = null;
        target.tvLinkTitle = null;
        target.tvMechanismTitle = null;
        target.tvMechanismValue = null;
        target.tvAllocationTitle = null;
        target.tvAllocationValue = null;
        target.pieChart = null;
        target.tvTitle = null;
        target.tvRate = null;
        target.tvNum = null;
        target.tvIntroduce = null;
        target.rvMessage = null;
        target.tvCrowdTitle = null;
        target.tvCrowdContent = null;
        target.rvCrowdData = null;
        target.tvInstitutionsTitle = null;
        target.rvInstitutionsData = null;
    }
}
