/*
 * Binds the fifteen view fields of CopyTradeStartFragment to views in an inflated layout, and
 * clears them again later. ButterKnife.bind calls bind with the layout root as source. For each
 * field, bind looks the view up by id, casts it to the field's type and stores it on the target.
 * ButterKnife.unbind calls unbind, which sets the same fields back to null, so bind must run first
 * and the fragment must not read the fields after unbind.
 */
package com.welvivia.mytoken.copytrade.mycopytrade;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * Generic over T, so the binder also serves subclasses of the fragment. The target fields are
 * package-private, so this binder must stay in the fragment's package to assign them.
 */
public class CopyTradeStartFragment$$ViewBinder<T extends CopyTradeStartFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One reusable local holds each looked-up view between the lookup and the cast.
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // the layout, so every one of these views is mandatory in fragment_copy_trade_start.
        view = finder.findRequiredView(source, R.id.tv_copy_tade_money_notice, "field 'tv_copy_tade_money_notice'");
        target.tv_copy_tade_money_notice = finder.castView(view, R.id.tv_copy_tade_money_notice, "field 'tv_copy_tade_money_notice'");
        view = finder.findRequiredView(source, R.id.ll_max_copy_trade_value, "field 'll_max_copy_trade_value'");
        // Stored without castView because the target field is declared as a plain View.
        target.ll_max_copy_trade_value = view;
        view = finder.findRequiredView(source, R.id.et_max_copy_trade_value, "field 'et_max_copy_trade_value'");
        target.et_max_copy_trade_value = finder.castView(view, R.id.et_max_copy_trade_value, "field 'et_max_copy_trade_value'");
        view = finder.findRequiredView(source, R.id.tv_all_in, "field 'tv_all_in'");
        target.tv_all_in = finder.castView(view, R.id.tv_all_in, "field 'tv_all_in'");
        view = finder.findRequiredView(source, R.id.tv_account_balance, "field 'tv_account_balance'");
        target.tv_account_balance = finder.castView(view, R.id.tv_account_balance, "field 'tv_account_balance'");
        view = finder.findRequiredView(source, R.id.iv_follow_ratio_decrease, "field 'iv_follow_ratio_decrease'");
        target.iv_follow_ratio_decrease = finder.castView(view, R.id.iv_follow_ratio_decrease, "field 'iv_follow_ratio_decrease'");
        view = finder.findRequiredView(source, R.id.iv_follow_ratio_increase, "field 'iv_follow_ratio_increase'");
        target.iv_follow_ratio_increase = finder.castView(view, R.id.iv_follow_ratio_increase, "field 'iv_follow_ratio_increase'");
        view = finder.findRequiredView(source, R.id.tv_follow_ratio, "field 'tv_follow_ratio'");
        target.tv_follow_ratio = finder.castView(view, R.id.tv_follow_ratio, "field 'tv_follow_ratio'");
        view = finder.findRequiredView(source, R.id.tv_account_balance2, "field 'tv_account_balance2'");
        target.tv_account_balance2 = finder.castView(view, R.id.tv_account_balance2, "field 'tv_account_balance2'");
        view = finder.findRequiredView(source, R.id.tv_follow_ratio_disallow_adjust, "field 'tv_follow_ratio_disallow_adjust'");
        target.tv_follow_ratio_disallow_adjust = finder.castView(view, R.id.tv_follow_ratio_disallow_adjust, "field 'tv_follow_ratio_disallow_adjust'");
        view = finder.findRequiredView(source, R.id.et_take_profit_money, "field 'et_take_profit_money'");
        target.et_take_profit_money = finder.castView(view, R.id.et_take_profit_money, "field 'et_take_profit_money'");
        view = finder.findRequiredView(source, R.id.tv_take_profit_money_notice, "field 'tv_take_profit_money_notice'");
        target.tv_take_profit_money_notice = finder.castView(view, R.id.tv_take_profit_money_notice, "field 'tv_take_profit_money_notice'");
        view = finder.findRequiredView(source, R.id.et_take_loss_money, "field 'et_take_loss_money'");
        target.et_take_loss_money = finder.castView(view, R.id.et_take_loss_money, "field 'et_take_loss_money'");
        view = finder.findRequiredView(source, R.id.tv_take_loss_money_notice, "field 'tv_take_loss_money_notice'");
        target.tv_take_loss_money_notice = finder.castView(view, R.id.tv_take_loss_money_notice, "field 'tv_take_loss_money_notice'");
        view = finder.findRequiredView(source, R.id.tv_start_copy_trade, "field 'tv_start_copy_trade'");
        target.tv_start_copy_trade = finder.castView(view, R.id.tv_start_copy_trade, "field 'tv_start_copy_trade'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field lets the destroyed view hierarchy be released. This list must
        // match the assignments in bind whenever a field is added or removed.
        target.tv_copy_tade_money_notice = null;
        target.ll_max_copy_trade_value = null;
        target.et_max_copy_trade_value = null;
        target.tv_all_in = null;
        target.tv_account_balance = null;
        target.iv_follow_ratio_decrease = null;
        target.iv_follow_ratio_increase = null;
        target.tv_follow_ratio = null;
        target.tv_account_balance2 = null;
        target.tv_follow_ratio_disallow_adjust = null;
        target.et_take_profit_money = null;
        target.tv_take_profit_money_notice = null;
        target.et_take_loss_money = null;
        target.tv_take_loss_money_notice = null;
        target.tv_start_copy_trade = null;
    }
}
