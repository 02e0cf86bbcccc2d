/*
 * Connects the header row holder to its layout by finding tvTitle by id when the holder is bound,
 * and clears that field again in unbind; the lookup is required, so the title layout must contain
 * that id.
 */
package com.welvivia.mytoken.coinasset.assetbook;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class WalletAddressAdapter$TitleHolder$$ViewBinder<T extends WalletAddressAdapter.TitleHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
    }
}
