/*
 * Connects a push setting row's views to its holder's fields. bind looks up each required id
 * through the finder and assigns tvName, tvDes, switchOpen and viewClick in turn, and unbind sets
 * all four back to null. The holder's own view field is not touched here.
 */
package com.welvivia.mytoken.account.setting.push;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class PushItemAdapter$ViewHolder$$ViewBinder<T extends PushItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.tvDes, "field 'tvDes'");
        target.tvDes = (TextView) finder.castView(view, R.id.tvDes, "field 'tvDes'");
        view = (View) finder.findRequiredView(source, R.id.switchOpen, "field 'switchOpen'");
        target.switchOpen = (Switch) finder.castView(view, R.id.switchOpen, "field 'switchOpen'");
        // viewClick is stored as a plain View, so unlike the other three fields it needs no
        // castView call.
        view = (View) finder.findRequiredView(source, R.id.viewClick, "field 'viewClick'");
        target.viewClick = view;
    }

    public void unbind(T target) {
        ((PushItemAdapter.ViewHolder) target).tvName = null;
        ((PushItemAdapter.ViewHolder) target).tvDes = null;
        ((PushItemAdapter.ViewHolder) target).switchOpen = null;
        ((PushItemAdapter.ViewHolder) target).viewClick = null;
    }
}
