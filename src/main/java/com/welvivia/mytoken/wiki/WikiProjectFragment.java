/*
 * Shows a project wiki page: it fetches a ProjectDetail for a category and id, then builds one
 * view per section into layoutContent. Loading starts 200 ms after creation with the refresh
 * spinner showing, and both network callbacks turn the spinner off. Within a section, each content
 * entry is drawn as a description, a caption and content pair, a list of rows or an icon grid,
 * with dividers between entries. HTML content is rendered through RichText, and tapping one of its
 * images opens a gallery. The bound view fields become null in onDestroyView, so the delayed task
 * and callbacks check layoutRefresh before touching views.
 */
package com.welvivia.mytoken.wiki;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.activity.GalleryActivity;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.ProjectContent;
import com.welvivia.mytoken.model.ProjectDetail;
import com.welvivia.mytoken.model.ProjectLink;
import com.welvivia.mytoken.model.ProjectSection;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.quote.detail.ProjectDetailRequest;
import com.zzhoujay.richtext.CacheType;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

public class WikiProjectFragment extends BaseFragment {

    private static final int SHOW_MORE = 150;
    LinearLayout layoutContent;
    SwipeRefreshLayout layoutRefresh;

    private ProjectDetail projectDetail;
    private String id;
    private String category;
    private ProjectDetailRequest detailRequest;
    private boolean nightMode;
    private LinearLayout.LayoutParams leftRightParams;

    /**
     * Stores the id and category under the same keys that onAfterCreate reads back.
     */
    public static WikiProjectFragment getNewFragment(String category, String id) {
        WikiProjectFragment fragment = new WikiProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tagId", id);
        bundle.putString("tagCategory", category);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_project_detail, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Both values are passed unchanged to setWikiParams on every load, including refreshes.
        id = savedInstanceState.getString("tagId");
        category = savedInstanceState.getString("tagCategory");
        nightMode = SettingHelper.isNightMode();
        // A pull-to-refresh calls loadDetail again, which builds a new request each time.
        layoutRefresh.setOnRefreshListener(this::loadDetail);
        // The first load waits 200 ms and shows the spinner by hand, since setRefreshing alone
        // does not trigger the refresh listener.
        layoutRefresh.postDelayed(() -> {
            // The view may have been unbound during the delay, which leaves this field null.
            if (layoutRefresh == null) {
                return;
            }
            layoutRefresh.setRefreshing(true);
            loadDetail();
        }, 200);
    }

    private void loadDetail() {
        // Each call replaces detailRequest with a fresh request. The callbacks stop early if the
        // views were unbound while the request was running.
        detailRequest = new ProjectDetailRequest(new DataCallback<Result<ProjectDetail>>() {
            @Override
            public void onSuccess(Result<ProjectDetail> result) {
                if (layoutRefresh == null) {
                    return;
                }
                // This runs before the result is checked, so any response that reaches onSuccess
                // turns pull-to-refresh off. onError leaves it enabled, so the user can pull again
                // to retry.
                layoutRefresh.setEnabled(false);
                layoutRefresh.setRefreshing(false);
                // On failure only the error toast is shown, and any previously built content stays
                // in place.
                if (result.isSuccess(true)) {
                    projectDetail = result.data;
                    setUpViews();
                } else {
                    ToastUtils.makeToast(result.getErrorMsg());
                }
            }

            @Override
            public void onError(int code, String error) {
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
            }
        });
        detailRequest.setWikiParams(category, id);
        detailRequest.doRequest(null);
    }

    private void setUpViews() {
        // With no detail, or a null or empty section list, nothing is rebuilt and the current
        // content is kept.
        if (projectDetail == null) {
            return;
        }
        ArrayList<ProjectSection> projectSectionList = projectDetail.projectSectionList;
        if (projectSectionList != null && projectSectionList.size() > 0) {
            setUpContent(projectSectionList);
        }
    }

    private void setUpContent(ArrayList<ProjectSection> projectSectionList) {
        // The container is cleared first so that a reload replaces the sections instead of
        // appending a second copy.
        layoutContent.removeAllViews();
        for (ProjectSection projectSection : projectSectionList) {
            View view = setUpSection(projectSection);
            layoutContent.addView(view);
        }
    }

    private View setUpSection(ProjectSection projectSection) {
        // The view is inflated against layoutContent without attaching it, so it gets parent-typed
        // layout params while setUpContent does the adding.
        View view = getLayoutInflater().inflate(R.layout.view_project_detail_content, layoutContent, false);
        TextView tvSection = view.findViewById(R.id.tv_section);
        LinearLayout layoutNormal = view.findViewById(R.id.layout_normal);
        // A section with an empty or null title hides its header instead of showing blank text.
        if (TextUtils.isEmpty(projectSection.title)) {
            tvSection.setVisibility(View.GONE);
        } else {
            tvSection.setText(projectSection.title);
        }
        ArrayList<ProjectContent> projectContentList = projectSection.contentList;
        if (projectContentList != null && projectContentList.size() > 0) {
            for (int j = 0; j < projectContentList.size(); j++) {
                ProjectContent projectContent = projectContentList.get(j);
                // The checks are independent, so one entry can add several views. For example,
                // full text that is also right-left adds both a description and a caption row.
                // Full text is skipped for row and icon entries because those draw their link list
                // instead.
                if (projectContent.isFullText() && !projectContent.isItemRow() && !projectContent.isLinkIcon()) {
                    layoutNormal.addView(createDes(projectContent));
                }
                if (projectContent.isRightLeft()) {
                    layoutNormal.addView(createLeftRight(projectContent));
                }
                if (projectContent.isItemRow()) {
                    layoutNormal.addView(createItemRow(projectContent.linkList));
                }
                if (projectContent.isLinkIcon()) {
                    layoutNormal.addView(createLinkIcon(projectContent.linkList));
                }
                // A divider with side margins goes between entries but not after the last one.
                // Three entries give two dividers.
                if (j != projectContentList.size() - 1) {
                    layoutNormal.addView(createLine(true));
                }
            }
        }
        return view;
    }

    private LinearLayout createLinkIcon(ArrayList<ProjectLink> linkList) {
        int margin = ResourceUtils.getDimen(R.dimen.fab_margin);
        int margin_medium = ResourceUtils.getDimen(R.dimen.margin_default_half);
        // The inflated view_coin_empty layout acts as the vertical container for the icon rows,
        // padded by fab_margin on the sides.
        LinearLayout layoutLink = (LinearLayout) getLayoutInflater().inflate(R.layout.view_coin_empty, null);
        layoutLink.setPadding(margin, margin_medium, margin, margin_medium);
        layoutLink.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
        // six icons per row
        int width = (PhoneUtils.getPhoneWidth(getContext()) - margin * 2) / 6;
        // This holds the current horizontal row. It is assigned when i is 0, before its first use.
        LinearLayout layout = null;
        // Each cell is a sixth of the screen width minus both side paddings. For example, a 1080
        // px screen with a 48 px margin gives (1080 - 96) / 6 = 164 px. The height is a fixed
        // dimension.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
                ResourceUtils.getDimen(R.dimen.project_link_view_height));
        // A null link list leaves the container empty.
        for (int i = 0; linkList != null && i < linkList.size(); i++) {
            ProjectLink projectLink = linkList.get(i);
            // A new row starts at indexes 0, 6, 12 and so on. Eight links therefore give a row of
            // six followed by a row of two.
            if (i % 6 == 0) {
                layout = new LinearLayout(getContext());
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layoutLink.addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            View itemView = getLayoutInflater().inflate(R.layout.item_view_img_text, null);
            TextView tvName = itemView.findViewById(R.id.tvName);
            ImageView imgIcon = itemView.findViewById(R.id.imgIcon);
            tvName.setText(projectLink.title);
            ImageUtils.getInstance().displayImage(imgIcon, projectLink.img, 2);
            // Like item rows, each icon hands its link to SchemaUtils when tapped.
            itemView.setOnClickListener(v -> SchemaUtils.processSchemaMsg(getContext(), projectLink.link, ""));
            layout.addView(itemView, params);
        }
        return layoutLink;
    }

    private LinearLayout createItemRow(ArrayList<ProjectLink> linkList) {
        LinearLayout layoutLink = (LinearLayout) getLayoutInflater().inflate(R.layout.view_coin_empty, null);
        layoutLink.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
        // Every row is full width with the fixed row height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ResourceUtils.getDimen(R.dimen.project_row_view_height));
        for (int i = 0; linkList != null && i < linkList.size(); i++) {
            ProjectLink projectLink = linkList.get(i);
            View itemView = getLayoutInflater().inflate(R.layout.item_preoject_item_row, null);
            TextView tvName = itemView.findViewById(R.id.tvName);
            ImageView imgLogo = itemView.findViewById(R.id.imgLogo);
            tvName.setText(projectLink.title);
            ImageUtils.getInstance().displayImage(imgLogo, projectLink.img, 2);
            itemView.setOnClickListener(v -> SchemaUtils.processSchemaMsg(getContext(), projectLink.link, ""));
            layoutLink.addView(itemView, params);
            // A divider without side margins follows every row, including the last one.
            layoutLink.addView(createLine(false));
        }
        return layoutLink;
    }

    private void setUpHtml(final TextView textView, String html) {
        RichText.fromHtml(html)
                .autoPlay(false)
                .imageClick((urls, position) -> {
                    showImg(urls);
                })
                .clickable(true)
                .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                .cache(CacheType.all)
                .into(textView);
    }

    private void showImg(List<String> urls) {
        GalleryActivity.showMediaList(getContext(), urls);
    }

    /**
     * Draws a full-text entry as one description block, rendered as HTML or as plain text
     * depending on isHtml.
     */
    private View createDes(ProjectContent projectContent) {
        View view = getLayoutInflater().inflate(R.layout.view_coin_descrip, null);
        TextView tvDescription = view.findViewById(R.id.tv_description);
        String content = projectContent.content;
        if (projectContent.isHtml()) {
            setUpHtml(tvDescription, content);
        } else {
            tvDescription.setText(content);
        }
        // A single LayoutParams instance is created lazily and then set on every description and
        // caption view this fragment builds.
        if (leftRightParams == null) {
            leftRightParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        view.setLayoutParams(leftRightParams);
        return view;
    }

    /**
     * The caption goes in the name view and the content in the second view, and the content is
     * HTML-rendered the same way as in createDes.
     */
    private View createLeftRight(ProjectContent projectContent) {
        View view = getLayoutInflater().inflate(R.layout.view_coin_item, null);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvName.setText(projectContent.caption);
        if (projectContent.isHtml()) {
            setUpHtml(tvContent, projectContent.content);
        } else {
            tvContent.setText(projectContent.content);
        }
        // This shares the same lazily created params object with createDes.
        if (leftRightParams == null) {
            leftRightParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        view.setLayoutParams(leftRightParams);
        return view;
    }

    /**
     * The params are built for each line, so each call's margin choice applies to that line.
     */
    private View createLine(boolean margin) {
        View view = new View(getContext());
        // The line is 1 px high and full width. When margin is true it is inset by fab_margin on
        // both sides, which is how setUpSection draws its dividers between entries.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        if (margin) {
            lineParams.setMargins(ResourceUtils.getDimen(R.dimen.fab_margin), 0, ResourceUtils.getDimen(R.dimen.fab_margin), 0);
        }
        view.setLayoutParams(lineParams);
        view.setBackgroundColor(ResourceUtils.getColor(R.color.line_color));
        return view;
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null through the generated binder, and that null
        // is what the delayed task and network callbacks check for.
        ButterKnife.unbind(this);
    }
}
