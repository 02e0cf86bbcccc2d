/*
 * Shows the investment institutions, fundraising status, ICO rows and token description of one
 * currency, taken from a view model shared with the parent fragment. getInstance stores the
 * currency id and title as arguments. onAfterCreate then runs initView, which reads them and wires
 * the "watch more" link, and initData, which subscribes observer to the view model's institutions
 * data. Each emission rebuilds the list adapter and fills the other sections in place. whenDestroy
 * removes the subscription and onDestroyView unbinds the views, after which the observer ignores
 * any data.
 */
package com.welvivia.mytoken.quote.detail.introduction;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.activity.GalleryActivity;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.introduce.IcoBean;
import com.welvivia.mytoken.model.introduce.InstitutionsBean;
import com.welvivia.mytoken.model.introduce.TokenBean;
import com.zzhoujay.richtext.CacheType;
import com.zzhoujay.richtext.RichText;

import java.util.List;

public class InvestmentAgencyFragment extends BaseFragment {
    /**
     * These fields are package-private rather than private because the view binder assigns them
     * directly.
     */
    RecyclerView rvData;
    TextView tvWatchMore;
    LinearLayout layoutContent;
    TextView tvCapTitle;
    TextView tvCapContent;
    TextView tvCapStatus;
    LinearLayout llIco;
    LinearLayout llToken;
    TextView tvEmptry;

    /**
     * Filled from the arguments in initView; it stays null when the fragment was built without
     * getInstance.
     */
    private String currency_id;
    private String title;

    /**
     * Created by the first ICO row and reused for every later row.
     */
    private LinearLayout.LayoutParams leftRightParams;
    private CoinIntroduceViewModel viewModel;

    /**
     * The argument keys match those that initView reads and that are passed on to
     * MoreInstitutions.
     */
    public static InvestmentAgencyFragment getInstance(String currencyId, String title) {
        InvestmentAgencyFragment fragment = new InvestmentAgencyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("currency_id", currencyId);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_investment_agency, null);
        // Binding must happen before onAfterCreate, since initView and the observer use the bound
        // fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        initView();
        initData();
    }

    private void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            currency_id = bundle.getString("currency_id");
            title = bundle.getString("title");
        }
        tvWatchMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a click after the fragment is detached, when there is no context
                // to start the activity from.
                if (getContext() == null) return;
                Intent intent = new Intent();
                intent.setClass(getContext(), MoreInstitutions.class);
                intent.putExtra("currency_id", currency_id);
                intent.putExtra("title", title);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // Without a parent the fragment shows nothing, and viewModel stays null.
        if (getParentFragment() == null) return;
        // Scoping to the parent fragment rather than this one gives the same
        // CoinIntroduceViewModel instance that the parent and its other children get, so they
        // share one load.
        viewModel = ViewModelProviders.of(getParentFragment()).get(CoinIntroduceViewModel.class);
        // This fragment is the lifecycle owner, so updates are delivered only while it is active.
        viewModel.getInstitutions().observe(this, observer);
    }

    private Observer<InstitutionsBean> observer = bean -> {
        // rvData is null after unbind, so late data is dropped instead of touching released views.
        if (rvData == null || bean == null) return;
        if (bean.list != null && bean.list.size() != 0) {
            tvEmptry.setVisibility(View.GONE);
            rvData.setVisibility(View.VISIBLE);
            // A new adapter is built over the bean's list on every emission.
            InvestmentAgencyAdapter mAdapter = new InvestmentAgencyAdapter(getContext(), bean.list);
            rvData.setLayoutManager(new LinearLayoutManager(getContext()));
            rvData.setAdapter(mAdapter);
        } else {
            tvEmptry.setVisibility(View.VISIBLE);
            rvData.setVisibility(View.GONE);
        }
        if (bean.ispage)
            tvWatchMore.setVisibility(View.VISIBLE);
        else
            tvWatchMore.setVisibility(View.GONE);
        // Status 0, 1 and 2 map to not started, ongoing and over; any other value, negative ones
        // included, shows traded.
        switch (bean.status) {
            case 0:
                tvCapStatus.setText(ResourceUtils.getResString(R.string.has_not_started));
                break;
            case 1:
                tvCapStatus.setText(ResourceUtils.getResString(R.string.ongoing));
                break;
            case 2:
                tvCapStatus.setText(ResourceUtils.getResString(R.string.over));
                break;
            default:
                tvCapStatus.setText(ResourceUtils.getResString(R.string.traded));
        }
        //ico
        if (bean.ico != null && bean.ico.size() != 0) {
            llIco.setVisibility(View.VISIBLE);
            // One row is added per IcoBean in list order, after whatever layoutContent already
            // holds.
            for (IcoBean icoBean : bean.ico) {
                View view = createLeftRight(icoBean);
                layoutContent.addView(view);
            }
        } else {
            llIco.setVisibility(View.GONE);
        }
        //token
        if (bean.token != null) {
            llToken.setVisibility(View.VISIBLE);
            TokenBean tokenBean = bean.token;
            // A token with neither caption nor content hides the section again right after it was
            // made visible.
            if (TextUtils.isEmpty(tokenBean.caption) && TextUtils.isEmpty(tokenBean.content))
                llToken.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(tokenBean.caption))
                tvCapTitle.setText(tokenBean.caption);
            if (!TextUtils.isEmpty(tokenBean.content))
                RichText.fromHtml(tokenBean.content).autoPlay(true).clickable(false)
                        .imageClick((imageUrls, position1) -> showImg(imageUrls))
                        .clickable(true)
                        .size(Integer.MAX_VALUE, Integer.MIN_VALUE).cache(CacheType.all)
                        .into(tvCapContent);
        } else {
            llToken.setVisibility(View.GONE);
        }
    };

    private View createLeftRight(IcoBean icoBeanTitle) {
        // The row is inflated with no parent, so the layout attributes of the item's root are not
        // applied; the params set below supply its width and height instead.
        View view = getLayoutInflater().inflate(R.layout.view_coin_item, null);
        TextView textView = view.findViewById(R.id.tv_name);
        TextView textContent = view.findViewById(R.id.tv_content);
        if (!TextUtils.isEmpty(icoBeanTitle.caption))
            textView.setText(icoBeanTitle.caption);
        if (!TextUtils.isEmpty(icoBeanTitle.content))
            RichText.fromHtml(icoBeanTitle.content).autoPlay(true).clickable(false)
                    .imageClick((imageUrls, position) -> showImg(imageUrls))
                    .clickable(true)
                    .size(Integer.MAX_VALUE, Integer.MIN_VALUE).cache(CacheType.all)
                    .into(textContent);
        // One LayoutParams object, with match-parent width and wrap-content height, is shared by
        // every row.
        if (leftRightParams == null)
            leftRightParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(leftRightParams);
        return view;
    }

    /**
     * Opens the gallery on the image urls from the tapped rich text.
     */
    private void showImg(List<String> imageUrls) {
        GalleryActivity.showMediaList(getContext(), imageUrls);
    }

    @Override
    public void whenDestroy() {
        // viewModel stays null when there is no parent fragment
        if (viewModel == null) return;
        // Removes every observer this fragment registered on the institutions data.
        viewModel.getInstitutions().removeObservers(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
