/*
 * Collects a name, a link, a WeChat ID and a logo image, and submits them together with the
 * nickname, intro and avatar that SecondStepFragment stored in the activity-scoped
 * CertificationViewModel. A picked logo goes out through the activity and comes back through the
 * view model's image-path LiveData. It is then shown in ivLogo and uploaded, and the returned URL
 * is kept in logo. isNext holds confirm back while an upload is running. Saved preferences prefill
 * the fields, and a submit result moves the activity's pager to index 4.
 */
package com.welvivia.mytoken.creator.certification.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.creator.certification.activity.OrganizationAuthorActivity;
import com.welvivia.mytoken.creator.certification.activity.PersonalAuthorActivity;
import com.welvivia.mytoken.creator.certification.request.UploadImageRequest;
import com.welvivia.mytoken.creator.certification.vm.CertificationViewModel;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.UpdateFileModel;
import com.welvivia.mytoken.model.media_platform.AuthorStateBean;
import com.welvivia.mytoken.model.media_platform.CodeBean;
import com.welvivia.mytoken.model.media_platform.MediaInfoModel;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;

import org.json.JSONObject;

public class PersonalStepFragment extends BaseFragment {
    /**
     * Filled by PersonalStepFragment$$ViewBinder on bind and set to null on unbind, so they are
     * usable only between onCreateView and onDestroyView.
     */
    AppCompatTextView tvConfirm;
    AppCompatTextView tvPrevious;
    AppCompatEditText etName;
    AppCompatEditText etLink;
    AppCompatTextView tvVerifyTitle;
    AppCompatEditText etWeChat;
    AppCompatImageView ivLogo;
    /**
     * Taken from the activity, so it is shared with the other steps in the same activity and
     * outlives this fragment's view.
     */
    private CertificationViewModel viewModel;
    private String imgToken;
    /**
     * Local file path of the picked image, resolved by getImgPath. It is null when the URI could
     * not be resolved.
     */
    private String imgPath;
    /**
     * URL of the uploaded logo, set by a successful upload or from saved preferences. Confirm
     * refuses to submit while it is empty.
     */
    private String logo;
    /**
     * Trimmed field texts, captured on each confirm click. If getText() returns null, the previous
     * value is kept.
     */
    private String name;
    private String linkString;
    private String weChatString;
    /**
     * uploadPicture and updateImgRequest set this false, and their completion callbacks set it
     * back. While it is false, confirm only shows the "uploading" toast.
     */
    private boolean isNext = true;
    /**
     * Prevents the view-model observers from being registered again when onAfterCreate runs for a
     * new view of the same fragment instance.
     */
    private boolean observersAdded;

    public static PersonalStepFragment getFragment() {
        return new PersonalStepFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_personal_step, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Without an activity there is no shared view model, so nothing is set up. The view model
        // must exist before initView registers its observers.
        if (getActivity() == null) {
            return;
        }
        viewModel = ViewModelProviders.of(getActivity())
                .get(CertificationViewModel.class);

        // initView and initData only attach observers and listeners. setEditText runs last, so
        // saved values fill the empty fields and can preset logo.
        initView();
        initData();
        //没有经过认证的信息填写
        setEditText();
    }

    private void initView() {
        if (getActivity() == null) {
            return;
        }
        // Observers use this fragment as lifecycle owner and are added once, so they can fire
        // after this fragment's views are unbound. That is why the callbacks below check ivLogo
        // for null.
        if (!observersAdded) {
            observersAdded = true;
            viewModel.getMediaInfoData().observe(this, observer);

            // Null and empty tokens are ignored, so a later empty value never clears a token that
            // was already received.
            viewModel.getImgToken().observe(this, imgToken -> {
                if (imgToken != null && !TextUtils.isEmpty(imgToken)) {
                    this.imgToken = imgToken;
                }
            });
            viewModel.getImgPath().observe(this, uri -> {
                // While the view is unbound, ivLogo is null and the URI is dropped rather than
                // kept for later.
                if (uri != null && ivLogo != null) {
                    imgPath = getImgPath(getContext(), uri);
                    // Happens for schemes other than file or content, or when the content query
                    // yields no path. The picture is then neither shown nor uploaded.
                    if (imgPath == null) {
                        return;
                    }
                    Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                    ivLogo.setImageBitmap(bitmap);
                    // Starts the upload, which keeps isNext false until the request calls back.
                    updateImgRequest(new File(imgPath));
                }
            });

            // Any non-null value moves the pager to index 4 in either activity type, whatever the
            // value holds.
            viewModel.getInfoSub().observe(this, success -> {
                if (success != null && ivLogo != null) {
                    if (getActivity() instanceof PersonalAuthorActivity) {
                        ((PersonalAuthorActivity) getActivity()).setPagerCurrentItem(4);
                    }
                    if (getActivity() instanceof OrganizationAuthorActivity) {
                        ((OrganizationAuthorActivity) getActivity()).setPagerCurrentItem(4);
                    }
                }
            });
        }

        // Re-attached for every new view, unlike the observers. The picker is started on the
        // activity, so its result is delivered to the activity rather than to this fragment.
        ivLogo.setOnClickListener(v -> {
            if (getActivity() == null) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            getActivity().startActivityForResult(intent, 11306);
        });
    }

    private void initData() {
        tvConfirm.setOnClickListener(v -> {
            if (etName.getText() != null) {
                name = etName.getText().toString().trim();
            }
            if (etLink.getText() != null) {
                linkString = etLink.getText().toString().trim();
            }
            if (etWeChat.getText() != null) {
                weChatString = etWeChat.getText().toString().trim();
            }

            // The order of checks matters. With no upload running and no logo, the user is asked
            // for a logo; with an upload running, the uploading toast shows even if an older logo
            // exists. Example: a saved logo plus a new pick in progress gives isNext false, so the
            // click stops at the second check.
            if (isNext && TextUtils.isEmpty(logo)) {
                ToastUtils.makeToast("请选择上传logo");
                return;
            }
            if (!isNext) {
                ToastUtils.makeToast("图片上传中");
                return;
            }

            // Holds the nickname, intro and avatar written by SecondStepFragment's confirm. When
            // no model has been set this is null, and the click does nothing.
            MediaInfoModel infoModel = viewModel.getMediaInfo().getValue();
            if (infoModel == null) {
                return;
            }
            // All seven values must be non-empty, and the three local ones are already trimmed, so
            // whitespace-only input counts as missing.
            if (TextUtils.isEmpty(infoModel.getNickName()) ||
                    TextUtils.isEmpty(infoModel.getIntro()) ||
                    TextUtils.isEmpty(infoModel.getAvatar()) ||
                    TextUtils.isEmpty(name) ||
                    TextUtils.isEmpty(linkString) ||
                    TextUtils.isEmpty(weChatString) ||
                    TextUtils.isEmpty(logo)) {
                ToastUtils.makeToast("请补全账号信息");
                return;
            }
            //添加公众号
            viewModel.requestMediaInfo(
                    infoModel.getNickName(),
                    infoModel.getIntro(),
                    infoModel.getAvatar(),
                    name,
                    null,
                    null,
                    null,
                    null,
                    linkString,
                    weChatString,
                    logo,
                    "0");
        });
        // Goes back to pager index 2 only inside OrganizationAuthorActivity. In any other activity
        // the click does nothing.
        tvPrevious.setOnClickListener(v -> {
            if (getActivity() != null && getActivity() instanceof OrganizationAuthorActivity) {
                ((OrganizationAuthorActivity) getActivity()).setPagerCurrentItem(2);
            }
        });
    }

    /**
     * Handles the submit result from getMediaInfoData. A successful result whose data.res is true
     * moves OrganizationAuthorActivity's pager to index 4, res false shows a failure toast, and a
     * null or unsuccessful result is ignored without a message.
     */
    private Observer<Result<CodeBean>> observer = result -> {
        if (result != null && result.isSuccess()) {
            if (result.data.res) {
                if (getActivity() != null && getActivity() instanceof OrganizationAuthorActivity) {
                    ((OrganizationAuthorActivity) getActivity()).setPagerCurrentItem(4);
                }
            } else {
                ToastUtils.makeToast("信息提交失败");
            }
        }
    };

    /**
     * 获取上次用户输入的信息
     */
    public void setEditText() {
        // Reads the JSON saved under media_info_messages. Each non-empty field overwrites its
        // view, and empty ones leave the view as laid out.
        String info = PreferenceUtils.getPrefString("media_info_messages", "");
        if (info != null && !TextUtils.isEmpty(info)) {
            try {
                Gson gson = new Gson();
                AuthorStateBean bean = gson.fromJson(info, AuthorStateBean.class);
                if (bean == null) {
                    return;
                }
                if (!TextUtils.isEmpty(bean.name)) {
                    etName.setText(bean.name);
                }
                if (!TextUtils.isEmpty(bean.link)) {
                    etLink.setText(bean.link);
                }
                if (!TextUtils.isEmpty(bean.wechat_id)) {
                    etWeChat.setText(bean.wechat_id);
                }
                if (!TextUtils.isEmpty(bean.logo)) {
                    ImageUtils.getInstance().displayImage(ivLogo, bean.logo, 2);
                    // A saved logo URL counts as already uploaded, so confirm can pass without a
                    // new image being picked.
                    logo = bean.logo;
                }
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 将相册返回的uri转真实路径
     */
    private String getImgPath(Context context, Uri uri) {
        // A null or file scheme gives the URI's own path. A content URI is queried for the
        // MediaStore DATA column of its first row. Any other scheme returns null.
        String path = null;
        String scheme = uri.getScheme();
        if (scheme == null)
            path = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(
                    uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA},
                    null,
                    null,
                    null);
            // The cursor is closed whether or not a row was found. A missing DATA column (index
            // -1) leaves path null.
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1)
                        path = cursor.getString(index);
                }
                cursor.close();
            }
        }
        return path;
    }

    public void uploadPicture() {
        isNext = false;
        Configuration config = new Configuration.Builder()
                .useHttps(true)
                .zone(FixedZone.zone0)        // 设置空间的Zone
                .build();
        UploadManager uploadManager = new UploadManager(config);
        uploadManager.put(imgPath, String.valueOf(System.currentTimeMillis()), imgToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                isNext = true;
                if (info.isOK()) {
                    logo = "https://cdn.app.example/" + key;
                } else {
                    ToastUtils.makeToast("图片上传失败");
                }
            }
        }, null);
    }

    public void updateImgRequest(File file) {
        // isNext stays false from here until either callback runs. onSuccess replaces logo only
        // when the result succeeds with non-empty urls; otherwise the old logo stays and a toast
        // is shown.
        isNext = false;
        UploadImageRequest uploadImageRequest = new UploadImageRequest(new DataCallback<Result<UpdateFileModel>>() {
            @Override
            public void onSuccess(Result<UpdateFileModel> result) {
                isNext = true;
                if (result.isSuccess() && result.data != null && !TextUtils.isEmpty(result.data.urls)) {
                    logo = result.data.urls;
                } else {
                    ToastUtils.makeToast("上传图片失败");
                }
            }

            @Override
            public void onError(int code, String msg) {
                // isNext is also reset on error, so confirm is unblocked and logo keeps its
                // previous value. A toast appears only when msg is non-empty.
                isNext = true;
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.makeToast(msg);
                }
            }
        });
        uploadImageRequest.setParam(file);
        uploadImageRequest.doRequest(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields. The observers stay registered for the fragment's whole
        // lifetime.
        ButterKnife.unbind(this);
    }

    @Override
    public void whenDestroy() {

    }
}
