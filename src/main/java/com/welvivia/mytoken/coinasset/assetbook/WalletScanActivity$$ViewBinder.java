/*
 * Connects the scan screen's address field and its scan and import buttons to their ids when
 * ButterKnife.bind runs, and sets those fields back to null in unbind. Every lookup is required,
 * so activity_wallet_scan must contain all three ids.
 */
package com.welvivia.mytoken.coinasset.assetbook;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class WalletScanActivity$$ViewBinder<T extends WalletScanActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_wallet_address, "field 'etWalletAddress'");
        target.etWalletAddress = finder.castView(view, R.id.et_wallet_address, "field 'etWalletAddress'");
        view = finder.findRequiredView(source, R.id.btn_scan, "field 'btnScan'");
        target.btnScan = finder.castView(view, R.id.btn_scan, "field 'btnScan'");
        view = finder.findRequiredView(source, R.id.btn_import, "field 'btnImport'");
        target.btnImport = finder.castView(view, R.id.btn_import, "field 'btnImport'");
    }

    @Override
    public void unbind(T target) {
        // After this the activity must not touch these fields until it is bound again.
        target.etWalletAddress = null;
        target.btnScan = null;
        target.btnImport = null;
    }
}
