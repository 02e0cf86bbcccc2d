/*
 * Fragment that only inflates fragment_new_coin_dynamic and does nothing after creation or on
 * destroy; getFragment returns a new instance on each call. The view is inflated without a parent,
 * so the XML root's layout params are not applied.
 */
package com.welvivia.mytoken.quote.quotelist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;

/**
 * 新币动态
 *
 */

public class NewCoinDynamicFragment extends BaseFragment {
    public static NewCoinDynamicFragment getFragment() {
        return new NewCoinDynamicFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_new_coin_dynamic, null, false);
    }

    @Override
    public void onAfterCreate(Bundle state) {

    }

    @Override
    public void whenDestroy() {

    }
}
