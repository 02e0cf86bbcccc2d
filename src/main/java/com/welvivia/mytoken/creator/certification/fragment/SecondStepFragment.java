/*
 * Collects the account nickname, introduction and avatar, and hands them on through the
 * activity-scoped CertificationViewModel. The avatar comes from AvatarImageView: activity results
 * reach it through the view model, and its after-crop callback shows the image and uploads it. The
 * returned URL is kept in imageAddress. Confirm checks the text lengths, writes all three values
 * into the shared MediaInfoModel, and moves the activity's pager to index 3 once an avatar address
 * exists. Saved preferences prefill the fields and can supply the avatar URL.
 */
package com.welvivia.mytoken.creator.certification.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.utils.AvatarImageView;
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
import com.welvivia.mytoken.model.media_platform.MediaInfoModel;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;

import org.json.JSONObject;

public class SecondStepFragment extends BaseFragment {
    AppCompatTextView tvConfirm;
    /**
     * Bound by SecondStepFragment$$ViewBinder and null after onDestroyView.
     */
    AvatarImageView ivHeader;
    AppCompatEditText etNewsTitle;
    AppCompatEditText etIntroduce;
    private CertificationViewModel viewModel;
    private String imgToken;
    /**
     * The cropped image file last passed to updateImgRequest.
     */
    private File file;
    /**
     * URL of the uploaded avatar, from a successful upload or from saved preferences. Confirm
     * stops while it is empty.
     */
    private String imageAddress;
    /**
     * While this is false, confirm shows the uploading toast instead of moving on.
     */
    private boolean isNext = true;
    private boolean observersAdded;

    public static SecondStepFragment getFragment() {
        return new SecondStepFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_second_step, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        if (getActivity() == null) {
            return;
        }
        // Scoped to the activity, so PersonalStepFragment reads the same MediaInfoModel that this
        // fragment writes.
        viewModel = ViewModelProviders.of(getActivity()).get(CertificationViewModel.class);
        initView();
        initData();
        //没有经过认证的信息填写
        setEditText();
    }

    private void initView() {
        if (getActivity() == null) {
            return;
        }
        // Activity results reach ivHeader through the view model, because the fragment does not
        // receive them directly. The after-crop listener below then uploads the result. The
        // observers use this fragment as lifecycle owner and are added once, not for each view.
        if (!observersAdded) {
            observersAdded = true;
            viewModel.getActivityResultData().observe(this, data -> {
                if (data != null && ivHeader != null) {
                    ivHeader.onActivityResult(data.requestCode, data.resultCode, data.data);
                }
            });

            viewModel.getImgToken().observe(this, imgToken -> {
                // Null and empty tokens are ignored, so a token already received is kept.
                if (imgToken != null && !TextUtils.isEmpty(imgToken)) {
                    this.imgToken = imgToken;
                }
            });
        }

        // Runs after AvatarImageView finishes cropping. The file is built from the string form of
        // the crop URI and sent to updateImgRequest, whose success sets imageAddress.
        ivHeader.setAfterCropListener(() -> {
            file = new File(ivHeader.getImage_uri().toString());

            if(ivHeader.getImage_uri()!=null){
                ivHeader.setImageURI(ivHeader.getImage_uri());
            }
            updateImgRequest(file);
        });

    }

    private void initData() {
        tvConfirm.setOnClickListener(v -> {
            // If either field is empty or whitespace-only, the click ends without any message.
            if (etNewsTitle.getText() == null ||
                    TextUtils.isEmpty(etNewsTitle.getText().toString()) ||
                    TextUtils.isEmpty(etNewsTitle.getText().toString().trim()) ||
                    etIntroduce.getText() == null ||
                    TextUtils.isEmpty(etIntroduce.getText().toString()) ||
                    TextUtils.isEmpty(etIntroduce.getText().toString().trim())) {
                return;
            }

            // Lengths are measured on the trimmed text. Example: the title " a " trims to "a",
            // length 1, and is rejected. The intro needs at least 10 characters.
            if (etNewsTitle.getText().toString().trim().length()<2){
                ToastUtils.makeToast("账号名称最小两个字符");
                return;
            }

            if (etIntroduce.getText().toString().trim().length()<10){
                ToastUtils.makeToast("账号名称最小10个字符");
                return;
            }

            // A model is created when none exists yet, and then avatar, nickname and intro are
            // written back with setValue. This happens before the avatar checks, so the typed text
            // is stored even when the click then stops for a missing avatar.
            MediaInfoModel infoModel = viewModel.getMediaInfo().getValue();
            if (infoModel == null) {
                infoModel = new MediaInfoModel();
            }
            infoModel.setAvatar(imageAddress);
            infoModel.setNickName(etNewsTitle.getText().toString().trim());
            infoModel.setIntro(etIntroduce.getText().toString().trim());
            viewModel.getMediaInfo().setValue(infoModel);

            // With no avatar URL the user is asked to pick one. While an upload is marked as
            // running, the uploading toast shows instead.
            if (isNext && TextUtils.isEmpty(imageAddress)) {
                ToastUtils.makeToast("请选择上传头像");
                return;
            }
            if (!isNext) {
                ToastUtils.makeToast("图片上传中");
                return;
            }


            // Both activity types advance to pager index 3. In any other activity nothing moves.
            if (getActivity() instanceof PersonalAuthorActivity) {
                ((PersonalAuthorActivity) getActivity()).setPagerCurrentItem(3);
            }

            if (getActivity() instanceof OrganizationAuthorActivity) {
                ((OrganizationAuthorActivity) getActivity()).setPagerCurrentItem(3);
            }
        });
    }

    /**
     * 获取上次用户输入的信息
     */
    public void setEditText() {
        // Prefills from the JSON saved under media_info_messages. Only non-empty nick_name, intro
        // and avatar overwrite the views, and a saved avatar URL also satisfies confirm's avatar
        // check.
        String info = PreferenceUtils.getPrefString("media_info_messages", "");
        if (info != null && !TextUtils.isEmpty(info)) {
            try {
                Gson gson = new Gson();
                AuthorStateBean bean = gson.fromJson(info, AuthorStateBean.class);
                if (bean == null) {
                    return;
                }
                if (!TextUtils.isEmpty(bean.nick_name)) {
                    etNewsTitle.setText(bean.nick_name);
                }
                if (!TextUtils.isEmpty(bean.intro)) {
                    etIntroduce.setText(bean.intro);
                }
                if (!TextUtils.isEmpty(bean.avatar)) {
                    ImageUtils.getInstance().displayImage(ivHeader, bean.avatar, 2);
                    imageAddress = bean.avatar;
                }
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public void uploadPicture() {
        isNext = false;
        Configuration config = new Configuration.Builder()
                .useHttps(true)
                .zone(FixedZone.zone0)        // 设置空间的Zone
                .build();
        UploadManager uploadManager = new UploadManager(config);
        uploadManager.put(file, String.valueOf(System.currentTimeMillis()), imgToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                isNext = true;
                if (info.isOK()) {
                    imageAddress = "https://cdn.app.example/" + key;
                } else {
                    ToastUtils.makeToast("图片上传失败");
                }
            }
        }, null);
    }


    /**
     * Sends the file through UploadImageRequest. Success with non-empty urls replaces
     * imageAddress. A failure or an error keeps the previous address and shows a toast, and
     * onError shows it only when msg is non-empty.
     */
    public void updateImgRequest(File file) {
        UploadImageRequest uploadImageRequest = new UploadImageRequest(new DataCallback<Result<UpdateFileModel>>() {
            @Override
            public void onSuccess(Result<UpdateFileModel> result) {
                if (result.isSuccess() && result.data != null && !TextUtils.isEmpty(result.data.urls)) {
                    imageAddress = result.data.urls;
                } else {
                    ToastUtils.makeToast("上传图片失败");
                }
            }

            @Override
            public void onError(int code, String msg) {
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
        // Clears the bound fields. The observers registered in initView stay for the fragment's
        // lifetime, which is why that observer checks ivHeader for null.
        ButterKnife.unbind(this);
    }

    @Override
    public void whenDestroy() {

    }
}
