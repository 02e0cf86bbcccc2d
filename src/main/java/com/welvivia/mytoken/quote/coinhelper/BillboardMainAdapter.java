/*
 * Flattens a list of billboard sections into one RecyclerView list. Each section yields a header
 * row followed by its coin rows, and each row's tabType drives its view type, grid span and
 * divider flags. Header taps report the section through OnAction or open the rule screen, and cell
 * taps open BillboardActivity or MoneyFlowActivity according to the cell's with_type. updateData
 * rebuilds the flat list but does not notify the RecyclerView itself.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.quote.BillboardMainRankBean;
import com.welvivia.mytoken.model.quote.BillboardMainRankListBean;
import com.welvivia.mytoken.quote.quotelist.DefiRuleActivity;

import java.util.ArrayList;

public class BillboardMainAdapter extends RecyclerView.Adapter {

    private LayoutInflater layoutInflater;
    private OnAction onAction;
    private Context context;
    /**
     * Flat rows in display order; an adapter position indexes directly into this list.
     */
    private ArrayList<TypeData> typeDataArrayList;

    public BillboardMainAdapter(Context context, ArrayList<BillboardMainRankBean> data, OnAction onAction) {
        this.layoutInflater = LayoutInflater.from(context);
        this.onAction = onAction;
        this.context = context;
        typeDataArrayList = new ArrayList<>();
        initData(data);
    }

    private void initData(ArrayList<BillboardMainRankBean> billboardMainRankBeans) {
        for (int i = 0; i < billboardMainRankBeans.size(); i++) {
            TypeData typeData = new TypeData();
            typeData.billboardMainRankBean = billboardMainRankBeans.get(i);
            // tabType 1 marks a header row, which maps to view type 1.
            typeData.tabType = 1;
            typeDataArrayList.add(typeData);

            for (int j = 0; j < billboardMainRankBeans.get(i).list.size(); j++) {
                TypeData listtypeData = new TypeData();
                listtypeData.billboardMainRankListBean = billboardMainRankBeans.get(i).list.get(j);
                typeDataArrayList.add(listtypeData);
                // Sections with tab_type 1 lay out three cells per row, so every cell but each
                // third gets a right divider. For example, j=0 and j=1 get one and j=2 does not.
                if (billboardMainRankBeans.get(i).tab_type == 1) {
                    listtypeData.tabType = 2;
                    if ((j + 1) % 3 != 0) {
                        listtypeData.showRightLine = true;
                    }
                } else {
                    // Other sections lay out two cells per row: a right divider for even j and a
                    // bottom divider for all but the last two cells. With 5 cells, right lines go
                    // to j=0, 2, 4 and bottom lines to j=0, 1, 2.
                    if ((j + 1) % 2 != 0) {
                        listtypeData.showRightLine = true;
                    }
                    if (j < billboardMainRankBeans.get(i).list.size() - 2) {
                        listtypeData.showBottomLine = true;
                    }
                    listtypeData.tabType = 3;
                }


            }
        }

    }

    public void updateData(ArrayList<BillboardMainRankBean> data) {
        if (typeDataArrayList != null) {
            // Clears in place; the list is created in the constructor and reused.
            typeDataArrayList.clear();
        }
        initData(data);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The span lookup is installed only for a GridLayoutManager; with other layout managers
        // the row types differ only in layout and dividers.
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // In a six-span grid, 6 makes a header fill the row, 2 fits three cells per
                    // row and 3 fits two.
                    int spanSize = 0;
                    if (1 == getItemViewType(position)) {
                        spanSize = 6;
                    } else if (2 == getItemViewType(position)) {
                        spanSize = 2;
                    } else {
                        spanSize = 3;
                    }
                    return spanSize;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types 2 and 3 share the item layout and BeanViewHolder; they differ only in span
        // size and divider flags.
        if (viewType == 1) {
            View view = layoutInflater.inflate(R.layout.view_billboard_main_title, parent, false);
            return new TitleViewHolder(view);
        } else {
            View view = layoutInflater.inflate(R.layout.item_billboard, parent, false);
            return new BeanViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            titleViewHolder.tvHotBillboard.setText(typeDataArrayList.get(i).billboardMainRankBean.title);
            // The listener captures the bound position i and reads that row's tab_type and title
            // when tapped.
            titleViewHolder.tvHotBillboardMore.setOnClickListener(view -> {
                onAction.onClickMore(String.valueOf(typeDataArrayList.get(i).billboardMainRankBean.tab_type),
                        typeDataArrayList.get(i).billboardMainRankBean.title);
            });
            // Only tab_type 1 headers get the FAQ icon and a tap that opens DefiRuleActivity with
            // tag "2". Other headers clear both, because recycled holders may carry them from an
            // earlier bind.
            if (1 == typeDataArrayList.get(i).billboardMainRankBean.tab_type) {
                titleViewHolder.tvHotBillboard.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(R.drawable.faq_text), null, null, null);
                titleViewHolder.tvHotBillboard.setOnClickListener(view -> {
                    context.startActivity(new Intent(context, DefiRuleActivity.class).putExtra("tag", "2"));
                });
            } else {
                titleViewHolder.tvHotBillboard.setCompoundDrawables(null, null, null, null);
                titleViewHolder.tvHotBillboard.setOnClickListener(null);
            }


        } else {
            BeanViewHolder beanViewHolder = (BeanViewHolder) holder;
            beanViewHolder.tvPercent.setText(typeDataArrayList.get(i).billboardMainRankListBean.getPercent());
            beanViewHolder.tvPercent.setTextColor(typeDataArrayList.get(i).billboardMainRankListBean.getPercentColor());
            beanViewHolder.tvPrice.setText(typeDataArrayList.get(i).billboardMainRankListBean.price_cny);
            beanViewHolder.tvSymbol.setText(typeDataArrayList.get(i).billboardMainRankListBean.symbol);
            beanViewHolder.tvTitle.setText(typeDataArrayList.get(i).billboardMainRankListBean.title);
            // Visibility is set in both branches because recycled holders keep the state of their
            // previous row.
            if (typeDataArrayList.get(i).showRightLine) {
                beanViewHolder.line1.setVisibility(View.VISIBLE);
            } else {
                beanViewHolder.line1.setVisibility(View.GONE);
            }
            if (typeDataArrayList.get(i).showBottomLine) {
                beanViewHolder.line2.setVisibility(View.VISIBLE);
            } else {
                beanViewHolder.line2.setVisibility(View.GONE);
            }
            beanViewHolder.view.setOnClickListener(view -> {
                // Routing by with_type: "1" to "3" open BillboardActivity with "1" and the hot
                // title, and "4" or "5" open it with "3" and the index title. "7" or "9" open
                // MoneyFlowActivity with "5", and any other value, null included, opens it with
                // "4".
                if ("1".equals(typeDataArrayList.get(i).billboardMainRankListBean.with_type)
                        || "2".equals(typeDataArrayList.get(i).billboardMainRankListBean.with_type)
                        || "3".equals(typeDataArrayList.get(i).billboardMainRankListBean.with_type)) {
                    String tilte = ResourceUtils.getResString(R.string.hot_billboard);
                    BillboardActivity.toBillboardActivity(context, "1", typeDataArrayList.get(i).billboardMainRankListBean.with_type, tilte);
                } else if ("4".equals(typeDataArrayList.get(i).billboardMainRankListBean.with_type)
                        || "5".equals(typeDataArrayList.get(i).billboardMainRankListBean.with_type)) {
                    String tilte = ResourceUtils.getResString(R.string.index_billboard);
                    BillboardActivity.toBillboardActivity(context, "3", typeDataArrayList.get(i).billboardMainRankListBean.with_type, tilte);
                } else if ("7".equals(typeDataArrayList.get(i).billboardMainRankListBean.with_type)
                        || "9".equals(typeDataArrayList.get(i).billboardMainRankListBean.with_type)) {
                    MoneyFlowActivity.toMoneyFlowActivity(context, "5", typeDataArrayList.get(i).billboardMainRankListBean.with_type);
                }else{
                    MoneyFlowActivity.toMoneyFlowActivity(context, "4", typeDataArrayList.get(i).billboardMainRankListBean.with_type);
                }

            });
        }
    }

    @Override
    public int getItemCount() {
        return typeDataArrayList.size();
    }

    /**
     * tabType maps one-to-one onto the view type, so 1, 2 and 3 also pick the holder and span
     * size.
     */
    @Override
    public int getItemViewType(int position) {
        if (typeDataArrayList.get(position).tabType == 1) {
            return 1;
        } else if (typeDataArrayList.get(position).tabType == 2) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Host callbacks; this adapter calls onClickMore with the header's tab_type as a string and
     * its title.
     */
    public interface OnAction {
        void onClickItemCoin(String coinId);

        void onClickMore(String tabType, String title);
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView tvHotBillboard;
        TextView tvHotBillboardMore;

        public TitleViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    class BeanViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvSymbol;
        TextView tvPrice;
        TextView tvPercent;
        View line1;
        View line2;
        View view;

        public BeanViewHolder(View v) {
            super(v);
            // The root view is kept so the whole cell can take the click listener.
            view = v;
            ButterKnife.bind(this, v);
        }
    }

    /**
     * One flat row: header rows set billboardMainRankBean and cell rows set
     * billboardMainRankListBean, leaving the other null. The flags apply only to cells.
     */
    class TypeData {
        BillboardMainRankBean billboardMainRankBean;
        BillboardMainRankListBean billboardMainRankListBean;
        boolean showRightLine;
        boolean showBottomLine;
        int tabType;
    }

}
