/*
 * Binds the tab strip and view pager of a DeFiBottomFragment from its inflated layout and clears
 * them again. bind fails through the finder if either required view is missing, and unbind nulls
 * both fields when ButterKnife.unbind runs in onDestroyView.
 */
package com.welvivia.mytoken.quote.defi;

import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.view.InScrollViewPager;

public class DeFiBottomFragment$$ViewBinder<T extends DeFiBottomFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    @SuppressWarnings("unchecked") // 抑制黄色警告
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // 从 source 中找到 tabTitle ，并添加到 target 的 tabTitle 字段中
        target.tabTitle = finder.castView((View) finder.findRequiredView(source, R.id.tab_title, "field 'tabTitle'"), R.id.tab_title, "field 'tabTitle'");
        target.vpContent = finder.castView((View) finder.findRequiredView(source, R.id.vp_content, "field 'vpContent'"), R.id.vp_content, "field 'vpContent'");
    }

    @Override
    public void unbind(T target) {
        // 给 target 的tabTitle 设为null
        target.tabTitle = null;
        target.vpContent = null;
    }
}
