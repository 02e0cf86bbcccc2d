/*
 * Shows a checklist of PlateFollowConfigBean entries followed by two fixed action rows, and
 * reports taps on those action rows through an OnItemClick listener. getItemCount adds two to the
 * list size, and getItemViewType maps each position to type 0 for a config row, type 1 for the row
 * right after the list, or type 2 for the last row. onCreateViewHolder then picks the layout and
 * holder from that type. Tapping a config row flips isCheck on the bean itself, so the caller's
 * list already holds the selection when onFollow or onSkip fires.
 */
package com.welvivia.mytoken.quote.plate.details.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.PlateFollowConfigBean;

import java.util.ArrayList;

public class FollowConfigAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private ArrayList<PlateFollowConfigBean> dataList;
    /**
     * Both dot drawables are loaded once in the constructor and shared by every config row.
     */
    private Drawable bluePointDrawable;
    private Drawable greyPointDrawable;
    /**
     * May be null; the action rows check it on every tap, so taps before setOnItemClick do
     * nothing.
     */
    OnItemClick onItemClick;

    /**
     * Neither callback receives the list, so the receiver reads isCheck from its own beans.
     */
    public interface OnItemClick {
        void onFollow();

        void onSkip();
    }

    public FollowConfigAdapter(Context mContext, ArrayList<PlateFollowConfigBean> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
        bluePointDrawable = ResourceUtils.getDrawable(R.drawable.icon_plate_point_blue);
        greyPointDrawable = ResourceUtils.getDrawable(R.drawable.icon_plate_point_grey);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 inflates the skip layout, and taps on it call onSkip. Type 1 inflates the follow
        // button layout, and taps on it call onFollow. With 3 configs, position 3 is type 1 and
        // position 4 is type 2.
        if (viewType == 2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_plate_follow_skip, parent, false);
            return new ItemFollowHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_plate_follow_btn, parent, false);
            return new ItemSkipHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_plate_follow_config, parent, false);
            return new ItemViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int p) {
        final int position = p;
        // With an empty list the two trailing rows are still counted and still get their click
        // listeners below.
        if (dataList == null) {
            return;
        }
        // Positions up to size + 1 pass, which covers both action rows. Type 0 is only produced
        // below size, so the bean lookup never sees an action-row position.
        if (position < 0 || position > dataList.size() + 1) {
            return;
        }
        if (holder instanceof ItemViewHolder) {
            PlateFollowConfigBean bean = dataList.get(position);
            if (bean == null) {
                return;
            }
            if (!TextUtils.isEmpty(bean.name)) {
                ((ItemViewHolder) holder).mTvName.setText(bean.name);
            }
            ((ItemViewHolder) holder).mCbCheck.setChecked(bean.isCheck);
            ((ItemViewHolder) holder).mCbCheck.setOnTouchListener((View v, MotionEvent event) -> true);

            ((ItemViewHolder) holder).mRlRoot.setBackgroundColor(ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.bg_common_night : R.color.bg_common));
            // Checked rows get the follow background and blue dot, unchecked the unfollow
            // background and grey dot, replacing the plain day/night color set just above.
            if (bean.isCheck) {
                ((ItemViewHolder) holder).mRlRoot.setBackground(ResourceUtils.getDrawable(R.drawable.bg_plate_follow));
                ((ItemViewHolder) holder).mTvName.setCompoundDrawables(bluePointDrawable, null, null, null);
            } else {
                ((ItemViewHolder) holder).mRlRoot.setBackground(ResourceUtils.getDrawable(R.drawable.bg_plate_unfollow));
                ((ItemViewHolder) holder).mTvName.setCompoundDrawables(greyPointDrawable, null, null, null);
            }
            // Tapping the row is the only way to change the selection, because the checkbox's
            // touch listener above returns true and consumes its touches. The tap inverts isCheck
            // on the shared bean and then reapplies the checked or unchecked styling, so the row
            // updates without a rebind.
            holder.itemView.setOnClickListener(v -> {
                if (bean.isCheck) {
                    bean.isCheck = false;
                } else {
                    bean.isCheck = true;
                }
                ((ItemViewHolder) holder).mCbCheck.setChecked(bean.isCheck);

                if (bean.isCheck) {
                    ((ItemViewHolder) holder).mRlRoot.setBackground(ResourceUtils.getDrawable(R.drawable.bg_plate_follow));
                    ((ItemViewHolder) holder).mTvName.setCompoundDrawables(bluePointDrawable, null, null, null);
                } else {
                    ((ItemViewHolder) holder).mRlRoot.setBackground(ResourceUtils.getDrawable(R.drawable.bg_plate_unfollow));
                    ((ItemViewHolder) holder).mTvName.setCompoundDrawables(greyPointDrawable, null, null, null);
                }
            });
        }

        // Both action rows only forward taps; they bind no data and ignore the position.
        if (holder instanceof ItemFollowHolder) {
            holder.itemView.setOnClickListener(v -> {
                if (onItemClick != null) {
                    onItemClick.onSkip();
                }
            });
        }

        if (holder instanceof ItemSkipHolder) {
            holder.itemView.setOnClickListener(v -> {
                if (onItemClick != null) {
                    onItemClick.onFollow();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Two extra rows always follow the data, so 3 configs give 5 rows; a null list gives none.
        return dataList == null ? 0 : dataList.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Reads dataList.size() directly. getItemCount returns 0 for a null list, so positions are
        // only asked about while a list exists.
        if (position == dataList.size()) {
            return 1;
        } else if (position == dataList.size() + 1) {
            return 2;
        } else {
            return 0;
        }

    }

    /**
     * Replaces any earlier listener; passing null makes action-row taps do nothing.
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Holds a config row's name, checkbox and root layout; the checkbox only mirrors isCheck.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvName;
        private CheckBox mCbCheck;
        private RelativeLayout mRlRoot;
        public ItemViewHolder(View view) {
            super(view);
            mTvName = (AppCompatTextView) view.findViewById(R.id.tv_name);
            mCbCheck = (CheckBox) view.findViewById(R.id.cb_check);
            mRlRoot = (RelativeLayout) view.findViewById(R.id.rl_root);
        }
    }

    static class ItemFollowHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvFollow;

        public ItemFollowHolder(View view) {
            super(view);
            mTvFollow = (AppCompatTextView) view.findViewById(R.id.tv_follow);
        }
    }

    static class ItemSkipHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvSkip;

        public ItemSkipHolder(View view) {
            super(view);
            mTvSkip = (AppCompatTextView) view.findViewById(R.id.tv_skip);
        }
    }
}
