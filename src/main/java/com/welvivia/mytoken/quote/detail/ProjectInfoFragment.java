/*
 * Shows a coin project's detail page: after a short delay it fetches a ProjectDetail for the
 * currency id in its arguments, then rebuilds the content area from the returned sections and
 * shows an optional submit button. Each section becomes an inflated card whose content items turn
 * into rank links, descriptions, caption/value rows, link rows or icon grids, separated by
 * dividers. Taps open other screens, schema links, the gallery, the clipboard or methods of the
 * host activity through CallBack. A pre-draw listener fades the submit bar in as the visible
 * height of the scroll view grows. View fields are bound by ButterKnife and unbound in
 * onDestroyView, so the delayed and network callbacks check them for null first.
 */
package com.welvivia.mytoken.quote.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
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
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.activity.GalleryActivity;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.main.MainActivity;
import com.welvivia.mytoken.model.CoinGroupList;
import com.welvivia.mytoken.model.ConfigItem;
import com.welvivia.mytoken.model.ConfigItemList;
import com.welvivia.mytoken.model.ProjectContent;
import com.welvivia.mytoken.model.ProjectDetail;
import com.welvivia.mytoken.model.ProjectLink;
import com.welvivia.mytoken.model.ProjectSection;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.quote.coinhelper.BillboardActivity;
import com.welvivia.mytoken.quote.coinhelper.MoneyFlowActivity;
import com.welvivia.mytoken.quote.quotelist.MarketGroupTabActivity;
import com.zzhoujay.richtext.CacheType;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

public class ProjectInfoFragment extends BaseFragment {

    LinearLayout layoutContent;
    SwipeRefreshLayout layoutRefresh;
    TextView tvSubmit;
    LinearLayout layoutSubmit;

    NestedScrollView scrollView;
    /**
     * Last successfully loaded detail; setUpViews and setUpEdit read it, and the submit click
     * reads its submitBtn only when tapped.
     */
    private ProjectDetail projectDetail;
    private static final String TAG_ID = "tagId";
    /**
     * Sent as the request parameter; when empty, the submit fade listener is not installed.
     */
    private String currencyId;
    private ProjectDetailRequest detailRequest;
    private static final int SHOW_MORE = 150;
    /**
     * Set only when the fragment is attached to a CoinDetailActivity, which must then implement
     * CallBack; the exchange and holders rows call it.
     */
    private CallBack callBack;

    /**
     * Read once in onAfterCreate; it picks the divider color in createLine.
     */
    private boolean nightMode;
    /**
     * Visible scroll height, in pixels, from which the submit bar starts to fade in.
     */
    private int logicHeight;
    /**
     * Created lazily and shared by every description and caption/value row as their full-width,
     * wrap-content layout params.
     */
    private LinearLayout.LayoutParams leftRightParams;

    /**
     * Visible scroll height seen by the last pre-draw pass; an equal height skips the alpha work.
     */
    private int preHeight;

    /**
     * Uses the given bundle as the arguments; it should carry the id under TAG_ID for loadDetail
     * to send one.
     */
    public static ProjectInfoFragment getNewFragment(Bundle bundle) {
        ProjectInfoFragment fragment = new ProjectInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Wraps tagId in a bundle under TAG_ID, the key onAfterCreate reads back.
     */
    public static ProjectInfoFragment getNewFragment(String tagId) {
        ProjectInfoFragment fragment = new ProjectInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAG_ID, tagId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CoinDetailActivity) {
            callBack = (CallBack) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // Inflated without a parent; ButterKnife then fills the five view fields that every later
        // step uses.
        View view = inflater.inflate(R.layout.fragment_project_detail, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Reads the id under TAG_ID from the bundle handed in. A missing id gives null, which
        // skips the fade listener below and is still sent as the request parameter.
        currencyId = savedInstanceState.getString(TAG_ID);
        logicHeight = ResourceUtils.getDimen(R.dimen.project_submit_logic_height);
        nightMode = SettingHelper.isNightMode();
        // A pull runs the same request again. The first response disables the layout, so pulling
        // only works while every load has failed.
        layoutRefresh.setOnRefreshListener(() -> loadDetail());
        // Shows the spinner and loads after 200 ms; the null check covers the view being unbound
        // before the delay ends.
        layoutRefresh.postDelayed(() -> {
            if (layoutRefresh == null) return;
            layoutRefresh.setRefreshing(true);
            loadDetail();
        }, 200);
        if (!TextUtils.isEmpty(currencyId)) {
            // Runs before every frame, so it stays cheap and always returns true to let drawing go
            // on.
            layoutSubmit.getViewTreeObserver().addOnPreDrawListener(() -> {
                if (null == scrollView || null == layoutSubmit) {
                    return true;
                }
                Rect rect = new Rect();
                //获取scroll的窗口可见区域的大小
                scrollView.getGlobalVisibleRect(rect);
                int height = layoutSubmit.getHeight();
                int top = rect.top;
                if (preHeight == rect.height()) return true;
                preHeight = rect.height();
                // Needs the scroll view on screen (nonzero top), a bar that is not gone and a
                // measured bar height; otherwise the alpha is left as it was.
                if (top != 0 && layoutSubmit.getVisibility() != View.GONE && height != 0) {
                    // Alpha grows over two bar heights past logicHeight. Example: logicHeight 600,
                    // bar height 100, visible height 700 gives durationY 100 and alpha 100 / 200 =
                    // 0.5. From 800 up the alpha stays 1, and below 600 it is 0.
                    int durationY = rect.height() - logicHeight;
                    if (durationY < 0) {
                        layoutSubmit.setAlpha(0f);
                        return true;
                    }
                    float alpha = Math.min(1.0f, durationY * 1.0f / (height * 2));
                    layoutSubmit.setAlpha(alpha);
                }
                return true;
            });

        }
    }

    /**
     * Each call builds a fresh request and replaces detailRequest. Results arrive on the callbacks
     * below, which first check that the view is still bound.
     */
    private void loadDetail() {
        detailRequest = new ProjectDetailRequest(new DataCallback<Result<ProjectDetail>>() {
            @Override
            public void onSuccess(Result<ProjectDetail> result) {
                if (layoutRefresh == null) return;
                // Turns off pull-to-refresh once a response is received, even one that carries an
                // error.
                layoutRefresh.setEnabled(false);
                layoutRefresh.setRefreshing(false);
                // On success both the content and the submit bar are rebuilt from the new detail;
                // otherwise only the server's message is shown and the old content stays.
                if (result.isSuccess(true)) {
                    projectDetail = result.data;
                    setUpViews();
                    setUpEdit();
                } else {
                    ToastUtils.makeToast(result.getErrorMsg());
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (layoutRefresh == null) return;
                // Network errors only stop the spinner, leaving pull-to-refresh enabled for a
                // retry.
                layoutRefresh.setRefreshing(false);
            }
        });
        detailRequest.setParams(currencyId);
        detailRequest.doRequest(null);
    }

    /**
     * Hides the bar when there is no submit button. The click reads projectDetail when tapped, so
     * a later load changes its target link.
     */
    private void setUpEdit() {
        if (projectDetail == null || projectDetail.submitBtn == null) {
            layoutSubmit.setVisibility(View.GONE);
            return;
        }
        layoutSubmit.setVisibility(View.VISIBLE);
        tvSubmit.setText(projectDetail.submitBtn.title);
        tvSubmit.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                SchemaUtils.processSchemaMsg(getContext(), projectDetail.submitBtn.link, null);
            }
        });

    }

    private void setUpViews() {
        // A null or empty section list leaves the content area untouched, so earlier content stays
        // on screen.
        if (projectDetail == null) return;
        ArrayList<ProjectSection> sectionArrayList = projectDetail.projectSectionList;
        if (sectionArrayList != null && sectionArrayList.size() > 0) {
            setUpContent(sectionArrayList);
        }

    }

    private void setUpContent(ArrayList<ProjectSection> sectionArrayList) {
        // Clears old cards first so a reload does not append duplicates; only the last card gets
        // the contact and disclaimer footer.
        layoutContent.removeAllViews();
        for (int j = 0; j < sectionArrayList.size(); j++) {
            layoutContent.addView(setUpSection(sectionArrayList.get(j), (j == sectionArrayList.size() - 1)));
        }
    }

    private View setUpSection(ProjectSection section, boolean isLast) {
        // Inflated against layoutContent without attaching, so its layout params fit the parent;
        // setUpContent adds it.
        View view = getLayoutInflater().inflate(R.layout.view_project_detail_content, layoutContent, false);
        TextView tvSection = view.findViewById(R.id.tv_section);
        LinearLayout layoutNormal = (LinearLayout) view.findViewById(R.id.layout_normal);
        if (isLast) {
            TextView tvContractUs = view.findViewById(R.id.tv_contract_us);
            TextView tvDisclaimer = view.findViewById(R.id.tv_disclaimer);
            tvContractUs.setVisibility(View.VISIBLE);
            tvDisclaimer.setVisibility(View.VISIBLE);
            // Joins three strings and colors only the middle one. Example: if part one has 6 chars
            // and part two has 4, the span covers indexes 6 to 10.
            String content = ResourceUtils.getResString(R.string.project_contract_us1) + ResourceUtils.getResString(R.string.project_contract_us2);
            String con = content + ResourceUtils.getResString(R.string.project_contract_us3);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(con);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.text_close)), ResourceUtils.getResString(R.string.project_contract_us1).length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContractUs.setText(spannableStringBuilder);
            // Opens the link of the first account config item; nothing happens when that list is
            // null or empty.
            tvContractUs.setOnClickListener(v -> {
                ArrayList<ConfigItem> items = ConfigItemList.getAccountItemList();
                if (items != null && items.size() > 0) {
                    SchemaUtils.processSchemaMsg(getContext(), items.get(0).link, "");
                }
            });
        }
        if (!TextUtils.isEmpty(section.title)) {
            tvSection.setText(section.title);
        } else {
            tvSection.setVisibility(View.GONE);
        }
        ArrayList<ProjectContent> contents = section.contentList;
        if (contents != null && contents.size() > 0) {
            for (int i = 0; i < contents.size(); i++) {
                ProjectContent content = contents.get(i);
                // Rank items always get an indented divider after them, even when last, and skip
                // every other layout check.
                if (content.isRank()) {
                    layoutNormal.addView(createRankItem(content.linkList));
                    layoutNormal.addView(createLine(true));
                    continue;
                }
                // One item can match several of the checks below and then adds one view per match.
                // Full text is left out for link rows and icon grids.
                if (content.isFullText() && !content.isItemRow() && !content.isLinkIcon()) {
                    View descView = createDes(content);
                    layoutNormal.addView(descView);
                }
                if (content.isRightLeft()) {
                    View leftRightView = createLeftRight(content);
                    layoutNormal.addView(leftRightView);
                }

                if (content.isItemRow()) {
                    LinearLayout itemRowLinearLayout = createItemRow(content.linkList);
                    layoutNormal.addView(itemRowLinearLayout);
                }
                if (content.isLinkIcon()) {
                    LinearLayout itemRowLinearLayout = createLinkIcon(content.linkList);
                    layoutNormal.addView(itemRowLinearLayout);
                }
                // Dividers go only between items, never after the last one.
                if (i != contents.size() - 1) {
                    layoutNormal.addView(createLine(true));
                }

            }
        }
        return view;
    }

    /**
     * Shows at most the first two links, right-aligned in blue. The first link gets two trailing
     * spaces when a second follows, and the second gets top padding.
     */
    private View createRankItem(ArrayList<ProjectLink> list) {
        View view = getLayoutInflater().inflate(R.layout.view_coin_detail_rank, null);
        LinearLayout linearLayout = view.findViewById(R.id.ll_content);
        LinearLayout.LayoutParams itemParams
                = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int index = 0; list != null && index < (list.size() > 2 ? 2 : list.size()); index++) {
            ProjectLink link = list.get(index);
            TextView textView = new TextView(getContext());
            if (index == 0 && list.size() > 1) {
                textView.setText(link.desc + "  ");
            } else {
                textView.setText(link.desc);
            }
            textView.setGravity(Gravity.END);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimen(R.dimen.text_size_middle));
            if (index != 0) {
                textView.setPadding(0, ResourceUtils.getDimen(R.dimen.helper_item_space), 0, 0);
            }
            textView.setGravity(Gravity.END);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimen(R.dimen.text_size_middle));
            textView.setTextColor(ResourceUtils.getColor(R.color.text_blue));
            textView.setOnClickListener(v -> {
                // tab_type "2" opens money flow, passing "5" for types 7 and 9 and "4" otherwise
                // (type 3 gives "4"). Other tab types open a billboard whose title follows type: 1
                // to 3 hot, 4 to 5 money, anything else index.
                if ("2".equals(link.tab_type)) {
                    if ("7".equals(link.type) || "9".equals(link.type)) {
                        MoneyFlowActivity.toMoneyFlowActivity(getContext(), "5", link.type);
                    } else {
                        MoneyFlowActivity.toMoneyFlowActivity(getContext(), "4", link.type);
                    }
                } else {
                    String title;
                    if ("1".equals(link.type) || "2".equals(link.type) || "3".equals(link.type)) {
                        title = ResourceUtils.getResString(R.string.hot_billboard);
                    } else if ("4".equals(link.type) || "5".equals(link.type)) {
                        title = ResourceUtils.getResString(R.string.money_billboard);
                    } else {
                        title = ResourceUtils.getResString(R.string.index_billboard);
                    }
                    BillboardActivity.toBillboardActivity(getContext(), link.tab_type, link.type, title);
                }
            });

            linearLayout.addView(textView, itemParams);
        }
        return view;

    }

    /**
     * Lays the links out as a grid of six icons per row, each opening its schema link.
     */
    private LinearLayout createLinkIcon(ArrayList<ProjectLink> list) {
        int magin = ResourceUtils.getDimen(R.dimen.fab_margin);
        int padding = ResourceUtils.getDimen(R.dimen.margin_default_half);
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.view_coin_empty, null);
        linearLayout.setPadding(magin, padding, magin, padding);
        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(layoutParams);
        // Each cell is one sixth of the screen width minus both side paddings. Example: 1080 px
        // wide with a 48 px margin gives (1080 - 96) / 6 = 164 px.
        int width = (PhoneUtils.getPhoneWidth(getContext()) - magin * 2) / 6;
        LinearLayout linearLayoutItem = null;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ResourceUtils.getDimen(R.dimen.project_link_view_height));
        for (int index = 0; list != null && index < list.size(); index++) {
            ProjectLink link = list.get(index);

            // six icons per row
            if (index % 6 == 0) {
                linearLayoutItem = new LinearLayout(getContext());
                linearLayoutItem.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.addView(linearLayoutItem, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            View view = getLayoutInflater().inflate(R.layout.item_view_img_text, null);
            TextView tv = view.findViewById(R.id.tvName);
            ImageView imageView = view.findViewById(R.id.imgIcon);
            tv.setText(link.title);
            ImageUtils.getInstance().displayImage(imageView, link.img, 2);
            view.setOnClickListener(v -> SchemaUtils.processSchemaMsg(getContext(), link.link, ""));

            // linearLayoutItem is non-null here because index 0 always opens a row.
            linearLayoutItem.addView(view, params);
        }

        return linearLayout;
    }

    /**
     * Adds one full-width, fixed-height row per link, each followed by an unindented divider,
     * including the last.
     */
    private LinearLayout createItemRow(ArrayList<ProjectLink> list) {
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.view_coin_empty, null);
        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.getDimen(R.dimen.project_row_view_height));
        for (int index = 0; list != null && index < list.size(); index++) {
            ProjectLink link = list.get(index);
            View view = getLayoutInflater().inflate(R.layout.item_preoject_item_row, null);
            TextView tv = view.findViewById(R.id.tvName);
            ImageView imageView = view.findViewById(R.id.imgLogo);
            tv.setText(link.title);
            ImageUtils.getInstance().displayImage(imageView, link.img, 2);
            view.setOnClickListener(v -> SchemaUtils.processSchemaMsg(getContext(), link.link, ""));
            linearLayout.addView(view, params);
            linearLayout.addView(createLine(false));
        }
        return linearLayout;
    }

    /**
     * Renders HTML with RichText, caching everything; tapping an image opens the gallery with the
     * image URL list RichText passes.
     */
    private void setUpHtml(TextView textView, String text) {
        RichText.fromHtml(text).autoPlay(true).clickable(true)
                .imageClick((list, i) -> showImg(list)).clickable(true).size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                .cache(CacheType.all)
                .into(textView);

    }


    private void showImg(List<String> urlList) {
        GalleryActivity.showMediaList(getContext(), urlList);
    }

    /**
     * Only the item keyed description can collapse: it starts at 10 lines, and each tap toggles
     * between 10 and 99999. content.key must be non-null, since equals is called on it.
     */
    private View createDes(ProjectContent content) {
        View view = getLayoutInflater().inflate(R.layout.view_coin_descrip, null);
        TextView textView = view.findViewById(R.id.tv_description);
        if (content.key.equals("description")) {
            textView.setMaxLines(10);
            textView.setOnClickListener(v -> {
                // getMaxLines needs API 16, so taps do nothing on older devices.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    int i = textView.getMaxLines();
                    if (i == 10) {
                        textView.setMaxLines(99999);
                    } else {
                        textView.setMaxLines(10);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                    }
                }
            });
        }
        String str = content.content;
        // HTML content here goes through the platform Html parser, while createLeftRight uses
        // RichText.
        if (content.isHtml()) {
            textView.setText(Html.fromHtml(str));
        } else {
            textView.setText(str);
        }

        if (leftRightParams == null) {
            leftRightParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        view.setLayoutParams(leftRightParams);
        return view;
    }

    /**
     * Builds a caption/value row. The key decides the color, underline and tap target, and any
     * other key just shows the text.
     */
    private View createLeftRight(ProjectContent content) {
        View view = getLayoutInflater().inflate(R.layout.view_coin_item, null);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvName.setText(content.caption);
        if (content.isHtml()) {
            // These two keys show the HTML in blue and underlined with RichText clicks turned off,
            // and a tap on the value calls the host activity through callBack.
            if ("online_exchange_number".equals(content.key)) {
                tvContent.setTextColor(ResourceUtils.getColor(R.color.blue));
                tvContent.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                tvContent.getPaint().setAntiAlias(true);
                RichText.fromHtml(content.content).autoPlay(true).clickable(false)
                        .imageClick((list, i) -> showImg(list)).clickable(false).size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                        .cache(CacheType.all)
                        .into(tvContent);
                tvContent.setOnClickListener(v -> {
                    callBack.toExhcange();
                });
            } else if ("holders".equals(content.key)) {
                tvContent.setTextColor(ResourceUtils.getColor(R.color.blue));
                tvContent.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                tvContent.getPaint().setAntiAlias(true);
                RichText.fromHtml(content.content).autoPlay(true).clickable(false)
                        .imageClick((list, i) -> showImg(list)).clickable(false).size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                        .cache(CacheType.all)
                        .into(tvContent);
                tvContent.setOnClickListener(v -> {
                    callBack.toHolders();
                });
            } else {
                setUpHtml(tvContent, content.content);
            }
        } else {
            // ath and turnover_rate underline the whole value and make the whole row, not just the
            // text, open a market group tab.
            if ("ath".equals(content.key)) {
                tvContent.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                UnderlineSpan underlineSpan = new UnderlineSpan();
                SpannableString spannableString = new SpannableString(content.content);
                spannableString.setSpan(underlineSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvContent.setText(spannableString);
                view.setOnClickListener(v -> {
                    MarketGroupTabActivity.start(getActivity(), CoinGroupList.getHistory());
                });
            } else if ("turnover_rate".equals(content.key)) {
                tvContent.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                UnderlineSpan underlineSpan = new UnderlineSpan();
                SpannableString spannableString = new SpannableString(content.content);
                spannableString.setSpan(underlineSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvContent.setText(spannableString);
                view.setOnClickListener(v -> {
                    MarketGroupTabActivity.start(getActivity(), CoinGroupList.getTurnOver());
                });
            } else if ("rank".equals(content.key)) {
                tvContent.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                // The "- -" value is not underlined, but the row still opens the main screen with
                // the toMarketCap extra.
                if (content.content.equals("- -")) {
                    tvContent.setText(content.content);
                } else {
                    UnderlineSpan underlineSpan = new UnderlineSpan();
                    SpannableString spannableString = new SpannableString(content.content);
                    spannableString.setSpan(underlineSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvContent.setText(spannableString);
                }
                view.setOnClickListener(v -> {
                    startActivity(new Intent(getContext(), MainActivity.class).putExtra("toMarketCap", ""));
                });
            } else if("contract_address".equals(content.key)){
                // An empty address leaves the value view as inflated and adds no click.
                if(content!=null && !TextUtils.isEmpty(content.content)) {
                    tvContent.setText(content.content);
                    tvContent.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                    tvContent.setOnClickListener(v -> {
                        // Copying uses getSystemService(Class), available from API 23, so older
                        // devices ignore the tap.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            getActivity().getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("url", content.content));
                            ToastUtils.makeToast(ResourceUtils.getResString(R.string.copy_sus));
                        }
                    });
                }


            } else {
                tvContent.setText(content.content);
            }
        }
        // Reuses the same shared params instance that createDes sets.
        if (leftRightParams == null) {
            leftRightParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        view.setLayoutParams(leftRightParams);
        return view;
    }

    /**
     * Builds a 1 px divider. lineParams is built for each line, so the padding argument decides
     * the margins of that line.
     */
    private View createLine(boolean padding) {
        //设置线条
        View line = new View(getContext());
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        if (padding)
            lineParams.setMargins(ResourceUtils.getDimen(R.dimen.fab_margin), 0, ResourceUtils.getDimen(R.dimen.fab_margin), 0);
        line.setLayoutParams(lineParams);
        // Follows the night-mode flag read in onAfterCreate, not any later change to the setting.
        line.setBackgroundColor(ResourceUtils.getColor(nightMode ? R.color.line_color_night : R.color.line_color));
        return line;
    }

    @Override
    public void whenDestroy() {
    }

    /**
     * Unbinding nulls the view fields, which is why the delayed and network callbacks check
     * layoutRefresh and the pre-draw listener checks scrollView and layoutSubmit.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Implemented by the host activity; the exchange and holders rows call these when tapped.
     */
    public interface CallBack {
        void toExhcange();

        void toHolders();
    }
}
