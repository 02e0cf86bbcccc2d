/*
 * Shows the descriptive sections of one plate, identified by a smart group ID passed in through
 * the fragment arguments. The first load waits until the fragment is both visible and created.
 * After that, pull-to-refresh triggers each reload. Every load sends a PlateDescRequest. The
 * response is a list of typed sections: intro text, two tag sets, two coin grids and a list of
 * copyable links. Each section found with content fills and shows its panel. Afterwards,
 * per-section flags hide every panel the response did not supply. Views come from the generated
 * binder and are null after onDestroyView, so delayed work and network callbacks check them before
 * touching the UI.
 */
package com.welvivia.mytoken.quote.plate.details.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.plate.PlateDescBean;
import com.welvivia.mytoken.model.plate.PlateDescContent;
import com.welvivia.mytoken.model.plate.PlateDescContentList;
import com.welvivia.mytoken.quote.plate.details.adapter.DescGridAdapter;
import com.welvivia.mytoken.quote.plate.details.request.PlateDescRequest;
import com.welvivia.mytoken.search.tip.FlowLayout;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

public class PlateIntroductionFragment extends BaseFragment {

    /**
     * The view fields below are filled by the generated binder, which assigns them directly; they
     * are null before binding and after unbinding.
     */
    AppCompatTextView tvContent;
    FlowLayout flFirst;
    FlowLayout flSecond;
    RecyclerView rvTop;
    RecyclerView rvBottom;
    LinearLayout llContent;
    View lineContent;
    LinearLayout llFirst;
    View lineFirst;
    LinearLayout llSecond;
    View lineSecond;
    LinearLayout llTop;
    View lineTop;
    LinearLayout llBottom;
    View lineBottom;
    LinearLayout llLink;
    LinearLayout llLinkContent;
    SwipeRefreshLayout layoutRefresh;

    /**
     * Reassigned from the current context each time a tag section is built.
     */
    private LayoutInflater inflater;
    /**
     * Reused tag-view lists for the first and second flow layouts; each is cleared before it is
     * refilled, so a reload does not keep the previous tags.
     */
    private List<View> mViewList = new ArrayList<>();
    private List<View> viewList = new ArrayList<>();

    /**
     * True means the next tap on the intro text expands it. The value is not reset on reload, so
     * the expanded or collapsed state carries over.
     */
    private boolean isExpand = true;
    private String smartGroupId;

    /**
     * Each flag records whether the latest response filled the matching panel. They are reset
     * before parsing, and whatever is still false afterwards hides that panel.
     */
    private boolean isIntro, isPlateSpecialty, isAssociationOrgCelebrity, isLeadingCurrency, isPopularityLeadingCurrency, isLink;
    private boolean isLoad = false;
    private boolean isVisibleToUser = false;
    private boolean isResume = false;

    /**
     * Fragments are recreated by the platform through the public no-argument constructor, so the
     * ID must travel in the arguments via getFragment instead.
     */
    public PlateIntroductionFragment() {

    }

    /**
     * Keeps the ID in the argument Bundle, so it survives recreation and is read back in
     * onAfterCreate.
     */
    public static PlateIntroductionFragment getFragment(String smartGroupId) {
        PlateIntroductionFragment fragment = new PlateIntroductionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("smart_group_id", smartGroupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // Inflated with no parent; the caller attaches the returned view. Binding here must happen
        // before any code reads the view fields.
        View view = inflater.inflate(R.layout.fragment_plate_introduction, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            smartGroupId = getArguments().getString("smart_group_id");
        }
        // isResume gates lazyLoad. setUserVisibleHint can arrive before the view exists, and
        // layoutRefresh would then still be null.
        isResume = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        lazyLoad();
    }

    /**
     * Loads at most once per view: it waits until the fragment is both visible and past
     * onAfterCreate, and isLoad is set before posting so repeated visibility changes cannot queue
     * a second load. Only onDestroyView clears isLoad; later reloads on the same view come only
     * from pull-to-refresh.
     */
    private void lazyLoad() {
        if (!isLoad && isVisibleToUser && isResume) {
            isLoad = true;
            layoutRefresh.postDelayed(() -> {
                // The post runs 500 ms later. If onDestroyView has unbound the views in that time,
                // the field is null and the load is skipped.
                if (layoutRefresh == null) {
                    return;
                }
                // The spinner is started by hand for the first load. A swipe shows its own
                // indicator, and both paths clear it in the request callbacks.
                layoutRefresh.setRefreshing(true);
                initView();
                initData();
            },500);

            // The refresh listener is installed only on the first load of this view. Each swipe
            // repeats the same view and data setup.
            layoutRefresh.setOnRefreshListener(() -> {
                initView();
                initData();
            });
        }
    }

    private void initView() {
        // The listener is replaced on every load, but it toggles the shared isExpand flag. From
        // the initial true, the first tap shows all lines and the second returns to 3 lines.
        tvContent.setOnClickListener(view -> {
            if (isExpand) {
                tvContent.setMaxLines(Integer.MAX_VALUE);
            } else {
                tvContent.setMaxLines(3);
            }
            // Ellipsizing is removed in both states, so the collapsed text is simply cut at 3
            // lines.
            tvContent.setEllipsize(null);
            isExpand = !isExpand;
        });
    }

    private void initData() {
        PlateDescRequest descRequest = new PlateDescRequest(new DataCallback<Result<PlateDescBean>>() {
            @Override
            public void onSuccess(Result<PlateDescBean> result) {
                // The spinner is stopped before any early return, so it clears even when the
                // result fails or the view is gone.
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                // A null tvContent means the binder has unbound the view, so none of the panel
                // fields can be used.
                if (!result.isSuccess() || tvContent == null) {
                    return;
                }
                // An empty response returns before the flags are reset, so the panels keep
                // whatever the previous load showed.
                if (result.data.content == null || result.data.content.size() == 0) {
                    return;
                }
                // The flags are cleared here so that a section dropped since the last load gets
                // hidden by the checks after the loop.
                isIntro = isPlateSpecialty = isAssociationOrgCelebrity = isLeadingCurrency = isPopularityLeadingCurrency = isLink = false;
                for (PlateDescContent content : result.data.content
                ) {
                    // Unrecognised types fall through the switch and are ignored. A repeated type
                    // is processed again, and its later entry replaces the earlier one's content.
                    switch (content.type) {
                        case "intro":
                            if (!TextUtils.isEmpty(content.content)) {
                                isIntro = true;
                                llContent.setVisibility(View.VISIBLE);
                                lineContent.setVisibility(View.VISIBLE);
                                // RichText renders the intro markup into the text view. Blank
                                // intro text leaves isIntro false, so the panel is hidden.
                                RichText.from(content.content).into(tvContent);
                            }
                            break;
                        case "plate_specialty":
                            if (content.content_list == null || content.content_list.size() == 0) {
                                break;
                            }
                            isPlateSpecialty = true;
                            llFirst.setVisibility(View.VISIBLE);
                            lineFirst.setVisibility(View.VISIBLE);
                            inflater = LayoutInflater.from(getContext());
                            ArrayList<String> list = content.content_list;
                            mViewList.clear();
                            // Blank tags are skipped. Each remaining tag becomes a word view built
                            // against flFirst for its layout parameters but not attached to it;
                            // setChildren then receives the whole list.
                            for (String tag : list
                            ) {
                                if (TextUtils.isEmpty(tag)) {
                                    continue;
                                }
                                AppCompatTextView view = (AppCompatTextView) inflater.
                                        inflate(R.layout.item_strategy_word, flFirst, false);
                                view.setText(tag);
                                mViewList.add(view);
                            }
                            flFirst.setChildren(mViewList);
                            break;
                        case "association_org_celebrity":
                            if (content.content_list == null || content.content_list.size() == 0) {
                                break;
                            }
                            isAssociationOrgCelebrity = true;
                            llSecond.setVisibility(View.VISIBLE);
                            lineSecond.setVisibility(View.VISIBLE);
                            viewList.clear();
                            inflater = LayoutInflater.from(getContext());
                            // Builds the second tag set the same way as the first, in its own list
                            // and flow layout.
                            for (String tag : content.content_list
                            ) {
                                if (TextUtils.isEmpty(tag)) {
                                    continue;
                                }
                                AppCompatTextView view = (AppCompatTextView) inflater.
                                        inflate(R.layout.item_strategy_word, flSecond, false);
                                view.setText(tag);
                                viewList.add(view);
                            }
                            flSecond.setChildren(viewList);
                            break;
                        case "leading_currency":
                            if (content.list == null || content.list.size() == 0) {
                                break;
                            }
                            isLeadingCurrency = true;
                            llTop.setVisibility(View.VISIBLE);
                            lineTop.setVisibility(View.VISIBLE);
                            ArrayList<PlateDescContentList> topList = content.list;
                            // Three columns per row, so for example 7 coins fill rows of 3, 3 and
                            // 1. A fresh adapter replaces any grid from an earlier load.
                            rvTop.setLayoutManager(new GridLayoutManager(getContext(), 3));
                            rvTop.setAdapter(new DescGridAdapter(getContext(), topList));
                            break;
                        case "popularity_leading_currency":
                            if (content.list == null || content.list.size() == 0) {
                                break;
                            }
                            isPopularityLeadingCurrency = true;
                            llBottom.setVisibility(View.VISIBLE);
                            lineBottom.setVisibility(View.VISIBLE);
                            ArrayList<PlateDescContentList> bottomList = content.list;
                            rvBottom.setLayoutManager(new GridLayoutManager(getContext(), 3));
                            rvBottom.setAdapter(new DescGridAdapter(getContext(), bottomList));
                            break;
                        case "link":
                            if (content.list == null || content.list.size() == 0) {
                                break;
                            }
                            isLink = true;
                            llLink.setVisibility(View.VISIBLE);
                            ArrayList<PlateDescContentList> linkList = content.list;
                            // The old rows are removed first, so a reload or a repeated link
                            // section does not duplicate the rows.
                            llLinkContent.removeAllViews();
                            for (PlateDescContentList linkContent : linkList
                            ) {
                                // Null entries are skipped. Each remaining entry gets its own row
                                // with a name, a link text and a copy button.
                                if (linkContent == null) {
                                    continue;
                                }
                                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_plate_desc_link,
                                        llLinkContent, false);
                                AppCompatTextView tvName = view.findViewById(R.id.tv_name);
                                AppCompatTextView tvLink = view.findViewById(R.id.tv_link);
                                AppCompatImageView ivCopy = view.findViewById(R.id.iv_copy);

                                // A blank title or link leaves that text view with whatever the
                                // row layout defines.
                                if (!TextUtils.isEmpty(linkContent.title)) {
                                    tvName.setText(linkContent.title);
                                }
                                if (!TextUtils.isEmpty(linkContent.link)) {
                                    tvLink.setText(linkContent.link);
                                }
                                // The lambda captures this entry's link, so each copy button
                                // copies its own row's URL as plain text with no label, then shows
                                // the copy_sus toast. A blank link or a detached activity does
                                // nothing.
                                ivCopy.setOnClickListener(v -> {
                                    if (getActivity() != null
                                            && !TextUtils.isEmpty(linkContent.link)) {
                                        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                        if (clipboard != null) {
                                            clipboard.setPrimaryClip(ClipData.newPlainText(null, linkContent.link));
                                            if (clipboard.hasPrimaryClip()) {
                                                ClipData clipData = clipboard.getPrimaryClip();
                                                if (clipData != null) {
                                                    ClipData.Item item = clipData.getItemAt(0);
                                                    item.getText();
                                                }
                                            }
                                        }
                                        ToastUtils.makeToast(ResourceUtils.getResString(R.string.copy_sus));
                                    }
                                });
                                llLinkContent.addView(view);
                            }
                            break;
                    }
                }
                // Hides every section the loop did not fill. The link panel has no divider line,
                // so only its container is hidden.
                if (!isIntro) {
                    llContent.setVisibility(View.GONE);
                    lineContent.setVisibility(View.GONE);
                }
                if (!isPlateSpecialty) {
                    llFirst.setVisibility(View.GONE);
                    lineFirst.setVisibility(View.GONE);
                }
                if (!isAssociationOrgCelebrity) {
                    llSecond.setVisibility(View.GONE);
                    lineSecond.setVisibility(View.GONE);
                }
                if (!isLeadingCurrency) {
                    llTop.setVisibility(View.GONE);
                    lineTop.setVisibility(View.GONE);
                }
                if (!isPopularityLeadingCurrency) {
                    llBottom.setVisibility(View.GONE);
                    lineBottom.setVisibility(View.GONE);
                }
                if (!isLink) {
                    llLink.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // On error the spinner stops, and the message is toasted when it is not blank. The
                // panels are left as they were.
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.makeToast(errorMsg);
                }
            }
        });
        // smartGroupId is null when the fragment was created without arguments. The request is
        // sent with whatever value it holds.
        descRequest.setParam(smartGroupId);
        descRequest.doRequest(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every view field, and later callbacks rely on that in their null checks.
        // Clearing isLoad and isResume lets lazyLoad run again once a new view is created and
        // onAfterCreate runs.
        ButterKnife.unbind(this);
        isLoad = false;
        isResume = false;
    }
}
