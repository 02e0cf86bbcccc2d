/*
 * PopupWindow built in one of two forms. The width-taking constructor lists entities through
 * PopupWindowAdapter, as search or plain rows, with a background chosen by night mode. The
 * content-taking constructor fills the full width and uses AddressPopAdapter, which highlights the
 * entry named by content. Both are focusable and touchable outside. Both forward the tapped
 * PopupEntity to mOnItemCLickListener and then dismiss. The listener is read at tap time, so it
 * can be set after construction.
 */
package com.welvivia.mytoken.quote.chain.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.model.PopupEntity;

import java.util.List;

public class CustomPopupWindow extends PopupWindow{
    private List<PopupEntity> mList;
    Context mContext;
    private OnItemCLickListener mOnItemCLickListener;
    private View mContentView;
    private boolean isSearch;

    public void setOnItemClickListener(OnItemCLickListener onItemClickListener) {
        this.mOnItemCLickListener = onItemClickListener;
    }

    /**
     * isSearch is unboxed into the boolean field, so it must not be null.
     */
    public CustomPopupWindow(final Context context, List<PopupEntity> list, int width, Boolean isSearch)
    {
        super(context);
            mContext = context;
            mList = list;
            this.isSearch = isSearch;
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mContentView = layoutInflater.inflate(R.layout.custom_popup_window_layout, null);
            setContentView(mContentView);
            setWidth(width);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // 点击空白处时，隐藏掉pop窗口
            setBackgroundDrawable(new ColorDrawable());
            // Focusable, so the popup takes key events such as back.
            setFocusable(true);
            setOutsideTouchable(true);
            setTouchable(true);
            // 设置触摸外部监听
            setTouchInterceptor((v, event) -> MotionEvent.ACTION_OUTSIDE == event.getAction());
        // Must run after setContentView, because it looks up rv_spinner inside mContentView.
        initView();
    }

    private void initView() {
        RecyclerView rvView = mContentView.findViewById(R.id.rv_spinner);
        rvView.setLayoutManager(new LinearLayoutManager(mContext));
        // The same list reference is passed, so adapter positions index straight into mList.
        PopupWindowAdapter adapter = new PopupWindowAdapter(mList, mContext, isSearch);
        rvView.setAdapter(adapter);
        // The background is picked once here; a later change of night mode does not restyle an
        // open popup.
        if (SettingHelper.isNightMode()) {
            rvView.setBackgroundResource(R.drawable.bg_item_pop_night);
        } else {
            rvView.setBackgroundResource(R.drawable.bg_item_pop_drap);
        }

        adapter.setOnItemClickListener(position -> {
            if (mOnItemCLickListener != null) {
                // The entity is looked up by position in mList when the tap happens.
                mOnItemCLickListener.onItemClickListener(mList.get(position));
            }
            // Dismisses after every tap, whether or not a listener is set.
            dismiss();
        });
    }


    /**
     * 创建PopupWindow
     *
     * @param context
     */
    public CustomPopupWindow(final Context context, List<PopupEntity> data, String content) {
        super(context);
        mContext = context;
        mList = data;
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This layout must also contain an rv_spinner RecyclerView.
        mContentView = layoutInflater.inflate(R.layout.layout_address_pop, null);
        setContentView(mContentView);
        // Full width, unlike the other constructor, which takes its width as a parameter.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 点击空白处时，隐藏掉pop窗口
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // 设置触摸外部监听
        setTouchInterceptor((v, event) -> MotionEvent.ACTION_OUTSIDE == event.getAction());

        RecyclerView rvView = mContentView.findViewById(R.id.rv_spinner);
        rvView.setLayoutManager(new LinearLayoutManager(mContext));

        // content is the name that AddressPopAdapter shows highlighted.
        AddressPopAdapter adapter = new AddressPopAdapter(mList, mContext, content);

        rvView.setAdapter(adapter);
        adapter.setOnItemClickListener(position -> {
            if (mOnItemCLickListener != null) {
                mOnItemCLickListener.onItemClickListener(mList.get(position));
            }
            dismiss();
        });
    }

    /**
     * Receives the entity of the tapped row, just before the popup dismisses.
     */
    public interface OnItemCLickListener {
        void onItemClickListener(PopupEntity result);
    }
}
