/*
 * Shows a withdraw step screen whose single button opens the security center and finishes this
 * screen, so going back from the security center does not return here.
 */
package com.welvivia.mytoken.wallet;

import android.content.Intent;
import android.widget.Button;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.security.SecurityCenterActivity;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;

public class WithdrawStepActivity extends BaseToolbarActivity {
    Button btn;

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_withdraw_step);
        ButterKnife.bind(this);
        btn.setOnClickListener(v->{
            startActivity(new Intent(this,SecurityCenterActivity.class));
            finish();
        });
    }

    @Override
    public void destroy() {

    }


}
