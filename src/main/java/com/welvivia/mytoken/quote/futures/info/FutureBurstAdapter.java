/*
 * Shows a paged list of liquidation records in a RecyclerView, building on LoadMoreAdapter, which
 * asks getDataCount, getDataViewType, onCreateDataViewHolder and onBindDataViewHolder for the data
 * rows. The list is held by reference, so the caller changes its contents and then notifies the
 * adapter. The red-up colour preference is read once in the constructor, so a later change only
 * shows up in a new adapter.
 */
package com.welvivia.mytoken.quote.futures.info;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.futures.FutureBurstDetailBean;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FutureBurstAdapter extends LoadMoreAdapter {
    private ArrayList<FutureBurstDetailBean> list;
    private LayoutInflater layoutInflater;
    private boolean isRedup = false;
    /**
     * Has no explicit time zone, so times appear in the device's default zone.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

    public FutureBurstAdapter(Context context, ArrayList<FutureBurstDetailBean> list) {
        super(context);
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
        isRedup = User.isRedUp();
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Only rows of this holder type get data, which leaves any other holder LoadMoreAdapter
        // creates untouched.
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            FutureBurstDetailBean bean = list.get(i);
            ImageUtils.getInstance().displayImage(holder.ivExchangeLogo, bean.exchange_logo, 1);
            holder.tvSymbol.setText(bean.symbol);
            holder.tvType.setText(bean.contract_type);
            try{
                // Keeps the first character as a prefix and trims trailing zeros from the number
                // after it, so "$1.2300" becomes "$1.23". If the rest does not parse, or price is
                // empty or null, the raw price is shown instead.
                holder.tvPrice.setText(String.valueOf(bean.price.charAt(0)) + new BigDecimal(bean.price.substring(1).trim()).stripTrailingZeros().toPlainString());
            }catch (Exception e){
                holder.tvPrice.setText(bean.price);
            }
            // When red means up, direction 1 is drawn red and any other value green, and otherwise
            // the colours are swapped.
            if (isRedup) {
                if (bean.direction == 1) {
                    holder.tvDeriction.setTextColor(ResourceUtils.getColor(R.color.text_red2));
                } else {
                    holder.tvDeriction.setTextColor(ResourceUtils.getColor(R.color.text_green2));
                }
            } else {
                if (bean.direction == 1) {
                    holder.tvDeriction.setTextColor(ResourceUtils.getColor(R.color.text_green2));
                } else {
                    holder.tvDeriction.setTextColor(ResourceUtils.getColor(R.color.text_red2));
                }
            }
            holder.tvDeriction.setText(bean.direction_name);
            holder.tvAmount.setText("≈"+bean.volume);
            holder.tvPriceAmount.setText(bean.amount_usd);
            // burst_time is in seconds, so it is multiplied by 1000L in long arithmetic to get
            // milliseconds. For example, 3600 becomes 3,600,000 ms and is then shown as HH:mm.
            holder.tvTime.setText(sdf.format(new Date(bean.burst_time * 1000L)));
        }
    }


    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_burst_list, viewGroup, false));
    }

    @Override
    protected int getDataViewType(int i) {
        // Every data row uses the same layout, so a single view type is enough.
        return 0;
    }

    @Override
    protected int getDataCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivExchangeLogo;
        TextView tvTime;
        TextView tvSymbol;
        TextView tvType;
        TextView tvPrice;
        TextView tvDeriction;
        TextView tvPriceAmount;
        TextView tvAmount;

        public ViewHolder(View view) {
            super(view);
            // Fills the package-visible fields through FutureBurstAdapter$ViewHolder$$ViewBinder,
            // which is why they are not private.
            ButterKnife.bind(this, view);
        }
    }

}
