/*
 * Flattens a list of plate groups into one scrolling list in which each non-empty group adds a
 * title row followed by one row per plate. The constructor builds typeDataList once.
 * getItemViewType, onCreateViewHolder and onBindViewHolder then read it by position and choose the
 * row kind from the runtime type of each entry's object. Tapping a plate row opens its concept
 * detail screen.
 */
package com.welvivia.mytoken.quote.plate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.model.Plate;
import com.welvivia.mytoken.model.PlateGroup;
import com.welvivia.mytoken.model.adapter.TypeData;
import com.welvivia.mytoken.quote.market.HotConcepDetailActivity;

import java.util.ArrayList;

public class PlateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_PLATE = 0;//概念板块
    private static final int TYPE_TITLE = 1;//标题

    private ArrayList<PlateGroup> groupList;
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Holds rows in display order; each TypeData object is either a group title String or a Plate.
     */
    private ArrayList<TypeData> typeDataList;

    public PlateAdapter(Context context, ArrayList<PlateGroup> groupList) {
        this.groupList = groupList;
        this.context = context;
        typeDataList = new ArrayList<>();
        layoutInflater = LayoutInflater.from(context);
        initDataList();
    }

    /**
     * A group with a null or empty plate list is skipped, title included, so a title row never
     * appears without plates under it. Example: group A with two plates, an empty group B and
     * group C with one plate give five rows: title A, two plates, title C, one plate.
     */
    private void initDataList() {
        if (groupList == null || groupList.size() == 0) {
            return;
        }
        for (PlateGroup plateGroup : groupList) {
            ArrayList<Plate> list = plateGroup.list;
            if (list == null || list.size() == 0) {
                continue;
            }
            TypeData typeDataStr = new TypeData();
            typeDataStr.object = plateGroup.title;
            typeDataList.add(typeDataStr);
            for (Plate plate : list) {
                TypeData typeDataPlate = new TypeData();
                typeDataPlate.object = plate;
                typeDataList.add(typeDataPlate);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_PLATE:
                viewHolder = new PlateViewHolder(layoutInflater.inflate(R.layout.item_view_plate, parent, false));
                break;
            case TYPE_TITLE:
                viewHolder = new ViewHolder(layoutInflater.inflate(R.layout.item_plate_title, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TypeData typeData = typeDataList.get(i);
        // The holder's class, not the position's view type, decides how the row is filled: a title
        // holder casts its object to String, and a plate holder casts it to Plate.
        if (viewHolder instanceof ViewHolder) {
            ((ViewHolder) viewHolder).tvTitle.setText((String) typeData.object);
        }
        if (viewHolder instanceof PlateViewHolder) {
            Plate plate = (Plate) typeData.object;
            ((PlateViewHolder) viewHolder).tvTitle.setText(plate.getTitle());
            ((PlateViewHolder) viewHolder).tvSubTitleTip.setText(plate.getTip());
            ((PlateViewHolder) viewHolder).tvSubTitle.setText(plate.getSubTex());
            ((PlateViewHolder) viewHolder).tvValue.setText(plate.getPercentChange());
            ((PlateViewHolder) viewHolder).tvValue.setTextColor(plate.getPercentColor());
            ((PlateViewHolder) viewHolder).view.setOnClickListener(new OnClickListenerWithCheck() {
                @Override
                public void onTrulyClick(View v) {
                    // Opens the concept detail screen with the plate's name and desc joined as
                    // name=desc, plus its smartGroupId.
                    HotConcepDetailActivity.toHotConceptDetail(PlateAdapter.this.context, plate.name + "=" + plate.desc, plate.smartGroupId);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return typeDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        TypeData typeData = typeDataList.get(position);
        // A String object marks a title row; a Plate, or any other type, falls back to a plate
        // row.
        if (typeData.object instanceof String) {
            return TYPE_TITLE;
        }
        if (typeData.object instanceof Plate) {
            return TYPE_PLATE;
        }
        return TYPE_PLATE;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class PlateViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layoutCoinItem;
        TextView tvTitle;
        TextView tvSubTitleTip;
        TextView tvSubTitle;
        TextView tvValue;
        View view;

        PlateViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }


}
