/*
 * Connects ModifyFundPwdActivity's view fields to its inflated layout. bind looks up each of eight
 * ids in the source, casts the view to the field's declared type and stores it on the target;
 * unbind clears the same eight fields. Every view is required, so bind must run after the layout
 * is set, which the activity does through ButterKnife.bind(this) right after setContentView.
 */
package com.welvivia.mytoken.wallet;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.PwdEditText;

public class ModifyFundPwdActivity$$ViewBinder<T extends ModifyFundPwdActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, and castView fails the same way when the view has another class. A layout edit that
    // drops or changes one of these views therefore shows up at bind time rather than as a later
    // null.
    target.etNewFundPwd = ((PwdEditText)finder.castView((View)finder.findRequiredView(source, R.id.et_new_fund_pwd, "field 'etNewFundPwd'"), R.id.et_new_fund_pwd, "field 'etNewFundPwd'"));
    target.etConfirmNewFundPwd = ((PwdEditText)finder.castView((View)finder.findRequiredView(source, R.id.et_confirm_new_fund_pwd, "field 'etConfirmNewFundPwd'"), R.id.et_confirm_new_fund_pwd, "field 'etConfirmNewFundPwd'"));
    target.tablayout = ((TabLayout)finder.castView((View)finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'"), R.id.tablayout, "field 'tablayout'"));
    target.tvType = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_type, "field 'tvType'"), R.id.tv_type, "field 'tvType'"));
    target.etCode = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_code, "field 'etCode'"), R.id.et_code, "field 'etCode'"));
    target.btnModifyFundPwd = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.btn_modify_fund_pwd, "field 'btnModifyFundPwd'"), R.id.btn_modify_fund_pwd, "field 'btnModifyFundPwd'"));
    target.tvGetCode = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode'"), R.id.tv_get_code, "field 'tvGetCode'"));
    target.etOldFundPwd = ((PwdEditText)finder.castView((View)finder.findRequiredView(source, R.id.et_old_fund_pwd, "field 'etOldFundPwd'"), R.id.et_old_fund_pwd, "field 'etOldFundPwd'"));
  }
  
  @Override
  public void unbind(T target)
  {
    // Clearing the references leaves the target holding none of these views after unbinding.
    target.etNewFundPwd = null;
    target.etConfirmNewFundPwd = null;
    target.tablayout = null;
    target.tvType = null;
    target.etCode = null;
    target.btnModifyFundPwd = null;
    target.tvGetCode = null;
    target.etOldFundPwd = null;
  }
}
