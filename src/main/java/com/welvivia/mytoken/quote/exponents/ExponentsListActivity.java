/*
 * Standalone screen with the same tab layout as ExponentsFragment, but it uses its own
 * ExponentsViewModel scoped to this activity. onCreate registers a receiver for three broadcast
 * actions, each of which reloads the index list, and then starts the first load.
 */
package com.welvivia.mytoken.quote.exponents;

import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class ExponentsListActivity extends BaseToolbarActivity {

	SlidingTabLayout tlTitle;
	ViewPager vpContent;

	private ExponentsViewModel viewModel;

	/**
	 * No extras are passed, because everything shown comes from the network load.
	 */
	public static void start(Context context) {
		Intent intent=new Intent();
		intent.setClass(context,ExponentsListActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onCreate() {
		setContentView(R.layout.activity_exponents_list);
		ButterKnife.bind(this);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setTitle(ResourceUtils.getResString(R.string.market_index_title));
		}

		registerReceiver(receiver, new IntentFilter("com.welvivia.mytoken.user.userChangeed"));
		registerReceiver(receiver, new IntentFilter("follow_index"));
		registerReceiver(receiver, new IntentFilter("red_up"));

		viewModel = ViewModelProviders.of(this).get(ExponentsViewModel.class);
		viewModel.doTotalIndex();
		// Unlike the fragment, this builds a new pager adapter on every non-empty update, so a
		// reload after a broadcast rebuilds the tabs.
		viewModel.getIndexList().observe(this, data -> {
			if (data == null || data.size() == 0) {
				return;
			}
			ExponentsPagerAdapter adapter = new ExponentsPagerAdapter(getSupportFragmentManager(), data);
			vpContent.setAdapter(adapter);
			tlTitle.setViewPager(vpContent);
			vpContent.setOffscreenPageLimit(data.size());
		});

	}

	@Override
	public void destroy() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// IllegalArgumentException is ignored so that a receiver that isn't registered doesn't
		// crash teardown.
		try {
			unregisterReceiver(receiver);
		} catch (IllegalArgumentException e) {
		}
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
