/*
 * Shows an ICO project's detail screen: logo, name, status, tags, a rate list and sectioned
 * content, loaded through IconNewsDetailRequest. The screen opens through toIcoDetail with either
 * a parcelable ProjectNews or a bare id, and onCreate reads whichever extra is present. onCreate
 * then binds the views and starts a load shortly after; pull-to-refresh reruns the same load. On
 * success the response goes into projectDetail and setUpNews rebuilds the views from it, clearing
 * the tag and rate containers first so a refresh does not duplicate them. destroy cancels the
 * request still held.
 */
package com.welvivia.mytoken.news.detail;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.base.ui.activity.GalleryActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.CoinTag;
import com.welvivia.mytoken.model.ProjectContent;
import com.welvivia.mytoken.model.ProjectDetail;
import com.welvivia.mytoken.model.ProjectNews;
import com.welvivia.mytoken.model.ProjectSection;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.cointag.CoinListByTagActivity;
import com.zzhoujay.richtext.CacheType;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

import me.kaede.tagview.Tag;
import me.kaede.tagview.TagView;

public class IcoNewsDetailActivity extends BaseToolbarActivity {

    /**
     * These are the intent extra keys: TAG_PRE carries a parcelable ProjectNews and TAG_ID a plain
     * id string.
     */
    private static final String TAG_PRE = "tagPreItem";
    private static final String TAG_ID = "tagPreId";
    ImageView imgIco;
    TextView tvName;
    TextView tvStatus;
    TagView tagView;
    LinearLayout layoutRates;
    LinearLayout layoutContent;
    SwipeRefreshLayout layoutRefresh;

    private boolean nightMode;

    private IconNewsDetailRequest detailRequest;

    private String id;
    private String currencyId;

    private ProjectNews preItem;

    private ProjectDetail projectDetail;

    private LinearLayout.LayoutParams lineParams;
    private LinearLayout.LayoutParams leftRightParams;

    public static void toIcoDetail(Context context, ProjectNews preItem) {
        Intent intent = new Intent(context, IcoNewsDetailActivity.class);
        intent.putExtra(TAG_PRE, preItem);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity. This path
     * sets no currencyId, so the request sends ico_id only.
     */
    public static void toIcoDetail(Context context, String preId) {
        Intent intent = new Intent(context, IcoNewsDetailActivity.class);
        intent.putExtra(TAG_ID, preId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_ico_detail);
        ButterKnife.bind(this);

        preItem = getIntent().getParcelableExtra(TAG_PRE);
        // Without a ProjectNews only the id is known. currencyId stays null, and the toolbar keeps
        // its default title until the detail arrives.
        if (preItem == null) {
            id = getIntent().getStringExtra(TAG_ID);
        } else {
            id = String.valueOf(preItem.id);
            currencyId = String.valueOf(preItem.currency_id);
            getSupportActionBar().setTitle(preItem.getName());
        }

        nightMode = SettingHelper.isNightMode();

        layoutRefresh.setOnRefreshListener(this::loadDetail);

        // The first load runs 200 ms later from the view's message queue. The spinner is switched
        // on by hand because setRefreshing(true) does not call the refresh listener.
        layoutRefresh.postDelayed(() -> {
            layoutRefresh.setRefreshing(true);
            loadDetail();
        }, 200);
    }

    /**
     * Returns at once when no detail has loaded. Tags are rebuilt on every call. A click on tag
     * position n opens the coin list for coinTags.get(n), from the list captured when the listener
     * was set.
     */
    private void setUpNews() {
        if (projectDetail == null) {
            return;
        }

        getSupportActionBar().setTitle(projectDetail.getName());
        ImageUtils.getInstance().displayImage(imgIco, projectDetail.logo, 3);
        tvName.setText(projectDetail.getName());

        ArrayList<CoinTag> coinTags = projectDetail.tags;
        tagView.removeAllTags();

        if (coinTags != null && coinTags.size() != 0) {
            tagView.setVisibility(View.VISIBLE);
            for (int i = 0; i < coinTags.size(); i++) {
                String tagStr = coinTags.get(i).name;
                int tagBackgroundColor = ResourceUtils.getColor(R.color.bg_tag_ico);
                // Tag text is white in night mode and black_light otherwise. nightMode is read
                // only once in onCreate, so a later mode change is not picked up here.
                int tagFrontColor = ResourceUtils.getColor(nightMode ? R.color.white : R.color.black_light);
                int tagCorner = ResourceUtils.getDimen(R.dimen.corner_tag);
                Tag tag = new Tag(tagStr, tagBackgroundColor, tagFrontColor, tagCorner, 12);
                tagView.addTag(tag);
            }
            tagView.setOnTagClickListener((position, text) -> CoinListByTagActivity.toCoinTag(IcoNewsDetailActivity.this, coinTags.get(position)));
        } else {
            tagView.setVisibility(View.GONE);
        }

        tvStatus.setText(projectDetail.iconStatus);

        setUpRates();

        ArrayList<ProjectSection> list = projectDetail.projectSectionList;
        // Sections are rebuilt only when the list has entries; a null or empty list leaves
        // whatever content an earlier load added.
        if (list != null && list.size() > 0) {
            setUpContent(list);
        }
    }

    private void setUpContent(ArrayList<ProjectSection> list) {
        layoutContent.removeAllViews();
        for (ProjectSection section : list) {
            layoutContent.addView(setUpSection(section));
        }
    }

    /**
     * Each content item adds a description view if it is full text and a caption/value row if it
     * is right-left, then a divider in every case. An item that is both gets both views; one that
     * is neither gets only the divider.
     */
    private View setUpSection(ProjectSection section) {
        View view = getLayoutInflater().inflate(R.layout.view_project_detail_content, layoutContent, false);
        TextView tvSection = view.findViewById(R.id.tv_section);
        LinearLayout layoutNormal = view.findViewById(R.id.layout_normal);
        tvSection.setText(section.title);
        ArrayList<ProjectContent> contentList = section.contentList;

        if (contentList != null && contentList.size() > 0) {
            for (ProjectContent content : contentList) {
                if (content.isFullText()) {
                    layoutNormal.addView(createDes(content));
                }
                if (content.isRightLeft()) {
                    layoutNormal.addView(createLeftRight(content));
                }
                layoutNormal.addView(createLine());
            }
        }
        return view;
    }

    /**
     * Renders HTML into the text view. Tapping an image opens that text's whole image URL list in
     * GalleryActivity, without passing the tapped position.
     */
    private void setUpHtml(TextView tvValue, String str) {
        RichText.fromHtml(str)
                .autoPlay(true)
                .clickable(true)
                .imageClick((imageUrls, position) -> showImg(imageUrls))
                .clickable(true)
                .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                .cache(CacheType.all)
                .into(tvValue);
    }

    private void showImg(List<String> list) {
        GalleryActivity.showMediaList(this, list);
    }

    /**
     * Each rate becomes a divider followed by a caption/value row, so the first row has a divider
     * above it and the last has none below.
     */
    private void setUpRates() {
        layoutRates.removeAllViews();
        ArrayList<ProjectContent> rates = projectDetail.rateList;
        if (rates == null || rates.size() == 0) {
            layoutRates.setVisibility(View.GONE);
        } else {
            layoutRates.setVisibility(View.VISIBLE);
            for (ProjectContent content : rates) {
                layoutRates.addView(createLine());
                layoutRates.addView(createLeftRight(content));
            }
        }
    }

    private View createDes(ProjectContent des) {
        View view = getLayoutInflater().inflate(R.layout.view_coin_descrip, null);
        TextView tvDesc = view.findViewById(R.id.tv_description);
        if (des.isHtml()) {
            setUpHtml(tvDesc, des.content);
        } else {
            tvDesc.setText(des.content);
        }

        // The layout params (match width, wrap height) are created once and shared with the rows
        // built by createLeftRight.
        if (leftRightParams == null) {
            leftRightParams = new LinearLayout.LayoutParams(-1, -2);
        }
        view.setLayoutParams(leftRightParams);
        return view;
    }

    private View createLeftRight(ProjectContent rate) {
        View view = getLayoutInflater().inflate(R.layout.view_coin_item, null);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvName.setText(rate.caption);

        if (rate.isHtml()) {
            setUpHtml(tvContent, rate.content);
        } else {
            tvContent.setText(rate.content);
        }

        if (leftRightParams == null) {
            leftRightParams = new LinearLayout.LayoutParams(-1, -2);
        }
        view.setLayoutParams(leftRightParams);
        return view;
    }

    private View createLine() {
        View view = new View(this);
        if (lineParams == null) {
            // The divider is 1 pixel high and full width, inset by fab_margin on both sides; one
            // params object serves every divider.
            lineParams = new LinearLayout.LayoutParams(-1, 1);
            lineParams.setMargins(ResourceUtils.getDimen(R.dimen.fab_margin), 0, ResourceUtils.getDimen(R.dimen.fab_margin), 0);
        }
        view.setLayoutParams(lineParams);
        view.setBackgroundColor(ResourceUtils.getColor(R.color.line_color));
        return view;
    }

    /**
     * Each load replaces detailRequest with a new request, so destroy cancels only the latest one.
     * The callbacks return early once layoutRefresh is null, as unbind leaves it.
     */
    private void loadDetail() {
        detailRequest = new IconNewsDetailRequest(new DataCallback<Result<ProjectDetail>>() {
            @Override
            public void onSuccess(Result<ProjectDetail> result) {
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                // On a non-success result, the old projectDetail and views stay, and the error
                // message is shown as a toast.
                if (result.isSuccess(true)) {
                    projectDetail = result.data;
                    setUpNews();
                } else {
                    ToastUtils.makeToast(result.getErrorMsg());
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                ToastUtils.makeToast(msg);
            }
        });
        // currencyId is null unless the screen was opened with a ProjectNews. In that case it
        // holds String.valueOf(currency_id), and the request also sends currency_id.
        if (TextUtils.isEmpty(currencyId)) {
            detailRequest.setParams(id);
        } else {
            detailRequest.setParams(id, currencyId);
        }
        detailRequest.doRequest(null);
    }

    @Override
    public void destroy() {
        if (detailRequest != null) {
            detailRequest.cancelRequest();
        }
    }
}
