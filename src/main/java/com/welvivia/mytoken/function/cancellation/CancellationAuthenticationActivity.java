/*
 * Second step of account cancellation: requests a verification code over the channel chosen
 * earlier, runs a countdown that later offers a resend, and passes the typed code on to the
 * confirmation screen. onCreate reads the type extra before the first requestData call, since that
 * request is built from it; initView then starts a one-minute timer that drives the tip text and
 * the resend button. A resend click sends a new request and replaces the running timer; destroy
 * cancels whatever timer remains.
 */
package com.welvivia.mytoken.function.cancellation;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.security.VerifyCodeView;
import com.welvivia.mytoken.account.utils.mode.ActivityUtil;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.function.request.GetCodeRequest;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;

public class CancellationAuthenticationActivity extends BaseToolbarActivity {

    /**
     * Filled in by ButterKnife.bind in onCreate and left package-visible so the binder can assign
     * them.
     */
    VerifyCodeView verifyCodeView;
    TextView tvTip;
    TextView btnTip;
    TextView tvIntroCode;

    /**
     * The countdown currently running; replaced on each resend and set to null once cancelled in
     * destroy.
     */
    private CountDownTimer timer;
    /**
     * Channel of the code: "1" selects the phone number for the intro text and any other value the
     * email address; it is also sent with the code request and forwarded to the confirm screen.
     */
    private String type;

    public static void start(Context context, String type) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.setClass(context, CancellationAuthenticationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_cancellation_authentication);
        ButterKnife.bind(this);
        ActivityUtil.getInstance().addActivity(this);
        getSupportActionBar().setTitle(ResourceUtils.getResString(R.string.account_cancellation));
        // Must be read before requestData, which passes this value as the request parameter.
        type = getIntent().getStringExtra("type");
        requestData();
        initView();
        User user = User.getLoginUser();
        // With no logged-in user the intro text keeps its layout default.
        if (user != null) {
            tvIntroCode.setText(ResourceUtils.getResString("1".equals(type) ? R.string.cancellation_get_phone_code : R.string.cancellation_get_email_code, "1".equals(type) ? user.mobile : user.email));
        }
        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // The completed input is handed on as is; the confirm screen sends it to the
                // server together with type.
                ConfirmCancellationActivity.start(CancellationAuthenticationActivity.this, type, verifyCodeView.getEditContent());
            }

            @Override
            public void invalidContent() {

            }
        });
        btnTip.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View view) {
                requestData();
                // The old timer is cancelled before initView builds a new one; otherwise both
                // would keep updating the same tip views.
                timer.cancel();
                timer = null;
                initView();
            }
        });
    }

    private void initView() {
        tvTip.setVisibility(View.VISIBLE);
        // 60s countdown; the resend button appears once 20s have passed
        timer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds shown, e.g. 35,400 ms left gives 35, since integer division drops
                // the remainder.
                tvTip.setText(ResourceUtils.getResString(R.string.time_cancellation, millisUntilFinished / 1000));
                // Because this runs on every tick, a fresh timer hides the button again on its
                // first tick at about 60 s.
                btnTip.setVisibility(millisUntilFinished < 1000 * 40 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFinish() {
                // Only the tip is hidden; the resend button stays visible from the last tick,
                // which was under 40 s.
                tvTip.setVisibility(View.GONE);
            }
        };
        timer.start();
    }

    private void requestData() {
        GetCodeRequest request = new GetCodeRequest(new DataCallback<Result<String>>() {
            @Override
            public void onSuccess(Result<String> result) {
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Toast.makeText(CancellationAuthenticationActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        request.setParam(type);
        // The error toast is the only feedback; a successful response changes nothing on screen.
        request.doRequest(null);
    }

    @Override
    public void destroy() {
        // Stops further ticks from touching views after the screen is torn down.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
