/*
 * Shows a coin's info as sections built in code: each CoinInfoContent emitted by the view model
 * scoped to the parent fragment becomes one section view appended to layoutContent. setUpSection
 * walks the section's ProjectContent list and, based on each item's flags, adds rank links,
 * descriptions, caption/value rows, link rows or icon grids, with divider lines between them.
 * Clicks open billboard or money flow screens, a gallery or schema links, copy a contract address,
 * or call back to the host CoinDetailActivity through CallBack. nightMode is read before observing
 * and sets the divider colours; layoutContent is cleared on destroy, and the observer checks for
 * that.
 */
package com.welvivia.mytoken.quote.detail.introduction;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.activity.GalleryActivity;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.ProjectContent;
import com.welvivia.mytoken.model.ProjectLink;
import com.welvivia.mytoken.model.introduce.CoinInfoContent;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.quote.coinhelper.BillboardActivity;
import com.welvivia.mytoken.quote.coinhelper.MoneyFlowActivity;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;
import com.zzhoujay.richtext.CacheType;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

/**
 * 币种信息
 */
public class CoinInfoFragment extends BaseFragment {

    private static final String TAG_ID = "tagId";
    /**
     * Bound by the ViewBinder and assigned again in onCreateView; ButterKnife.unbind in onDestroy
     * sets it back to null.
     */
    LinearLayout layoutContent;

    private boolean nightMode;
    /**
     * Created once, then shared as the layout params of every description and caption/value row.
     */
    private LinearLayout.LayoutParams leftRightParams;

    private CoinIntroduceViewModel viewModel;

    /**
     * Puts the id in the arguments bundle under TAG_ID, where it survives fragment recreation.
     */
    public static CoinInfoFragment getNewFragment(String id) {
        CoinInfoFragment fragment = new CoinInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAG_ID, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    public interface CallBack {
        void toHolders();

        void toExhcange();
    }

    private CallBack callBack;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // callBack is set only when the host is CoinDetailActivity, which must implement CallBack
        // for the cast to succeed; for any other host it stays null.
        if (context instanceof CoinDetailActivity) {
            this.callBack = (CallBack) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_coin_info, null);
        ButterKnife.bind(this, view);
        // Assigns the same view that the ViewBinder has already bound to this field.
        layoutContent = view.findViewById(R.id.layout_content);
        return view;
    }


    @Override
    public void onAfterCreate(Bundle state) {
        // Read before observing starts, so every divider built later uses this mode's colour.
        nightMode = SettingHelper.isNightMode();
        loadViewModel();
    }

    /**
     * Each non-null value appends another section and earlier sections are not removed, so two
     * emissions produce two sections.
     */
    private Observer<CoinInfoContent> observer = coinInfoContent -> {
        if (layoutContent == null) {
            return;
        }

        if (coinInfoContent == null) {
            return;
        }
        layoutContent.addView(setUpSection(coinInfoContent));
    };

    private void loadViewModel() {
        // Without a parent fragment no view model is fetched, and nothing is ever shown.
        if (getParentFragment() == null) {
            return;
        }
        // Scoped to the parent fragment, so this fragment shares one view model instance with the
        // parent and with any sibling that uses the same scope.
        viewModel = ViewModelProviders.of(getParentFragment()).get(CoinIntroduceViewModel.class);
        viewModel.getContent().observe(this, observer);
    }


    private View setUpSection(CoinInfoContent dataBeanX) {
        View view = getLayoutInflater().inflate(R.layout.view_project_detail_content, layoutContent, false);
        TextView tv_name = view.findViewById(R.id.tv_section);
        LinearLayout layoutNormal = view.findViewById(R.id.layout_normal);
        // An empty title hides the header instead of leaving a blank line.
        if (TextUtils.isEmpty(dataBeanX.title)) {
            tv_name.setVisibility(View.GONE);
        } else {
            tv_name.setText(dataBeanX.title);
        }
        ArrayList<ProjectContent> list = dataBeanX.contentList;
        if (list != null && list.size() > 0) {

            for (int i = 0; i < list.size(); i++) {
                ProjectContent content = list.get(i);
                // Rank items always get a divider and skip every other check, even when they are
                // last; for a list [rank, text] the result is rank, line, text.
                if (content.isRank()) {
                    layoutNormal.addView(createRankItem(content.linkList));
                    layoutNormal.addView(createLine(true));
                    continue;
                }
                // An item can match several flags and add several views; full text is left out
                // when the same item is also an item row or a link icon.
                if (content.isFullText() && !content.isItemRow() && !content.isLinkIcon()) {
                    layoutNormal.addView(createDes(content));
                }
                if (content.isRightLeft()) {
                    layoutNormal.addView(createLeftRight(content));
                }
                if (content.isItemRow()) {
                    layoutNormal.addView(createItemRow(content.linkcontent));
                }
                if (content.isLinkIcon()) {
                    layoutNormal.addView(createLinkIcon(content.linkcontent));
                }
                // Dividers go between items but not after the last one; three plain items produce
                // item, line, item, line, item.
                if (i != list.size() - 1) {
                    layoutNormal.addView(createLine(true));
                }
            }
        }


        return view;
    }

    private View createRankItem(ArrayList<ProjectLink> linkList) {
        View v = getLayoutInflater().inflate(R.layout.view_coin_detail_rank, null);
        LinearLayout layoutContent = v.findViewById(R.id.ll_content);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // At most two links are shown; when there are two or more, the first gets two trailing
        // spaces to separate it from the second.
        for (int i = 0; linkList != null && i < Math.min(linkList.size(), 2); i++) {
            ProjectLink link = linkList.get(i);
            TextView tvRight = new TextView(getContext());
            if (i == 0 && linkList.size() > 1) {
                tvRight.setText(link.desc + "  ");
            } else {
                tvRight.setText(link.desc);
            }
            tvRight.setGravity(Gravity.END);
            tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimen(R.dimen.text_size_middle));
            tvRight.setTextColor(ResourceUtils.getColor(R.color.text_blue));
            tvRight.setOnClickListener(v1 -> {
                if (getContext() == null) {
                    return;
                }
                // A tab_type of "2" opens the money flow screen with "5" for types 7 and 9 and "4"
                // for any other type; every other tab_type opens the billboard screen.
                if ("2".equals(link.tab_type)) {
                    if ("7".equals(link.type) || "9".equals(link.type)) {
                        MoneyFlowActivity.toMoneyFlowActivity(getContext(), "5", link.type);
                    } else {
                        MoneyFlowActivity.toMoneyFlowActivity(getContext(), "4", link.type);
                    }
                } else {
                    String activityTitle;
                    // The title resource depends on type: 1 to 3 give hot_billboard, 4 or 5 give
                    // money_billboard, and anything else gives index_billboard; for example, type
                    // "4" with tab_type "1" opens the billboard titled by money_billboard.
                    if ("1".equals(link.type) || "2".equals(link.type) || "3".equals(link.type)) {
                        activityTitle = ResourceUtils.getResString(R.string.hot_billboard);
                    } else if ("4".equals(link.type) || "5".equals(link.type)) {
                        activityTitle = ResourceUtils.getResString(R.string.money_billboard);
                    } else {
                        activityTitle = ResourceUtils.getResString(R.string.index_billboard);
                    }
                    BillboardActivity.toBillboardActivity(getContext(), link.tab_type, link.type, activityTitle);
                }
            });
            layoutContent.addView(tvRight, layoutParams);
        }
        return v;
    }

    /**
     * lineParams is created for each line, so each call's withMargin decides the margins of that
     * line, including those from createItemRow.
     */
    private View createLine(boolean withMargin) {
        View line = new View(getContext());
        // One pixel high and as wide as the parent.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        if (withMargin) {
            lineParams.setMargins(ResourceUtils.getDimen(R.dimen.fab_margin), 0, ResourceUtils.getDimen(R.dimen.fab_margin), 0);
        }
        line.setLayoutParams(lineParams);
        // The colour follows the nightMode value read in onAfterCreate, not the current setting.
        line.setBackgroundColor(ResourceUtils.getColor(nightMode ? R.color.line_color_night : R.color.line_color));
        return line;
    }

    private View createDes(ProjectContent projectContent) {
        View viewDes = getLayoutInflater().inflate(R.layout.view_coin_descrip, null);
        final TextView tv_description = viewDes.findViewById(R.id.tv_description);//des
        // key is dereferenced directly, so it must be non-null here; only the description item can
        // collapse, and it starts at ten lines.
        if (projectContent.key.equals("description")) {
            tv_description.setMaxLines(10);
            tv_description.setOnClickListener(v -> {
                // Each tap switches between ten lines with an end ellipsis and 99999 lines, which
                // shows the whole text; below Jelly Bean a tap does nothing, because getMaxLines
                // is not available there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    if (tv_description.getMaxLines() == 10) {
                        tv_description.setMaxLines(99999);
                    } else {
                        tv_description.setMaxLines(10);
                        tv_description.setEllipsize(TextUtils.TruncateAt.END);
                    }

                }
            });
        }

        String content = projectContent.content;
        // HTML content goes through Html.fromHtml so its markup is rendered instead of being shown
        // as plain text.
        if (projectContent.isHtml()) {
            tv_description.setText(Html.fromHtml(content));
        } else {
            tv_description.setText(content);
        }
        if (leftRightParams == null) {
            leftRightParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        viewDes.setLayoutParams(leftRightParams);
        return viewDes;
    }

    private View createLeftRight(final ProjectContent content) {
        View viewName = getLayoutInflater().inflate(R.layout.view_coin_item, null);
        TextView tv_item_name = viewName.findViewById(R.id.tv_name);
        TextView tvContent = viewName.findViewById(R.id.tv_content);

        tv_item_name.setText(content.caption);
        // HTML values for online_exchange_number and holders are shown blue and underlined as
        // non-clickable rich text, and a tap on the view calls the matching CallBack method, which
        // needs callBack to be set; any other HTML goes to setUpHtml with clickable links.
        if (content.isHtml()) {

            if ("online_exchange_number".equals(content.key)) {
                tvContent.setTextColor(ResourceUtils.getColor(R.color.blue));
                tvContent.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                tvContent.getPaint().setAntiAlias(true);
                RichText.fromHtml(content.content).autoPlay(true).clickable(false)
                        .imageClick((imageUrls, position) -> showImg(imageUrls))
                        .clickable(false)
                        .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                        .cache(CacheType.all).into(tvContent);
                tvContent.setOnClickListener(v -> callBack.toExhcange());
            } else if ("holders".equals(content.key)) {
                tvContent.setTextColor(ResourceUtils.getColor(R.color.blue));
                tvContent.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                tvContent.getPaint().setAntiAlias(true);
                RichText.fromHtml(content.content).autoPlay(true).clickable(false)
                        .imageClick((imageUrls, position) -> showImg(imageUrls))
                        .clickable(false)
                        .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                        .cache(CacheType.all).into(tvContent);
                tvContent.setOnClickListener(v -> callBack.toHolders());

            } else {
                setUpHtml(tvContent, content.content);

            }

        } else {
            // For ath, turnover_rate and rank an empty value leaves the text view as it was
            // inflated, while other plain keys set the text even when it is empty.
            if ("ath".equals(content.key)) {
                if (!TextUtils.isEmpty(content.content)) {
                    tvContent.setText(content.content);
                }
            } else if ("turnover_rate".equals(content.key)) {
                if (!TextUtils.isEmpty(content.content)) {
                    tvContent.setText(content.content);
                }
            } else if ("rank".equals(content.key)) {
                if (!TextUtils.isEmpty(content.content)) {
                    tvContent.setText(content.content);
                }
                //合约地址
            } else if ("contract_address".equals(content.key)) {
                if (content != null && !TextUtils.isEmpty(content.content)) {
                    tvContent.setText(content.content);
                    tvContent.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                    tvContent.setOnClickListener(view -> {
                        // Copying works only on Marshmallow and later, where getSystemService
                        // accepts a class; on older releases the tap does nothing. The value is
                        // copied as plain text labelled url, and a toast confirms it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (getActivity() == null) {
                                return;
                            }
                            ClipboardManager clipboardManager = getActivity().getSystemService(ClipboardManager.class);
                            ClipData clipData = ClipData.newPlainText("url", content.content);
                            clipboardManager.setPrimaryClip(clipData);
                            ToastUtils.makeToast(ResourceUtils.getResString(R.string.copy_sus));
                        }
                    });
                }
            } else {
                tvContent.setText(content.content);
            }
        }
        // Reuses the params that createDes built if createDes ran first.
        if (leftRightParams == null) {
            leftRightParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        viewName.setLayoutParams(leftRightParams);
        return viewName;
    }

    private void showImg(List<String> imageUrls) {
        GalleryActivity.showMediaList(getContext(), imageUrls);
    }

    /**
     * Unlike the special keys in createLeftRight, links here stay clickable, and tapping an image
     * opens every image URL of the text in the gallery.
     */
    private void setUpHtml(TextView view, String text) {
        RichText.fromHtml(text).autoPlay(true).clickable(true)
                .imageClick((imageUrls, position) -> showImg(imageUrls))
                .clickable(true)
                .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                .cache(CacheType.all).into(view);

    }

    private LinearLayout createItemRow(ArrayList<ProjectLink> list) {
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.view_coin_empty, null);
        LinearLayoutCompat.LayoutParams itemParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(itemParams);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.getDimen(R.dimen.project_row_view_height));
        // Each link becomes a fixed-height row that opens link.link through SchemaUtils, followed
        // by a divider without margins, including after the last row.
        for (int i = 0; list != null && i < list.size(); i++) {
            final ProjectLink link = list.get(i);

            View view = getLayoutInflater().inflate(R.layout.item_preoject_item_row, null);
            TextView tvName = view.findViewById(R.id.tvName);
            ImageView imgLogo = view.findViewById(R.id.imgLogo);

            tvName.setText(link.title);
            ImageUtils.getInstance().displayImage(imgLogo, link.img, 2);
            view.setOnClickListener(v -> {
                SchemaUtils.processSchemaMsg(getContext(), link.link, "");
            });
            linearLayout.addView(view, params);
            linearLayout.addView(createLine(false));

        }
        return linearLayout;
    }

    private LinearLayout createLinkIcon(ArrayList<ProjectLink> list) {
        int horizontalPadding = ResourceUtils.getDimen(R.dimen.fab_margin);
        int verticalPadding = ResourceUtils.getDimen(R.dimen.margin_default_half);
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.view_coin_empty, null);
        linearLayout.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        LinearLayoutCompat.LayoutParams itemParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(itemParams);

        // Icons are laid out six per row, each one a sixth of the screen width minus both
        // paddings; on a 1080 px screen with 48 px padding each icon is (1080 - 96) / 6 = 164 px
        // wide.
        int maxEveryRow = 6;
        int width = (PhoneUtils.getPhoneWidth(getContext()) - (2 * horizontalPadding)) / maxEveryRow;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ResourceUtils.getDimen(R.dimen.project_link_view_height));
        LinearLayout rowLayout = null;
        for (int i = 0; list != null && i < list.size(); i++) {
            final ProjectLink link = list.get(i);
            // A new row starts at indices 0, 6, 12 and so on, so 13 links give rows of 6, 6 and 1;
            // rowLayout is created at index 0, before any icon is added to it.
            if (i % maxEveryRow == 0) {
                rowLayout = new LinearLayout(getContext());
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.addView(rowLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            View v = getLayoutInflater().inflate(R.layout.item_view_img_text, null);
            TextView tv = v.findViewById(R.id.tvName);
            ImageView imgIcon = v.findViewById(R.id.imgIcon);

            tv.setText(link.title);
            ImageUtils.getInstance().displayImage(imgIcon, link.img, 2);
            v.setOnClickListener(view -> SchemaUtils.processSchemaMsg(getContext(), link.link, ""));
            rowLayout.addView(v, params);

        }
        return linearLayout;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding sets layoutContent to null, which makes the observer ignore any later values.
        ButterKnife.unbind(this);
    }

    @Override
    public void whenDestroy() {
    }
}
