/*
 * Runs Google sign-in and exchanges the resulting ID token for an app User. login starts the
 * sign-in activity. The host activity must forward its onActivityResult to this same instance,
 * which extracts the ID token and passes it to OneKeyLoginRequest. The first entry of the server
 * result is copied into a User and handed to the GoogleLoginListener. The activity and listener
 * are stored by login and used by the later steps, so login has to run first on the same instance.
 */
package com.welvivia.mytoken.login;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.view.dialog.ProgressDialog;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.OneKeyLoginUser;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;

import java.util.ArrayList;
import java.util.Objects;

public class GoogleLogin {
    private static final String clientId = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com";
    /**
     * The request code is matched in onActivityResult, so results from unrelated activities are
     * ignored.
     */
    private static final int RC_SIGN_IN = 9001;
    private GoogleLoginListener googleLoginListener;
    private Activity activity;

    public void login(Activity activity,GoogleLoginListener googleLoginListener) {
        this.activity = activity;
        this.googleLoginListener = googleLoginListener;
        ToastUtils.makeToast(R.string.loading);
        // Requesting an ID token for this client id is what makes getIdToken return a value that
        // the server login can use.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestIdToken(clientId).build();
        GoogleSignInClient client = GoogleSignIn.getClient(activity, gso);
        Intent signInIntent = client.getSignInIntent();
        activity.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    public static void logout(Activity activity) {
        // The options are built the same way as in login so the sign-out applies to the same
        // client configuration.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestIdToken(clientId).build();
        GoogleSignInClient client = GoogleSignIn.getClient(activity, gso);
        client.signOut();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                // A null account throws NullPointerException here. Only ApiException is caught
                // below.
                String idToken = Objects.requireNonNull(account).getIdToken();
                loginRequest(idToken);
            } catch (ApiException e) {
                int code = e.getStatusCode();
                // SIGN_IN_FAILED shows the app's own message. Any other status shows the library's
                // text name for the code.
                if (code == GoogleSignInStatusCodes.SIGN_IN_FAILED) {
                    ToastUtils.makeToast(R.string.not_support_google);
                } else {
                    ToastUtils.makeToast(GoogleSignInStatusCodes.getStatusCodeString(code));
                }
            }
        }
    }

    private void loginRequest(String idToken) {
        // A one-element array lets the dismiss listener, which is a lambda, clear the request
        // reference that is assigned after it.
        final OneKeyLoginRequest[] oneKeyLoginRequest = {null};
        ProgressDialog loadingDialog = new ProgressDialog.Builder(activity).create();
        loadingDialog.show();
        // Dismissing the loading dialog, for example with back, cancels the pending request, so
        // the callbacks below do not run afterwards.
        loadingDialog.setOnDismissListener(dialog -> {
            if (oneKeyLoginRequest[0] != null) {
                oneKeyLoginRequest[0].cancelRequest();
                oneKeyLoginRequest[0] = null;
            }
        });
        oneKeyLoginRequest[0] = new OneKeyLoginRequest(new DataCallback<Result<ArrayList<OneKeyLoginUser>>>() {
            @Override
            public void onSuccess(Result<ArrayList<OneKeyLoginUser>> result) {
                loadingDialog.dismiss();
                if (!result.isSuccess(true)) {
                    ToastUtils.makeToast(result.getI18nErrorMsg());
                    return;
                }
                // Only the first user in the returned list is used. Its fields are copied one by
                // one into a User for the listener.
                OneKeyLoginUser oneKeyLoginUser = result.data.get(0);
                User user = new User();
                user.id = oneKeyLoginUser.id;
                user.userId = oneKeyLoginUser.user_id;
                user.email = oneKeyLoginUser.email;
                user.emailConfirmed = oneKeyLoginUser.email_confirmed;
                user.password = oneKeyLoginUser.password;
                user.token = oneKeyLoginUser.token;
                user.mobile = oneKeyLoginUser.mobile;
                user.gender = oneKeyLoginUser.gender;
                user.enabled = oneKeyLoginUser.enabled;
                user.alarm_enabled = oneKeyLoginUser.alarm_enabled;
                googleLoginListener.onLoginSuccess(user);
            }

            @Override
            public void onError(int code, String error) {
                loadingDialog.dismiss();
                ToastUtils.makeToast(error);
            }
        });
        oneKeyLoginRequest[0].setParams(idToken);
        oneKeyLoginRequest[0].doRequest(null);
    }

    public interface GoogleLoginListener {
        void onLoginSuccess(User user);
    }
}
