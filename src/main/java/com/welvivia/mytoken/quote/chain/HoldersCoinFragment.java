/*
 * Hosts a coin's holder detail screen, made of three child fragments: a chain tab header, an
 * address overview and a holder list. The factory stores the symbol and tag id in the arguments,
 * and onAfterCreate reads them back from the bundle it receives. It passes one shared bundle to
 * the two lower fragments and asks the holder list for more rows when the scroll view reaches its
 * bottom. ButterKnife binds the layout fields in onCreateView and unbinds them in onDestroyView.
 */
package com.welvivia.mytoken.quote.chain;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.base.ui.view.MyNestedScrollView;

/**
 * 持币详情
 */

public class HoldersCoinFragment extends BaseFragment {
    private static final String TAG_ID = "tagId";
    private static final String TAG_SYMBOL = "symbol";
    /**
     * Assigned by the generated view binder; null outside the bind/unbind window.
     */
    FrameLayout flAddress;
    FrameLayout flHold;
    MyNestedScrollView scrollView;
    FrameLayout flTop;

    public static HoldersCoinFragment getHoldersCoinFragment(String symbol, String tagId) {
        HoldersCoinFragment holdersCoinFragment = new HoldersCoinFragment();
        Bundle bundle = new Bundle();
        bundle.putString(HoldersCoinFragment.TAG_ID, tagId);
        bundle.putString(HoldersCoinFragment.TAG_SYMBOL, symbol);
        holdersCoinFragment.setArguments(bundle);
        return holdersCoinFragment;
    }


    @Override
    public void whenDestroy() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = View.inflate(getContext(), R.layout.fragment_holders_coin, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        Bundle arguments = savedInstanceState;
        String tagId = arguments.getString(TAG_ID);
        String symbol = arguments.getString(TAG_SYMBOL);
        // One bundle, carrying the currency id under currency_id plus the symbol and flags, is
        // shared by both the address overview and holder fragments.
        Bundle bundle = new Bundle();
        bundle.putString("isState", "coindetails");
        bundle.putString("currency_id", tagId);
        bundle.putString("symbol", symbol);
        bundle.putBoolean("isDetails", true);
        AddressOverViewFragment addressOverViewFragment = new AddressOverViewFragment();
        CoinHolderFragment coinHolderFragment = new CoinHolderFragment();
        addressOverViewFragment.setArguments(bundle);
        coinHolderFragment.setArguments(bundle);
        // commitAllowingStateLoss lets these replacements go ahead even after the host's state was
        // saved, where commit would throw.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_top, HoldersCoinTabFragment.getFragment(tagId)).commitAllowingStateLoss();
        getChildFragmentManager().beginTransaction().replace(R.id.fl_address, addressOverViewFragment).commitAllowingStateLoss();
        getChildFragmentManager().beginTransaction().replace(R.id.fl_hold, coinHolderFragment).commitAllowingStateLoss();
        // load more holders once the scroll view reaches its bottom
        scrollView.setOnScrollChangeListener((scrollX, scrollY, oldScrollX, oldScrollY) -> {
            View contentView = scrollView.getChildAt(0);
            // Fires only when the scroll offset exactly equals content height minus viewport
            // height; for content 3000 px tall in a 1200 px viewport, that is scrollY 1800.
            if (scrollY == contentView.getMeasuredHeight() - scrollView.getMeasuredHeight()) {
                coinHolderFragment.loadHundrendMore();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
