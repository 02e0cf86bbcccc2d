/*
 * Lets the user pick which of eight screens opens as the home page and keeps that choice in
 * preferences. onCreate inflates the layout, binds the views and builds imgList, which pairs each
 * choice id with its group label, item label and mark image; it then marks the stored choice. A
 * tap on a row posts that choice's id to the server through ChooseHomeRequest. Only after a
 * successful reply does toCheckImg move the mark, save the id and label, update tvContent and
 * broadcast CHOOSE_HOME_ACTION.
 */
package com.welvivia.mytoken.account;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.IndexConfig;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.SelectHomeBean;

import java.util.ArrayList;
import java.util.List;

public class ChooseHomeActivity extends BaseToolbarActivity implements View.OnClickListener {
    /**
     * These are preference keys: SELECT_HOME_KEY holds the chosen id as an int, and
     * SELECT_HOME_NAME holds the label text shown in tvContent.
     */
    public static final String SELECT_HOME_KEY = "selectHomeKey";
    public static final String SELECT_HOME_NAME = "selectHomeName";
    /**
     * Each of the ids 1 to 8 is the stored preference value, the type parameter sent to the server
     * and the SelectHomeBean id that toCheckImg matches. They must stay distinct so at most one
     * row is marked.
     */
    public static final int QUOTE_VALUE_ID = 1;
    public static final int QUOTE_SELF_ID = 2;
    public static final int HELPE_RMARKET_ID = 3;
    public static final int HELPER_LIST_ID = 4;
    public static final int NEWS_FAST_ID = 5;
    public static final int NEWS_NEWS_ID = 6;
    public static final int FURURE_MARKET_ID = 7;
    public static final int FURUR_EASSET_ID = 8;
    /**
     * This is the action of the broadcast sent each time a choice is applied. It carries the label
     * under the chooseName extra when one is built.
     */
    public static final String CHOOSE_HOME_ACTION = "com.welvivia.mytoken.user.chooseHome";
    /**
     * These package-visible fields are filled by the generated ViewBinder and are null until
     * ButterKnife.bind runs.
     */
    RelativeLayout rlHomeValue;
    RelativeLayout rlHomeSelf;
    RelativeLayout rlHelperMarket;
    RelativeLayout rlHelperList;
    RelativeLayout rlNewsFast;
    RelativeLayout rlNewsNews;
    RelativeLayout rlFurureMarket;
    RelativeLayout rlFurureAsset;
    ImageView rbHomeValue;
    ImageView rbHomeSelf;
    ImageView rbHelperMarket;
    ImageView rbHelperList;
    ImageView rbNewsFast;
    ImageView rbNewsNews;
    ImageView rbFurureMarket;
    ImageView rbFurureAsset;
    AppCompatTextView tvContent;
    AppCompatTextView tvChooseIntroduce;
    ImageView ivHomeValue;
    AppCompatTextView tvHomeValueTitle;
    ImageView ivHomeSelf;
    AppCompatTextView tvHomeSelfTitle;
    ImageView ivHelperMarket;
    AppCompatTextView tvHelperMarket;
    ImageView ivHelperList;
    ImageView ivNewsFast;
    AppCompatTextView tvNewsFastTitle;
    ImageView ivNewsNews;
    ImageView ivFurureMarket;
    AppCompatTextView tvFurureMarket;
    View viewTag;
    ImageView ivFurureAsset;
    /**
     * Filled once in initView; toCheckImg does nothing while it is empty.
     */
    private List<SelectHomeBean> imgList = new ArrayList<>();

    @Override
    public void onCreate() {
        // setContentView must come before bind, which finds the views in the inflated layout.
        // initView must come before initData because initView fills imgList.
        setContentView(R.layout.activity_choose_home);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        getSupportActionBar().setTitle(R.string.default_page);
        // The seven preview images switch to zh drawables only when the language resource reads
        // zh_CN and night mode is on. In every other case the layout's own images stay.
        if ("zh_CN".equals(ResourceUtils.getResString(R.string.language))) {

            if (SettingHelper.isNightMode()) {
                ivHomeValue.setImageResource(R.drawable.img_home_value_zh);
                ivHomeSelf.setImageResource(R.drawable.img_home_self_zh);
                ivHelperMarket.setImageResource(R.drawable.img_helper_market_zh);
                ivHelperList.setImageResource(R.drawable.img_helper_list_zh);
                ivNewsFast.setImageResource(R.drawable.img_news_fast_zh);
                ivNewsNews.setImageResource(R.drawable.img_news_news_zh);
                ivFurureAsset.setImageResource(R.drawable.img_assets_main_zh);
            }


        }
        // Each entry's label later becomes name, a hyphen, then childrenName. This one shows the
        // choose_quotation text, a hyphen and the market_value text.
        imgList.add(new SelectHomeBean(QUOTE_VALUE_ID, ResourceUtils.getResString(R.string.choose_quotation), ResourceUtils.getResString(R.string.market_value), rbHomeValue));
        imgList.add(new SelectHomeBean(QUOTE_SELF_ID, ResourceUtils.getResString(R.string.choose_quotation), ResourceUtils.getResString(R.string.market_self), rbHomeSelf));
        imgList.add(new SelectHomeBean(HELPE_RMARKET_ID, ResourceUtils.getResString(R.string.choose_page_helper), ResourceUtils.getResString(R.string.hepler_market), rbHelperMarket));
        imgList.add(new SelectHomeBean(HELPER_LIST_ID, ResourceUtils.getResString(R.string.choose_page_helper), ResourceUtils.getResString(R.string.helper_lsit), rbHelperList));
        imgList.add(new SelectHomeBean(NEWS_FAST_ID, ResourceUtils.getResString(R.string.choose_news), ResourceUtils.getResString(R.string.news_fast), rbNewsFast));
        imgList.add(new SelectHomeBean(NEWS_NEWS_ID, ResourceUtils.getResString(R.string.choose_news), ResourceUtils.getResString(R.string.choose_news), rbNewsNews));
        imgList.add(new SelectHomeBean(FURURE_MARKET_ID, ResourceUtils.getResString(R.string.choose_future), ResourceUtils.getResString(R.string.future_market), rbFurureMarket));
        imgList.add(new SelectHomeBean(FURUR_EASSET_ID, ResourceUtils.getResString(R.string.choose_assets), ResourceUtils.getResString(R.string.choose_assets), rbFurureAsset));
        // Marks the saved choice, or QUOTE_VALUE_ID when nothing is stored. This has to come after
        // the list is built, since toCheckImg returns at once on an empty list.
        toCheckImg(PreferenceUtils.getPrefInt(SELECT_HOME_KEY, QUOTE_VALUE_ID));
        // Clicks on all eight rows go to onClick, which maps the row id to its choice id.
        rlHomeValue.setOnClickListener(this);
        rlHomeSelf.setOnClickListener(this);
        rlHelperList.setOnClickListener(this);
        rlHelperMarket.setOnClickListener(this);
        rlNewsFast.setOnClickListener(this);
        rlNewsNews.setOnClickListener(this);
        rlFurureAsset.setOnClickListener(this);
        rlFurureMarket.setOnClickListener(this);

    }

    /**
     * Opens the screen with no extras, because the screen reads its state from preferences.
     */
    public static void toHomeSetting(Context context) {
        context.startActivity(new Intent(context, ChooseHomeActivity.class));
    }

    private void initData() {
        // Shows the saved label first. The empty default means no label has been saved yet, and in
        // that case the layout's text is kept.
        String name = PreferenceUtils.getPrefString(SELECT_HOME_NAME, "");
        if (!name.isEmpty()) {
            tvContent.setText(name);
        }
        // Re-applies the saved id. When the id matches an entry, this also rewrites tvContent from
        // imgList.
        toCheckImg(PreferenceUtils.getPrefInt(SELECT_HOME_KEY, QUOTE_VALUE_ID));
    }

    /**
     * Walks the whole list: the entry whose id equals index gets select_y, and every other entry
     * gets select_n. For index 5, the NEWS_FAST_ID entry matches, so 5 is stored and the
     * choose_news text, a hyphen and the news_fast text are saved and shown. A broadcast goes out,
     * and the other seven marks are cleared. An index that matches no entry, such as 9, clears all
     * marks and saves and sends nothing.
     */
    public void toCheckImg(int index) {
        if (imgList == null || imgList.size() == 0) return;
        for (SelectHomeBean bean : imgList) {
            if (bean.id == index) {
                if (bean == null) return;
                bean.img.setImageResource(R.drawable.select_y);
                PreferenceUtils.setPrefInt(SELECT_HOME_KEY, bean.id);
                Intent chooseIntent = new Intent(CHOOSE_HOME_ACTION);
                // The label is saved, attached and shown only when both parts are non-empty.
                // Otherwise the broadcast still goes out, but without the chooseName extra, and
                // tvContent keeps its text.
                if (bean != null && !bean.name.isEmpty() && !bean.childrenName.isEmpty()) {
                    PreferenceUtils.setPrefString(SELECT_HOME_NAME, bean.name + "-" + bean.childrenName);
                    chooseIntent.putExtra("chooseName", bean.name + "-" + bean.childrenName);
                    tvContent.setText(bean.name + "-" + bean.childrenName);
                }
                sendBroadcast(chooseIntent);
            } else {
                if (bean == null) return;
                bean.img.setImageResource(R.drawable.select_n);
            }
        }

    }

    @Override
    public void destroy() {

    }

    /**
     * Sends the choice to the server before changing anything locally. A failed request or an
     * error reply therefore leaves the old mark and preferences in place and only shows a toast.
     */
    private void loadData(int i) {
        ChooseHomeRequest homeRequest = new ChooseHomeRequest(new DataCallback<Result<IndexConfig>>() {
            @Override
            public void onSuccess(Result<IndexConfig> result) {
                if (!result.isSuccess()) {
                    ToastUtils.makeToast(result.getErrorMsg());
                    return;
                }
                // The server accepted i, so it is applied locally, which also stores and
                // broadcasts it.
                toCheckImg(i);
            }

            @Override
            public void onError(int warnCode, String errorMsg) {
                ToastUtils.makeToast(errorMsg);
            }
        });
        // The id is sent as its decimal string; for example, HELPER_LIST_ID 4 is sent as "4".
        homeRequest.setParams(String.valueOf(i));
        homeRequest.doRequest(null);
    }

    @Override
    public void onClick(View v) {
        // A view whose id matches none of the eight rows falls through the switch and triggers no
        // request.
        switch (v.getId()) {

            case R.id.rl_home_value:
                loadData(QUOTE_VALUE_ID);
                break;
            case R.id.rl_home_self:
                loadData(QUOTE_SELF_ID);
                break;
            case R.id.rl_helper_list:
                loadData(HELPER_LIST_ID);
                break;
            case R.id.rl_helper_market:
                loadData(HELPE_RMARKET_ID);
                break;
            case R.id.rl_news_fast:
                loadData(NEWS_FAST_ID);
                break;
            case R.id.rl_news_news:
                loadData(NEWS_NEWS_ID);
                break;
            case R.id.rl_furure_asset:
                loadData(FURUR_EASSET_ID);
                break;
            case R.id.rl_furure_market:
                loadData(FURURE_MARKET_ID);
                break;
        }
    }
}
