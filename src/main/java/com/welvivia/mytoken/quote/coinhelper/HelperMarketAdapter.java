/*
 * Shows a fixed run of six cells: index cells filled from dataList, then "add" or "manage" cells.
 * getItemViewType picks the cell kind for each position, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills the holder according to its class. Tapping an index cell
 * opens one of three detail screens, chosen by the bean's id. Tapping an add or manage cell always
 * opens the exponents list.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.index.NewIndexDetailsActivity;
import com.welvivia.mytoken.index.norm.NormDetailsActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.list.IndexListBean;
import com.welvivia.mytoken.quote.exponents.ExponentsListActivity;
import com.welvivia.mytoken.quote.index.IndexDetailActivity;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HelperMarketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<IndexListBean> dataList;

    public HelperMarketAdapter(Context context, ArrayList<IndexListBean> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 2 is what getItemViewType returns for a position backed by a bean. Any other value,
        // including 3, gets the add/manage layout.
        if (viewType == 2) {
            return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_helper_index, viewGroup, false));
        }
        return new AddViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_watchlist_add_or_manage, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ItemViewHolder) {
            // Returns without binding when the position has no bean. A recycled holder then keeps
            // the text it showed before.
            if (dataList == null || dataList.size() == 0
                    || position < 0 || position >= dataList.size()
                    || dataList.get(position) == null) {
                return;
            }
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;

            IndexListBean indexListBean = dataList.get(position);
            itemViewHolder.mTvFirstTitle.setText(TextUtils.isEmpty(indexListBean.name) ? "" : indexListBean.name);
            try {
                if (TextUtils.isEmpty(indexListBean.getIndexValue())) {
                    itemViewHolder.mTvSecondTitle.setText("");
                } else {
                    // Finds the first signed or unsigned integer or decimal in the value and
                    // covers that span. Example: for "≈ -12.5 USD" the match is "-12.5", so start
                    // is 2 and end is 7.
                    String regEx = "(-\\d+(\\.\\d+)?)|(\\d+(\\.\\d+)?)";   // 只匹配整数或者小数
                    Pattern p = Pattern.compile(regEx);
                    Matcher m = p.matcher(indexListBean.getIndexValue());
                    if (m.find()) {
                        String group = m.group();
                        int start = indexListBean.getIndexValue().indexOf(group);
                        int end = start + group.length();
                        SpannableString spself = new SpannableString(indexListBean.getIndexValue());
                        spself.setSpan(new RelativeSizeSpan(1f), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        itemViewHolder.mTvSecondTitle.setText(spself);
                    } else {
                        itemViewHolder.mTvSecondTitle.setText(indexListBean.getIndexValue());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            itemViewHolder.mTvThirdTitle.setText(TextUtils.isEmpty(indexListBean.index_change) ? "" : indexListBean.index_change);
            itemViewHolder.mTvThirdTitle.setTextColor(indexListBean.getTextColor2());
            // The listener is set again on every bind and captures this row's bean, so a recycled
            // view opens the item it currently shows.
            itemViewHolder.itemView.setOnClickListener(v -> {
                // Routing by id: ids below 20 and from 28 to 49 open IndexDetailActivity, 50 to 59
                // open NewIndexDetailsActivity, and 20 to 27 or 60 and above open
                // NormDetailsActivity. Example: id 25 fails the first test and goes to
                // NormDetailsActivity.
                if (indexListBean.id < 60 && (indexListBean.id > 27 || indexListBean.id < 20)) {
                    if (indexListBean.id >= 50) {
                        NewIndexDetailsActivity.start(mContext, indexListBean.name, String.valueOf(indexListBean.id), indexListBean.getTextColor2());
                    } else {
                        IndexDetailActivity.toIndexDetail(mContext, String.valueOf(indexListBean.id), indexListBean.name);
                    }
                } else {
                    NormDetailsActivity.start(mContext, indexListBean.name, String.valueOf(indexListBean.id), indexListBean.getTextColor2());
                }
            });
        } else if (viewHolder instanceof AddViewHolder) {
            AddViewHolder addViewHolder = (AddViewHolder) viewHolder;
            // Position 5 is the last of the six cells and becomes "manage". Earlier add cells, at
            // positions past the end of dataList, show "add".
            if (position == 5) {
                addViewHolder.tvMange.setText(ResourceUtils.getResString(R.string.manage));
                addViewHolder.tvMange.setCompoundDrawables(ResourceUtils.getDrawable(R.drawable.self_manage3), null, null, null);
            } else {
                addViewHolder.tvMange.setText(ResourceUtils.getResString(R.string.add));
                addViewHolder.tvMange.setCompoundDrawables(ResourceUtils.getDrawable(R.drawable.ic_add), null, null, null);
            }
            // Add and manage cells open the same screen.
            addViewHolder.itemView.setOnClickListener(view -> ExponentsListActivity.start(mContext));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 beans, positions 0 to 2 give type 2 and 3 to 5 give type 3. With 7
        // beans, position 5 still gives 3, and beans 5 and 6 are never shown. With a null or empty
        // list, all six cells give 3.
        if (dataList != null && dataList.size() != 0) {
            if (position == 5 || position > dataList.size() - 1) {
                return 3;
            } else {
                return 2;
            }
        } else {
            return 3;
        }
    }

    @Override
    public int getItemCount() {
        // The count does not depend on dataList. getItemViewType and the bind guard handle
        // positions that have no bean.
        return 6;
    }

    /**
     * Looks its three views up directly with findViewById instead of using a generated binder.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvFirstTitle;
        private AppCompatTextView mTvSecondTitle;
        private AppCompatTextView mTvThirdTitle;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvFirstTitle = itemView.findViewById(R.id.tv_first_title);
            mTvSecondTitle = itemView.findViewById(R.id.tv_second_title);
            mTvThirdTitle = itemView.findViewById(R.id.tv_third_title);
        }

    }

    /**
     * tvMange and ll are filled by the generated HelperMarketAdapter$AddViewHolder$$ViewBinder
     * during ButterKnife.bind.
     */
    static class AddViewHolder extends RecyclerView.ViewHolder {
        TextView tvMange;
        LinearLayout ll;

        public AddViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
