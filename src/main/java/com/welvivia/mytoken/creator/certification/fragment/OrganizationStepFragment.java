/*
 * Drives one step of an identity certification form: the user enters a name, a phone number, an
 * SMS code and an ID number, and picks a photo, which must be uploaded before the data can be
 * submitted. The photo picker is started from the host activity with request code 11306. A Uri
 * emitted by the activity-scoped CertificationViewModel is resolved to a file path, shown and
 * uploaded through updateImgRequest. The upload callbacks set isNext and id_front_photo, and these
 * gate the confirm button, which merges the inputs with the view model's MediaInfoModel and calls
 * requestMediaInfo. When infoSub emits, the host's pager moves to page 4.
 */
package com.welvivia.mytoken.creator.certification.fragment;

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
import com.welvivia.mytoken.model.media_platform.MediaInfoModel;
import com.welvivia.mytoken.tools.CountDownTimerUtil;
import com.welvivia.mytoken.tools.RegexUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;

import org.json.JSONObject;

public class OrganizationStepFragment extends BaseFragment {
    AppCompatTextView tvConfirm;
    AppCompatTextView tvPrevious;
    AppCompatEditText etName;
    AppCompatEditText etPhone;
    AppCompatEditText etMsgCode;
    AppCompatEditText etIdCode;
    AppCompatImageView ivCard;
    AppCompatTextView tvGetCode;

    /**
     * Comes from the host activity's ViewModelProviders scope, so its state belongs to the
     * activity and outlives this fragment's views.
     */
    private CertificationViewModel viewModel;
    /**
     * Local file path of the picked photo, as resolved by getImgPath; it is null when the Uri
     * could not be resolved.
     */
    private String imgPath;

    /**
     * Upload token delivered by the view model; only uploadPicture reads it.
     */
    private String imgToken;
    /**
     * Remote URL of the uploaded photo, set by an upload callback. The confirm button refuses to
     * submit while it is empty.
     */
    private String id_front_photo;
    private String phoneString;
    // false while a photo upload is in progress
    private boolean isNext = true;
    private boolean observersAdded;
    private CountDownTimerUtil countDownTimerUtils;
    /**
     * Trimmed snapshots of the form fields, taken on each confirm click. A field whose text is
     * null keeps its previous value.
     */
    private String name, msgCode, idCode, phoneNum;

    public static OrganizationStepFragment getFragment() {
        return new OrganizationStepFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, inflate returns the layout root itself, which
        // ButterKnife then binds.
        View view = inflater.inflate(R.layout.fragment_organization_step, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // The view model is activity-scoped, so without an activity none of the setup runs and the
        // widgets get no listeners.
        if (getActivity() == null) return;
        viewModel = ViewModelProviders.of(getActivity()).get(CertificationViewModel.class);
        initView();
        initData();
        setEditText();
    }

    private void initView() {
        // The click listener is set on every view creation, before the early return, because a new
        // view needs a new listener while the observers do not.
        ivCard.setOnClickListener(view -> {
            if (getActivity() == null) return;
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // The request is started on the activity rather than the fragment, so the result goes
            // to the activity's onActivityResult with code 11306.
            getActivity().startActivityForResult(intent, 11306);
        });
        if (getActivity() == null || observersAdded) return;
        observersAdded = true;
        // These observers use this fragment as lifecycle owner and are added once, not again for
        // each new view; ivCard is null after unbind, hence the check.
        viewModel.getImgPath().observe(this, uri -> {
            if (uri == null || ivCard == null) return;
            // If the Uri cannot be resolved to a path, processing stops here and the shown image
            // does not change.
            imgPath = getImgPath(getContext(), uri);
            if (imgPath == null) return;
            // decodeFile returns null for an unreadable file, which clears the image; the upload
            // below still starts with the same file.
            Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
            ivCard.setImageBitmap(bitmap);
            updateImgRequest(new File(imgPath));
        });
        viewModel.getImgToken().observe(this, imgToken -> {
            // Empty tokens are ignored, so an earlier valid token is kept.
            if (imgToken != null && !TextUtils.isEmpty(imgToken)) {
                this.imgToken = imgToken;
            }
        });
        viewModel.getInfoSub().observe(this, b -> {
            // Any non-null emission moves either known host activity to pager page 4.
            if (b == null || ivCard == null) return;
            if (getActivity() instanceof PersonalAuthorActivity) {
                ((PersonalAuthorActivity) getActivity()).setPagerCurrentItem(4);
            }
            if (getActivity() instanceof OrganizationAuthorActivity) {
                ((OrganizationAuthorActivity) getActivity()).setPagerCurrentItem(4);
            }

        });
    }

    private void initData() {
        tvPrevious.setOnClickListener(view -> {
            // Only PersonalAuthorActivity gets the step back to page 2; under any other host this
            // button does nothing.
            if (getActivity() != null && getActivity() instanceof PersonalAuthorActivity) {
                ((PersonalAuthorActivity) getActivity()).setPagerCurrentItem(2);
            }
        });
        tvGetCode.setOnClickListener(view -> {
            if (etPhone.getText() == null || TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                ToastUtils.makeToast("手机号不能为空");
                return;
            }
            if (!RegexUtils.matchPhone(etPhone.getText().toString().trim())) {
                ToastUtils.makeToast("手机格式不正确");
                return;
            }
            // Only a number that passes RegexUtils.matchPhone is stored and sent for a code.
            phoneString = etPhone.getText().toString().trim();
            // The running timer is cancelled before a new one is created, so only one countdown
            // drives tvGetCode. The new one is built with 60000 ms and 1000 ms.
            if (countDownTimerUtils != null) {
                countDownTimerUtils.cancel();
            }
            countDownTimerUtils = new CountDownTimerUtil(tvGetCode, 60000L, 1000L);
            countDownTimerUtils.start();
            tvGetCode.setBackground(null);
            viewModel.requestMsgCode(phoneString);
        });
        tvConfirm.setOnClickListener(view -> {
            if (etName.getText() != null) {
                name = etName.getText().toString().trim();
            }
            if (etPhone.getText() != null) {
                phoneNum = etPhone.getText().toString().trim();
            }
            if (etMsgCode.getText() != null) {
                msgCode = etMsgCode.getText().toString().trim();
            }
            if (etIdCode.getText() != null) {
                idCode = etIdCode.getText().toString().trim();
            }
            // isNext is false while an upload callback has not yet returned, so submission waits
            // for it. Once isNext is true, an empty photo URL (no photo picked, or the upload
            // failed) blocks submission.
            if (isNext) {
                if (TextUtils.isEmpty(id_front_photo)) {
                    ToastUtils.makeToast("请选择上传免冠照");
                    return;
                }
            } else {
                ToastUtils.makeToast("图片上传中");
                return;
            }
            MediaInfoModel mediaInfoModel = viewModel.getMediaInfo().getValue();
            // If the view model holds no MediaInfoModel yet, the click does nothing and shows no
            // message.
            if (mediaInfoModel == null) return;
            String nickName = mediaInfoModel.getNickName();
            String intro = mediaInfoModel.getIntro();
            String avatar = mediaInfoModel.getAvatar();
            if (TextUtils.isEmpty(nickName) || TextUtils.isEmpty(intro)
                    || TextUtils.isEmpty(avatar) || TextUtils.isEmpty(name)
                    || TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(msgCode)
                    || TextUtils.isEmpty(idCode) || TextUtils.isEmpty(id_front_photo)) {
                ToastUtils.makeToast("请补全账号信息");
                return;
            }
            viewModel.requestMediaInfo(nickName, intro, avatar, name, idCode, id_front_photo, phoneNum, msgCode, null
                    , null, null, "0");
        });

    }

    private String getImgPath(Context context, Uri uri) {
        String result = null;
        String schema = uri.getScheme();
        if (schema == null) {
            result = uri.getPath();
            return result;
        }
        if (ContentResolver.SCHEME_FILE.equals(schema)) {
            result = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(schema)) {
            String path = null;
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (columnIndex > -1) {
                    path = cursor.getString(columnIndex);
                }
            }
            // The cursor is closed whether or not a row was read.
            if (cursor != null) {
                cursor.close();
            }
            result = path;
        }
        return result;
    }

    /**
     * Pre-fills the name, phone and ID number, and shows the saved photo, from the JSON cached
     * under the preference key media_info_messages. A blank value leaves its field untouched, and
     * malformed JSON is caught and logged. The message code is not restored, and the photo is only
     * displayed, not copied into id_front_photo, so a new upload is needed before confirm passes.
     */
    public void setEditText() {
        String authorStateResponse = PreferenceUtils.getPrefString("media_info_messages", "");
        if (authorStateResponse == null || TextUtils.isEmpty(authorStateResponse)) return;
        try {
            AuthorStateBean authorStateBean = new Gson().fromJson(authorStateResponse, AuthorStateBean.class);
            if (authorStateBean == null) return;
            if (!TextUtils.isEmpty(authorStateBean.name)) {
                etName.setText(authorStateBean.name);
            }
            if (!TextUtils.isEmpty(authorStateBean.mobile)) {
                etPhone.setText(authorStateBean.mobile);
            }

            if (!TextUtils.isEmpty(authorStateBean.id_no)) {
                etIdCode.setText(authorStateBean.id_no);
            }
            if (!TextUtils.isEmpty(authorStateBean.id_front_photo)) {
                ImageUtils.getInstance().displayImage(ivCard, authorStateBean.id_front_photo, 2);
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Uploads imgPath to Qiniu storage over HTTPS in a fixed zone. The key is the current time in
     * milliseconds and the upload is authorised by imgToken. isNext stays false until the
     * completion handler runs, which on success sets id_front_photo to the CDN base URL plus the
     * key.
     */
    public void uploadPicture() {
        isNext = false;
        Configuration config = new Configuration.Builder()
                .useHttps(true)
                .zone(FixedZone.zone0)
                .build();
        UploadManager uploadManager = new UploadManager(config);
        uploadManager.put(imgPath, String.valueOf(System.currentTimeMillis()), imgToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                isNext = true;
                if (info.isOK()) {
                    id_front_photo = "https://cdn.uploads.example/" + key;
                } else {
                    ToastUtils.makeToast("图片上传失败");
                }
            }
        }, null);
    }


    /**
     * Uploads the photo through UploadImageRequest and stores the returned urls value in
     * id_front_photo. A successful reply whose data or urls is empty counts as a failure and
     * leaves id_front_photo unchanged.
     */
    public void updateImgRequest(File file) {
        UploadImageRequest uploadImageRequest = new UploadImageRequest(new DataCallback<Result<UpdateFileModel>>() {
            @Override
            public void onSuccess(Result<UpdateFileModel> result) {
                isNext = true;
                if (result.isSuccess() && result.data != null && !TextUtils.isEmpty(result.data.urls)) {
                    id_front_photo = result.data.urls;
                } else {
                    ToastUtils.makeToast("图片上传失败");
                }
            }

            @Override
            public void onError(int code, String error) {
                // A toast appears only when an error message is given, but confirm is re-enabled
                // either way.
                isNext = true;
                if (!TextUtils.isEmpty(error)) {
                    ToastUtils.makeToast(error);
                }
            }
        });
        // isNext is cleared after the callback object is built but before doRequest, so confirm is
        // blocked while the request is pending. Each callback sets it back to true.
        isNext = false;
        uploadImageRequest.setParam(file);
        uploadImageRequest.doRequest(null);
    }

    @Override
    public void whenDestroy() {
    }


    @Override
    public void onDestroyView() {
        // The countdown is cancelled because it was given tvGetCode, which unbind is about to
        // null. The observers stay registered on the fragment and rely on the ivCard null checks
        // instead.
        super.onDestroyView();
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
            countDownTimerUtils = null;
        }
        ButterKnife.unbind(this);
    }
}
