/*
 * Shows a list of navigation entries as a RecyclerView and highlights where a search keyword
 * appears in each title. Each row's button takes one of three states from the bean's is_can_add
 * and is_selected flags. A tap on the button goes to the CallBack, and a tap on the row opens the
 * bean's link through SchemaUtils. RefreshAdapter swaps the keyword and rebinds every row. The
 * list reference passed to the constructor is stored as is, so the caller and the adapter read and
 * change the same beans.
 */
package com.welvivia.mytoken.creator.certification.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.NavigationListBean;
import com.welvivia.mytoken.push.SchemaUtils;

import java.util.ArrayList;

public class PopFunNavAdapter extends RecyclerView.Adapter<PopFunNavAdapter.ItemViewHolder> {
    /**
     * Shared with the caller. A null list is treated as zero rows.
     */
    private ArrayList<NavigationListBean> dataList;
    private Context mContext;
    /**
     * This is the search keyword to highlight, not a row title. The local variable in
     * onBindViewHolder shadows it.
     */
    private String title;
    /**
     * May stay null; each callback use checks for null first.
     */
    CallBack callBack;

    public PopFunNavAdapter(Context context, ArrayList<NavigationListBean> data, String title) {
        mContext = context;
        dataList = data;
        this.title = title;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pop_rv_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // A null list, a null bean or an empty title returns early, after clearing the text,
        // checkbox and listeners the recycled holder kept from its previous row.
        if (dataList == null || dataList.get(position) == null
                || TextUtils.isEmpty(dataList.get(position).title)) {
            holder.mTvContent.setText("");
            holder.mCbEdit.setVisibility(View.GONE);
            holder.mCbEdit.setOnClickListener(null);
            holder.itemView.setOnClickListener(null);
            return;
        }
        if (!TextUtils.isEmpty(dataList.get(position).title)) {
            String title = dataList.get(position).title;
            // Only the first occurrence of the search keyword, when present, is coloured.
            if (!TextUtils.isEmpty(this.title)) {
                // indexOf is case-sensitive and finds only the first match. For the title "Bitcoin
                // Wallet" and the keyword "Wallet", index is 8 and characters 8 to 14 are
                // coloured.
                int index = title.indexOf(this.title);
                SpannableString mContent = new SpannableString(title);
                // If the keyword is absent, index is -1 and the title is shown unstyled, but still
                // as a SpannableString.
                if (index >= 0) {
                    mContent.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.text_blue)), index,
                            index + this.title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.mTvContent.setText(mContent);
            } else {
                holder.mTvContent.setText(title);
            }
        }
        // Only the exact string "1" allows adding. Any other value, including null, falls through
        // to the edit button.
        if ("1".equals(dataList.get(position).is_can_add)) {
            holder.mCbEdit.setVisibility(View.VISIBLE);
            // Only "0" counts as not yet added. Any other value, including null, shows the added
            // state.
            if ("0".equals(dataList.get(position).is_selected)) {
                holder.mCbEdit.setChecked(false);
                holder.mCbEdit.setText("+我的导航");
                holder.mCbEdit.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                holder.mCbEdit.setOnClickListener(view -> {
                    // Marks the shared bean as selected before handing it to the callback. The
                    // adapter does not rebind the row here.
                    dataList.get(position).setRemove(false);
                    dataList.get(position).setSelected("1");
                    if (callBack != null) {
                        callBack.addNavigation(dataList.get(position));
                    }
                });
            } else {
                holder.mCbEdit.setChecked(true);
                holder.mCbEdit.setText("已加入");
                // Clicking an already-added box checks it again, so the user cannot untick it.
                holder.mCbEdit.setOnClickListener(view -> holder.mCbEdit.setChecked(true));
                holder.mCbEdit.setTextColor(Color.parseColor("#D8D8D8"));
            }
        } else {
            // Rows that cannot be added use the button to start navigation editing instead.
            holder.mCbEdit.setVisibility(View.VISIBLE);
            holder.mCbEdit.setText("编辑导航");
            holder.mCbEdit.setTextColor(ResourceUtils.getColor(R.color.text_blue));
            holder.mCbEdit.setOnClickListener(view -> {
                if (callBack != null) {
                    callBack.doEditNavigation();
                }
            });

        }
        // Hands the bean's link and title to SchemaUtils, which decides where the tap leads.
        holder.itemView.setOnClickListener(view -> SchemaUtils.processSchemaMsg(mContext, dataList.get(position).link
                , dataList.get(position).title));
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Looks up the two child views once per inflated row so binding does not repeat findViewById.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvContent;
        private AppCompatCheckBox mCbEdit;

        public ItemViewHolder(View view) {
            super(view);
            mTvContent = view.findViewById(R.id.tv_content);
            mCbEdit = view.findViewById(R.id.cb_edit);
        }
    }

    /**
     * A null or empty keyword makes every title show as plain text. notifyDataSetChanged rebinds
     * all rows so the new highlighting applies at once.
     */
    public void RefreshAdapter(String searchTitle) {
        title = searchTitle;
        notifyDataSetChanged();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Implemented by the host to react to the add and edit buttons.
     */
    public interface CallBack {
        void addNavigation(NavigationListBean bean);

        void doEditNavigation();
    }
}
