/*
 * Binds DeFiHotBean entries into hot-list rows showing logo, name, website, formatted hot time and
 * reason. It also rebuilds two rows of views on each bind: one icon per hot_index point and one
 * label per comma-separated type name. The copy icon puts the website on the clipboard, the
 * to-website view opens it in H5WebInfoActivity, and a tap on the row opens
 * PlateAppDetailsActivity with the bean's id and name.
 */
package com.welvivia.mytoken.protocol.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.h5.H5WebInfoActivity;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.DeFiHotBean;
import com.welvivia.mytoken.quote.plate.details.PlateAppDetailsActivity;

import java.util.ArrayList;

public class DeFiHotAdapter extends RecyclerView.Adapter<DeFiHotAdapter.ItemViewHolder> {

    private Context mContext;
    private ArrayList<DeFiHotBean> dataList;
    /**
     * One dp15-by-dp15 size built in the constructor and reused for every hot-index icon.
     */
    private ViewGroup.LayoutParams layoutParams;

    @Override
    public DeFiHotAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_hot_defi, parent, false);
        return new DeFiHotAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DeFiHotAdapter.ItemViewHolder holder, int position) {
        // A null list, an out-of-range position or a null entry binds nothing.
        if (dataList != null && position >= 0 && position < dataList.size()) {
            if (dataList.get(position) == null) {
                return;
            }
            DeFiHotBean bean = dataList.get(position);
            ImageUtils.getInstance().displayImage(holder.mImgLogo, bean.logo, ImageUtils.DisplayType.ROUND_BIG,1);
            holder.mTvTitle.setText(TextUtils.isEmpty(bean.name) ? "" : bean.name);
            holder.mTvWebsite.setText(TextUtils.isEmpty(bean.website) ? "" : bean.website);
            holder.mTvHotTime.setText(TextUtils.isEmpty(DateFormatUtils.getGitUpdateDate(bean.hot_time)) ? "" : DateFormatUtils.getGitUpdateDate(bean.hot_time));
            holder.mTvHotReason.setText(!TextUtils.isEmpty(bean.reason) ? bean.reason : "");

            {
                // Cleared first because a recycled holder still carries the icons of the row it
                // showed before; without this, icons would pile up across binds.
                holder.mLlHotIndex.removeAllViews();
                // hot_index sets the icon count, e.g. 3 adds three icons, while zero or a negative
                // value adds none and leaves the row empty.
                for (int i = 0; i < bean.hot_index; i++) {
                    ImageView imageView = new ImageView(mContext);
                    if (layoutParams != null) {
                        imageView.setLayoutParams(layoutParams);
                    }
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageUtils.getInstance().displayImage(imageView, "https://cdn.coinboard-org.example/Fox5f5BrFQwqgJZthAqzJ6dqY6Ho",1);
                    holder.mLlHotIndex.addView(imageView);
                }
            }
            // The listener captures this bind's bean, so it copies the website of the row as
            // currently bound.
            holder.mIvCopy.setOnClickListener(v -> {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies only when the clipboard service exists and the website is non-empty.
                if (cm != null && !TextUtils.isEmpty(bean.website)) {
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(ClipData.newPlainText(null, bean.website));
                    if (cm.getPrimaryClip() != null && cm.hasPrimaryClip()) {
                        ClipData cd = cm.getPrimaryClip();
                        ClipData.Item item = cd.getItemAt(0);
                        item.getText();
                    }
                }
                ToastUtils.makeToast("复制成功");
            });

            {
                // Same reset as the icon row, applied to the tag labels.
                holder.mLlTag.removeAllViews();
                if (!TextUtils.isEmpty(bean.type_name)) {
                    // Example: "Lending,,DEX" splits into "Lending", "" and "DEX"; the empty piece
                    // is skipped, giving two labels. Each label is inflated with mLlTag as parent
                    // only for its layout params and is attached by addView.
                    String[] split = bean.type_name.split(",");
                    for (int i = 0; i < split.length; i++) {
                        if (!TextUtils.isEmpty(split[i])) {
                            AppCompatTextView atv = (AppCompatTextView) LayoutInflater.from(mContext).inflate(R.layout.item_type_word, holder.mLlTag, false);
                            atv.setText(split[i]);
                            atv.setGravity(Gravity.CENTER);
                            holder.mLlTag.addView(atv);
                        }

                    }
                }
            }


            holder.mTvToWebsite.setOnClickListener(v -> {
                H5WebInfoActivity.toH5Activity(mContext, bean.website, bean.name);
            });
            holder.itemView.setOnClickListener(v -> PlateAppDetailsActivity.start(mContext, bean.id, bean.name));

        }

    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Caches the nine child views, looked up once per inflated row.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView mImgLogo;
        private TextView mTvTitle;
        private TextView mTvWebsite;
        private ImageView mIvCopy;
        private TextView mTvToWebsite;
        private LinearLayout mLlTag;
        private LinearLayout mLlHotIndex;
        private TextView mTvHotTime;
        private TextView mTvHotReason;

        public ItemViewHolder(View view) {
            super(view);
            mImgLogo = view.findViewById(R.id.img_logo);
            mTvTitle = view.findViewById(R.id.tv_title);
            mTvWebsite = view.findViewById(R.id.tv_website);
            mIvCopy = view.findViewById(R.id.iv_copy);
            mTvToWebsite = view.findViewById(R.id.tv_to_website);
            mLlTag = view.findViewById(R.id.ll_tag);
            mLlHotIndex = view.findViewById(R.id.ll_hot_index);
            mTvHotTime = view.findViewById(R.id.tv_hot_time);
            mTvHotReason = view.findViewById(R.id.tv_hot_reason);
        }
    }

    public DeFiHotAdapter(Context context, ArrayList<DeFiHotBean> dataList) {
        this.mContext = context;
        this.dataList = dataList;
        layoutParams = new ViewGroup.LayoutParams(ResourceUtils.getDimen(R.dimen.dp15), ResourceUtils.getDimen(R.dimen.dp15));
    }
}
