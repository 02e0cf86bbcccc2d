/*
 * Hosts the index tabs: a follow tab plus one tab per group from the activity-scoped
 * ExponentsViewModel. On lazy init it registers one receiver for four broadcast actions, any of
 * which reloads the index list, and then starts the first load. The pager adapter is built once,
 * from the first non-empty list. onDestroyView drops the adapter and unregisters the receiver.
 */
package com.welvivia.mytoken.quote.exponents;

import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.fragment.LazyFragment;

public class ExponentsFragment extends LazyFragment {

	SlidingTabLayout tlTitle;
	ViewPager vpContent;
	private ExponentsViewModel viewModel;
	private ExponentsPagerAdapter mPagerAdapter;

	public static ExponentsFragment getFragment() {
		ExponentsFragment fragment = new ExponentsFragment();
		fragment.setArguments(new Bundle());
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragment_exponents, null, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void lazyInit() {
		if (getActivity() == null) return;
		// One receiver object is registered under four filters, so the single unregisterReceiver
		// call in onDestroyView removes all four.
		getActivity().registerReceiver(receiver, new IntentFilter("com.welvivia.mytoken.user.userChangeed"));
		getActivity().registerReceiver(receiver, new IntentFilter("follow_index"));
		getActivity().registerReceiver(receiver, new IntentFilter("red_up"));
		getActivity().registerReceiver(receiver, new IntentFilter("com.welvivia.mytoken.changeLanguge"));

		viewModel = ViewModelProviders.of(getActivity()).get(ExponentsViewModel.class);
		viewModel.doTotalIndex();
		viewModel.getIndexList().observe(this, data -> {
			if (data == null || data.size() == 0) {
				return;
			}
			// Later updates don't rebuild the adapter. The offscreen limit equals the group count,
			// so with 5 groups all 6 pages stay alive once created.
			if (mPagerAdapter == null) {
				mPagerAdapter = new ExponentsPagerAdapter(getChildFragmentManager(), data);
				vpContent.setAdapter(mPagerAdapter);
				tlTitle.setViewPager(vpContent);
				vpContent.setOffscreenPageLimit(data.size());
			}
		});
	}

	@Override
	public void whenDestroy() {

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		setInitialValue();
		mPagerAdapter = null;
		if (getActivity() != null) {
			try {
				// Ignored because unregistering a receiver that isn't registered, as when lazyInit
				// never ran, throws IllegalArgumentException.
				getActivity().unregisterReceiver(receiver);
			} catch (IllegalArgumentException e) {
			}
		}
		ButterKnife.unbind(this);
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (viewModel != null) {
				viewModel.doTotalIndex();
			}
		}
	};
}
