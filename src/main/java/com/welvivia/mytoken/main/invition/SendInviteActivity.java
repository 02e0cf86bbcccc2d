/*
 * Runs the invite-friends screen: onCreate binds the views, wires two share buttons and starts the
 * data requests. loadShare's success handler fills inviteBean and rewardText, and both click
 * handlers read them later, so until that response arrives neither button shares anything. The
 * text button opens a share dialog for an invite link built from the bean's link, the logged-in
 * user's id and the device uuid. The image button builds an invite picture through ShareTool,
 * using the user's avatar loaded and circle-cropped by Glide, or a bundled default avatar. Each
 * call to shareCallBack posts a ShareCandyRequest and ignores the answer.
 */
package com.welvivia.mytoken.main.invition;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.ShareTool;
import com.welvivia.mytoken.account.UserInfoRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.UuidHelper;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.base.ui.activity.ShareCallBack;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.SendInviteBean;
import com.welvivia.mytoken.model.ShareCandyBean;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.share.ShareDialogFragment;

import java.util.ArrayList;

public class SendInviteActivity extends BaseToolbarActivity implements ShareCallBack {

    private AutoResizeTextView tvNowShare;
    private AutoResizeTextView mIvShareImg;
    private TextView tvContent;
    /**
     * Set only by loadShare's success handler; while it is null, both click handlers skip sharing.
     */
    private SendInviteBean inviteBean;
    /**
     * Reward summary built in loadShare, for example amounts 10 and 5 with symbols ABC and XYZ
     * give "10ABC + 5XYZ"; null until invite data arrives, and passed to ShareTool as is.
     */
    StringBuilder rewardText;

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_invite_friends);
        initView();
        initData();
    }

    @Override
    public void destroy() {

    }

    private void initView() {
        (getSupportActionBar()).setTitle(ResourceUtils.getResString(R.string.invate_friend));
        tvNowShare = (AutoResizeTextView) findViewById(R.id.tv_now_share);
        tvContent = (TextView) findViewById(R.id.tv_content);
        mIvShareImg = (AutoResizeTextView) findViewById(R.id.iv_share_img);
        // Read once here and captured by both click handlers, so every link from this screen
        // carries the same device id.
        String finalUdid = UuidHelper.getUuid(this);
        initShare();
        addShareCallBack(this);
        tvNowShare.setOnClickListener(v -> {
            User user = User.getLoginUser();
            if (user == null) return;
            int userId = user.userId;
            ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
            shareDialogFragment.setShareImg(false);
            if (inviteBean != null) {
                // For link L, user 42 and uuid U this yields L?invitationUserId=42&udid=U; the
                // query starts with '?', so the link is taken to have none of its own.
                String inviteUrl = inviteBean.link + "?invitationUserId=" + userId + "&udid=" + finalUdid;
                // Link share: no prepared content, only title, description, url and image; the
                // image handler does the opposite, passing ShareTool's result first and nulls for
                // the rest.
                shareDialogFragment.setShareData(null, inviteBean.title, inviteBean.description,
                        inviteUrl, inviteBean.image_url);
                shareDialogFragment.setShareMine(true, ResourceUtils.getResString(R.string.share_invite_firend));
                shareDialogFragment.show(getSupportFragmentManager(), "");
            }
        });
        mIvShareImg.setOnClickListener(v -> {
            User user = User.getLoginUser();
            if (user == null) return;
            int userId = user.userId;
            if (inviteBean == null) return;
            String inviteUrl = inviteBean.link + "?invitationUserId=" + userId + "&udid=" + finalUdid;

            ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
            shareDialogFragment.setShareImg(true);
            // A missing or empty avatar uses the bundled default drawable and shows the dialog at
            // once, with no network load.
            if (user.avatar == null || TextUtils.isEmpty(user.avatar)) {
                shareDialogFragment.setShareData(
                        ShareTool.getInviteFriendShare(
                                SendInviteActivity.this,
                                BitmapFactory.decodeResource(getResources(), R.drawable.avatar_default),
                                user.nickName,
                                String.valueOf(user.userId),
                                inviteUrl,
                                rewardText
                        ),
                        null, null, null, null);
                // show throws IllegalStateException once the activity has saved its state; the
                // exception is logged and no dialog appears.
                try {
                    shareDialogFragment.show(getSupportFragmentManager(), "");
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                return;
            }
            // The avatar loads asynchronously as a circle-cropped bitmap; the dialog is filled and
            // shown only in onResourceReady.
            Glide.with(this).asBitmap().apply(RequestOptions.bitmapTransform(new CircleCrop())).load(Uri.parse(user.avatar)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    shareDialogFragment.setShareData(
                            ShareTool.getInviteFriendShare(
                                    SendInviteActivity.this,
                                    resource,
                                    user.nickName,
                                    String.valueOf(user.userId),
                                    inviteUrl, rewardText),
                            null, null, null, null);
                    shareDialogFragment.show(getSupportFragmentManager(), "");
                }
            });
        });
    }

    private void initData() {
        // The profile refresh runs only when the launching intent sets isNewUser; the two requests
        // run independently of each other.
        if (getIntent().getBooleanExtra("isNewUser", false))
            loadData();
        loadShare();
    }

    /**
     * Fetches the current user's profile and stores it locally on success; failures are ignored.
     */
    private void loadData() {
        UserInfoRequest request = new UserInfoRequest(new DataCallback<Result<User>>() {
            @Override
            public void onSuccess(Result<User> result) {
                if (result.isSuccess()) {
                    result.data.saveToLocal();
                }
            }

            @Override
            public void onError(int errCode, String message) {

            }
        });
        request.doRequest(null);
    }

    /**
     * Fetches invite data and builds the rule text and reward summary from it; an unsuccessful or
     * failed response only shows a toast and leaves the fields untouched.
     */
    private void loadShare() {
        SendinviteRequest request = new SendinviteRequest(new DataCallback<Result<SendInviteBean>>() {
            @Override
            public void onSuccess(Result<SendInviteBean> result) {
                if (result.isSuccess()) {
                    inviteBean = result.data;
                    // A successful response without data leaves inviteBean null, so sharing stays
                    // disabled and rewardText is not built.
                    if (inviteBean == null) return;

                    String role = inviteBean.role;
                    if (!TextUtils.isEmpty(role))
                        tvContent.setText(role.replace("|", "\n"));

                    rewardText = new StringBuilder();
                    ArrayList<SendInviteBean.ReWord> reWordList = inviteBean.token_reword;
                    if (reWordList != null && reWordList.size() > 0) {
                        for (int i = 0; i < reWordList.size(); i++) {
                            SendInviteBean.ReWord reWord = reWordList.get(i);
                            // An entry missing either symbol or amount is dropped whole, and no
                            // separator is written for it.
                            if (TextUtils.isEmpty(reWord.symbol) || TextUtils.isEmpty(reWord.amount)) {
                                continue;
                            }
                            // Putting the separator only before a later appended entry keeps a
                            // " + " from following the last entry.
                            if (rewardText.length() > 0) rewardText.append(" + ");
                            // Amount and symbol are joined without a space, so "10" and "ABC" give
                            // "10ABC".
                            rewardText.append(reWord.amount);
                            rewardText.append(reWord.symbol);
                        }
                    }
                } else {
                    ToastUtils.makeToast(result.message);
                }
            }

            @Override
            public void onError(int errCode, String message) {
                ToastUtils.makeToast(message);
            }
        });
        request.doRequest(null);
    }


    /**
     * which is not read; each call posts the same reward request, and its result is discarded.
     */
    @Override
    public void shareCallBack(int which) {
        ShareCandyRequest candyRequest = new ShareCandyRequest(new DataCallback<Result<ShareCandyBean>>() {
            @Override
            public void onSuccess(Result<ShareCandyBean> result) {
            }

            @Override
            public void onError(int errCode, String message) {
            }
        });
        // setParams runs before doRequest so the entity parameters are in place when the request
        // is sent.
        candyRequest.setParams();
        candyRequest.doRequest(null);
    }
}
