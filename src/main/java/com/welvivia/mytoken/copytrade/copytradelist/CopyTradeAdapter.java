/*
 * Fills the rows of a copy-trade plan list in a load-more RecyclerView adapter that uses one row
 * layout. Each bind hides rows that miss the search keyword, loads the avatar and the exchange
 * icon through Glide, and fills in the follower progress, profit figures and plan age. It also
 * sets up the copy button according to whether the plan is full or private. Clicks first require
 * login. Whether the user is a lead trader comes from the isMaster flag when no fragment is given,
 * and otherwise is asked of the fragment through an asynchronous callback. The list and keyword
 * array are kept by reference and read on every bind.
 */
package com.welvivia.mytoken.copytrade.copytradelist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DataFormatTools;
import com.welvivia.mytoken.base.tools.DataFormatUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.copytrade.mycopytrade.CopyTradeAgreementDialog;
import com.welvivia.mytoken.copytrade.mycopytrade.CopyTradeInputInviteCodeDialog;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.CopyTradeListBean;
import com.welvivia.mytoken.model.User;

import java.util.ArrayList;

public class CopyTradeAdapter extends LoadMoreAdapter {
    private final ArrayList<CopyTradeListBean.CopyTradeBean> dataList;
    /**
     * Only element 0 is read, at each bind, and it is compared against the lowercased plan name,
     * so it must itself be lowercase to match names that contain capitals.
     */
    private final String[] searchKeywords;
    private final CopyTradeFragment copyTradeFragment;
    private final boolean isMaster;//在首页不用判断这个值，在自己的那个tab时判断

    public CopyTradeAdapter(Context context, ArrayList<CopyTradeListBean.CopyTradeBean> dataList, String[] searchKeywords, CopyTradeFragment copyTradeFragment, boolean isMaster) {
        super(context);
        this.dataList = dataList;
        this.searchKeywords = searchKeywords;
        this.copyTradeFragment = copyTradeFragment;
        this.isMaster = isMaster;
    }

    @Override
    protected int getDataViewType(int position) {
        // Every data row uses the same layout, so a single view type is enough.
        return 0;
    }

    @Override
    protected int getDataCount() {
        // A null list reports zero rows instead of failing.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(getInflater().inflate(R.layout.item_copy_trade, parent, false));
    }

    /**
     * Circle-crop options sized to dp12 for the exchange icon and dp36 for the avatar; they are
     * built once per adapter and reused on every bind.
     */
    private final RequestOptions ro12 = RequestOptions.bitmapTransform(new CircleCrop()).override(ResourceUtils.getDimen(R.dimen.dp12));
    private final RequestOptions ro36 = RequestOptions.bitmapTransform(new CircleCrop()).override(ResourceUtils.getDimen(R.dimen.dp36));

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        final CopyTradeListBean.CopyTradeBean bean = dataList.get(position);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Rows that miss the keyword collapse to height 0 instead of being removed, so positions
        // and the count stay unchanged. The WRAP_CONTENT branches are needed because a recycled
        // holder may still carry height 0 from an earlier bind.
        if (!TextUtils.isEmpty(searchKeywords[0])) {
            if (bean.plan_name.toLowerCase().contains(searchKeywords[0])) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                layoutParams.height = 0;
            }
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        holder.itemView.setLayoutParams(layoutParams);
        // A null or empty avatar shows the default image; otherwise Glide loads the URL into
        // iv_head.
        if (!TextUtils.isEmpty(bean.avatar)) {
            Glide.with(context).load(bean.avatar).apply(ro36).into(holder.iv_head);
        } else {
            holder.iv_head.setImageResource(R.drawable.avatar_default);
        }
        holder.tv_name.setText(bean.plan_name);
        holder.tv_platform.setText(bean.exchange);
        // Cancelling the previous icon load before reuse keeps a late result for an earlier plan
        // from landing on this recycled row.
        Glide.with(context).clear(holder.platformTarget);
        holder.platformTarget = null;
        // Only OKX gets a remote icon, which a custom target sets as the left drawable of
        // tv_platform; every other exchange gets the default icon.
        if ("OKX".equals(bean.exchange)) {
            holder.platformTarget = Glide.with(context).asDrawable().load("https://cdn.assets.example/i18n/images/index/okex.jpeg").apply(ro12).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    holder.tv_platform.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null);
                }
            });
        } else {
            holder.tv_platform.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_platform_default, 0, 0, 0);
        }
        holder.tv_progress.setText(String.format("%s/", bean.current_follow));
        holder.tv_progress_max.setText(bean.max_user_num);
        // Both counts arrive as strings and are parsed here, so a non-numeric or empty value
        // throws NumberFormatException during binding. With current_follow 3 and max_user_num 10,
        // the texts read "3/" and "10" and the bar is three tenths full.
        holder.pb_progress.setMax(Integer.parseInt(bean.max_user_num));
        holder.pb_progress.setProgress(Integer.parseInt(bean.current_follow));
        holder.tv_profit_usdt.setText(DataFormatUtils.scaleDownTo2Decimals(bean.profit_total));
        holder.tv_profit_rate.setText(DataFormatUtils.formatToPercent(bean.profit_30day_ratio));
        holder.tv_30d_pnl.setText(DataFormatUtils.scaleDownTo2Decimals(bean.profit_30day));
        holder.tv_30d_back.setText(DataFormatUtils.formatToPercent(bean.max_retreat_30day));
        holder.tv_followers.setText(bean.follow_count);
        long currentTimeMillis = System.currentTimeMillis();
        // A zero or future online_time has no usable age and shows "--". Otherwise elapsed
        // milliseconds become days and the cast truncates: 36 hours is 1.5 days, plus 1.5 gives 3;
        // 12 hours is 0.5, plus 1.5 gives 2.
        if (bean.online_time == 0 || bean.online_time > currentTimeMillis) {
            holder.tv_copy_trade_time.setText(context.getString(R.string.n_days, "--"));
        } else {
            //天数加1.5后向下取整
            holder.tv_copy_trade_time.setText(context.getString(R.string.n_days, (int) ((currentTimeMillis - bean.online_time) / 86400000f + 1.5f) + ""));
        }
        holder.tv_profit_usdt.setTextColor(DataFormatTools.getColorOrGray(bean.profit_total));
        holder.tv_profit_rate.setTextColor(DataFormatTools.getColorOrGray(bean.profit_30day_ratio));
        // A full plan clears the click listener, so a recycled button cannot keep the listener
        // from an earlier open plan.
        if (bean.isFull()) {
            holder.tv_copy_trade.setText(context.getString(R.string.has_full));
            holder.tv_copy_trade.setTextColor(context.getColor(R.color.white));
            holder.tv_copy_trade.setBackgroundResource(R.drawable.bg_text_blue2_r7);
            holder.tv_copy_trade.setOnClickListener(null);
            holder.pb_progress.setProgressDrawable(context.getDrawable(R.drawable.bg_progress_copy_trade_full));
            holder.tv_progress.setTextColor(context.getColor(R.color.white));
        } else {
            if (bean.is_private == 0) {//公开
                holder.tv_copy_trade.setText(context.getString(R.string.free_copy_trade));
                holder.tv_copy_trade.setTextColor(context.getColor(R.color.white));
                holder.tv_copy_trade.setBackgroundResource(R.drawable.bg_text_blue_r7);
                // Login is checked at click time, not at bind time, so a user who signs in later
                // can use the same row.
                holder.tv_copy_trade.setOnClickListener(v -> {
                    if (User.needLogin(context)) {
                        return;
                    }
                    //copyTradeFragment不为空，说明是在首页用的，
                    if (copyTradeFragment == null) {//我的跟单列表用的
                        if (isMaster) {//我是带单员，不能跟单，弹toast
                            ToastUtils.makeToast(R.string.lead_trader_not_allow_copy_trade);
                        } else {
                            CopyTradeAgreementDialog.toCopyTrade(context, bean);
                        }
                    } else {//首页非我的跟单列表用的
                        // The fragment answers asynchronously. The callback's isMaster parameter
                        // shadows the adapter field, so the fresh answer decides here. On error
                        // nothing happens and no dialog opens.
                        copyTradeFragment.getIsMaster(new DataCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean isMaster) {
                                if (isMaster) {
                                    ToastUtils.makeToast(R.string.lead_trader_not_allow_copy_trade);
                                } else {
                                    CopyTradeAgreementDialog.toCopyTrade(context, bean);
                                }
                            }

                            @Override
                            public void onError(int code, String e) {

                            }
                        });
                    }
                });
            } else {
                // Private plans need an invite code, so the click opens the code dialog instead of
                // the agreement dialog, under the same lead-trader check.
                holder.tv_copy_trade.setText(context.getString(R.string.invite_code2));
                holder.tv_copy_trade.setTextColor(context.getColor(R.color.text_blue));
                holder.tv_copy_trade.setBackgroundResource(R.drawable.bg_f3f7ff_r7);
                holder.tv_copy_trade.setOnClickListener(v -> {
                    if (User.needLogin(context)) {
                        return;
                    }
                    if (copyTradeFragment == null) {
                        if (isMaster) {//我是带单员，不能跟单，弹toast
                            ToastUtils.makeToast(R.string.lead_trader_not_allow_copy_trade);
                        } else {
                            new CopyTradeInputInviteCodeDialog(context, bean).show();
                        }
                    } else {
                        copyTradeFragment.getIsMaster(new DataCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean isMaster) {
                                if (isMaster) {
                                    ToastUtils.makeToast(R.string.lead_trader_not_allow_copy_trade);
                                } else {
                                    new CopyTradeInputInviteCodeDialog(context, bean).show();
                                }
                            }

                            @Override
                            public void onError(int code, String e) {

                            }
                        });
                    }
                });
            }
            // Both open branches reset the bar drawable and the text colour, since the holder may
            // have been bound to a full plan before.
            holder.pb_progress.setProgressDrawable(context.getDrawable(R.drawable.bg_progress_copy_trade));
            holder.tv_progress.setTextColor(context.getColor(R.color.text_blue));

        }
        // The whole row opens the plan details. The lead-trader flag passed along is the adapter
        // field when there is no fragment, or the fragment's answer when there is one; an error
        // leaves the click with no effect.
        holder.cl_root.setOnClickListener(v -> {
            if (User.needLogin(context)) return;
            if (copyTradeFragment == null) {
                CopyTradeDetailsActivity.toCopyTradeDetails(context, bean, isMaster);
            } else {
                copyTradeFragment.getIsMaster(new DataCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isMaster) {
                        CopyTradeDetailsActivity.toCopyTradeDetails(context, bean, isMaster);
                    }

                    @Override
                    public void onError(int code, String e) {
                    }
                });
            }

        });
    }

    /**
     * Looks up the row's child views once when the holder is created, so binding does not search
     * the view tree again.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private View cl_root;
        private ImageView iv_head;
        private TextView tv_name;
        private TextView tv_platform;
        private TextView tv_copy_trade;
        private ProgressBar pb_progress;
        private TextView tv_progress;
        private TextView tv_progress_max;
        private TextView tv_profit_usdt;
        private TextView tv_30d_pnl;
        private TextView tv_followers;
        private TextView tv_profit_rate;
        private TextView tv_30d_back;
        private TextView tv_copy_trade_time;
        /**
         * Holds the pending Glide target for the exchange icon so the next bind can clear it; null
         * when no remote icon was requested.
         */
        private SimpleTarget<Drawable> platformTarget;

        public ItemViewHolder(View itemView) {
            super(itemView);
            cl_root = itemView.findViewById(R.id.cl_root);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_platform = itemView.findViewById(R.id.tv_platform);
            tv_copy_trade = itemView.findViewById(R.id.tv_copy_trade);
            pb_progress = itemView.findViewById(R.id.pb_progress);
            tv_progress = itemView.findViewById(R.id.tv_progress);
            tv_progress_max = itemView.findViewById(R.id.tv_progress_max);
            tv_profit_usdt = itemView.findViewById(R.id.tv_profit_usdt);
            tv_30d_pnl = itemView.findViewById(R.id.tv_30d_pnl);
            tv_followers = itemView.findViewById(R.id.tv_followers);
            tv_profit_rate = itemView.findViewById(R.id.tv_profit_rate);
            tv_30d_back = itemView.findViewById(R.id.tv_30d_back);
            tv_copy_trade_time = itemView.findViewById(R.id.tv_copy_trade_time);
        }
    }
}
