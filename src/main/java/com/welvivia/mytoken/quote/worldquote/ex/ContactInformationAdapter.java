/*
 * Binds a list of ContactInformationBean entries to RecyclerView rows that show a logo and a name.
 * Tapping a row opens H5WebInfoActivity with that entry's url and name. The adapter keeps the list
 * reference it was given, so the owner edits that list and then calls the adapter's notify methods
 * to refresh the rows.
 */
package com.welvivia.mytoken.quote.worldquote.ex;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.h5.H5WebInfoActivity;
import com.welvivia.mytoken.model.ContactInformationBean;

import java.util.ArrayList;

public class ContactInformationAdapter extends RecyclerView.Adapter<ContactInformationAdapter.ItemViewHolder> {
    private ArrayList<ContactInformationBean> dataList;
    private Context mContext;

    public ContactInformationAdapter(ArrayList<ContactInformationBean> dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_contact_information, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        // A null entry returns before any view or listener is set, so this call binds nothing to
        // the row.
        if (null == dataList.get(position))
            return;
        ImageUtils.getInstance().displayImage(holder.mImgLogo, dataList.get(position).logo, 1);
        holder.mTvName.setText(TextUtils.isEmpty(dataList.get(position).name) ? "" : dataList.get(position).name);
        // The lambda reads dataList at the bound position only when tapped, so it opens whichever
        // entry sits at that index at click time.
        holder.itemView.setOnClickListener(view -> H5WebInfoActivity.toH5Activity(mContext, dataList.get(position).url, dataList.get(position).name));
    }

    @Override
    public int getItemCount() {
        // Null entries still count as rows here.
        return dataList.size();
    }

    /**
     * Each holder looks up the logo and name views once per inflated row, so binding does not
     * repeat findViewById.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImgLogo;
        private TextView mTvName;

        public ItemViewHolder(View view) {
            super(view);

            this.mImgLogo = (ImageView) view.findViewById(R.id.img_logo);
            this.mTvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }


}
