/*
 * Shows one of three rule screens chosen by the "tag" string extra: "1" gives the DeFi rules, "3"
 * the market rules, and anything else, including no extra, the billboard rules.
 */
package com.welvivia.mytoken.quote.quotelist;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;

public class DefiRuleActivity extends BaseToolbarActivity {
    @Override
    public void onCreate() {
        String tag=getIntent().getStringExtra("tag");
        if ("1".equals(tag)){
            setContentView(R.layout.activity_defi_rule);
        }else if ("3".equals(tag)){
            setContentView(R.layout.activity_helper_market_rule);
        }else{
            setContentView(R.layout.activity_billboard_rule);
        }

    }

    @Override
    public void destroy() {

    }
}
