/*
 * Shows a static page whose heading joins the user-agreement, conjunction and privacy-policy
 * strings, and whose body is two string resources placed end to end.
 */
package com.welvivia.mytoken.account;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class PrivacyPolicyActivity extends BaseToolbarActivity {
    TextView title;
    TextView content;

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_privacy_policy);
        // Binding has to follow setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        title.setText(ResourceUtils.getResString(R.string.user_agreement)
                + ResourceUtils.getResString(R.string.and)
                + ResourceUtils.getResString(R.string.privacy_policy));
        content.setText(String.format("%s%s", getString(R.string.privacy_policy_content1), getString(R.string.privacy_policy_content2)));
    }

    @Override
    public void destroy() {

    }
}
