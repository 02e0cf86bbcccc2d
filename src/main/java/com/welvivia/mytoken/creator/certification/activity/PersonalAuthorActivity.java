/*
 * Runs a four-step application flow in a pager, with step check boxes and labels above it that
 * show progress. onCreate inflates and binds the layout, gets a CertificationViewModel scoped to
 * this activity, asks it for an image token, then installs the pager adapter and may jump to the
 * step passed in the "index" extra. setPagerCurrentItem moves the pager and redraws the indicator
 * together. Successful results in onActivityResult are posted into the view model's live values
 * for its observers.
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
 * 个人作者申请
 */
public class PersonalAuthorActivity extends BaseToolbarActivity {
    /**
     * Package-private so PersonalAuthorActivity$$ViewBinder can assign them; they stay null until
     * ButterKnife.bind runs.
     */
    CheckBox cbStep1;
    CheckBox cbStep2;
    AppCompatTextView tvStep2;
    CheckBox cbStep3;
    AppCompatTextView tvStep3;
    CheckBox cbStep4;
    AppCompatTextView tvStep4;
    NoScrollViewPager nvpContent;

    private CertificationPagerAdapter mPagerAdapter;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PersonalAuthorActivity.class);
        context.startActivity(intent);
    }


    /**
     * The index is read once, in initData: 0 opens the first page and values outside 1 to 4 are
     * ignored.
     */
    public static void start(Context context, int index) {
        Intent intent = new Intent();
        intent.setClass(context, PersonalAuthorActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    private CertificationViewModel viewModel;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK){
            return;
        }
        // A picked image's Uri goes to the view model; a result without a Uri is dropped.
        if (requestCode == 11306) {
            Uri original = data.getData();
            if (original != null) {
                if (viewModel != null) {
                    viewModel.getImgPath().setValue(original);
                }
            }
        }
        // Camera, album and crop results are forwarded whole, so observers can tell them apart by
        // request code; this test runs independently of the one above.
        if (requestCode == AvatarImageView.REQUEST_CAMERA || requestCode == AvatarImageView.REQUEST_ALBUM
                || requestCode == AvatarImageView.REQUEST_CROP) {
            if (viewModel != null) {
                viewModel.getActivityResultData().setValue(new ActivityResultData(requestCode, resultCode, data));
            }
        }
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_personal_author);
        // Binding must follow setContentView, and initData needs the bound nvpContent.
        ButterKnife.bind(this);
        viewModel = ViewModelProviders.of(this).get(CertificationViewModel.class);
        viewModel.requestImageToken();
        initView();
        initData();
    }

    private void initView() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("个人账号申请");
        }
    }

    private void initData() {
        mPagerAdapter = new CertificationPagerAdapter(getSupportFragmentManager(), true);
        nvpContent.setAdapter(mPagerAdapter);
        // An absent extra reads as 0 and leaves the first page showing; start(context, 3) opens on
        // the third page.
        if (getIntent() != null && getIntent().getIntExtra("index", 0) != 0) {
            setPagerCurrentItem(getIntent().getIntExtra("index", 0));
        }
    }

    @Override
    public void destroy() {

    }

    /**
     * 设置认证进度
     */
    public void setPagerCurrentItem(int index) {
        // Calls made before initData has set the adapter, or with an index outside 1 to 4, do
        // nothing.
        if (nvpContent == null || index > 4 || index < 1 || mPagerAdapter == null || nvpContent.getAdapter() == null) {
            return;
        }
        // Steps count from 1 and pages from 0, so step 2 shows page 1.
        nvpContent.setCurrentItem(index - 1);
        // Boxes up to the index are checked and their labels set to text_blue; later boxes are
        // unchecked and their labels set to text_light_blue. For index 3, boxes 1 to 3 are
        // checked, labels 2 and 3 are blue and label 4 is light blue.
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
