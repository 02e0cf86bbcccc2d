/*
 * Reports page start and end to the MobclickAgent analytics, using the class simple name as the
 * page name. Classes whose simple name contains any of five listed substrings are skipped, as are
 * anonymous classes, whose simple name is empty. The same check runs in onResume and onPause, so
 * every reported start is matched by an end.
 */
package com.welvivia.mytoken.base.ui.fragment;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

/**
 * 友盟代理
 */

public class UmengFragment extends Fragment {
    @Override
    public void onResume() {
        super.onResume();
        // Substring matching also skips any class whose name merely contains one of these names.
        if (!TextUtils.isEmpty(this.getClass().getSimpleName()) && !this.getClass().getSimpleName().contains("QuoteFragment")
                 && !this.getClass().getSimpleName().contains("HelperBottomItemFragment")
                && !this.getClass().getSimpleName().contains("FragmentChainDetail")
                &&!this.getClass().getSimpleName().contains("NewsEarlyFragment")
                &&!this.getClass().getSimpleName().contains("HelperMarketSymbolFragment")) {
            MobclickAgent.onPageStart(this.getClass().getSimpleName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This list must stay identical to the one in onResume, or starts and ends would not pair.
        if (!TextUtils.isEmpty(this.getClass().getSimpleName()) && !this.getClass().getSimpleName().contains("QuoteFragment")
             && !this.getClass().getSimpleName().contains("HelperBottomItemFragment")
                && !this.getClass().getSimpleName().contains("FragmentChainDetail")
                &&!this.getClass().getSimpleName().contains("NewsEarlyFragment")
                &&!this.getClass().getSimpleName().contains("HelperMarketSymbolFragment")) {
            MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        }
    }
}
