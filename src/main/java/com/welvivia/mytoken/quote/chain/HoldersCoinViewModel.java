/*
 * Holds the chain tab bean last posted by HoldersCoinTabFragment, so other fragments sharing the
 * same parent scope can observe it.
 */
package com.welvivia.mytoken.quote.chain;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.welvivia.mytoken.model.HoldersCoinTabBean;

public class HoldersCoinViewModel extends ViewModel {

    public MutableLiveData<HoldersCoinTabBean> dataState;

    /**
     * Creates the LiveData lazily on first call and returns that same instance afterwards; the
     * public field stays null until then.
     */
    public MutableLiveData<HoldersCoinTabBean> getDataState() {
        if (dataState == null)
            dataState = new MutableLiveData<>();
        return dataState;
    }

}
