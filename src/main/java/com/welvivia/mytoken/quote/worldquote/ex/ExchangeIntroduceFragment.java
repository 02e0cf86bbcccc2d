/*
 * Shows an exchange's introduction page for one market id, built from a single network request,
 * plus an overlay panel that repeats the logo, name, rank, tags, website and full description.
 * getFragment stores the id in the arguments. onAfterCreate reads it back, wires pull-to-refresh
 * and the overlay's show and hide handlers, and schedules the first load. loadExchange sends
 * ExchangeIntroduceRequest; on success it caches the result in bean, fills the header, figures,
 * announcement, and the coin, contract, contact and rank lists, then calls initDialog to fill the
 * overlay.
 */
package com.welvivia.mytoken.quote.worldquote.ex;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.h5.H5WebInfoActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.ContactInformationBean;
import com.welvivia.mytoken.model.ExchangeIntroduceBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.search.tip.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ExchangeIntroduceFragment extends BaseFragment {
    /**
     * Widget fields that the binder in this package assigns directly by name; they are null before
     * binding and again after onDestroyView.
     */
    TextView tv24hNum;
    TextView tvBalance;
    TextView tvPairNum;
    TextView tvBroadcast;
    TextView tvProportionValue;
    LinearLayout layoutCoin;
    LinearLayout layoutContract;
    LinearLayout layoutConnect;
    TextView tvProportion;
    RecyclerView rvConnect;
    ImageView imgForgetLogo;
    TextView tvExchangeForgetName;
    TextView tvForgetRank;
    FlowLayout flForgetTag;
    TextView tvExchangeForgetIntro;
    View viewClick;
    LinearLayout llDialog;
    LinearLayout llBroadcast;
    SwipeRefreshLayout layoutRefresh;
    TextView tvWebsite;
    ImageView imgToolbar;
    TextView tvForgetWebsite;
    ImageView imgLogo;
    TextView tvExchangeName;
    TextView tvRank;
    FlowLayout flTag;
    FoldTextView tvExchangeIntro;
    LinearLayout llTitle;
    RecyclerView rvRank;
    RecyclerView rvCoin;
    RecyclerView rvContract;
    /**
     * Market id read from the arguments. It is sent with every request and also compared against
     * four fixed ids to decide the proportion hint.
     */
    private String marketId;
    /**
     * Reused list of tag views: loadExchange fills it for flTag, then initDialog clears and
     * refills it for flForgetTag.
     */
    private List<View> mViewList = new ArrayList<>();
    /**
     * Last successful response, and null until the first load succeeds; the more-span handler
     * relies on this to keep the overlay closed before any data exists.
     */
    private ExchangeIntroduceBean bean;
    private LayoutInflater inflater;

    /**
     * The id travels in the argument bundle under MARKET_ID instead of a constructor, so it
     * survives the framework re-creating the fragment.
     */
    public static ExchangeIntroduceFragment getFragment(String marketId) {
        ExchangeIntroduceFragment fragment = new ExchangeIntroduceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("MARKET_ID", marketId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // The layout is inflated without a parent view, and ButterKnife.bind then fills the widget
        // fields from it.
        View view = inflater.inflate(R.layout.fragment_exchange_introduce, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Without arguments there is no market id, so neither the first load nor any listener is
        // set up.
        if (getArguments() == null) {
            return;
        }
        marketId = getArguments().getString("MARKET_ID");
        // The first load runs 200 ms after posting and turns on the spinner itself. The null check
        // covers the view being unbound during that delay.
        layoutRefresh.postDelayed(() -> {
            if (layoutRefresh == null) {
                return;
            }
            layoutRefresh.setRefreshing(true);
            loadExchange();
        }, 200);
        // Each pull-to-refresh runs the same full load, which rebuilds every section from the new
        // response.
        layoutRefresh.setOnRefreshListener(this::loadExchange);
        tvExchangeIntro.setMoreSpan(() -> {
            if (bean == null) {
                return;
            }
            llDialog.setVisibility(View.VISIBLE);
        });
        // Any touch on the backdrop hides the overlay, and returning true consumes the event.
        viewClick.setOnTouchListener((v, event) -> {
            llDialog.setVisibility(View.GONE);
            v.performClick();
            return true;
        });
    }

    private void loadExchange() {
        ExchangeIntroduceRequest request = new ExchangeIntroduceRequest(new DataCallback<Result<ExchangeIntroduceBean>>() {
            @Override
            public void onSuccess(Result<ExchangeIntroduceBean> result) {
                // The spinner stops on every success callback, even when the result is rejected
                // just below.
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                // A null rvCoin means the view has been unbound, and a null activity means the
                // fragment is detached. In either case, or for a failed or empty result, nothing
                // is drawn and bean keeps its previous value.
                if (result.isSuccess() && rvCoin != null && result.data != null && getActivity() != null) {
                    bean = result.data;
                    ImageUtils.getInstance().displayImage(imgLogo, bean.logo, 2);
                    tvExchangeName.setText(TextUtils.isEmpty(bean.name) ? "" : bean.name);
                    // A rank of 5 shows as NO.5, and a missing rank shows as NO.--.
                    tvRank.setText(String.format("NO.%s", TextUtils.isEmpty(bean.rank) ? "--" : bean.rank));
                    inflater = LayoutInflater.from(getActivity());
                    mViewList.clear();
                    // Empty tags are skipped. When the tag list is null or empty, flTag keeps
                    // whatever children it already had.
                    if (bean.tags != null && bean.tags.size() != 0) {
                        for (String tag : bean.tags) {
                            if (TextUtils.isEmpty(tag)) {
                                continue;
                            }
                            AppCompatTextView textView = (AppCompatTextView) inflater.inflate(R.layout.item_strategy_word, flTag, false);
                            textView.setText(tag);
                            mViewList.add(textView);
                        }
                        flTag.setChildren(mViewList);
                        flTag.setLineCounts(1);
                    }
                    tvWebsite.setText(bean.pattern_website);
                    // The label shows pattern_website but the link opens website. The lambda reads
                    // the bean field at click time, so a later refresh changes the target.
                    tvWebsite.setOnClickListener(v -> H5WebInfoActivity.toH5Activity(getActivity(), bean.website, ""));
                    // Html.fromHtml takes a mode flag from API 24 on, and older systems use the
                    // one-argument form. toString keeps only the plain text and drops the markup
                    // spans.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        tvExchangeIntro.setText(TextUtils.isEmpty(Html.fromHtml(bean.description, Html.FROM_HTML_MODE_LEGACY).toString()) ? "" : Html.fromHtml(bean.description, Html.FROM_HTML_MODE_LEGACY).toString());
                    } else {
                        //noinspection deprecation
                        tvExchangeIntro.setText(TextUtils.isEmpty(Html.fromHtml(bean.description).toString()) ? "" : Html.fromHtml(bean.description).toString());
                    }
                    // Missing figures show as --.
                    tv24hNum.setText(TextUtils.isEmpty(bean.volume_24h_display_App) ? "--" : bean.volume_24h_display_App);
                    tvBalance.setText(TextUtils.isEmpty(bean.balance_volume_display) ? "--" : bean.balance_volume_display);
                    tvPairNum.setText(TextUtils.isEmpty(bean.online_pair_num) ? "--" : bean.online_pair_num);
                    if (bean.announcements != null && bean.announcements.size() != 0
                            && bean.announcements.get(0) != null && !TextUtils.isEmpty(bean.announcements.get(0).title)) {

                        // Spaces and newlines are stripped before display, so "Big news" followed
                        // by a newline shows as "Bignews". A title made only of spaces ends up
                        // empty and hides the banner.
                        String testTitle = bean.announcements.get(0).title.replaceAll(" ", "").replace("\n", "");
                        if (TextUtils.isEmpty(testTitle)) {
                            llBroadcast.setVisibility(View.GONE);
                        } else {
                            llBroadcast.setVisibility(View.VISIBLE);
                            tvBroadcast.setText(testTitle);
                            tvBroadcast.setOnClickListener(new OnClickListenerWithCheck() {
                                @Override
                                public void onTrulyClick(View v) {
                                    // Opens the first announcement's link, using its unstripped
                                    // title as the page title.
                                    H5WebInfoActivity.toH5Activity(getActivity(), bean.announcements.get(0).link
                                            , bean.announcements.get(0).title);
                                }
                            });
                        }
                    } else {
                        llBroadcast.setVisibility(View.GONE);
                    }

                    // The new-coin section is shown only when there is at least one entry.
                    if (bean.newCurrency != null && bean.newCurrency.size() != 0) {
                        layoutCoin.setVisibility(View.VISIBLE);
                        ExchangeNewCoinAdapter adapter = new ExchangeNewCoinAdapter(getActivity(), bean.newCurrency);
                        rvCoin.setLayoutManager(new LinearLayoutManager(getActivity()));
                        rvCoin.setAdapter(adapter);
                    } else {
                        layoutCoin.setVisibility(View.GONE);
                    }
                    // The contract section is hidden when funding_rate is absent or all four of
                    // its rate strings are empty; a single non-empty rate is enough to show it.
                    if (bean.funding_rate == null || (TextUtils.isEmpty(bean.funding_rate.usdLastFundingRate)
                            && TextUtils.isEmpty(bean.funding_rate.usdNextFundingRate)
                            && TextUtils.isEmpty(bean.funding_rate.usdtLastFundingRate)
                            && TextUtils.isEmpty(bean.funding_rate.usdtNextFundingRate))) {
                        layoutContract.setVisibility(View.GONE);
                    } else {
                        layoutContract.setVisibility(View.VISIBLE);
                        FundingRateAdapter adapter = new FundingRateAdapter(getActivity(), bean.funding_rate);
                        rvContract.setLayoutManager(new LinearLayoutManager(getActivity()));
                        rvContract.setAdapter(adapter);
                    }
                    // For the four fixed market ids a hint icon is set at the end of tvProportion.
                    // For every other id the end drawable is set to null.
                    tvProportion.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                            null,
                            "338".equals(marketId) || "1709".equals(marketId)
                                    || "108".equals(marketId) || "1687".equals(marketId) ?
                                    ResourceUtils.getDrawable(R.drawable.faq_text) : null
                            , null);

                    // Only those four ids get a click handler. 338 and 1709 share one explanation
                    // string, 108 has its own, and 1687 falls through to the third.
                    if ("338".equals(marketId) || "1709".equals(marketId)
                            || "108".equals(marketId) || "1687".equals(marketId)) {
                        tvProportion.setOnClickListener(v -> {
                            DialogUtils.showToastDialog(getActivity(), ResourceUtils.getResString(
                                    "338".equals(marketId) || "1709".equals(marketId) ?
                                            R.string.btc_exchange_intro : "108".equals(marketId) ?
                                            R.string.btc_huobi_exchange_intro : R.string.btc_bybit_exchange_intro));
                        });
                    }
                    tvProportionValue.setText(!TextUtils.isEmpty(bean.getLongVsShort()) ? bean.getLongVsShort() : "--");
                    if (bean.contact_information != null && bean.contact_information.size() != 0) {
                        layoutConnect.setVisibility(View.VISIBLE);
                        ArrayList<ContactInformationBean> contacts = bean.contact_information;
                        // Invalid contacts are removed in place from bean's own list. i is stepped
                        // back after each removal so the element that moved into slot i is still
                        // checked. For example, [a, null, b] drops null at i=1 and then checks b
                        // at i=1.
                        for (int i = 0; i < contacts.size(); i++) {
                            ContactInformationBean contact = contacts.get(i);
                            if (contact == null || contact.url == null || TextUtils.isEmpty(contact.url)) {
                                contacts.remove(contact);
                                i--;
                            }
                        }
                        // If every contact was invalid the section is hidden, but the grid adapter
                        // is still set with the now empty list.
                        if (contacts.size() == 0) {
                            layoutConnect.setVisibility(View.GONE);
                        }
                        // Contacts are laid out four to a row.
                        rvConnect.setLayoutManager(new GridLayoutManager(
                                getActivity(), 4
                        ));
                        rvConnect.setAdapter(new ContactInformationAdapter(
                                contacts,
                                getActivity()
                        ));
                    } else {
                        layoutConnect.setVisibility(View.GONE);
                    }
                    ExchangeRankAdapter adapter = new ExchangeRankAdapter(getActivity(), bean);
                    rvRank.setLayoutManager(new LinearLayoutManager(getActivity()));
                    rvRank.setAdapter(adapter);

                    // The overlay is filled from the same response after the main page is done,
                    // and it reuses mViewList for its own tags.
                    initDialog(bean);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The error message is shown as a toast only while the view is still bound.
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                    ToastUtils.makeToast(msg);
                }
            }
        });
        // The market id is set on the request before doRequest sends it.
        request.setParams(marketId);
        request.doRequest(null);
    }

    /**
     * The overlay uses the raw name, rank and description with no placeholder text, unlike the
     * main page.
     */
    private void initDialog(ExchangeIntroduceBean bean) {
        ImageUtils.getInstance().displayImage(imgForgetLogo, bean.logo, 2);
        tvExchangeForgetName.setText(bean.name);
        tvForgetRank.setText(String.format("NO.%s", bean.rank));
        inflater = LayoutInflater.from(getActivity());
        mViewList.clear();
        if (bean.tags != null) {
            for (String tag : bean.tags) {
                if (TextUtils.isEmpty(tag)) {
                    return;
                }
                AppCompatTextView textView = (AppCompatTextView) inflater.inflate(R.layout.item_strategy_word, flForgetTag, false);
                textView.setText(tag);
                mViewList.add(textView);
            }
        }
        // setChildren is also called when bean.tags is null, in which case it gets the freshly
        // cleared list.
        flForgetTag.setChildren(mViewList);
        tvForgetWebsite.setText(bean.pattern_website);
        tvForgetWebsite.setOnClickListener(v -> H5WebInfoActivity.toH5Activity(getActivity(), bean.website, ""));
        // Every touch on the overlay's description is consumed, so the view's own touch handling
        // never runs.
        tvExchangeForgetIntro.setOnTouchListener((v, event) -> {
            return true;
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvExchangeForgetIntro.setText(Html.fromHtml(bean.description, Html.FROM_HTML_MODE_LEGACY).toString());
        } else {
            //noinspection deprecation
            tvExchangeForgetIntro.setText(Html.fromHtml(bean.description).toString());
        }
    }

    @Override
    public void whenDestroy() {

    }

    /**
     * Unbinding nulls every bound field, and the null checks in the delayed load and the request
     * callbacks depend on this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
