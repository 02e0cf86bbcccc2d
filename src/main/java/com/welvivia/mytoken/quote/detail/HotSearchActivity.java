/*
 * Shows a toolbar screen titled with the hot search billboard string, with a HotSearchFragment
 * placed in fl_content as its body.
 */
package com.welvivia.mytoken.quote.detail;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.quote.market.HotSearchFragment;

public class HotSearchActivity extends BaseToolbarActivity {

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_hotsearch);
        setTitle(ResourceUtils.getResString(R.string.hotsear_billboard));

        getSupportFragmentManager().beginTransaction().add(R.id.fl_content,new HotSearchFragment()).commit();
    }

    @Override
    public void destroy() {

    }

}
