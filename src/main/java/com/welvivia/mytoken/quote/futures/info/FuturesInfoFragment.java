/*
 * Shows a futures contract's detail sections, fetched by contract id, as a vertical stack of built
 * views inside layoutContent. getFragment stores the id in the arguments, and onActivityCreated
 * either redraws an already loaded sectionList or reads that id and starts FuturesProInfoRequest.
 * The request's success callback stores the sections and calls setUpViews. setUpContent then
 * inflates one block per section, and setUpSection fills it with descriptions, caption/value rows,
 * link rows or icon grids, with dividers between items. Rendering needs both data and a bound
 * view, and whenDestroy cancels a started request.
 */
package com.welvivia.mytoken.quote.futures.info;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.activity.GalleryActivity;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.ProjectContent;
import com.welvivia.mytoken.model.ProjectLink;
import com.welvivia.mytoken.model.ProjectSection;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.push.SchemaUtils;
import com.zzhoujay.richtext.CacheType;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

public class FuturesInfoFragment extends BaseFragment {
    private static final int SHOW_MORE = 150;
    /**
     * Key for the contract id, used both in the arguments and in the saved instance state.
     */
    private static final String TAG_ID = "tagId";
    /**
     * Container for every section view; set by the view binder and nulled again in onDestroyView.
     */
    LinearLayout layoutContent;
    private String futuresId;
    private FuturesProInfoRequest infoRequest;
    /**
     * Last loaded sections; kept on the instance so a re-created view can be redrawn without
     * another request.
     */
    private ArrayList<ProjectSection> sectionList;
    /**
     * A MATCH_PARENT by WRAP_CONTENT params object, created lazily and shared by every description
     * and caption/value view.
     */
    private LinearLayout.LayoutParams leftRightParams;

    /**
     * The id goes into the arguments under TAG_ID; a fragment made with the plain constructor has
     * no arguments and so never loads anything.
     */
    public static FuturesInfoFragment getFragment(String id) {
        FuturesInfoFragment fragment = new FuturesInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAG_ID, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_futures_pro_info, null);
        ButterKnife.bind(this, view);
        return view;
    }

    private String getLocalKey() {
        return getClass().getSimpleName() + "_" + futuresId;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A non-empty list means this instance already fetched its data, so only the views are
        // rebuilt.
        if (sectionList != null && sectionList.size() > 0) {
            setUpViews();
        } else {
            // Without arguments the id stays null and no request is made.
            if (getArguments() != null) {
                futuresId = getArguments().getString(TAG_ID);
                loadProInfo();
            }
        }
    }

    private void loadProInfo() {
        // A null or empty id yields no request at all.
        if (TextUtils.isEmpty(futuresId)) {
            return;
        }
        infoRequest = new FuturesProInfoRequest(new DataCallback<Result<ArrayList<ProjectSection>>>() {
            @Override
            public void onSuccess(Result<ArrayList<ProjectSection>> result) {
                // The callback may arrive after the fragment has been detached; UI work is skipped
                // then.
                if (isDetached()) {
                    return;
                }
                // A result not reported as successful is dropped, leaving any earlier sections and
                // views as they were.
                if (!result.isSuccess(true)) {
                    return;
                }
                sectionList = result.data;
                setUpViews();
            }

            @Override
            public void onError(int id, String msg) {
                if (isDetached()) {
                    return;
                }
            }
        });
        // The id must be set before doRequest sends the call; the request is held in infoRequest
        // so whenDestroy can cancel it.
        infoRequest.setParams(futuresId);
        infoRequest.doRequest(null);
    }

    private void setUpViews() {
        // Skips rendering when there is nothing to show, or when onDestroyView has nulled
        // layoutContent, so a late response does not touch an unbound view.
        if (sectionList == null || sectionList.size() == 0 || layoutContent == null) {
            return;
        }
        setUpContent(sectionList);
    }

    private void setUpContent(ArrayList<ProjectSection> sectionList) {
        // Clearing first makes a redraw replace the sections instead of appending a second copy.
        layoutContent.removeAllViews();
        for (ProjectSection section : sectionList) {
            layoutContent.addView(setUpSection(section));
        }
    }

    private View setUpSection(ProjectSection section) {
        // Inflated against layoutContent so its XML layout params resolve for a LinearLayout, but
        // not attached; setUpContent adds it.
        View view = getLayoutInflater().inflate(R.layout.view_project_detail_content, layoutContent, false);
        TextView sectionName = (TextView) view.findViewById(R.id.tv_section);
        LinearLayout layoutNormal = (LinearLayout) view.findViewById(R.id.layout_normal);

        // A section without a title hides its header instead of showing an empty row.
        if (TextUtils.isEmpty(section.title)) {
            sectionName.setVisibility(View.GONE);
        } else {
            sectionName.setText(section.title);
        }

        ArrayList<ProjectContent> contentList = section.contentList;
        if (contentList != null && contentList.size() > 0) {
            for (int i = 0; i < contentList.size(); i++) {
                ProjectContent content = contentList.get(i);

                // The checks are independent, so one item can add several views; full text is
                // shown only when the item is neither an item row nor an icon grid.
                if (content.isFullText() && !content.isItemRow() && !content.isLinkIcon()) {
                    layoutNormal.addView(createDes(content));
                }
                if (content.isRightLeft()) {
                    layoutNormal.addView(createLeftRight(content));
                }
                if (content.isItemRow()) {
                    layoutNormal.addView(createItemRow(content.linkList));
                }
                if (content.isLinkIcon()) {
                    layoutNormal.addView(createLinkIcon(content.linkList));
                }
                // Inset dividers go only between items: three items give two lines and none
                // follows the last.
                if (i != contentList.size() - 1) {
                    layoutNormal.addView(createLine(true));
                }
            }
        }
        return view;
    }

    private LinearLayout createLinkIcon(ArrayList<ProjectLink> list) {
        // Side padding, which is also subtracted from the screen width when sizing each icon.
        int padding = ResourceUtils.getDimen(R.dimen.fab_margin);
        int verticalPadding = ResourceUtils.getDimen(R.dimen.margin_default_half);
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.view_coin_empty, null);
        layout.setPadding(padding, verticalPadding, padding, verticalPadding);
        layout.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // six icons per row
        int width = (PhoneUtils.getPhoneWidth(getContext()) - padding - padding) / 6;
        // Each cell is one sixth of the screen width minus both side paddings, truncated: a 1080px
        // screen with 48px padding gives (1080 - 96) / 6 = 164px.
        LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(width,
                ResourceUtils.getDimen(R.dimen.project_link_view_height));
        LinearLayout lay = null;
        for (int i = 0; list != null && i < list.size(); i++) {
            ProjectLink link = list.get(i);
            // A new horizontal row starts at indices 0, 6, 12 and so on, so 8 links give rows of 6
            // and 2; lay is set on the first pass because i starts at 0.
            if (i % 6 == 0) {
                lay = new LinearLayout(getContext());
                lay.setOrientation(LinearLayout.HORIZONTAL);
                layout.addView(lay, new LinearLayout.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                        LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
            }
            View view = getLayoutInflater().inflate(R.layout.item_view_img_text, null);
            TextView textView = (TextView) view.findViewById(R.id.tvName);
            ImageView imageView = (ImageView) view.findViewById(R.id.imgIcon);
            textView.setText(link.title);
            ImageUtils.getInstance().displayImage(imageView, link.img, 2);
            // Tapping hands this link's string to SchemaUtils for routing; each lambda captures
            // its own iteration's link.
            view.setOnClickListener(v -> SchemaUtils.processSchemaMsg(getContext(), link.link, ""));
            lay.addView(view, childParams);
        }

        return layout;
    }

    private LinearLayout createItemRow(ArrayList<ProjectLink> list) {
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.view_coin_empty, null);
        layout.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.getDimen(R.dimen.project_row_view_height));
        for (int i = 0; list != null && i < list.size(); i++) {
            ProjectLink link = list.get(i);
            View view = getLayoutInflater().inflate(R.layout.item_preoject_item_row, null);
            TextView tvName = (TextView) view.findViewById(R.id.tvName);
            ImageView imgIcon = (ImageView) view.findViewById(R.id.imgLogo);
            tvName.setText(link.title);
            ImageUtils.getInstance().displayImage(imgIcon, link.img, 2);
            view.setOnClickListener(v -> SchemaUtils.processSchemaMsg(getContext(), link.link, ""));
            layout.addView(view, childParams);
            // A full-width divider follows every row, including the last.
            layout.addView(createLine(false));
        }
        return layout;
    }

    /**
     * Renders HTML into the TextView with RichText, with autoplay, clickable links, caching of all
     * types, and image taps opening the gallery.
     */
    private void setUpHtml(TextView textView, String content) {
        RichText.fromHtml(content)
                .autoPlay(true)
                .clickable(true)
                .imageClick((imageUrls, position) -> {
                    showImg(imageUrls);
                })
                .clickable(true)
                .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                .cache(CacheType.all)
                .into(textView);
    }

    /**
     * Opens GalleryActivity with every image URL that RichText passed for the rendered HTML.
     */
    private void showImg(List<String> urls) {
        GalleryActivity.showMediaList(getContext(), urls);
    }

    private View createDes(ProjectContent content) {
        View view = getLayoutInflater().inflate(R.layout.view_coin_descrip, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_description);
        String des = content.content;
        // HTML goes through RichText; plain text is set directly.
        if (content.isHtml()) {
            setUpHtml(textView, des);
        } else {
            textView.setText(des);
        }

        // Created on first use and reused by both createDes and createLeftRight.
        if (leftRightParams == null) {
            leftRightParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        view.setLayoutParams(leftRightParams);
        return view;
    }

    private View createLeftRight(ProjectContent content) {
        // Caption in tv_name and the content text in tv_content.
        View view = getLayoutInflater().inflate(R.layout.view_coin_item, null);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvName.setText(content.caption);
        if (content.isHtml()) {
            setUpHtml(tvContent, content.content);
        } else {
            tvContent.setText("");
            tvContent.setText(content.content);
        }

        if (leftRightParams == null) {
            leftRightParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        view.setLayoutParams(leftRightParams);
        return view;
    }

    /**
     * A 1px full-width divider; with hasMargin it is inset by fab_margin on both sides, the form
     * used between section items.
     */
    private View createLine(boolean hasMargin) {
        View view = new View(getContext());
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        if (hasMargin) {
            lineParams.setMargins(ResourceUtils.getDimen(R.dimen.fab_margin), 0,
                    ResourceUtils.getDimen(R.dimen.fab_margin), 0);
        }
        view.setLayoutParams(lineParams);
        view.setBackgroundColor(ResourceUtils.getColor(R.color.line_color));
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // An empty id is not written to the saved state.
        if (!TextUtils.isEmpty(futuresId)) {
            outState.putString(TAG_ID, futuresId);
        }
    }

    @Override
    public void whenDestroy() {
        // Cancels the detail request if one was started.
        if (infoRequest != null) {
            infoRequest.cancelRequest();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls layoutContent, so setUpViews renders nothing until a view is bound
        // again.
        ButterKnife.unbind(this);
    }
}
