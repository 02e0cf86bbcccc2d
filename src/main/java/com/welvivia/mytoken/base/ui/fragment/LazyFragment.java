/*
 * Runs lazyInit once per load cycle, the first time the fragment is both marked visible to the
 * user and resumed or view-created. The three flags reset in onDestroy and setInitialValue, which
 * lets lazyInit run again at the next visible and resumed pair.
 */
package com.welvivia.mytoken.base.ui.fragment;

import android.os.Bundle;
import android.util.Log;

public abstract class LazyFragment extends BaseFragment {
    public boolean isLoad = false;
    private boolean isVisibleToUser = false;

    private boolean isResume = false;

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        judgeLazyInit();
    }

    @Override
    public void onAfterCreate(Bundle b) {
        // Marks the fragment ready as soon as its view exists, so a visible hint can trigger
        // loading before onResume.
        isResume = true;
        judgeLazyInit();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // A hint that arrives before the view exists is stored and acted on later by onAfterCreate
        // or onResume.
        judgeLazyInit();
    }

    private void judgeLazyInit() {
        if (!isLoad && isVisibleToUser && isResume) {
            isLoad = true;
            lazyInit();
        }
    }

    @Override
    public void whenDestroy() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isLoad = false;
        isResume = false;
        isVisibleToUser = false;
    }

    /**
     * 要求数据懒加载初始化方法
     */
    public abstract void lazyInit();

    /**
     * 初始化变量数据
     */
    public void setInitialValue() {
        Log.e("TAGTAG", "setInitialValue: ");
        isLoad = false;
        isResume = false;
        isVisibleToUser = false;
    }

}
