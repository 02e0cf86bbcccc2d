/*
 * Holds index data for the exponents screens as LiveData. doTotalIndex requests the full index
 * set, turns each inner list into a titled group and posts the grouped list. doFollowIndex posts
 * the followed-index result. Both LiveData objects are created lazily by their getters, and values
 * are posted, so the request callbacks may run on any thread.
 */
package com.welvivia.mytoken.quote.exponents;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.index.request.IndexListRequest;
import com.welvivia.mytoken.index.request.TotalIndexRequest;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.list.ClassifyIndexBean;
import com.welvivia.mytoken.model.list.FollowIndexBean;
import com.welvivia.mytoken.model.list.IndexListBean;
import com.welvivia.mytoken.model.list.TotalIndexBean;

import java.util.ArrayList;

public class ExponentsViewModel extends ViewModel {
	private MutableLiveData<FollowIndexBean> followIndexData;
	private MutableLiveData<ArrayList<ClassifyIndexBean>> indexList;
	/**
	 * This list is reused for every load and posted by reference, so observers and pager adapters
	 * holding it see it change when the next load clears and refills it.
	 */
	private ArrayList<ClassifyIndexBean> dataList = new ArrayList<>();

	public MutableLiveData<FollowIndexBean> getFollowIndexData() {
		if (followIndexData == null) {
			followIndexData = new MutableLiveData<>();
		}
		return followIndexData;
	}

	public void doFollowIndex() {
		IndexListRequest request = new IndexListRequest(new DataCallback<Result<FollowIndexBean>>() {
			@Override
			public void onSuccess(Result<FollowIndexBean> result) {
				if (result != null && result.data != null) {
					getFollowIndexData().postValue(result.data);
				}
			}

			// Errors re-post the last value, so observers keep it and still get notified.
			@Override
			public void onError(int code, String error) {
				getFollowIndexData().postValue(getFollowIndexData().getValue());
			}
		});
		request.setParams();
		request.doRequest(null);
	}

	public MutableLiveData<ArrayList<ClassifyIndexBean>> getIndexList() {
		if (indexList == null) {
			indexList = new MutableLiveData<>();
		}
		return indexList;
	}

	public void doTotalIndex() {
		new TotalIndexRequest(new DataCallback<Result<TotalIndexBean>>() {
			@Override
			public void onSuccess(Result<TotalIndexBean> result) {
				ArrayList<ArrayList<IndexListBean>> list = result.data.list;
				dataList.clear();
				for (int i = 0; i < list.size(); i++) {
					ClassifyIndexBean bean = new ClassifyIndexBean();
					if (bean.indexList == null) {
						bean.indexList = new ArrayList<>();
					}
					bean.indexList.addAll(list.get(i));
					// Each group's title comes from its first entry's group_name, so every inner
					// list must have at least one entry.
					bean.title = list.get(i).get(0).group_name;
					dataList.add(bean);
				}
				// Posting the same list instance still notifies observers, because LiveData treats
				// each post as a new version.
				getIndexList().postValue(dataList);
			}

			@Override
			public void onError(int code, String error) {

			}
		}).doRequest(null);
	}
}
