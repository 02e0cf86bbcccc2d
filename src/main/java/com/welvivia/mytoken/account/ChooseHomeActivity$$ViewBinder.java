/*
 * Wires the choose-home screen's layout views into the fields of ChooseHomeActivity when that
 * activity calls ButterKnife.bind(this). bind looks up each id in the inflated source, casts the
 * view to the field's declared type and stores it on the target. unbind later clears the same
 * fields in the same order. The two methods share no state of their own, and the generic bound T
 * lets the binder write the package-visible fields of ChooseHomeActivity or any subclass of it.
 */
package com.welvivia.mytoken.account;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * T is bounded by ChooseHomeActivity so every assignment below compiles against the activity's
 * field types. This class must stay in the same package because those fields have no access
 * modifier.
 */
public class ChooseHomeActivity$$ViewBinder<T extends ChooseHomeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * finder decides how views are searched, and source is the object it searches, which is the
     * activity itself when bound through ButterKnife.bind(this).
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch reference is reused for every lookup, and each value in it lives only
        // between its find and its assignment.
        View view;
        // findRequiredView throws an exception carrying the description string when the id is
        // absent from the layout. A renamed or removed id in activity_choose_home therefore breaks
        // binding at startup rather than leaving a null field. The string is used only in that
        // error message.
        view = finder.findRequiredView(source, R.id.rl_home_value, "field 'rlHomeValue'");
        // castView converts the found View to the type of the field it is assigned to, here
        // RelativeLayout. If the layout element has another type, it fails with the same field
        // description.
        target.rlHomeValue = finder.castView(view, R.id.rl_home_value, "field 'rlHomeValue'");
        view = finder.findRequiredView(source, R.id.rl_home_self, "field 'rlHomeSelf'");
        target.rlHomeSelf = finder.castView(view, R.id.rl_home_self, "field 'rlHomeSelf'");
        view = finder.findRequiredView(source, R.id.rl_helper_market, "field 'rlHelperMarket'");
        target.rlHelperMarket = finder.castView(view, R.id.rl_helper_market, "field 'rlHelperMarket'");
        view = finder.findRequiredView(source, R.id.rl_helper_list, "field 'rlHelperList'");
        target.rlHelperList = finder.castView(view, R.id.rl_helper_list, "field 'rlHelperList'");
        view = finder.findRequiredView(source, R.id.rl_news_fast, "field 'rlNewsFast'");
        target.rlNewsFast = finder.castView(view, R.id.rl_news_fast, "field 'rlNewsFast'");
        view = finder.findRequiredView(source, R.id.rl_news_news, "field 'rlNewsNews'");
        target.rlNewsNews = finder.castView(view, R.id.rl_news_news, "field 'rlNewsNews'");
        view = finder.findRequiredView(source, R.id.rl_furure_market, "field 'rlFurureMarket'");
        target.rlFurureMarket = finder.castView(view, R.id.rl_furure_market, "field 'rlFurureMarket'");
        view = finder.findRequiredView(source, R.id.rl_furure_asset, "field 'rlFurureAsset'");
        target.rlFurureAsset = finder.castView(view, R.id.rl_furure_asset, "field 'rlFurureAsset'");
        // The rb fields are declared as ImageView in the activity. They show the selected or
        // unselected mark that ChooseHomeActivity.toCheckImg sets on them.
        view = finder.findRequiredView(source, R.id.rb_home_value, "field 'rbHomeValue'");
        target.rbHomeValue = finder.castView(view, R.id.rb_home_value, "field 'rbHomeValue'");
        view = finder.findRequiredView(source, R.id.rb_home_self, "field 'rbHomeSelf'");
        target.rbHomeSelf = finder.castView(view, R.id.rb_home_self, "field 'rbHomeSelf'");
        view = finder.findRequiredView(source, R.id.rb_helper_market, "field 'rbHelperMarket'");
        target.rbHelperMarket = finder.castView(view, R.id.rb_helper_market, "field 'rbHelperMarket'");
        view = finder.findRequiredView(source, R.id.rb_helper_list, "field 'rbHelperList'");
        target.rbHelperList = finder.castView(view, R.id.rb_helper_list, "field 'rbHelperList'");
        view = finder.findRequiredView(source, R.id.rb_news_fast, "field 'rbNewsFast'");
        target.rbNewsFast = finder.castView(view, R.id.rb_news_fast, "field 'rbNewsFast'");
        view = finder.findRequiredView(source, R.id.rb_news_news, "field 'rbNewsNews'");
        target.rbNewsNews = finder.castView(view, R.id.rb_news_news, "field 'rbNewsNews'");
        view = finder.findRequiredView(source, R.id.rb_furure_market, "field 'rbFurureMarket'");
        target.rbFurureMarket = finder.castView(view, R.id.rb_furure_market, "field 'rbFurureMarket'");
        view = finder.findRequiredView(source, R.id.rb_furure_asset, "field 'rbFurureAsset'");
        target.rbFurureAsset = finder.castView(view, R.id.rb_furure_asset, "field 'rbFurureAsset'");
        // tvContent is the text the activity rewrites with the chosen label, so its id must keep
        // resolving to an AppCompatTextView.
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.tv_choose_introduce, "field 'tvChooseIntroduce'");
        target.tvChooseIntroduce = finder.castView(view, R.id.tv_choose_introduce, "field 'tvChooseIntroduce'");
        // The iv fields are preview images, and the activity swaps seven of them for zh drawables
        // in night mode. Their ids must stay bound to ImageView widgets or castView fails.
        view = finder.findRequiredView(source, R.id.iv_home_value, "field 'ivHomeValue'");
        target.ivHomeValue = finder.castView(view, R.id.iv_home_value, "field 'ivHomeValue'");
        view = finder.findRequiredView(source, R.id.tv_home_value_title, "field 'tvHomeValueTitle'");
        target.tvHomeValueTitle = finder.castView(view, R.id.tv_home_value_title, "field 'tvHomeValueTitle'");
        view = finder.findRequiredView(source, R.id.iv_home_self, "field 'ivHomeSelf'");
        target.ivHomeSelf = finder.castView(view, R.id.iv_home_self, "field 'ivHomeSelf'");
        view = finder.findRequiredView(source, R.id.tv_home_self_title, "field 'tvHomeSelfTitle'");
        target.tvHomeSelfTitle = finder.castView(view, R.id.tv_home_self_title, "field 'tvHomeSelfTitle'");
        view = finder.findRequiredView(source, R.id.iv_helper_market, "field 'ivHelperMarket'");
        target.ivHelperMarket = finder.castView(view, R.id.iv_helper_market, "field 'ivHelperMarket'");
        view = finder.findRequiredView(source, R.id.tv_helper_market, "field 'tvHelperMarket'");
        target.tvHelperMarket = finder.castView(view, R.id.tv_helper_market, "field 'tvHelperMarket'");
        view = finder.findRequiredView(source, R.id.iv_helper_list, "field 'ivHelperList'");
        target.ivHelperList = finder.castView(view, R.id.iv_helper_list, "field 'ivHelperList'");
        view = finder.findRequiredView(source, R.id.iv_news_fast, "field 'ivNewsFast'");
        target.ivNewsFast = finder.castView(view, R.id.iv_news_fast, "field 'ivNewsFast'");
        view = finder.findRequiredView(source, R.id.tv_news_fast_title, "field 'tvNewsFastTitle'");
        target.tvNewsFastTitle = finder.castView(view, R.id.tv_news_fast_title, "field 'tvNewsFastTitle'");
        view = finder.findRequiredView(source, R.id.iv_news_news, "field 'ivNewsNews'");
        target.ivNewsNews = finder.castView(view, R.id.iv_news_news, "field 'ivNewsNews'");
        view = finder.findRequiredView(source, R.id.iv_furure_market, "field 'ivFurureMarket'");
        target.ivFurureMarket = finder.castView(view, R.id.iv_furure_market, "field 'ivFurureMarket'");
        view = finder.findRequiredView(source, R.id.tv_furure_market, "field 'tvFurureMarket'");
        target.tvFurureMarket = finder.castView(view, R.id.tv_furure_market, "field 'tvFurureMarket'");
        // viewTag is declared as a plain View, so it is stored without castView and any widget
        // type with this id is accepted.
        view = finder.findRequiredView(source, R.id.view_tag, "field 'viewTag'");
        target.viewTag = view;
        view = finder.findRequiredView(source, R.id.iv_furure_asset, "field 'ivFurureAsset'");
        target.ivFurureAsset = finder.castView(view, R.id.iv_furure_asset, "field 'ivFurureAsset'");
    }

    /**
     * unbind sets back to null each of the 32 fields that bind filled, so the activity holds no
     * views after unbinding. Any field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.rlHomeValue = null;
        target.rlHomeSelf = null;
        target.rlHelperMarket = null;
        target.rlHelperList = null;
        target.rlNewsFast = null;
        target.rlNewsNews = null;
        target.rlFurureMarket = null;
        target.rlFurureAsset = null;
        target.rbHomeValue = null;
        target.rbHomeSelf = null;
        target.rbHelperMarket = null;
        target.rbHelperList = null;
        target.rbNewsFast = null;
        target.rbNewsNews = null;
        target.rbFurureMarket = null;
        target.rbFurureAsset = null;
        target.tvContent = null;
        target.tvChooseIntroduce = null;
        target.ivHomeValue = null;
        target.tvHomeValueTitle = null;
        target.ivHomeSelf = null;
        target.tvHomeSelfTitle = null;
        target.ivHelperMarket = null;
        target.tvHelperMarket = null;
        target.ivHelperList = null;
        target.ivNewsFast = null;
        target.tvNewsFastTitle = null;
        target.ivNewsNews = null;
        target.ivFurureMarket = null;
        target.tvFurureMarket = null;
        target.viewTag = null;
        target.ivFurureAsset = null;
    }
}
