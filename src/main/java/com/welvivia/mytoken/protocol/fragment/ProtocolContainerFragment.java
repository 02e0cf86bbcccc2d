/*
 * Top-level protocol screen: a search box, an avatar button, and a tab strip over a pager whose
 * pages come from a view model. onAfterCreate starts the request, then observes the tab list; on
 * each non-empty list it builds a new ProtocolPagerAdapter on the child fragment manager and links
 * the strip to it. Clicking the search box opens the search screen, its hint comes from the search
 * config when set, and clicking the avatar opens the profile screen.
 */
package com.welvivia.mytoken.protocol.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.ProfileActivity;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.SearchEditText;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.model.ConfigData;
import com.welvivia.mytoken.model.ConfigSearch;
import com.welvivia.mytoken.model.SearchGuide;
import com.welvivia.mytoken.protocol.adapter.ProtocolPagerAdapter;
import com.welvivia.mytoken.protocol.vm.ProtocolViewModel;
import com.welvivia.mytoken.search.NewSearchActivity;

public class ProtocolContainerFragment extends BaseFragment {

    FrameLayout layoutAvatar;
    LinearLayout layoutSearch;
    SlidingTabLayout tabTitle;
    ViewPager vpContainer;
    SearchEditText etSearch;

    /**
     * Returns the fragment with an empty arguments bundle.
     */
    public static BaseFragment getFragment() {
        ProtocolContainerFragment fragment = new ProtocolContainerFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_protocol, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // The view model is scoped to this fragment, and doRequest runs before the observer is
        // added.
        ProtocolViewModel protocolViewModel = ViewModelProviders.of(this).get(ProtocolViewModel.class);
        protocolViewModel.doRequest();
        protocolViewModel.getProtocolTabList().observe(this, list -> {
            // Null or empty results are ignored, leaving any pages already shown in place.
            if (list == null || list.size() == 0) return;
            // Each new list gets a fresh adapter, so all top-level pages are rebuilt from that
            // list.
            ProtocolPagerAdapter pagerAdapter = new ProtocolPagerAdapter(getChildFragmentManager(), list);
            vpContainer.setAdapter(pagerAdapter);
            tabTitle.setViewPager(vpContainer);
            // Limit equals the number of top-level pages, so none is destroyed when the user
            // switches tabs.
            vpContainer.setOffscreenPageLimit(list.size());
        });

        etSearch.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View view) {
                NewSearchActivity.toNewSearch(getActivity());
            }
        });

        // The layout's own hint stays unless the config, its guide and a non-empty guide title are
        // all present.
        ConfigSearch searchConfig = ConfigData.getConfigSearch();
        if (searchConfig != null) {
            SearchGuide searchGuide = searchConfig.searchGuide;
            if (searchGuide != null) {
                if (!TextUtils.isEmpty(searchGuide.title)) {
                    etSearch.setHint(searchGuide.title);
                }
            }
        }

        layoutAvatar.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View view) {
                // Skips the click when the fragment has no activity, since the intent needs one as
                // its context.
                if (getActivity() == null) return;
                Intent intent = new Intent();
                intent.setClass(getActivity(), ProfileActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the five bound views once the view is destroyed.
        ButterKnife.unbind(this);
    }
}
