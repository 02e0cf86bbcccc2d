/*
 * Connects the address row holder of the wallet address list to its layout: bind finds the address
 * text, the book-name text and the delete icon by id and stores them in the holder's fields, and
 * unbind sets them back to null.
 */
package com.welvivia.mytoken.coinasset.assetbook;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class WalletAddressAdapter$BeanHolder$$ViewBinder<T extends WalletAddressAdapter.BeanHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name in its message if item_wallet_added
        // lacks the id, so a renamed id breaks on the first row bound.
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
        target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
        view = finder.findRequiredView(source, R.id.tv_book_name, "field 'tvBookName'");
        target.tvBookName = finder.castView(view, R.id.tv_book_name, "field 'tvBookName'");
        view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete'");
        target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
    }

    @Override
    public void unbind(T target) {
        target.tv_address = null;
        target.tvBookName = null;
        target.iv_delete = null;
    }
}
