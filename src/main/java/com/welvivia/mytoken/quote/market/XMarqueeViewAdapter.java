package com.welvivia.mytoken.quote.market;

import android.view.View;

import com.welvivia.mytoken.base.ui.view.XMarqueeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the rows of an XMarqueeView: one view per item of mDatas, made by onCreateView and
 * filled by onBindView when the view takes the adapter.
 */
public abstract class XMarqueeViewAdapter<T> {
    protected List<T> mDatas;

    public XMarqueeViewAdapter(List<T> datas) {
        setData(datas);
    }

    /**
     * Copies the items into a list of the adapter's own, since callers clear and refill theirs;
     * null leaves no rows.
     */
    public void setData(List<T> datas) {
        List<T> newDatas = new ArrayList<>();
        if (datas != null) {
            newDatas.addAll(datas);
        }
        mDatas = newDatas;
    }

    public int getItemCount() {
        return mDatas.size();
    }

    public abstract View onCreateView(XMarqueeView parent);

    /**
     * @param parent the marquee the row belongs to
     * @param view   the row made by onCreateView
     */
    public abstract void onBindView(View parent, View view, int position);
}
