/*
 * Renders a list of Market objects as trade market rows with logo, tag, website and 24-hour
 * volume. It reuses recycled rows through a ViewHolder kept in each view's tag. The list is held
 * by reference, so changes to it appear after notifyDataSetChanged.
 */
package com.welvivia.mytoken.quote.detail.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.Market;

import java.util.ArrayList;

public class TradeMarketAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private ArrayList<Market> marketArrayList;
    private Context context;

    public TradeMarketAdapter(Context context, ArrayList<Market> marketList) {
        this.marketArrayList = marketList;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return marketArrayList != null ? marketArrayList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // A row is inflated only when no recycled view is offered; a recycled view already
            // carries its holder in the tag.
            convertView = layoutInflater.inflate(R.layout.view_coin_item_market, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Market market = marketArrayList.get(position);
        // The flag is set on every bind because a recycled row still shows the previous market's
        // image.
        ImageUtils.getInstance().displayImage(holder.imgLogo, market.getFlag(), 3);

        // The label is the pair, a comma, and the 24h value string.
        holder.tvTagNumber.setText(market.getPair() + ", " + ResourceUtils.getResString(R.string.value_24h));

        holder.tvTag.setText(market.getShowTag());
        holder.tvContent.setText(market.website);
        holder.tvContent.setTextColor(ResourceUtils.getColor(R.color.blue));
        //24h 交易额
        holder.tvVolum.setText(market.getTradeVolume());

        return convertView;
    }

    static class ViewHolder {
        ImageView imgLogo;
        TextView tvTag;
        TextView tvContent;
        TextView tvVolum;
        TextView tvTagNumber;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
