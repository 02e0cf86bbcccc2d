/*
 * Shows a coin's wallets as a list with one row per CoinWalletBean plus one footer row after them.
 * getDataCount adds the footer, getDataViewType marks its position with -1, and
 * onCreateDataViewHolder turns -1 into the footer layout and any other value into the wallet
 * layout. onBindDataViewHolder fills each holder by its class. A wallet row shows its logo, name,
 * a joined subtitle, platform icons and up to three chain symbols, and a tap opens its website; a
 * tap on the footer opens a fixed page.
 */
package com.welvivia.mytoken.quote.detail;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.BlockChainBean;
import com.welvivia.mytoken.model.CoinWalletBean;
import com.welvivia.mytoken.model.PlatformBean;
import com.welvivia.mytoken.push.SchemaUtils;

import java.util.ArrayList;
import java.util.List;

public class CoinWalletAdapter extends LoadMoreAdapter {

    private ArrayList<CoinWalletBean> dataList;

    public CoinWalletAdapter(Context context, ArrayList<CoinWalletBean> list) {
        super(context);
        this.dataList = list;
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The bound includes size because the footer sits at position size. For that row only the
        // UserViewHolder branch runs, and the instanceof test below is checked before
        // dataList.get(position), so get is never called with that index.
        if (dataList != null && position <= dataList.size() && position >= 0) {
            if (viewHolder instanceof UserViewHolder) {
                // Footer row: the tap opens a fixed page link, not anything from the list.
                viewHolder.itemView.setOnClickListener(v -> SchemaUtils.processSchemaMsg(context, "https://m.app.example/news/250466?language=zh_CN&legal_currency=CNY", ""));
            }
            if (viewHolder instanceof ItemViewHolder && dataList.get(position) != null) {
                ItemViewHolder holder = (ItemViewHolder) viewHolder;

                ImageUtils.getInstance().displayImage(holder.mIvLogo, dataList.get(position).logo, 2);

                // With an empty name the title is left unchanged from whatever the view showed
                // before.
                if (!TextUtils.isEmpty(dataList.get(position).name)) {
                    holder.mTvTitle.setText(dataList.get(position).name);
                }
                // Puts a comma between the two display fields only when both are present: "A" and
                // "B" give "A,B", only "B" gives "B", and neither gives an empty subtitle.
                StringBuilder centerStringBuilder = new StringBuilder();
                if (!TextUtils.isEmpty(dataList.get(position).is_center_display)) {
                    centerStringBuilder.append(dataList.get(position).is_center_display);
                }
                if (!TextUtils.isEmpty(dataList.get(position).salety_level_display)) {
                    if (centerStringBuilder.length() > 0) {
                        centerStringBuilder.append(",");
                    }
                    centerStringBuilder.append(dataList.get(position).salety_level_display);
                }
                holder.mTvSubTitle.setText(centerStringBuilder);

                List<PlatformBean> listBean = dataList.get(position).platforms;
                // Removes icons left from an earlier bind of this recycled holder, so icons do not
                // pile up across rows. Each platform then adds one ImageView with 20 px right
                // padding.
                holder.llLyout.removeAllViews();
                if (listBean != null && listBean.size() > 0) {
                    for (PlatformBean b : listBean) {
                        ImageView iv = new ImageView(context);
                        iv.setPadding(0, 0, 20, 0);
                        ImageUtils.getInstance().displayImage(iv, b.logo, 1);
                        holder.llLyout.addView(iv);
                    }
                }

                List<BlockChainBean> blockChainList = dataList.get(position).blockchains;
                if (blockChainList != null && blockChainList.size() > 0) {
                    // The builder is reused for the content line. The content text is only set
                    // when blockchains exist and cleared otherwise.
                    centerStringBuilder.delete(0, centerStringBuilder.length());
                    // Takes at most the first three chains: symbols X, Y, Z, W become "X,Y,Z"
                    // followed by the other_currencies string. A null chain adds nothing, and an
                    // empty symbol adds only its separating comma.
                    for (int i = 0; i < Math.min(blockChainList.size(), 3); i++) {
                        BlockChainBean bean = blockChainList.get(i);
                        if (bean != null) {
                            if (i != 0) {
                                centerStringBuilder.append(",");
                            }

                            if (!TextUtils.isEmpty(bean.symbol)) {
                                centerStringBuilder.append(bean.symbol);
                            }
                        }
                    }
                    centerStringBuilder.append(ResourceUtils.getResString(R.string.other_currencies));
                    holder.mTvContent.setText(centerStringBuilder);
                } else {
                    holder.mTvContent.setText("");
                }
                // Replaces any earlier listener on the recycled view. The lambda reads the list
                // again when tapped, at the position captured now.
                viewHolder.itemView.setOnClickListener(v -> SchemaUtils.processSchemaMsg(context, dataList.get(position).website, ""));
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {

        if (viewType != -1) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_coin_wallet, parent, false);
            return new ItemViewHolder(itemView);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_user_wallet_text, parent, false);
            return new UserViewHolder(view);
        }
    }

    @Override
    protected int getDataCount() {
        // One more than the list size for the footer row, so 3 wallets give 4 rows at positions 0
        // to 3. A null list gives no rows, not even the footer.
        return dataList == null ? 0 : dataList.size() + 1;
    }

    @Override
    protected int getDataViewType(int position) {
        // Returns -1 only at position size, the footer, and 0 for every wallet row;
        // onCreateDataViewHolder relies on -1 to pick the footer layout.
        if (dataList != null && position == dataList.size()) {
            return -1;
        }
        return 0;
    }


    static class UserViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvLink;

        public UserViewHolder(View itemView) {
            super(itemView);
            mTvLink = itemView.findViewById(R.id.tv_link);
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView mIvLogo;
        private AppCompatTextView mTvTitle;
        private AppCompatTextView mTvSubTitle;
        private AppCompatTextView mTvContent;
        private LinearLayout llLyout;

        public ItemViewHolder(View itemView) {
            super(itemView);

            mIvLogo = itemView.findViewById(R.id.iv_logo);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvSubTitle = itemView.findViewById(R.id.tv_sub_title);
            mTvContent = itemView.findViewById(R.id.tv_content);
            llLyout = itemView.findViewById(R.id.ll_layout);

        }
    }
}
