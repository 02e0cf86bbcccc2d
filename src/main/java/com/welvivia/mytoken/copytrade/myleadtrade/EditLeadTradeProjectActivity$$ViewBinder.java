/*
 * Binds the views of the lead-trade project edit screen into the activity's fields, then clears
 * them again. bind looks up each of eighteen view ids in the given source, casts each view to its
 * field's declared type and assigns it. unbind sets those same eighteen fields back to null. The
 * activity calls ButterKnife.bind in onCreate and ButterKnife.unbind in destroy, and these two
 * methods carry out that work, so the fields hold views only between those calls.
 */
package com.welvivia.mytoken.copytrade.myleadtrade;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * Sits in the activity's package because the fields it writes have package-level access; the type
 * bound T lets it serve subclasses of the activity as well.
 */
public class EditLeadTradeProjectActivity$$ViewBinder<T extends EditLeadTradeProjectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.iv_back = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'"), R.id.iv_back, "field 'iv_back'");
        target.tv_trader_name = finder.castView(finder.findRequiredView(source, R.id.tv_trader_name, "field 'tv_trader_name'"), R.id.tv_trader_name, "field 'tv_trader_name'");
        target.tv_project_name = finder.castView(finder.findRequiredView(source, R.id.tv_project_name, "field 'tv_project_name'"), R.id.tv_project_name, "field 'tv_project_name'");
        target.tv_api_key = finder.castView(finder.findRequiredView(source, R.id.tv_api_key, "field 'tv_api_key'"), R.id.tv_api_key, "field 'tv_api_key'");
        target.tv_project_name2 = finder.castView(finder.findRequiredView(source, R.id.tv_project_name2, "field 'tv_project_name2'"), R.id.tv_project_name2, "field 'tv_project_name2'");
        target.tv_project_introduce = finder.castView(finder.findRequiredView(source, R.id.tv_project_introduce, "field 'tv_project_introduce'"), R.id.tv_project_introduce, "field 'tv_project_introduce'");
        target.tv_offline = finder.castView(finder.findRequiredView(source, R.id.tv_offline, "field 'tv_offline'"), R.id.tv_offline, "field 'tv_offline'");
        target.et_amount_upper_limit = finder.castView(finder.findRequiredView(source, R.id.et_amount_upper_limit, "field 'et_amount_upper_limit'"), R.id.et_amount_upper_limit, "field 'et_amount_upper_limit'");
        target.et_user_min_limit = finder.castView(finder.findRequiredView(source, R.id.et_user_min_limit, "field 'et_user_min_limit'"), R.id.et_user_min_limit, "field 'et_user_min_limit'");
        target.et_user_max_limit = finder.castView(finder.findRequiredView(source, R.id.et_user_max_limit, "field 'et_user_max_limit'"), R.id.et_user_max_limit, "field 'et_user_max_limit'");
        target.et_set_copy_trade_user_count_limit = finder.castView(finder.findRequiredView(source, R.id.et_set_copy_trade_user_count_limit, "field 'et_set_copy_trade_user_count_limit'"), R.id.et_set_copy_trade_user_count_limit, "field 'et_set_copy_trade_user_count_limit'");
        // rb_need_invite_code and cl_invite_code are read together by the activity: the radio
        // button's checked state shows or hides this layout.
        target.rb_need_invite_code = finder.castView(finder.findRequiredView(source, R.id.rb_need_invite_code, "field 'rb_need_invite_code'"), R.id.rb_need_invite_code, "field 'rb_need_invite_code'");
        target.cl_invite_code = finder.castView(finder.findRequiredView(source, R.id.cl_invite_code, "field 'cl_invite_code'"), R.id.cl_invite_code, "field 'cl_invite_code'");
        target.et_invite_code_count = finder.castView(finder.findRequiredView(source, R.id.et_invite_code_count, "field 'et_invite_code_count'"), R.id.et_invite_code_count, "field 'et_invite_code_count'");
        target.tv_generate_invite_code = finder.castView(finder.findRequiredView(source, R.id.tv_generate_invite_code, "field 'tv_generate_invite_code'"), R.id.tv_generate_invite_code, "field 'tv_generate_invite_code'");
        target.tv_invite_code_list = finder.castView(finder.findRequiredView(source, R.id.tv_invite_code_list, "field 'tv_invite_code_list'"), R.id.tv_invite_code_list, "field 'tv_invite_code_list'");
        target.tv_copy_invite_code = finder.castView(finder.findRequiredView(source, R.id.tv_copy_invite_code, "field 'tv_copy_invite_code'"), R.id.tv_copy_invite_code, "field 'tv_copy_invite_code'");
        target.tv_save = finder.castView(finder.findRequiredView(source, R.id.tv_save, "field 'tv_save'"), R.id.tv_save, "field 'tv_save'");
    }

    @Override
    public void unbind(T target) {
        target.iv_back = null;
        target.tv_trader_name = null;
        target.tv_project_name = null;
        target.tv_api_key = null;
        target.tv_project_name2 = null;
        target.tv_project_introduce = null;
        target.tv_offline = null;
        target.et_amount_upper_limit = null;
        target.et_user_min_limit = null;
        target.et_user_max_limit = null;
        target.et_set_copy_trade_user_count_limit = null;
        target.rb_need_invite_code = null;
        target.cl_invite_code = null;
        target.et_invite_code_count = null;
        target.tv_generate_invite_code = null;
        target.tv_invite_code_list = null;
        target.tv_copy_invite_code = null;
        target.tv_save = null;
    }
}
