/*
 * Shows a coin's overview page as a series of sections: intro text, market data, release info,
 * supply info, related links, a research report list, evaluation words and plates. The data comes
 * from a CoinIntroBean LiveData held by a CoinIntroductionViewModel scoped to the parent fragment.
 * onCreateView inflates the layout and binds the views, onAfterCreate subscribes the observer, and
 * each emission fills the sections that have data and hides the rest. createDefaultView builds the
 * key/value rows for the three info sections and wires their taps to billboard or money-flow
 * screens, the clipboard, a schema link, or the host activity through CallBack. whenDestroy
 * removes the observer, and onDestroyView unbinds the views.
 */
package com.welvivia.mytoken.quote.detail.introduce.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.introduction.CoinInfoBean;
import com.welvivia.mytoken.model.introduction.CoinIntroBean;
import com.welvivia.mytoken.model.introduction.ContentArrayBean;
import com.welvivia.mytoken.model.introduction.LinkContent;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.quote.coinhelper.BillboardActivity;
import com.welvivia.mytoken.quote.coinhelper.MoneyFlowActivity;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;
import com.welvivia.mytoken.quote.detail.introduce.adapter.BottomLinksAdapter;
import com.welvivia.mytoken.quote.detail.introduce.adapter.CoinPlateAdapter;
import com.welvivia.mytoken.quote.detail.introduce.adapter.IntroReportAdapter;
import com.welvivia.mytoken.quote.detail.introduce.vm.CoinIntroductionViewModel;
import com.welvivia.mytoken.quote.detail.introduce.wight.DashLineView;
import com.welvivia.mytoken.search.tip.FlowLayout;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

public class CoinOverviewFragment extends BaseFragment {
    /**
     * These view fields are assigned by the generated binder and reset to null on unbind; they
     * stay package-private so the binder can write them.
     */
    AppCompatTextView tvContent;
    LinearLayout llMarket;
    LinearLayout llInformation;
    LinearLayout llSupply;
    RecyclerView rvLinks;
    AppCompatTextView tvFirstTitle;
    AppCompatTextView tvSecondTitle;
    AppCompatTextView tvThirdTitle;
    AppCompatTextView tvFourTitle;
    AppCompatTextView tvFifthTitle;
    LinearLayout llContent;
    LinearLayout llLinks;
    AppCompatTextView tvReportTitle;
    RecyclerView rvReport;
    LinearLayout llReport;
    AppCompatTextView tvProjectTitle;
    FlowLayout flData;
    LinearLayout llProject;
    AppCompatTextView tvPlateTitle;
    RecyclerView rvPlate;
    LinearLayout llPlate;
    private static final String COIN_ID = "coinId";
    private static final String COIN_TITLE = "coinTitle";
    /**
     * Collects the inflated evaluation word views before they are handed to flData in one
     * setChildren call.
     */
    private List<View> mViewList = new ArrayList<>();
    private LayoutInflater inflater;
    private CoinIntroductionViewModel viewModel;
    /**
     * Set only when the fragment is attached to a CoinDetailActivity; otherwise it stays null and
     * the exchange and holders taps do nothing.
     */
    private CallBack callBack;

    /**
     * Puts the id and title into the arguments Bundle, which the framework restores when it
     * recreates the fragment, unlike constructor parameters.
     */
    public static CoinOverviewFragment getFragment(String coinId, String coinTitle) {
        CoinOverviewFragment fragment = new CoinOverviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(COIN_ID, coinId);
        bundle.putString(COIN_TITLE, coinTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // The layout is inflated without a parent and not attached, and its views are bound into
        // the fields before the root is returned.
        View view = inflater.inflate(R.layout.fragment_coin_overview, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        initData();
    }

    private void initData() {
        // Without a parent fragment there is no shared view model, so viewModel stays null,
        // nothing is ever displayed, and whenDestroy skips removal.
        if (getParentFragment() == null)
            return;
        viewModel = ViewModelProviders.of(getParentFragment()).get(CoinIntroductionViewModel.class);
        // The parent is the lifecycle owner, so the observer can outlive this fragment's view;
        // that is why the observer checks tvContent and whenDestroy removes it explicitly.
        viewModel.getIntroData().observe(getParentFragment(), observer);
    }

    private Observer<CoinIntroBean> observer = introBean -> {
        // tvContent is null once onDestroyView has unbound the views, so a late emission returns
        // here instead of touching released views.
        if (introBean == null || tvContent == null)
            return;
        //項目介紹
        if (introBean.info != null && introBean.info.size() != 0 && introBean.info.get(0) != null && !TextUtils.isEmpty(introBean.info.get(0).content)) {
            tvFirstTitle.setText(ResourceUtils.getResString(R.string.project_introduction));
            RichText.fromHtml(introBean.info.get(0).content).into(tvContent);
            // Tapping toggles the text: a maxLines value of exactly 5 expands it to 100, and any
            // other value collapses it to 5.
            tvContent.setOnClickListener(v -> {
                if (tvContent.getMaxLines() == 5) {
                    tvContent.setMaxLines(100);
                } else {
                    tvContent.setMaxLines(5);
                }
            });
        } else if (null != llContent) {
            llContent.setVisibility(View.GONE);
        }
        //市場數據
        if (introBean.market_data != null && introBean.market_data.size() != 0) {
            tvSecondTitle.setText(ResourceUtils.getResString(R.string.market_data));
            // Null entries are skipped; each remaining bean becomes one row appended after any
            // children llMarket already holds.
            for (CoinInfoBean bean : introBean.market_data) {
                if (bean == null)
                    continue;
                llMarket.addView(createDefaultView(bean));
            }
        } else if (null != llMarket) {
            llMarket.setVisibility(View.GONE);
        }
        //發行信息
        if (introBean.release_info != null && introBean.release_info.size() != 0) {
            tvThirdTitle.setText(ResourceUtils.getResString(R.string.release_information));
            for (CoinInfoBean bean : introBean.release_info) {
                if (bean == null)
                    continue;
                llSupply.addView(createDefaultView(bean));
            }
        } else if (null != llSupply) {
            llSupply.setVisibility(View.GONE);
        }
        //供應信息
        if (introBean.supply_info != null && introBean.supply_info.size() != 0) {
            tvFourTitle.setText(ResourceUtils.getResString(R.string.supply_information));
            for (CoinInfoBean bean : introBean.supply_info) {
                if (bean == null)
                    continue;
                llInformation.addView(createDefaultView(bean));
            }
        } else if (null != llInformation) {
            llInformation.setVisibility(View.GONE);
        }
        //相关链接
        if (introBean.links != null && introBean.links.size() != 0) {
            // Only the first links entry is read; if the list is non-empty but that entry has no
            // linkcontent, neither branch runs, so llLinks stays visible with no adapter.
            if (introBean.links.get(0) != null && introBean.links.get(0).linkcontent != null
                    && introBean.links.get(0).linkcontent.size() != 0) {
                tvFifthTitle.setText(ResourceUtils.getResString(R.string.related_links));
                ArrayList<LinkContent> linkContents = introBean.links.get(0).linkcontent;
                rvLinks.setLayoutManager(new LinearLayoutManager(getContext()));
                rvLinks.setAdapter(new BottomLinksAdapter(getContext(), linkContents));
            }
        } else if (null != llLinks) {
            llLinks.setVisibility(View.GONE);
        }
        //研究报告
        if (introBean.researchReport != null && introBean.researchReport.list != null && introBean.researchReport.list.size() != 0) {
            // The server title replaces the layout's text only when it is non-empty; the report
            // list itself decides whether the section shows.
            if (!TextUtils.isEmpty(introBean.researchReport.title))
                tvReportTitle.setText(introBean.researchReport.title);
            rvReport.setLayoutManager(new LinearLayoutManager(getContext()));
            rvReport.setAdapter(new IntroReportAdapter(getContext(), introBean.researchReport.list));
        } else {
            llReport.setVisibility(View.GONE);
        }

        //项目点评
        if (introBean.evaluate != null && introBean.evaluate.list != null && introBean.evaluate.list.size() != 0) {
            if (!TextUtils.isEmpty(introBean.evaluate.title))
                tvProjectTitle.setText(introBean.evaluate.title);
            // Each word view is inflated with flData as its parent for layout params but not
            // attached; empty words are skipped, and setLineCounts receives 2.
            inflater = LayoutInflater.from(getContext());
            for (String word : introBean.evaluate.list) {
                if (TextUtils.isEmpty(word)) {
                    continue;
                }
                AppCompatTextView tvWord = (AppCompatTextView) inflater.inflate(R.layout.item_strategy_word2, flData, false);
                tvWord.setText(word);
                mViewList.add(tvWord);
            }
            flData.setChildren(mViewList);
            flData.setLineCounts(2);
        } else {
            llProject.setVisibility(View.GONE);
        }

        //板块信息
        if (introBean.smart_group_info != null && introBean.smart_group_info.size() != 0) {
            tvPlateTitle.setText(ResourceUtils.getResString(R.string.belong_plate));
            // Plates are laid out in a horizontal, non-reversed row.
            rvPlate.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            rvPlate.setAdapter(new CoinPlateAdapter(getContext(), introBean.smart_group_info));
        } else {
            llPlate.setVisibility(View.GONE);
        }
    };

    /**
     * Builds one key/value row. The dashed line and the tap-for-explanation dialog on the key
     * appear only when intro is non-empty. Rank items fill tvValue and tvSecondValue from
     * content_array and return the row early if that array is empty. Other items show caption and
     * HTML content, and their value color and click action depend on bean.key.
     */
    public View createDefaultView(CoinInfoBean bean) {
        View view = getLayoutInflater().inflate(R.layout.item_coin_overview, null);
        AppCompatTextView tvKey = (AppCompatTextView) view.findViewById(R.id.tv_key);
        AppCompatTextView tvValue = (AppCompatTextView) view.findViewById(R.id.tv_value);
        AppCompatTextView tvSecondValue = (AppCompatTextView) view.findViewById(R.id.tv_second_value);
        DashLineView lineView = (DashLineView) view.findViewById(R.id.line_view);
        if (bean.intro == null || TextUtils.isEmpty(bean.intro)) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
            tvKey.setOnClickListener(v -> DialogUtils.showToastDialog(getActivity(), bean.intro));
        }
        if (bean.isRankItem()) {
            if (bean.content_array == null || bean.content_array.size() == 0)
                return view;
            tvKey.setText(ResourceUtils.getResString(R.string.helper_lsit));
            // The loop reads at most two entries. With size 3, entry 0 goes to tvValue and entry 1
            // to tvSecondValue, and entry 2 is ignored. With size 1, the size > 1 test fails, so
            // the single entry goes to tvSecondValue and tvValue stays empty.
            for (int i = 0; i < Math.min(bean.content_array.size(), 2); i++) {
                ContentArrayBean arrayBean = bean.content_array.get(i);
                if (i == 0 && bean.content_array.size() > 1) {
                    if (!TextUtils.isEmpty(arrayBean.desc)) {
                        tvValue.setText(arrayBean.desc);
                        setTextClick(tvValue, arrayBean);
                    }
                } else if (!TextUtils.isEmpty(arrayBean.desc)) {
                    tvSecondValue.setText(arrayBean.desc);
                    setTextClick(tvSecondValue, arrayBean);
                }
            }
            tvValue.setTextColor(ResourceUtils.getColor(R.color.text_blue));
            tvSecondValue.setTextColor(ResourceUtils.getColor(R.color.text_blue));
        } else {
            if (!TextUtils.isEmpty(bean.caption)) {
                tvKey.setText(bean.caption);
            }
            if (!TextUtils.isEmpty(bean.content)) {
                RichText.fromHtml(bean.content).into(tvValue);
            }
            // Only these four keys get blue text and a click handler; every other key gets the
            // night or day title color and no click.
            if ("online_exchange_number".equals(bean.key) || "holders".equals(bean.key) || "contract_address".equals(bean.key) || "rank".equals(bean.key)) {
                tvValue.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                tvSecondValue.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                tvValue.setOnClickListener(v -> {
                    if ("online_exchange_number".equals(bean.key)) {
                        if (callBack != null)
                            callBack.toExhcange();
                    } else if ("holders".equals(bean.key)) {
                        if (callBack != null)
                            callBack.toHolders();
                    } else if ("contract_address".equals(bean.key)) {
                        // getSystemService(Class) needs API 23 (M), so on older devices tapping
                        // the contract address does nothing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (getActivity() == null)
                                return;
                            ClipboardManager clipboardManager = getActivity().getSystemService(ClipboardManager.class);
                            // The clip carries the raw bean.content string under the label "url",
                            // and a toast confirms the copy.
                            ClipData clipData = ClipData.newPlainText("url", bean.content);
                            clipboardManager.setPrimaryClip(clipData);
                            ToastUtils.makeToast(ResourceUtils.getResString(R.string.copy_sus));
                        }
                    } else if ("rank".equals(bean.key)) {
                        // Rank taps hand a fixed schema string to SchemaUtils, with an empty
                        // second argument.
                        SchemaUtils.processSchemaMsg(getContext(), "mytoken://toMain?pageTab=quotation&pageItem=toMarketCap", "");
                    }

                });
            } else {
                if (SettingHelper.isNightMode()) {
                    tvValue.setTextColor(ResourceUtils.getColor(R.color.text_night));
                    tvSecondValue.setTextColor(ResourceUtils.getColor(R.color.text_night));
                } else {
                    tvValue.setTextColor(ResourceUtils.getColor(R.color.text_title_light));
                    tvSecondValue.setTextColor(ResourceUtils.getColor(R.color.text_title_light));
                }
            }
        }
        return view;
    }

    /**
     * Both arguments are null-checked once here, and the listener captures arrayBean. A tab_type
     * of "2" opens MoneyFlowActivity, passing "5" for types 7 and 9 and "4" for any other type.
     * Every other tab_type opens BillboardActivity with a title chosen from the type. For example,
     * tab_type "1" with type "4" takes the billboard branch with the money_billboard title, and an
     * unlisted type keeps the index_billboard title.
     */
    private void setTextClick(TextView tvValue, ContentArrayBean arrayBean) {
        if (arrayBean == null || tvValue == null)
            return;
        tvValue.setOnClickListener(v -> {
            // The listener can fire after the fragment has detached, when getContext() returns
            // null and neither activity can be started.
            if (getContext() == null) {
                return;
            }
            if ("2".equals(arrayBean.tab_type)) {
                if ("7".equals(arrayBean.type) || "9".equals(arrayBean.type)) {
                    MoneyFlowActivity.toMoneyFlowActivity(getContext(), "5", arrayBean.type);
                } else {
                    MoneyFlowActivity.toMoneyFlowActivity(getContext(), "4", arrayBean.type);
                }
            } else {
                String title = ResourceUtils.getResString(R.string.index_billboard);
                if ("1".equals(arrayBean.type) || "2".equals(arrayBean.type) || "3".equals(arrayBean.type)) {
                    title = ResourceUtils.getResString(R.string.hot_billboard);
                } else if ("4".equals(arrayBean.type) || "5".equals(arrayBean.type)) {
                    title = ResourceUtils.getResString(R.string.money_billboard);
                }
                BillboardActivity.toBillboardActivity(getContext(), arrayBean.tab_type, arrayBean.type, title);
            }
        });
    }

    /**
     * The host implements these to switch to the exchange and holders views when those rows are
     * tapped.
     */
    public interface CallBack {
        void toExhcange();

        void toHolders();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a CoinDetailActivity host is cast, and the cast requires that activity to implement
        // CallBack; any other host leaves callBack null.
        if (context instanceof CoinDetailActivity) {
            callBack = (CallBack) context;
        }
    }

    @Override
    public void whenDestroy() {
        // Both null checks cover the early return in initData, where no observer was ever
        // registered.
        if (viewModel != null && viewModel.getIntroData() != null) {
            viewModel.getIntroData().removeObserver(observer);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls every view field, and the observer's tvContent check then
        // ignores any later emission.
        ButterKnife.unbind(this);
    }
}
