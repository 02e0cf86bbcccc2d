/*
 * Supplies views for a scrolling marquee of announcements: each item inflates a layout, shows its
 * title, and on a debounced click hands the item's link and web title to SchemaUtils.
 */
package com.welvivia.mytoken.quote.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.view.XMarqueeView;
import com.welvivia.mytoken.model.globalmarket.AnnouncementList;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.tools.DebouncingOnClickListener;

import java.util.List;

public class MarqueeViewAdapter extends XMarqueeViewAdapter<AnnouncementList> {
    /**
     * Kept for the click handler. Inflation uses the parent's context instead.
     */
    private Context mContext;

    public MarqueeViewAdapter(List<AnnouncementList> datas, Context mContext) {
        super(datas);
        this.mContext = mContext;
    }

    @Override
    public View onCreateView(XMarqueeView parent) {
        // With a null root, the layout's root layout_* attributes are not applied at inflation.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.marqueeview_item, null);
    }

    @Override
    public void onBindView(View parent, View view, int position) {
        TextView textView = view.findViewById(R.id.tv_marquee);
        textView.setText(mDatas.get(position).title);

        // The listener is set again on every bind and reads mDatas at click time, so a reused view
        // opens the entry at its current position.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                SchemaUtils.processSchemaMsg(mContext, mDatas.get(position).link, mDatas.get(position).webTitle);
            }
        });
    }
}
