/*
 * Base for the app's fragments that replaces the three-argument onCreateView with a one-argument
 * abstract one and runs onAfterCreate with the fragment arguments once the view exists. On API 24
 * and above the context handed to the framework is built by MTContextWrapper from the stored
 * language locale. onDestroy ends by calling whenDestroy, and newInstance maps two tags to tab
 * fragments.
 */
package com.welvivia.mytoken.base.ui.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.about.LanguageUtils;
import com.welvivia.mytoken.about.MTContextWrapper;
import com.welvivia.mytoken.news.NewsTabFragment;
import com.welvivia.mytoken.news.TwitterTabFragment;

/**
 * 封装相关操作
 */
public abstract class BaseFragment extends DialogFragment {
    private Context context;

    /**
     * 一般情况没需要重写
     *
     * @param inflater           LayoutInflater
     * @param container          ViewGroup
     * @param savedInstanceState Bundle
     * @return view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is not passed on, so subclasses inflate without a parent.
        return onCreateView(inflater);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes the fragment arguments, not the saved state the parameter name suggests; this is
        // null when no arguments were set.
        onAfterCreate(getArguments());
    }

    @Override
    public void onAttach(Context context) {
        // Keeps the unwrapped context, while super may receive a wrapped one.
        this.context = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            super.onAttach(MTContextWrapper.wrap(context, LanguageUtils.getLanguageLocal(context)));
        } else {
            super.onAttach(context);
        }

    }

    public abstract View onCreateView(LayoutInflater inflater);

    /**
     * 对fragment进行配置，该方法是在fragment创建完后调用的方法。
     * 好处是可以将src arguments的内容传递进去
     *
     * @param saveInstanceState Bundle
     */
    public abstract void onAfterCreate(Bundle saveInstanceState);

    public abstract void whenDestroy();

    /**
     * The context is unused; any tag other than the two known ones, including null, returns null.
     */
    public static BaseFragment newInstance(Context context, String tag) {
        if (TextUtils.equals(tag, "tagNews")) {
            return new NewsTabFragment();
        } else if (TextUtils.equals(tag, "tagTwitter")) {
            return new TwitterTabFragment();
        }
        return null;
    }

    //子类重写提供
    public String getTitle() {
        // Defaults for subclasses: an empty title, and toTop and refresh do nothing.
        return "";
    }

    public void toTop() {

    }

    public void refresh() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the framework's own teardown, so subclasses release their resources last.
        whenDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
