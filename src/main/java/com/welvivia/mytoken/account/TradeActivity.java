/*
 * Shows the trade screen layout with the account-trade title when an action bar is present.
 */
package com.welvivia.mytoken.account;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;

public class TradeActivity extends BaseToolbarActivity {

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_trade);
        // The null check skips the title on a theme without an action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.account_trade);
        }
    }

    @Override
    public void destroy() {

    }
}
