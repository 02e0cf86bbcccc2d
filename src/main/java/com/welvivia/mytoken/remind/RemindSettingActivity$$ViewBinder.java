/*
 * Binds each view that the reminder settings screen uses to its field on the target activity. bind
 * looks up each view by resource id in the given source, casts it to the field's widget type and
 * stores it on the target. unbind sets the same fields back to null. The text passed with each
 * lookup names the field, so a missing id or a wrong widget type can be reported against that
 * field. Every id listed here must therefore exist in the layout, and bind must run before the
 * activity reads any of these fields.
 */
package com.welvivia.mytoken.remind;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * The type parameter lets this binder fill the fields declared on RemindSettingActivity for that
 * class or any subclass of it.
 */
public class RemindSettingActivity$$ViewBinder<T extends RemindSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for every lookup; each view is found first and then cast to
        // the field's declared widget type.
        View view;
        view = (View) finder.findRequiredView(source, R.id.switch_open_remind, "field 'switchOpenRemind'");
        target.switchOpenRemind = (Switch) finder.castView(view, R.id.switch_open_remind, "field 'switchOpenRemind'");
        view = (View) finder.findRequiredView(source, R.id.ll_remind_mode, "field 'llRemindMode'");
        target.llRemindMode = (LinearLayout) finder.castView(view, R.id.ll_remind_mode, "field 'llRemindMode'");
        view = (View) finder.findRequiredView(source, R.id.ll_my_remind, "field 'llMyRemind'");
        target.llMyRemind = (LinearLayout) finder.castView(view, R.id.ll_my_remind, "field 'llMyRemind'");
        // The generic id tv maps to textView, which the activity fills with the joined
        // reminder-mode summary such as vibrate+ringtone.
        view = (View) finder.findRequiredView(source, R.id.tv, "field 'textView'");
        target.textView = (TextView) finder.castView(view, R.id.tv, "field 'textView'");
        view = (View) finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit'");
        target.tvEdit = (TextView) finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
        view = (View) finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish'");
        target.tvFinish = (TextView) finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
        view = (View) finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
        target.tvNumber = (TextView) finder.castView(view, R.id.tv_number, "field 'tvNumber'");
        view = (View) finder.findRequiredView(source, R.id.ll_remind_number, "field 'llRemindNumber'");
        target.llRemindNumber = (LinearLayout) finder.castView(view, R.id.ll_remind_number, "field 'llRemindNumber'");
        view = (View) finder.findRequiredView(source, R.id.rv, "field 'rv'");
        target.rv = (RecyclerView) finder.castView(view, R.id.rv, "field 'rv'");
        view = (View) finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
        target.llEmpty = (LinearLayout) finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
        // The view with id scroll is cast to LinearLayout, so in the layout it must be a
        // LinearLayout whatever its name suggests.
        view = (View) finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
        target.scroll = (LinearLayout) finder.castView(view, R.id.scroll, "field 'scroll'");
        view = (View) finder.findRequiredView(source, R.id.iv_all_select, "field 'ivAllSelect'");
        target.ivAllSelect = (ImageView) finder.castView(view, R.id.iv_all_select, "field 'ivAllSelect'");
        view = (View) finder.findRequiredView(source, R.id.ll_all_check, "field 'llAllCheck'");
        target.llAllCheck = (LinearLayout) finder.castView(view, R.id.ll_all_check, "field 'llAllCheck'");
        view = (View) finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
        target.tvDelete = (TextView) finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
        // ll is the bottom bar holding select-all and delete, which the activity shows only in
        // edit mode.
        view = (View) finder.findRequiredView(source, R.id.ll, "field 'll'");
        target.ll = (LinearLayout) finder.castView(view, R.id.ll, "field 'll'");
    }

    @Override
    public void unbind(T target) {
        // After unbind every bound field is null, which is why the activity's list callback checks
        // llEmpty for null before touching views.
        target.switchOpenRemind = null;
        target.llRemindMode = null;
        target.llMyRemind = null;
        target.textView = null;
        target.tvEdit = null;
        target.tvFinish = null;
        target.tvNumber = null;
        target.llRemindNumber = null;
        target.rv = null;
        target.llEmpty = null;
        target.scroll = null;
        target.ivAllSelect = null;
        target.llAllCheck = null;
        target.tvDelete = null;
        target.ll = null;
    }
}
