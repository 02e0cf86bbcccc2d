/*
 * Turns a list of RemarkBook entries into list rows, reusing row views through a ViewHolder kept
 * in each view's tag. The adapter keeps the caller's list reference, so the activity adds or
 * removes entries on that list and calls notifyDataSetChanged to redraw. Rows with a coin show its
 * logo, symbol and display name, and tapping the symbol opens the coin's detail screen.
 */
package com.welvivia.mytoken.remark;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.model.RemarkBook;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;

import java.util.ArrayList;

public class RemarkBookAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private ArrayList<RemarkBook> remarkBooks;
    private Context context;

    public RemarkBookAdapter(Context context, ArrayList<RemarkBook> remarkBooks) {
        layoutInflater = LayoutInflater.from(context);
        // Held by reference; changes made by the owner show after notifyDataSetChanged.
        this.remarkBooks = remarkBooks;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows.
        return remarkBooks == null ? 0 : remarkBooks.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and gets its holder as its tag; a recycled row reuses the holder
        // from its tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.view_item_remark_book, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final RemarkBook remarkBook = remarkBooks.get(position);
        if (remarkBook.hasCoin()) {
            viewHolder.layoutCoin.setVisibility(View.VISIBLE);
            ImageUtils.getInstance().displayImage(viewHolder.imgLogo, remarkBook.logo, 1);
            viewHolder.tvName.setText(remarkBook.symbol);
            // The alias wins when it is not empty; otherwise the name is shown. Example: alias ""
            // and name "X" shows "X".
            viewHolder.tvNickName.setText(TextUtils.isEmpty(remarkBook.alias) ? remarkBook.name : remarkBook.alias);
            // The listener is reset on every bind so that a recycled row opens the coin of its
            // current remark.
            viewHolder.tvName.setOnClickListener(new OnClickListenerWithCheck() {
                @Override
                public void onTrulyClick(View v) {
                    CoinDetailActivity.toDetail(context, remarkBook.comId, remarkBook.marektId, remarkBook.marketName);
                }
            });
        } else {
            viewHolder.layoutCoin.setVisibility(View.GONE);
            // A do-nothing listener replaces any detail listener left from the row's earlier use
            // with a coin.
            viewHolder.tvName.setOnClickListener(new OnClickListenerWithCheck() {
                @Override
                public void onTrulyClick(View v) {

                }
            });
        }
        // Time and remark text are set for every row, with or without a coin.
        viewHolder.tvTime.setText(remarkBook.getTime());
        viewHolder.tvRemark.setText(remarkBook.remark);
        return convertView;
    }

    static class ViewHolder {
        TextView tvTime;
        ImageView imgLogo;
        TextView tvName;
        TextView tvNickName;
        RelativeLayout layoutCoin;
        TextView tvRemark;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
