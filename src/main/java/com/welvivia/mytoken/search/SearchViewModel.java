/*
 * Holds the LiveData channels the search screens use to share result counts, the chosen search
 * key, input-hide requests and a category string. Each getter creates its holder on the first call
 * and returns that same instance afterwards, so everything that posts and observes through one
 * ViewModel meets on one object.
 */
package com.welvivia.mytoken.search;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.welvivia.mytoken.model.search.SearchResultCount;

import java.util.ArrayList;

public class SearchViewModel extends ViewModel {
    /**
     * All four fields start null and are read only through their getters, which create them when
     * needed.
     */
    private MutableLiveData<ArrayList<SearchResultCount>> resultCountData;
    private MutableLiveData<SearchKey> searchKeyData;
    private MutableLiveData<SearchHideInput> hideInputData;
    private MutableLiveData<String> categoryString;

    public MutableLiveData<ArrayList<SearchResultCount>> getResultCountData() {
        if (resultCountData == null) {
            resultCountData = new MutableLiveData<>();
        }
        return resultCountData;
    }

    public MutableLiveData<SearchHideInput> getHideInputData() {
        if (hideInputData == null) {
            hideInputData = new MutableLiveData<>();
        }
        return hideInputData;
    }

    public MutableLiveData<SearchKey> getSearchKeyData() {
        if (searchKeyData == null) {
            searchKeyData = new MutableLiveData<>();
        }
        return searchKeyData;
    }

    public MutableLiveData<String> getCatrgoryString() {
        if (categoryString == null) {
            categoryString = new MutableLiveData<>();
        }
        return categoryString;
    }
}
