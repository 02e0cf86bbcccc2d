/*
 * Shows a coin's contracts on each blockchain as tabs, with the selected tab's contract address
 * and intro text. It also offers a copy-to-clipboard button for the address and an intro line
 * whose contact phrase opens the customer service page. onAfterCreate builds that intro, starts
 * loadData, and wires tab selection to post the chosen bean into a HoldersCoinViewModel scoped to
 * the parent fragment, so other fragments under the same parent can observe it. loadData fills
 * tabList and the tabs from a HoldersCoinTabRequest response, and contractAddress tracks the tab
 * last shown for the copy button.
 */
package com.welvivia.mytoken.quote.chain;

import android.arch.lifecycle.ViewModelProviders;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.h5.H5WebInfoActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.ConfigData;
import com.welvivia.mytoken.model.HoldersCoinTabBean;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class HoldersCoinTabFragment extends BaseFragment {
    private static final String CURRENCY_ID = "currencyId";
    TabLayout tabLayout;
    ImageView imgCopy;
    TextView tvContent;
    TextView tvAddress;
    TextView tvIntro;

    /**
     * Holds only the non-null beans from the response, in tab order, so a tab position indexes it
     * directly.
     */
    private ArrayList<HoldersCoinTabBean> tabList;
    /**
     * Address copied by imgCopy; null until a response arrives, or when the shown bean has none.
     */
    public String contractAddress;

    public static HoldersCoinTabFragment getFragment(String currencyId) {
        HoldersCoinTabFragment holdersCoinTabFragment = new HoldersCoinTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CURRENCY_ID, currencyId);
        holdersCoinTabFragment.setArguments(bundle);
        return holdersCoinTabFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_holders_coin_tab, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        String currencyId = savedInstanceState.getString(CURRENCY_ID);
        try {
            String resString = ResourceUtils.getResString(R.string.hold_coin_intro);
            String customerService = ResourceUtils.getResString(R.string.contact_us);
            // Finds where the contact phrase sits inside the intro string. If it is absent,
            // indexOf gives -1, the span range is invalid and the exception is caught, so the
            // intro text stays unset.
            int start_index = resString.indexOf(customerService);
            int end_index = start_index + customerService.length();
            SpannableString spannableString = new SpannableString(resString);
            spannableString.setSpan(new TextClick(), start_index, end_index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.text_blue)), start_index, end_index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is what routes taps on the text to the ClickableSpan.
            tvIntro.setMovementMethod(LinkMovementMethod.getInstance());
            tvIntro.setText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a parent fragment there is no scope for the shared view model, so nothing is
        // loaded and no listeners are set.
        if (getParentFragment() == null) return;
        HoldersCoinViewModel viewModel = ViewModelProviders.of(getParentFragment()).get(HoldersCoinViewModel.class);
        loadData(currencyId);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                // Guards against a selection before data arrives, after the view is unbound, or at
                // a position beyond the list.
                if (tabLayout == null || tabList == null || tabList.size() == 0 || pos >= tabList.size() || tabList.get(pos) == null)
                    return;
                tvAddress.setText(TextUtils.isEmpty(tabList.get(pos).contract_address) ? "" : tabList.get(pos).contract_address);
                tvContent.setText(TextUtils.isEmpty(tabList.get(pos).intro) ? "" : tabList.get(pos).intro);
                contractAddress = tabList.get(pos).contract_address;
                // postValue hands the bean to observers on the main thread, so the update is
                // delivered asynchronously.
                viewModel.getDataState().postValue(tabList.get(pos));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        imgCopy.setOnClickListener(v -> {
            // Copying needs both an attached activity and a non-empty address; otherwise the tap
            // is ignored.
            if (getActivity() == null || TextUtils.isEmpty(contractAddress)) return;
            ClipboardManager clipboard = getActivity().getSystemService(ClipboardManager.class);
            ClipData clip = ClipData.newPlainText("address", contractAddress);
            clipboard.setPrimaryClip(clip);
            ToastUtils.makeToast(ResourceUtils.getResString(R.string.copy_sus));
        });
    }

    public void loadData(String currencyId) {
        HoldersCoinTabRequest request = new HoldersCoinTabRequest(new DataCallback<Result<ListData<HoldersCoinTabBean>>>() {
            @Override
            public void onSuccess(Result<ListData<HoldersCoinTabBean>> result) {
                // tabLayout is null once the view has been unbound, so a late response is dropped;
                // failed or empty responses leave the current tabs untouched.
                if (tabLayout == null || !result.isSuccess() || result.data == null || result.data.list == null || result.data.list.size() == 0)
                    return;
                tabList = new ArrayList<>();
                for (HoldersCoinTabBean bean : result.data.list) {
                    // Null beans are filtered out here so that tab indices match tabList
                    // positions.
                    if (bean != null) tabList.add(bean);
                }
                for (int i = 0; i < tabList.size(); i++) {
                    if (tabList.get(i) == null) continue;
                    TabLayout.Tab tab = tabLayout.newTab();
                    tab.setText(TextUtils.isEmpty(tabList.get(i).blockchain) ? "" : tabList.get(i).blockchain);
                    tabLayout.addTab(tab);
                    // The first bean fills the address and intro fields directly, so content
                    // appears without waiting for a tab selection event.
                    if (i == 0) {
                        if (i >= tabList.size() || tabList.get(i) == null)
                            return;
                        tvAddress.setText(TextUtils.isEmpty(tabList.get(i).contract_address) ? "" : tabList.get(i).contract_address);
                        tvContent.setText(TextUtils.isEmpty(tabList.get(i).intro) ? "" : tabList.get(i).intro);
                        contractAddress = tabList.get(i).contract_address;
                    }
                }

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        request.setParams(currencyId);
        // The response reaches onSuccess or onError above; errors are ignored, which leaves the
        // tabs empty.
        request.doRequest(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void whenDestroy() {

    }

    /**
     * Clickable part of the intro text; it opens the configured customer service address in the
     * in-app web page, titled with the customer service string.
     */
    private class TextClick extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            H5WebInfoActivity.toH5Activity(requireContext(), ConfigData.getServiceAddress(), ResourceUtils.getResString(R.string.customer_service));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            //取去掉下划线
            ds.setUnderlineText(false);
        }
    }
}
