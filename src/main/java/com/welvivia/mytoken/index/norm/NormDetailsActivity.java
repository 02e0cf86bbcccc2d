/*
 * Shows the details page of one index: the intent carries its id, title and a colour, a chart
 * fragment is placed into the chart container, and a request fills the header, description list
 * and follow button. onCreate wires the custom toolbar and starts the first load half a second
 * later, and pull-to-refresh repeats the same loadData. On success, loadData sets the follow flag
 * and then calls setHeaderData, which picks which header block to show and fills it by index id.
 * It then calls setFooterData, which rebuilds the bottom list. toSubscribe sends the current
 * follow flag and flips it after a successful reply.
 */
package com.welvivia.mytoken.index.norm;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.index.request.IndexDetailsRequest;
import com.welvivia.mytoken.index.request.IndexFollowRequest;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.IndexInformationBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.list.ExtInfo;
import com.welvivia.mytoken.model.list.IndexDetailsBean;
import com.welvivia.mytoken.model.list.IndexFollowBean;
import com.welvivia.mytoken.model.list.IndexTrendOption;
import com.welvivia.mytoken.model.list.ProjectInfo;
import com.welvivia.mytoken.model.list.ProjectListInfo;
import com.welvivia.mytoken.push.SchemaUtils;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;

/**
 * Overrides the base toolbar activity's onCreate() and destroy() hooks. The bound view fields
 * below are left package-visible so the generated binder can assign them directly.
 */
public class NormDetailsActivity extends BaseToolbarActivity {

    // region ButterKnife 控件
    TextView tvLayoutValue;
    TextView tvLayoutIntro;
    TextView tvLayoutTag;
    RelativeLayout llRoot1;
    TextView tvLayoutValue1;
    TextView tvLayoutIntro1;
    TextView tvLayoutValue2;
    TextView tvLayoutIntro2;
    LinearLayout llRoot2;
    TextView tvHot;
    RelativeLayout rlHot;
    AppCompatTextView tvTitle;
    AppCompatTextView tvSubTitle;
    AppCompatTextView tvLightTitle;
    FrameLayout flChart;
    LinearLayout llProject;
    SwipeRefreshLayout layoutRefresh;

    // endregion

    private String indexId;
    /**
     * Starts true and is overwritten by each successful load. toSubscribe sends it as the request
     * parameter and inverts it after a successful reply.
     */
    private boolean isFollow = true;
    private NormViewModel viewModel;
    /**
     * Lives in the custom toolbar, not the content layout, so onCreate finds it by hand rather
     * than through the binder.
     */
    private TextView tvSubscribe;
    /**
     * Colour passed by the caller. It tints the light title and, for some ids, the header tag or
     * second value, and it also picks the tag background.
     */
    private int textColor;

    /**
     * start always puts textColor, so the text_sub_color default in onCreate applies only to
     * intents built elsewhere.
     */
    public static void start(Context context, String title, String indexId, int textColor) {
        Intent intent = new Intent();
        intent.setClass(context, NormDetailsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("indexId", indexId);
        intent.putExtra("textColor", textColor);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_norm_details);
        ButterKnife.bind(this);
        // Without a support action bar the method stops here, so the chart fragment, view model,
        // refresh listener and first load are never set up.
        if (getSupportActionBar() == null) {
            return;
        }
        // Inflated without a parent because the action bar attaches it through setCustomView with
        // explicit params: full width and the action_bar_height dimension.
        View view = LayoutInflater.from(this).inflate(R.layout.toolbar_plate_details, null, false);
        // Hides the built-in title, up arrow and home icon so that only the custom view shows; its
        // own iv_back calls onBackPressed.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ResourceUtils.getDimen(R.dimen.action_bar_height)
        );
        getSupportActionBar().setCustomView(view, layoutParams);
        view.findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        tvSubscribe = view.findViewById(R.id.tv_subscribe);
        // This local title view belongs to the toolbar and shadows the bound tvTitle field, which
        // loadData later fills with the index name.
        TextView tvTitle = view.findViewById(R.id.tv_title);
        String title = getIntent().getStringExtra("title");
        indexId = getIntent().getStringExtra("indexId");
        textColor = getIntent().getIntExtra("textColor", ResourceUtils.getColor(R.color.text_sub_color));
        // An empty or missing title leaves the toolbar's layout text as it is. The raw title is
        // still passed to the chart fragment.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        tvLightTitle.setTextColor(textColor);
        tvSubscribe.setOnClickListener(v -> toSubscribe(indexId));
        // commitAllowingStateLoss lets the replace go through even if state has already been
        // saved, at the cost of the transaction not being restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_chart, BtcIndexChartFragment.getFragment(indexId, title))
                .commitAllowingStateLoss();

        // Scoped to this activity, so any fragment that asks ViewModelProviders for the activity's
        // NormViewModel gets this same instance and its option data.
        viewModel = ViewModelProviders.of(this).get(NormViewModel.class);
        //请求数据
        layoutRefresh.postDelayed(() -> {
            // The delayed task may run after the view field has been cleared, so it returns early
            // when the field is null.
            if (layoutRefresh == null) {
                return;
            }
            loadData(indexId);
            // The spinner is started by hand because setRefreshing does not fire the refresh
            // listener. The listener only calls loadData, since the layout shows its own spinner
            // on a pull.
            layoutRefresh.setRefreshing(true);
        }, 500);

        layoutRefresh.setOnRefreshListener(() -> {
            loadData(indexId);
        });
    }

    @Override
    public void destroy() {

    }

    /**
     * Trend options of the first category from the last load that had them. It stays null until a
     * load arrives with a non-empty option list.
     */
    private ArrayList<IndexTrendOption> optionList;

    /**
     * 拉取详情数据
     * params indexId id
     */
    private void loadData(String indexId) {
        // The request is built with its callback first, then given the id and sent. Both callbacks
        // return early if the refresh layout field is null; otherwise they stop the spinner.
        IndexDetailsRequest request = new IndexDetailsRequest(new DataCallback<Result<IndexDetailsBean>>() {

            @Override
            public void onSuccess(Result<IndexDetailsBean> result) {
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                // A failed result or missing data only stops the spinner, and the page keeps what
                // an earlier load showed.
                if (result.isSuccess() && result.data != null) {
                    IndexDetailsBean data = result.data;
                    // The button's text and background follow the flag: true gives the
                    // unfollow_btn background with the follower string, false gives follow_btn
                    // with the followed string.
                    isFollow = data.getIsFollow();
                    tvSubscribe.setBackground(ResourceUtils.getDrawable(isFollow ? R.drawable.item_unfollow_btn : R.drawable.item_follow_btn));
                    tvSubscribe.setText(ResourceUtils.getResString(isFollow ?  R.string.follower: R.string.followed));
                    tvTitle.setText(TextUtils.isEmpty(data.name) ? "" : data.name);
                    setHeaderData(data);
                    // The footer is rebuilt only for a non-empty information list, so an empty or
                    // missing list leaves the previous footer in place.
                    if (result.data.general_information_format != null && result.data.general_information_format.size() != 0) {
                        setFooterData(result.data.general_information_format);
                    }
                    if (data.ext_info != null) {
                        ExtInfo ext_info = data.ext_info;
                        tvSubTitle.setVisibility(View.VISIBLE);
                        tvLightTitle.setVisibility(View.VISIBLE);
                        tvSubTitle.setText(ext_info.getIndexValue(indexId));
                        // The light text source is index_change if it is non-empty, else
                        // index_explain, else an empty string. For example, an empty index_change
                        // and an index_explain of "x" give getLightValue("x").
                        tvLightTitle.setText(ext_info.getLightValue(
                                TextUtils.isEmpty(ext_info.index_change) ?
                                        TextUtils.isEmpty(ext_info.index_explain) ? "" : ext_info.index_explain : ext_info.index_change
                        ));
                    }

                    // Each link of the chain is checked, so a missing config, empty category list,
                    // null first category or empty option list skips publishing instead of
                    // throwing.
                    if (data.trend_config != null
                            && data.trend_config.category_list != null && data.trend_config.category_list.size() != 0
                            && data.trend_config.category_list.get(0) != null
                            && data.trend_config.category_list.get(0).trend_option != null
                            && data.trend_config.category_list.get(0).trend_option.size() != 0) {
                        optionList = data.trend_config.category_list.get(0).trend_option;
                        // postValue hands the list over to the main thread for observers of this
                        // LiveData, so the call works from any thread.
                        viewModel.getOptionData().postValue(optionList);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorDes) {
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                // An error with no description stops the spinner without any toast.
                if (!TextUtils.isEmpty(errorDes)) {
                    ToastUtils.makeToast(errorDes);
                }
            }
        });
        // The id must be set before doRequest, which sends the request.
        request.setParam(indexId);
        request.doRequest(null);
    }

    /**
     * 设置项目列表
     */
    public void setProjectView(ArrayList<ProjectInfo> project) {
        // Clears the container first, so the list replaces whatever the footer or an earlier call
        // put there.
        llProject.removeAllViews();
        for (ProjectInfo projectInfo : project) {
            // break leaves the outer loop, so the first null or empty project ends the whole list
            // and later projects are not shown.
            if (projectInfo == null || projectInfo.list == null || projectInfo.list.size() == 0) {
                break;
            }
            for (ProjectListInfo list : projectInfo.list) {
                // Only full-text entries get a view; other entries are skipped. Caption and
                // content fall back to empty strings, and the content is rendered as clickable
                // rich text.
                if (list.isFullText()) {
                    View inflate = getLayoutInflater().inflate(R.layout.item_index_full_text, null);
                    AppCompatTextView tvTitle = inflate.findViewById(R.id.tv_title);
                    AppCompatTextView tvContent = inflate.findViewById(R.id.tv_content);
                    tvTitle.setText(TextUtils.isEmpty(list.caption) ? "" : list.caption);
                    RichText.from(TextUtils.isEmpty(list.content) ? "" : list.content)
                            .clickable(true)
                            .into(tvContent);
                    llProject.addView(inflate);
                }
            }
        }
    }

    /**
     * 关注
     */
    public void toSubscribe(String indexId) {
        // The request carries the flag as it is now. The UI and the flag change only on a
        // successful result, and an error reply changes nothing.
        IndexFollowRequest request = new IndexFollowRequest(new DataCallback<Result<IndexFollowBean>>() {
            @Override
            public void onSuccess(Result<IndexFollowBean> result) {
                if (result.isSuccess()) {
                    if (tvSubscribe != null) {
                        // Each branch reads isFollow before it flips. With true, the toast is
                        // follow_suc, the text becomes followed and the background follow_btn,
                        // which matches what loadData shows for false. The flag then becomes
                        // false.
                        ToastUtils.makeToast(ResourceUtils.getResString(isFollow ? R.string.follow_suc : R.string.un_follow_suc));
                        tvSubscribe.setText(ResourceUtils.getResString(isFollow ? R.string.followed : R.string.follower));
                        tvSubscribe.setBackground(ResourceUtils.getDrawable(isFollow ? R.drawable.item_follow_btn : R.drawable.item_unfollow_btn));
                        isFollow = !isFollow;
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorDes) {

            }
        });
        request.setParam(indexId, isFollow);
        request.doRequest(null);
    }

    /**
     * 根据指数 id 填充头部数据
     */
    private void setHeaderData(IndexDetailsBean data) {
        // Returns without touching the header when data, ext_info or the id is missing or empty.
        if (data == null || data.ext_info == null || indexId == null || TextUtils.isEmpty(indexId)) {
            return;
        }
        ExtInfo ext_info = data.ext_info;
        // Ids 52, 60, 61, 62, 63 and 65 show the first block. The second block shows for every
        // other id except 66, which hides both. For example, 50 shows only the second block and 66
        // shows neither.
        llRoot1.setVisibility("52".equals(indexId) || "65".equals(indexId)
                || "60".equals(indexId) || "61".equals(indexId) || "62".equals(indexId) || "63".equals(indexId) ? View.VISIBLE : View.GONE);
        llRoot2.setVisibility(llRoot1.getVisibility() == View.VISIBLE || "66".equals(indexId) ? View.GONE : View.VISIBLE);
        // An id with no case here, such as 66, leaves the text of both blocks untouched.
        switch (indexId) {
            case "60":
            case "61":
                tvLayoutValue.setText(TextUtils.isEmpty(ext_info.getIndexValue(indexId)) ? "" : ext_info.getIndexValue(indexId));
                tvLayoutTag.setText(ext_info.getLightValue(
                        TextUtils.isEmpty(ext_info.index_change) ?
                                TextUtils.isEmpty(ext_info.index_explain) ? "" : ext_info.index_explain : ext_info.index_change
                ));
                tvLayoutIntro.setText(ResourceUtils.getResString(R.string.current_drawdown));
                tvLayoutTag.setTextColor(textColor);
                // The background follows the caller's colour: text_sub_color gives the common
                // block, green gives the light green one, and any other colour gives the light red
                // one.
                tvLayoutTag.setBackground(ResourceUtils.getDrawable(textColor == ResourceUtils.getColor(R.color.text_sub_color) ?
                        R.drawable.bg_block_common : (textColor == ResourceUtils.getColor(R.color.green) ? R.drawable.bg_block_light_green : R.drawable.bg_block_light_red)));
                break;
            case "50":
                tvLayoutValue1.setText(TextUtils.isEmpty(ext_info.getIndexValue(indexId)) ? "" : ext_info.getIndexValue(indexId));
                tvLayoutIntro1.setText(ResourceUtils.getResString(R.string.painic_and_greed_index));
                tvLayoutValue2.setTextColor(textColor);
                tvLayoutValue2.setText(ext_info.getLightValue(
                        TextUtils.isEmpty(ext_info.index_change) ?
                                TextUtils.isEmpty(ext_info.index_explain) ? "" : ext_info.index_explain : ext_info.index_change
                ));
                tvLayoutIntro2.setText(!TextUtils.isEmpty(ext_info.index_change_num) ? ext_info.index_change_num : "");
                break;
            case "51":
                tvLayoutValue1.setText(TextUtils.isEmpty(ext_info.getIndexValue(indexId)) ? "" : ext_info.getIndexValue(indexId));
                tvLayoutIntro1.setText(ResourceUtils.getResString(R.string.ahr_title));
                tvLayoutValue2.setTextColor(textColor);
                tvLayoutValue2.setText(ext_info.getLightValue(
                        TextUtils.isEmpty(ext_info.index_change) ?
                                TextUtils.isEmpty(ext_info.index_explain) ? "" : ext_info.index_explain : ext_info.index_change
                ));
                tvLayoutIntro2.setText(!TextUtils.isEmpty(ext_info.index_change_num) ? ext_info.index_change_num : "");
                break;
            case "52":
                tvLayoutValue.setText(TextUtils.isEmpty(ext_info.getIndexValue(indexId)) ? "" : ext_info.getIndexValue(indexId));
                tvLayoutTag.setText(ext_info.getLightValue(
                        TextUtils.isEmpty(ext_info.index_change) ?
                                TextUtils.isEmpty(ext_info.index_explain) ? "" : ext_info.index_explain : ext_info.index_change
                ));
                tvLayoutIntro.setText(ResourceUtils.getResString(R.string.current_cumulative_gain));
                tvLayoutTag.setTextColor(textColor);
                tvLayoutTag.setBackground(ResourceUtils.getDrawable(textColor == ResourceUtils.getColor(R.color.text_sub_color) ?
                        R.drawable.bg_block_common : (textColor == ResourceUtils.getColor(R.color.green) ? R.drawable.bg_block_light_green : R.drawable.bg_block_light_red)));
                break;
            case "53":
            case "54":
                tvLayoutValue1.setText(TextUtils.isEmpty(ext_info.getIndexValue(indexId)) ? "" : ext_info.getIndexValue(indexId));
                tvLayoutIntro1.setText(ResourceUtils.getResString(R.string.long_term_assistant_1));
                tvLayoutValue1.setTextColor(ResourceUtils.getColor(R.color.blue));
                tvLayoutValue2.setText(TextUtils.isEmpty(ext_info.index_change_num) ? "" : ext_info.index_change_num);
                tvLayoutIntro2.setText(ext_info.getLightValue(TextUtils.isEmpty(ext_info.index_change) ?
                        TextUtils.isEmpty(ext_info.index_explain) ? "" : ext_info.index_explain : ext_info.index_change));
                // Tapping the first intro opens a page whose symbol query is BTC for id 53 and ETH
                // for id 54.
                tvLayoutIntro1.setOnClickListener(v -> SchemaUtils.processSchemaMsg(NormDetailsActivity.this, "https://h5.app.example/tools/swing/long/?symbol=" + ("53".equals(indexId) ? "BTC" : "ETH"), null));
                break;
            case "55":
            case "56":
                tvLayoutValue1.setText(TextUtils.isEmpty(ext_info.getIndexValue(indexId)) ? "" : ext_info.getIndexValue(indexId));
                tvLayoutIntro1.setText(ResourceUtils.getResString(R.string.on_chain_monitoring));
                tvLayoutValue1.setTextColor(ResourceUtils.getColor(R.color.blue));
                tvLayoutValue2.setText(TextUtils.isEmpty(ext_info.index_change_num) ? "" : ext_info.index_change_num);
                tvLayoutIntro2.setText(ext_info.getLightValue(TextUtils.isEmpty(ext_info.index_change) ?
                        TextUtils.isEmpty(ext_info.index_explain) ? "" : ext_info.index_explain : ext_info.index_change));
                tvLayoutIntro1.setOnClickListener(v -> SchemaUtils.processSchemaMsg(NormDetailsActivity.this, "mytoken://toMain?pageTab=helper&pageItem=toChain", null));
                break;
            case "20":
            case "21":
            case "22":
            case "23":
            case "24":
            case "25":
            case "26":
            case "27":
                // Unlike the other cases, the value here is set without an empty check.
                tvLayoutValue1.setText(ext_info.getIndexValue(indexId));
                tvLayoutValue2.setText(TextUtils.isEmpty(ext_info.index_change) ? "" : ext_info.index_change);
                tvLayoutIntro2.setText(!TextUtils.isEmpty(ext_info.index_change_num) ? ext_info.index_change_num : "");
                // Ids 21, 22, 23 and 26 use text_china_time and the rest use text_us_time. Both
                // insert text_end when index_change_num_status is "2" and text_current otherwise,
                // followed by a month-day time.
                if (indexId.equals("21") || indexId.equals("22") || indexId.equals("23") || indexId.equals("26")) {
                    tvLayoutIntro1.setText(ResourceUtils.getResString(R.string.text_china_time,
                            ResourceUtils.getResString("2".equals(ext_info.index_change_num_status) ? R.string.text_end : R.string.text_current),
                            DateFormatUtils.getMonthDayTime(Long.parseLong(ext_info.index_explain))));
                } else {
                    // In both branches index_explain must hold a long in decimal form, because
                    // Long.parseLong throws NumberFormatException on anything else, including
                    // null.
                    tvLayoutIntro1.setText(ResourceUtils.getResString(R.string.text_us_time,
                            ResourceUtils.getResString("2".equals(ext_info.index_change_num_status) ? R.string.text_end : R.string.text_current),
                            DateFormatUtils.getMonthDayTime(Long.parseLong(ext_info.index_explain))));
                }
                break;
            case "62":
            case "63":
                tvLayoutValue.setText(!TextUtils.isEmpty(ext_info.getIndexValue(indexId)) ? ext_info.getIndexValue(indexId) : "");
                // The tag is hidden for ids 62, 63 and 65, and nothing in this method shows it
                // again.
                tvLayoutTag.setVisibility(View.GONE);
                tvLayoutIntro.setText(ResourceUtils.getResString(indexId.equals("62") ? R.string.btc_exchange_balance : R.string.btc_exchange_balance_ratio));
                break;
            case "57":
                // Needs both hot and increase in ext_info. Each line is a percentage from
                // MoneyUtils.formatPercent followed by the group name in brackets.
                tvLayoutValue1.setText(MoneyUtils.formatPercent(ext_info.hot.index_value) + "(" + ext_info.hot.group_name + ")");
                tvLayoutIntro1.setText(ResourceUtils.getResString(R.string.current_hottest_sector));
                tvLayoutValue2.setText(MoneyUtils.formatPercent(ext_info.increase.index_value) + "(" + ext_info.increase.group_name + ")");
                tvLayoutIntro2.setText(ResourceUtils.getResString(R.string.current_hot_spot));
                // The hot row is made visible only in this case; for other ids it keeps the
                // visibility it already has.
                rlHot.setVisibility(View.VISIBLE);
                //跳转到热搜
                tvHot.setOnClickListener(v -> SchemaUtils.processSchemaMsg(NormDetailsActivity.this, "mytoken://toMain?pageTab=quotation&pageItem=toHotSearch", null));
                break;
            case "64":
                tvLayoutValue1.setText(TextUtils.isEmpty(ext_info.getIndexValue(indexId)) ? "" : ext_info.getIndexValue(indexId));
                tvLayoutIntro1.setText(ResourceUtils.getResString(R.string.index_current_price));
                tvLayoutValue2.setTextColor(textColor);
                tvLayoutValue2.setText(ext_info.getLightValue(
                        TextUtils.isEmpty(ext_info.index_change) ?
                                TextUtils.isEmpty(ext_info.index_explain) ? "" : ext_info.index_explain : ext_info.index_change
                ));
                tvLayoutIntro2.setText(ResourceUtils.getResString(R.string.dollar_index_percentage));
                break;
            case "65":
                tvLayoutValue.setText(!TextUtils.isEmpty(ext_info.getIndexValue(indexId)) ? ext_info.getIndexValue(indexId) : "");
                tvLayoutTag.setVisibility(View.GONE);
                tvLayoutIntro.setText(ResourceUtils.getResString(R.string.current_average));
                break;
        }
    }

    /**
     * The title TextView, each item and the closing logo are added in that order. A null entry
     * returns at once, so the items after it and the logo are left out.
     */
    private void setFooterData(ArrayList<IndexInformationBean> arrayList) {
        if (arrayList == null || arrayList.size() == 0) {
            return;
        }
        llProject.removeAllViews();
        TextView tvTitle = new TextView(this);
        tvTitle.setText(ResourceUtils.getResString(R.string.indicator_description));
        // dp2px converts the padding so it scales with screen density; for example, 12dp at
        // density 2.0 becomes 24px.
        tvTitle.setPadding(dp2px(12),dp2px(10),dp2px(12),dp2px(10));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setTextColor(ResourceUtils.getColor(R.color.text_color));
        llProject.addView(tvTitle);
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i) == null) {
                return;
            }
            // Inflated with llProject as parent so it gets matching layout params, but with
            // attachToRoot false, so it is added explicitly below.
            View inflate = LayoutInflater.from(this).inflate(R.layout.item_index_bottom, llProject, false);
            ImageView imgLogo = inflate.findViewById(R.id.img_logo);
            TextView tvItemTitle = inflate.findViewById(R.id.tv_title);
            TextView tvContent = inflate.findViewById(R.id.tv_content);
            ImageUtils.getInstance().displayImage(imgLogo, arrayList.get(i).logo, 1);
            // A missing title or description falls back to an empty string. The description is
            // rendered as rich text without the clickable option used in setProjectView.
            tvItemTitle.setText(TextUtils.isEmpty(arrayList.get(i).title) ? "" : arrayList.get(i).title);
            RichText.from(TextUtils.isEmpty(arrayList.get(i).desc)?"":arrayList.get(i).desc).into(tvContent);
            llProject.addView(inflate);
        }
        //底部Logo
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.icon_index_mytoken);
        imageView.setPadding(0,dp2px(10),0,dp2px(12));
        llProject.addView(imageView);
    }

    protected int dp2px(float dp) {
        // Multiplies by the display density and adds 0.5 before truncating, which rounds to
        // nearest for non-negative input. For example, 10dp at 1.5 gives 15.5, which becomes 15,
        // and 12dp at 2.0 gives 24.5, which becomes 24.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
