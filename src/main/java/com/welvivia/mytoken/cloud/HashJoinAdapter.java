/*
 * Shows a list of hash-power ads, one card per HashAdBean, each with a background image, an
 * optional yesterday-income badge and a click that passes the item's link to a listener. When a
 * row's item has a currency_id and the logged-in user signed in by email, binding the row makes
 * the badge visible and starts a network request through loadYesInCome. In every other case the
 * badge is hidden. The request stores the currency id as a tag on the income TextView. A reply
 * that arrives after the row has been rebound to another currency is ignored.
 */
package com.welvivia.mytoken.cloud;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.HashAdBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.YesInCome;

import java.util.ArrayList;

public class HashJoinAdapter extends RecyclerView.Adapter<HashJoinAdapter.ItemViewHolder>{

    /**
     * Used only to get a LayoutInflater for new rows.
     */
    private Context mContext;
    /**
     * Held by reference, not copied, so getItemCount and every bind read the caller's list
     * directly. A null list yields zero rows.
     */
    private ArrayList<HashAdBean> dataList;

    public HashJoinAdapter(Context mContext, ArrayList<HashAdBean> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_hash_power_join,parent,false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // A null list, an out-of-range position or a null item skips binding, so a recycled row
        // keeps its previous content.
        if (dataList != null&& position >= 0 && position < dataList.size()&&dataList.get(position)!=null){

            // With no image URL, a recycled row keeps the image it showed before.
            if (!TextUtils.isEmpty(dataList.get(position).imageUrl)){
                ImageUtils.getInstance().displayImage(holder.mIvBg,dataList.get(position).imageUrl,2);
            }

            if (!TextUtils.isEmpty(dataList.get(position).currency_id)){
                // Every bind of a row that has a currency starts a new request, so scrolling back
                // to a row fetches its income again.
                if (User.getLoginUser()!=null&&User.getLoginUser().isLoginByEmail()){
                    holder.cvIncome.setVisibility(View.VISIBLE);
                    loadYesInCome(holder.mTvIncome,dataList.get(position).currency_id,dataList.get(position).symbol);
                }else {
                    holder.cvIncome.setVisibility(View.GONE);
                }

            }else {
                holder.cvIncome.setVisibility(View.GONE);
            }

            // The listener is looked up when the click happens, so one set after binding still
            // takes effect. With none set, the click does nothing. The lambda keeps the position
            // passed to this bind.
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener==null) return;
                onItemClickListener.callBack(dataList.get(position).link);
            });

        }

    }

    @Override
    public int getItemCount() {
        return dataList==null?0:dataList.size();
    }


    /**
     * Looks up the three views of item_hash_power_join once, so binding does not repeat
     * findViewById.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder{

        private ImageView mIvBg;

        private TextView mTvIncome;

        private CardView cvIncome;

        public ItemViewHolder(@NonNull View view) {
            super(view);
            mIvBg = view.findViewById(R.id.iv_bg);
            mTvIncome = view.findViewById(R.id.tv_income);
            cvIncome = view.findViewById(R.id.cv_income);
        }
    }


    /**
     * Null until setOnItemClickListener is called.
     */
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the link field of the clicked item exactly as stored in the bean.
     */
    public interface OnItemClickListener {
        void callBack(String link);
    }

    /**
     * Fetches yesterday's income for one currency and writes it into the given view when the
     * request returns, unless the view has since been given another currency. A successful
     * result without yesterday_income shows "--". An unsuccessful
     * result leaves the text unchanged.
     */
    public void loadYesInCome(TextView tvYesIncome,String currencyId,String symbol) {
        // The tag is stored under the tv_income id as its key, and both callbacks compare against
        // it.
        if (tvYesIncome!=null) tvYesIncome.setTag(R.id.tv_income, currencyId);
        YesInComeRequest yesInComeRequest = new YesInComeRequest(new DataCallback<Result<YesInCome>>() {
            @Override
            public void onSuccess(Result<YesInCome> result) {
                // For example, a row bound to currency 1 and then rebound to currency 2 drops the
                // first reply here, because the tag now holds 2.
                if (tvYesIncome==null||!TextUtils.equals(currencyId, (CharSequence) tvYesIncome.getTag(R.id.tv_income)))return;
                if (result.isSuccess()&&result.data!=null){
                    if (!TextUtils.isEmpty(result.data.yesterday_income)){
                        tvYesIncome.setText(ResourceUtils.getResString(R.string.yes_income, MoneyUtils.formatUpTo4Decimals(result.data.yesterday_income),symbol));
                    }else {
                        tvYesIncome.setText(ResourceUtils.getResString(R.string.yes_income, "--",symbol));
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                // On failure the text becomes "--" only while the view still shows this currency,
                // but a non-empty error is shown as a toast either way.
                if (tvYesIncome!=null&&TextUtils.equals(currencyId, (CharSequence) tvYesIncome.getTag(R.id.tv_income))){
                    tvYesIncome.setText(ResourceUtils.getResString(R.string.yes_income, "--",symbol));
                }
                if (!TextUtils.isEmpty(error)){
                    ToastUtils.makeToast(error);
                }
            }
        });
        yesInComeRequest.setParam(currencyId);
        yesInComeRequest.doRequest(null);
    }

}
