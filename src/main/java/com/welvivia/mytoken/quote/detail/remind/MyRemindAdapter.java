/*
 * A RecyclerView adapter that flattens a list of market-pair groups, each carrying its
 * MyRemindBean rows in pairData or else in data, into a SparseArray keyed by position.
 * getDataCount rebuilds that array on every call, and onBindDataViewHolder and getDataViewType
 * read from it. Each row shows the pair, the market, the price or amplitude trigger, the notice
 * channel and an on/off switch. Switch toggles and row selection are reported through
 * OnActionDelete. In selection mode the selected beans gather in deleteIds, and deleteAll removes
 * them from the source list, dropping any group left empty.
 */
package com.welvivia.mytoken.quote.detail.remind;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.remind.MyRemindBean;
import com.welvivia.mytoken.model.remind.MyRemindPairBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

public class MyRemindAdapter extends LoadMoreAdapter {
    private static final int TYPE_REMIND = 2;

    /**
     * When true, every row's switch is disabled, but the rows are still drawn.
     */
    private boolean isSourceClosed;
    private ArrayList<MyRemindPairBean> list;
    /**
     * Maps position to bean with contiguous keys 0..count-1, as written by getDataCount.
     */
    private SparseArray<Object> dataArray;
    /**
     * Holds the beans currently selected for deletion. contains and remove match entries by
     * equals.
     */
    private ArrayList<MyRemindBean> deleteIds;
    private boolean isNight;
    private OnActionDelete deleteAction;
    private boolean isShowSelected;

    private LayoutInflater layoutInflater;

    public MyRemindAdapter(Context context, ArrayList<MyRemindPairBean> list, OnActionDelete deleteAction) {
        super(context);
        this.deleteAction = deleteAction;
        this.list = list;
        dataArray = new SparseArray<>();
        isNight = SettingHelper.isNightMode();
        layoutInflater = LayoutInflater.from(context);
        deleteIds = new ArrayList<>();
        // Pattern with no grouping, at least one integer digit and no trailing fractional zeros.
        // For example, 5.00 formats as 5 and 12.500 as 12.5.
        df = new DecimalFormat("#######################################0.########################################");
    }

    public void setSourceClosed(boolean sourceClosed) {
        isSourceClosed = sourceClosed;
        notifyDataSetChanged();
    }

    /**
     * Turning selection mode off clears deleteIds and every bean's isSelected flag. Turning it on
     * keeps any existing selection.
     */
    public void isShowSelected(boolean isShow) {
        isShowSelected = isShow;
        if (!isShow) {
            deleteIds.clear();
            for (int i = 0; i < dataArray.size(); i++) {
                // Indexing get(i) over 0..size()-1 works because the keys are exactly 0..count-1.
                if (dataArray.get(i) instanceof MyRemindBean) {
                    ((MyRemindBean) dataArray.get(i)).isSelected = false;
                }
            }
        }
        notifyDataSetChanged();
    }

    public void allSelected(boolean isSelected) {
        if (isSelected) {
            // deleteIds is cleared before the refill so that selecting all twice does not add
            // duplicates.
            deleteIds.clear();
            for (int i = 0; i < dataArray.size(); i++) {
                if (dataArray.get(i) instanceof MyRemindBean) {
                    ((MyRemindBean) dataArray.get(i)).isSelected = true;
                    deleteIds.add((MyRemindBean) dataArray.get(i));
                }
            }
            notifyDataSetChanged();
        } else {
            deleteIds.clear();
            for (int i = 0; i < dataArray.size(); i++) {
                if (dataArray.get(i) instanceof MyRemindBean) {
                    ((MyRemindBean) dataArray.get(i)).isSelected = false;
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        RemindViewHolder holder = (RemindViewHolder) viewHolder;
        MyRemindBean bean = (MyRemindBean) dataArray.get(i);
        if (isNight) {
            holder.ll.setBackgroundColor(ResourceUtils.getColor(R.color.bg_card_night));
            holder.tvPair.setTextColor(ResourceUtils.getColor(R.color.white));
            holder.tvPriceRemind.setTextColor(ResourceUtils.getColor(R.color.white));
            holder.tvMarketName.setTextColor(ResourceUtils.getColor(R.color.kline_sub_title_dark));
            holder.tvRemindType.setTextColor(ResourceUtils.getColor(R.color.kline_sub_title_dark));
        } else {
            holder.ll.setBackgroundColor(ResourceUtils.getColor(R.color.white));
            holder.tvPair.setTextColor(ResourceUtils.getColor(R.color.black));
            holder.tvPriceRemind.setTextColor(ResourceUtils.getColor(R.color.black));
            holder.tvMarketName.setTextColor(ResourceUtils.getColor(R.color.text_grey));
            holder.tvRemindType.setTextColor(ResourceUtils.getColor(R.color.text_grey));
        }
        // noticeType "1" shows the app channel, "2" the phone channel and "3" both. Any other
        // value leaves the text unchanged.
        if ("1".equals(bean.noticeType)) {
            holder.tvRemindType.setText(ResourceUtils.getResString(R.string.app_remind));
        } else if ("2".equals(bean.noticeType)) {
            holder.tvRemindType.setText(ResourceUtils.getResString(R.string.phone_remind));
        } else if ("3".equals(bean.noticeType)) {
            holder.tvRemindType.setText(ResourceUtils.getResString(R.string.app_remind) + "/" + ResourceUtils.getResString(R.string.phone_remind));
        }
        // type 0 shows a rise-to price, type 1 a fall-to price and type 2 an amplitude. Any other
        // type leaves the text unchanged.
        if (bean.type == 0) {
            holder.tvPriceRemind.setText(ResourceUtils.getResString(R.string.up_to) + " " + MoneyUtils.formatPrice(bean.setMainPrice) + bean.mainPriceType);
        } else if (bean.type == 1) {
            holder.tvPriceRemind.setText(ResourceUtils.getResString(R.string.down_to) + " " + MoneyUtils.formatPrice(bean.setMainPrice) + bean.mainPriceType);
        } else if (bean.type == 2) {
            // The BigDecimal is built from the value's text so the printed digits are kept. For
            // example, amp 0.05 gives 0.05 × 100 = 5.00, which df formats as 5, shown as 5%.
            BigDecimal amp = new BigDecimal(String.valueOf(bean.amp));
            BigDecimal hundred = new BigDecimal("100");
            holder.tvPriceRemind.setText(ResourceUtils.getResString(R.string.amplitude) + df.format(amp.multiply(hundred)) + "%");
        }
        // The listener is removed before setChecked, so restoring the bean's state on a reused
        // holder does not fire openRemind or closeRemind.
        holder.switchRemind.setOnCheckedChangeListener(null);
        // disabled == 0 means the reminder is on.
        if (bean.disabled == 0) {
            holder.switchRemind.setChecked(true);
        } else {
            holder.switchRemind.setChecked(false);
        }
        if (isSourceClosed) {
            holder.switchRemind.setEnabled(false);
        } else {
            holder.switchRemind.setEnabled(true);
        }
        // A user toggle updates bean.disabled in place and reports the change to openRemind or
        // closeRemind.
        holder.switchRemind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    bean.disabled = 0;
                    deleteAction.openRemind(bean);
                } else {
                    bean.disabled = 1;
                    deleteAction.closeRemind(bean);
                }
            }
        });
        // currencyType 1 shows the pair; any other value shows the contract type.
        if (bean.currencyType == 1) {
            holder.tvPair.setText(bean.pair);
        } else {
            holder.tvPair.setText(bean.contractType);
        }
        holder.tvMarketName.setText(bean.marketName);
        if (isShowSelected) {
            holder.ivSelect.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelect.setVisibility(View.GONE);
        }
        // Drawable level 1 is unchecked and level 2 is checked, matching bean.isSelected.
        if (bean.isSelected) {
            holder.ivSelect.getDrawable().setLevel(2);
        } else {
            holder.ivSelect.getDrawable().setLevel(1);
        }
        // setDeleteBg(true) fires only when a bean is newly added, and setDeleteBg(false) only
        // when the last selected bean is removed.
        holder.ivSelect.setOnClickListener(V -> {
            if (holder.ivSelect.getDrawable().getLevel() == 1) {
                holder.ivSelect.getDrawable().setLevel(2);
                bean.isSelected = true;
                if (!deleteIds.contains(bean)) {
                    deleteIds.add(bean);
                    deleteAction.setDeleteBg(true);
                }
            } else {
                holder.ivSelect.getDrawable().setLevel(1);
                bean.isSelected = false;
                if (deleteIds.contains(bean)) {
                    deleteIds.remove(bean);
                    if (deleteIds.size() == 0) {
                        deleteAction.setDeleteBg(false);
                    }
                }
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int i) {
        View view = layoutInflater.inflate(R.layout.item_my_remind, viewGroup, false);
        return new RemindViewHolder(view);
    }

    @Override
    protected int getDataCount() {
        // The array is cleared and rebuilt on each call. A group uses pairData when it is non-null
        // and data otherwise. The first bean of each group gets isEmptyLine false and the rest
        // true. For example, groups of 2 and 1 beans give keys 0, 1, 2 with isEmptyLine false,
        // true, false, and the method returns 3.
        dataArray.clear();
        int count = 0;
        for (MyRemindPairBean pairBean : list) {
            ArrayList<MyRemindBean> beans;
            if (pairBean.pairData != null) {
                beans = pairBean.pairData;
            } else {
                beans = pairBean.data;
            }
            for (int i = 0; i < beans.size(); i++) {
                if (i == 0) {
                    beans.get(i).isEmptyLine = false;
                } else {
                    beans.get(i).isEmptyLine = true;
                }
                dataArray.append(count, beans.get(i));
                count++;
            }
        }
        return count;
    }

    /**
     * Returns the live list, not a copy, so a caller sees later changes.
     */
    public ArrayList<MyRemindBean> getDeleteIds() {
        return deleteIds;
    }

    /**
     * Removal goes through the iterators so the lists can shrink while they are walked. A group is
     * removed once the list it uses is empty. deleteIds is cleared only after
     * notifyDataSetChanged.
     */
    public void deleteAll() {
        Iterator<MyRemindPairBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            MyRemindPairBean pairBean = iterator.next();
            Iterator<MyRemindBean> beanIterator;
            if (pairBean.pairData != null) {
                beanIterator = pairBean.pairData.iterator();
            } else {
                beanIterator = pairBean.data.iterator();
            }
            while (beanIterator.hasNext()) {
                MyRemindBean bean = beanIterator.next();
                if (deleteIds.contains(bean)) {
                    beanIterator.remove();
                }
            }
            if(pairBean.pairData != null){
                if(pairBean.pairData.size() ==0){
                    iterator.remove();
                }
            }else {
                if(pairBean.data.size()==0){
                    iterator.remove();
                }
            }
        }
        notifyDataSetChanged();
        deleteIds.clear();
    }

    /**
     * Assigned in the constructor and used only for amplitude text.
     */
    DecimalFormat df;

    @Override
    protected int getDataViewType(int position) {
        // Every entry that getDataCount writes is a MyRemindBean, so those positions report
        // TYPE_REMIND. Other positions fall back to getItemViewType.
        if (dataArray.get(position) instanceof MyRemindBean) {
            return TYPE_REMIND;
        }
        return getItemViewType(position);
    }

    /**
     * The view fields are filled by ButterKnife.bind in the constructor, using the generated
     * binder.
     */
    static class RemindViewHolder extends RecyclerView.ViewHolder {
        ImageView ivSelect;
        TextView tvPair;
        TextView tvMarketName;
        TextView tvPriceRemind;
        TextView tvRemindType;
        Switch switchRemind;
        LinearLayout ll;

        public RemindViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for the row switch (openRemind, closeRemind) and for selection changes
     * (setDeleteBg). Each receives the bean it concerns, or whether any row is selected.
     */
    public interface OnActionDelete {
        void delete(ArrayList<MyRemindBean> deleteIds);

        void closeRemind(MyRemindBean myRemindBean);

        void openRemind(MyRemindBean myRemindBean);

        void setDeleteBg(boolean hasSelected);
    }
}
