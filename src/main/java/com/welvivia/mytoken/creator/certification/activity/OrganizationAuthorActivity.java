/*
 * Runs the four-step organization account application in a pager backed by
 * CertificationPagerAdapter. It marks progress with step checkboxes and label colours. On create
 * it binds views, obtains CertificationViewModel, asks it for an image token, then sets up the
 * pager and jumps to the step named by the optional "index" extra. Picked-image and camera, album
 * or crop results are pushed into view model values rather than handled here. setPagerCurrentItem
 * is public, so code outside the activity can move the flow to a step.
 */
package com.welvivia.mytoken.creator.certification.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.AppCompatTextView;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.utils.AvatarImageView;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.creator.certification.adapter.CertificationPagerAdapter;
import com.welvivia.mytoken.creator.certification.vm.CertificationViewModel;
import com.welvivia.mytoken.base.ui.view.NoScrollViewPager;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.ActivityResultData;

/**
 * 机构认证
 */
public class OrganizationAuthorActivity extends BaseToolbarActivity {
    CheckBox cbStep1;
    CheckBox cbStep2;
    AppCompatTextView tvStep2;
    CheckBox cbStep3;
    AppCompatTextView tvStep3;
    CheckBox cbStep4;
    AppCompatTextView tvStep4;
    NoScrollViewPager nvpContent;
    private CertificationViewModel viewModel;
    private CertificationPagerAdapter mPagerAdapter;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, OrganizationAuthorActivity.class);
        context.startActivity(intent);
    }

    /**
     * current is a 1-based step number read back in initData; 0 or a value outside 1 to 4 leaves
     * the first page shown.
     */
    public static void start(Context context, int current) {
        Intent intent = new Intent();
        intent.setClass(context, OrganizationAuthorActivity.class);
        intent.putExtra("index", current);
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is dropped before either branch runs.
        if (resultCode != RESULT_OK) {
            return;
        }
        // For this request code, the returned Uri is stored in the view model's image path only
        // when it is present and the view model exists.
        if (requestCode == 11306) {
            Uri bitmapPath = data.getData();
            if (bitmapPath != null && viewModel != null) {
                viewModel.getImgPath().setValue(bitmapPath);
            }
        }
        // Camera, album and crop results are forwarded whole, with request code, result code and
        // data, for the view model's observers to handle.
        if (requestCode == AvatarImageView.REQUEST_CAMERA || requestCode == AvatarImageView.REQUEST_ALBUM || requestCode == AvatarImageView.REQUEST_CROP) {
            if (viewModel != null) {
                viewModel.getActivityResultData().setValue(new ActivityResultData(requestCode, resultCode, data));
            }
        }
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_organization_author);
        ButterKnife.bind(this);
        viewModel = ViewModelProviders.of(this).get(CertificationViewModel.class);//绑定生命周期
        // The image token is requested before any view setup.
        viewModel.requestImageToken();
        initView();
        initData();
    }

    @Override
    public void destroy() {

    }

    private void initView() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("机构账号申请");
        }
        cbStep1.setOnCheckedChangeListener(null);
    }

    private void initData() {
        mPagerAdapter = new CertificationPagerAdapter(getSupportFragmentManager(), false);
        nvpContent.setAdapter(mPagerAdapter);
        // The extra defaults to 0, which means no jump. For example, index 3 calls
        // setPagerCurrentItem(3), which shows page 2.
        if (getIntent() != null && getIntent().getIntExtra("index", 0) != 0) {
            setPagerCurrentItem(getIntent().getIntExtra("index", 0));
        }
    }

    /**
     * Accepts steps 1 to 4 only, and only when the pager and its adapter exist. It shows page
     * index-1, checks the boxes of every step up to index and unchecks the rest. Labels for steps
     * 2 to index get text_blue and later ones text_light_blue; step 1 has no label. For example,
     * index 2 shows page 1, checks steps 1 and 2, colours tvStep2 blue and colours tvStep3 and
     * tvStep4 light blue.
     */
    public void setPagerCurrentItem(int index) {
        if (nvpContent != null && index <= 4 && index >= 1
                && mPagerAdapter != null && nvpContent.getAdapter() != null) {
            nvpContent.setCurrentItem(index - 1);
            switch (index) {
                case 1:
                    cbStep1.setChecked(true);
                    cbStep2.setChecked(false);
                    cbStep3.setChecked(false);
                    cbStep4.setChecked(false);
                    tvStep2.setTextColor(ResourceUtils.getColor(R.color.text_light_blue));
                    tvStep3.setTextColor(ResourceUtils.getColor(R.color.text_light_blue));
                    tvStep4.setTextColor(ResourceUtils.getColor(R.color.text_light_blue));
                    break;
                case 2:
                    cbStep1.setChecked(true);
                    cbStep2.setChecked(true);
                    cbStep3.setChecked(false);
                    cbStep4.setChecked(false);
                    tvStep2.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                    tvStep3.setTextColor(ResourceUtils.getColor(R.color.text_light_blue));
                    tvStep4.setTextColor(ResourceUtils.getColor(R.color.text_light_blue));
                    break;
                case 3:
                    cbStep1.setChecked(true);
                    cbStep2.setChecked(true);
                    cbStep3.setChecked(true);
                    cbStep4.setChecked(false);
                    tvStep2.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                    tvStep3.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                    tvStep4.setTextColor(ResourceUtils.getColor(R.color.text_light_blue));
                    break;
                case 4:
                    cbStep1.setChecked(true);
                    cbStep2.setChecked(true);
                    cbStep3.setChecked(true);
                    cbStep4.setChecked(true);
                    tvStep2.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                    tvStep3.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                    tvStep4.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                    break;
                default:
                    break;
            }
        }
    }

}
