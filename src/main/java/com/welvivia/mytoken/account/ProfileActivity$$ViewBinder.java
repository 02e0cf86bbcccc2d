/*
 * Binds each view of the profile layout to its field on ProfileActivity and clears those fields
 * again. bind looks up every id under the given source through the Finder, casts the view to the
 * field's declared type and assigns it. unbind sets the same fields to null in the same order.
 * ProfileActivity calls setContentView with fragment_account1 and then ButterKnife.bind(this), so
 * that layout must hold every id requested here. After unbind, the null checks in
 * ProfileActivity's network callbacks (scrollRoot, tvTotalAssert, tvTips, layoutConfig, tvID) make
 * late responses return instead of writing to views.
 */
package com.welvivia.mytoken.account;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;

/**
 * The type bound is ProfileActivity, and the binder writes its fields directly. Those fields
 * therefore have to stay package-private (not private), and this class has to stay in the same
 * package.
 */
public class ProfileActivity$$ViewBinder<T extends ProfileActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Lookups go through the Finder, so bind does not depend on what kind of object source is. It
     * only requires that every id below resolves under source.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup. Each view is only held long enough to be cast and
        // stored in its field.
        View view;
        // findRequiredView fails when the id is missing under source, and the quoted text names
        // the field in the error. Removing a view from the layout without removing its binding
        // here stops bind at this point.
        view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
        // castView's result type is inferred from the field being assigned, ImageView here.
        // Changing a widget's type in the layout without changing the field type makes this cast
        // fail.
        target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin'");
        target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
        view = finder.findRequiredView(source, R.id.tv_to_verify, "field 'tvToVerify'");
        target.tvToVerify = finder.castView(view, R.id.tv_to_verify, "field 'tvToVerify'");
        // The header block is bound to a RelativeLayout field. onResume decides which parts of the
        // header (tvName, tvUserId, tvCopy, tvLogin) are visible.
        view = finder.findRequiredView(source, R.id.layout_head, "field 'layoutHead'");
        target.layoutHead = finder.castView(view, R.id.layout_head, "field 'layoutHead'");
        // From here the settings rows come in pairs: a tv_*_value text and the ll_* row that holds
        // it. onCreate attaches click handlers to the rows, and onResume or the handlers
        // themselves write the value texts.
        view = finder.findRequiredView(source, R.id.tv_up_down_value, "field 'tvUpDownValue'");
        target.tvUpDownValue = finder.castView(view, R.id.tv_up_down_value, "field 'tvUpDownValue'");
        view = finder.findRequiredView(source, R.id.ll_up_down, "field 'llUpDown'");
        target.llUpDown = finder.castView(view, R.id.ll_up_down, "field 'llUpDown'");
        // The night-mode text shows one of three theme labels chosen from
        // SettingHelper.isThemeMode(). llNightMode cycles through those modes when tapped.
        view = finder.findRequiredView(source, R.id.tv_night_mode_switch, "field 'tvNightModeSwitch'");
        target.tvNightModeSwitch = finder.castView(view, R.id.tv_night_mode_switch, "field 'tvNightModeSwitch'");
        view = finder.findRequiredView(source, R.id.ll_night_mode, "field 'llNightMode'");
        target.llNightMode = finder.castView(view, R.id.ll_night_mode, "field 'llNightMode'");
        view = finder.findRequiredView(source, R.id.tv_price_tag, "field 'tvPriceTag'");
        target.tvPriceTag = finder.castView(view, R.id.tv_price_tag, "field 'tvPriceTag'");
        view = finder.findRequiredView(source, R.id.ll_price_show, "field 'llPriceShow'");
        target.llPriceShow = finder.castView(view, R.id.ll_price_show, "field 'llPriceShow'");
        view = finder.findRequiredView(source, R.id.tv_language_value, "field 'tvLanguageValue'");
        target.tvLanguageValue = finder.castView(view, R.id.tv_language_value, "field 'tvLanguageValue'");
        view = finder.findRequiredView(source, R.id.ll_language, "field 'llLanguage'");
        target.llLanguage = finder.castView(view, R.id.ll_language, "field 'llLanguage'");
        // The route value text is filled in onResume from the "selected_route_seq_number"
        // preference, which defaults to 1.
        view = finder.findRequiredView(source, R.id.tv_route_value, "field 'tvRouteValue'");
        target.tvRouteValue = finder.castView(view, R.id.tv_route_value, "field 'tvRouteValue'");
        view = finder.findRequiredView(source, R.id.ll_route, "field 'llRoute'");
        target.llRoute = finder.castView(view, R.id.ll_route, "field 'llRoute'");
        // The open-time label is written from three places: onCreate, onResume and the
        // refreshwebview receiver. All of them read SettingInstance.getRateSetting().
        view = finder.findRequiredView(source, R.id.tv_open_time_value, "field 'tvOpenTimeValue'");
        target.tvOpenTimeValue = finder.castView(view, R.id.tv_open_time_value, "field 'tvOpenTimeValue'");
        view = finder.findRequiredView(source, R.id.ll_open_time, "field 'llOpenTime'");
        target.llOpenTime = finder.castView(view, R.id.ll_open_time, "field 'llOpenTime'");
        view = finder.findRequiredView(source, R.id.tv_price_reminder_value, "field 'tvPriceReminderValue'");
        target.tvPriceReminderValue = finder.castView(view, R.id.tv_price_reminder_value, "field 'tvPriceReminderValue'");
        view = finder.findRequiredView(source, R.id.ll_price_reminder, "field 'llPriceReminder'");
        target.llPriceReminder = finder.castView(view, R.id.ll_price_reminder, "field 'llPriceReminder'");
        view = finder.findRequiredView(source, R.id.tv_message_value, "field 'tvMessageValue'");
        target.tvMessageValue = finder.castView(view, R.id.tv_message_value, "field 'tvMessageValue'");
        view = finder.findRequiredView(source, R.id.ll_message, "field 'llMessage'");
        target.llMessage = finder.castView(view, R.id.ll_message, "field 'llMessage'");
        view = finder.findRequiredView(source, R.id.tv_float_value, "field 'tvFloatValue'");
        target.tvFloatValue = finder.castView(view, R.id.tv_float_value, "field 'tvFloatValue'");
        view = finder.findRequiredView(source, R.id.ll_float, "field 'llFloat'");
        target.llFloat = finder.castView(view, R.id.ll_float, "field 'llFloat'");
        // Sugar section: the message text, the red-dot image and the tappable container.
        // setUpSugar fills them from the login user's userSugar, and the first-run guide
        // highlights layoutSugar.
        view = finder.findRequiredView(source, R.id.tv_sugar_message, "field 'tvSugarMessage'");
        target.tvSugarMessage = finder.castView(view, R.id.tv_sugar_message, "field 'tvSugarMessage'");
        view = finder.findRequiredView(source, R.id.img_new_sugar, "field 'imgNewSugar'");
        target.imgNewSugar = finder.castView(view, R.id.img_new_sugar, "field 'imgNewSugar'");
        view = finder.findRequiredView(source, R.id.layout_sugar, "field 'layoutSugar'");
        target.layoutSugar = finder.castView(view, R.id.layout_sugar, "field 'layoutSugar'");
        view = finder.findRequiredView(source, R.id.ll_verify, "field 'llVerify'");
        target.llVerify = finder.castView(view, R.id.ll_verify, "field 'llVerify'");
        view = finder.findRequiredView(source, R.id.layout_invite, "field 'layoutInvite'");
        target.layoutInvite = finder.castView(view, R.id.layout_invite, "field 'layoutInvite'");
        // layoutConfig is emptied and refilled with one inflated row per ConfigItem each time
        // setUpAccountConfig runs.
        view = finder.findRequiredView(source, R.id.layout_config, "field 'layoutConfig'");
        target.layoutConfig = finder.castView(view, R.id.layout_config, "field 'layoutConfig'");
        view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
        target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
        // tvNew and imgNewVDot are shown or hidden by refresh() according to the local Version and
        // the last version recorded from the about row.
        view = finder.findRequiredView(source, R.id.tv_new, "field 'tvNew'");
        target.tvNew = finder.castView(view, R.id.tv_new, "field 'tvNew'");
        view = finder.findRequiredView(source, R.id.img_new_v_dot, "field 'imgNewVDot'");
        target.imgNewVDot = finder.castView(view, R.id.img_new_v_dot, "field 'imgNewVDot'");
        view = finder.findRequiredView(source, R.id.layout_about, "field 'layoutAbout'");
        target.layoutAbout = finder.castView(view, R.id.layout_about, "field 'layoutAbout'");
        // tvID's own text is what the long-press handler copies. It drops the first three
        // characters and trims the rest.
        view = finder.findRequiredView(source, R.id.tv_ID, "field 'tvID'");
        target.tvID = finder.castView(view, R.id.tv_ID, "field 'tvID'");
        view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
        target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
        // scrollRoot is scrolled by toTop(). loadUser's callback also uses it as its guard that
        // views are still bound.
        view = finder.findRequiredView(source, R.id.scroll_root, "field 'scrollRoot'");
        target.scrollRoot = finder.castView(view, R.id.scroll_root, "field 'scrollRoot'");
        // Asset section: totals, profit, the hide/show button and the per-account list.
        // setUpWealth writes these from allAssertBean according to the current show/hide status.
        view = finder.findRequiredView(source, R.id.tv_add_assert, "field 'tvAddAssert'");
        target.tvAddAssert = finder.castView(view, R.id.tv_add_assert, "field 'tvAddAssert'");
        view = finder.findRequiredView(source, R.id.tv_total_assert, "field 'tvTotalAssert'");
        target.tvTotalAssert = finder.castView(view, R.id.tv_total_assert, "field 'tvTotalAssert'");
        view = finder.findRequiredView(source, R.id.tv_profit, "field 'tvProfit'");
        target.tvProfit = finder.castView(view, R.id.tv_profit, "field 'tvProfit'");
        view = finder.findRequiredView(source, R.id.img_hide_show, "field 'imgHideShow'");
        target.imgHideShow = finder.castView(view, R.id.img_hide_show, "field 'imgHideShow'");
        // The id and the field name are spelled differently. The binding follows the id literally,
        // so renaming the id in the layout requires changing both arguments here.
        view = finder.findRequiredView(source, R.id.rv_assert_asccount, "field 'rvAssertAccount'");
        target.rvAssertAccount = finder.castView(view, R.id.rv_assert_asccount, "field 'rvAssertAccount'");
        view = finder.findRequiredView(source, R.id.iv_extra, "field 'ivExtra'");
        target.ivExtra = finder.castView(view, R.id.iv_extra, "field 'ivExtra'");
        view = finder.findRequiredView(source, R.id.tv_profit_percent, "field 'tvProfitPercent'");
        target.tvProfitPercent = finder.castView(view, R.id.tv_profit_percent, "field 'tvProfitPercent'");
        view = finder.findRequiredView(source, R.id.ll_assert, "field 'llAssert'");
        target.llAssert = finder.castView(view, R.id.ll_assert, "field 'llAssert'");
        // llAssert and llNoLoginStatus are shown as alternatives: one for a user logged in by
        // email, the other otherwise.
        view = finder.findRequiredView(source, R.id.ll_no_login_status, "field 'llNoLoginStatus'");
        target.llNoLoginStatus = finder.castView(view, R.id.ll_no_login_status, "field 'llNoLoginStatus'");
        view = finder.findRequiredView(source, R.id.tv_login_assert, "field 'tvLoginAssert'");
        target.tvLoginAssert = finder.castView(view, R.id.tv_login_assert, "field 'tvLoginAssert'");
        view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
        target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
        view = finder.findRequiredView(source, R.id.img_new_msg, "field 'imgNewMsg'");
        target.imgNewMsg = finder.castView(view, R.id.img_new_msg, "field 'imgNewMsg'");
        view = finder.findRequiredView(source, R.id.layout_message, "field 'layoutMessage'");
        target.layoutMessage = finder.castView(view, R.id.layout_message, "field 'layoutMessage'");
        // The underscore field name is matched as it stands in ProfileActivity.
        view = finder.findRequiredView(source, R.id.ll_subscribe, "field 'll_subscribe'");
        target.ll_subscribe = finder.castView(view, R.id.ll_subscribe, "field 'll_subscribe'");
        view = finder.findRequiredView(source, R.id.tv_home_choose, "field 'tvHomeChoose'");
        target.tvHomeChoose = finder.castView(view, R.id.tv_home_choose, "field 'tvHomeChoose'");
        view = finder.findRequiredView(source, R.id.ll_home_choose, "field 'llHomeChoose'");
        target.llHomeChoose = finder.castView(view, R.id.ll_home_choose, "field 'llHomeChoose'");
        view = finder.findRequiredView(source, R.id.tv_userid, "field 'tvUserId'");
        target.tvUserId = finder.castView(view, R.id.tv_userid, "field 'tvUserId'");
        view = finder.findRequiredView(source, R.id.tv_copy, "field 'tvCopy'");
        target.tvCopy = finder.castView(view, R.id.tv_copy, "field 'tvCopy'");
        // The invite and candy count texts are typed as AutoResizeTextView. loadCandy writes the
        // formatted amounts into them.
        view = finder.findRequiredView(source, R.id.tv_name_invite, "field 'tvNameInvite'");
        target.tvNameInvite = finder.castView(view, R.id.tv_name_invite, "field 'tvNameInvite'");
        view = finder.findRequiredView(source, R.id.tv_invite_candy_num, "field 'tvInviteCandyNum'");
        target.tvInviteCandyNum = finder.castView(view, R.id.tv_invite_candy_num, "field 'tvInviteCandyNum'");
        view = finder.findRequiredView(source, R.id.tv_name_candy, "field 'tvNameCandy'");
        target.tvNameCandy = finder.castView(view, R.id.tv_name_candy, "field 'tvNameCandy'");
        view = finder.findRequiredView(source, R.id.tv_candy_num, "field 'tvCandyNum'");
        target.tvCandyNum = finder.castView(view, R.id.tv_candy_num, "field 'tvCandyNum'");
        view = finder.findRequiredView(source, R.id.ll_other, "field 'llOther'");
        target.llOther = finder.castView(view, R.id.ll_other, "field 'llOther'");
        view = finder.findRequiredView(source, R.id.ll_invate_friend, "field 'llInvateFriend'");
        target.llInvateFriend = finder.castView(view, R.id.ll_invate_friend, "field 'llInvateFriend'");
        view = finder.findRequiredView(source, R.id.ll_candy_total, "field 'llCandyTotal'");
        target.llCandyTotal = finder.castView(view, R.id.ll_candy_total, "field 'llCandyTotal'");
        view = finder.findRequiredView(source, R.id.ll_reword, "field 'llReword'");
        target.llReword = finder.castView(view, R.id.ll_reword, "field 'llReword'");
        // line_header is only toggled visible or gone, so its field is declared as a plain View.
        view = finder.findRequiredView(source, R.id.line_header, "field 'lineHeader'");
        // No castView is needed here because the field's type is View, the type findRequiredView
        // returns.
        target.lineHeader = view;
        view = finder.findRequiredView(source, R.id.layout_helper, "field 'layoutHelper'");
        target.layoutHelper = finder.castView(view, R.id.layout_helper, "field 'layoutHelper'");
    }

    /**
     * unbind clears every field that bind set, in the same order. Code that runs afterwards sees
     * nulls, which is why several ProfileActivity callbacks check a view for null before using it.
     */
    @Override
    public void unbind(T target) {
        target.imgHead = null;
        target.tvName = null;
        target.tvLogin = null;
        target.tvToVerify = null;
        target.layoutHead = null;
        target.tvUpDownValue = null;
        target.llUpDown = null;
        target.tvNightModeSwitch = null;
        target.llNightMode = null;
        target.tvPriceTag = null;
        target.llPriceShow = null;
        target.tvLanguageValue = null;
        target.llLanguage = null;
        target.tvRouteValue = null;
        target.llRoute = null;
        target.tvOpenTimeValue = null;
        target.llOpenTime = null;
        target.tvPriceReminderValue = null;
        target.llPriceReminder = null;
        target.tvMessageValue = null;
        target.llMessage = null;
        target.tvFloatValue = null;
        target.llFloat = null;
        target.tvSugarMessage = null;
        target.imgNewSugar = null;
        target.layoutSugar = null;
        target.llVerify = null;
        target.layoutInvite = null;
        target.layoutConfig = null;
        target.tvVersion = null;
        target.tvNew = null;
        target.imgNewVDot = null;
        target.layoutAbout = null;
        target.tvID = null;
        target.tvTips = null;
        target.scrollRoot = null;
        target.tvAddAssert = null;
        target.tvTotalAssert = null;
        target.tvProfit = null;
        target.imgHideShow = null;
        target.rvAssertAccount = null;
        target.ivExtra = null;
        target.tvProfitPercent = null;
        target.llAssert = null;
        target.llNoLoginStatus = null;
        target.tvLoginAssert = null;
        target.tvMessage = null;
        target.imgNewMsg = null;
        target.layoutMessage = null;
        target.ll_subscribe = null;
        target.tvHomeChoose = null;
        target.llHomeChoose = null;
        target.tvUserId = null;
        target.tvCopy = null;
        target.tvNameInvite = null;
        target.tvInviteCandyNum = null;
        target.tvNameCandy = null;
        target.tvCandyNum = null;
        target.llOther = null;
        target.llInvateFriend = null;
        target.llCandyTotal = null;
        target.llReword = null;
        target.lineHeader = null;
        target.layoutHelper = null;
    }
}
