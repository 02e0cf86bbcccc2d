/*
 * Flattens a list of WorldQuoteSection groups into one scrolling list: each section header is
 * followed by its coins, and a single add/login row closes the list. When there are no sections,
 * only an empty-state row is shown. getItemCount rebuilds the position-to-item map in dataArray,
 * getItemViewType reads that map to choose a row type, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills the holder according to its class. Every tap is passed to the
 * OnActionClick given to the constructor; if that is null, taps do nothing.
 */
package com.welvivia.mytoken.quote.worldquote.exch;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.tools.DataFormatUtils;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.ConfigData;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.WorldQuoteSection;

import java.util.ArrayList;

public class MyExchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_SECTION = 1;//交易所板块
    private static final int TYPE_COIN = 2;//交易对
    private static final int TYPE_STAR = 3;
    private static final int TYPE_EMPTY = 4;//空视图

    private LayoutInflater layoutInflater;
    /**
     * Maps each adapter position to a WorldQuoteSection, a Coin or starObj. It is filled only by
     * getItemCount and read by getItem.
     */
    private SparseArray<Object> dataArray;
    private ArrayList<WorldQuoteSection> sectionList;
    private OnActionClick onActionClick;
    /**
     * Marker for the closing add/login row. A plain Object's equals is identity, so only this
     * exact instance is typed TYPE_STAR.
     */
    private Object starObj;

    public MyExchAdapter(Context context, ArrayList<WorldQuoteSection> sectionList, OnActionClick onActionClick) {
        this.onActionClick = onActionClick;
        this.layoutInflater = LayoutInflater.from(context);
        this.starObj = new Object();
        dataArray = new SparseArray<>();
        this.sectionList = sectionList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type that no case handles.
        RecyclerView.ViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case TYPE_SECTION:
                view = layoutInflater.inflate(R.layout.view_world_quote_section, parent, false);
                holder = new SectionViewHolder(view);
                break;
            case TYPE_COIN:
                view = layoutInflater.inflate(R.layout.view_world_quote_coin, parent, false);
                holder = new CoinViewHolder(view);
                break;
            case TYPE_EMPTY:
                view = layoutInflater.inflate(R.layout.item_add_exchange, parent, false);
                holder = new EmptyViewHolder(view);
                break;
            case TYPE_STAR:
                view = layoutInflater.inflate(R.layout.view_star_new, parent, false);
                holder = new StarViewHolder(view);
        }
        return holder;
    }

    /**
     * Dispatches on the holder's class with independent checks. Only one can match, since each
     * holder type is a separate class.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            emptyViewHolder.tvEmpty.setOnClickListener(v -> {
                if (null != onActionClick) {
                    onActionClick.toAdd();
                }
            });

            emptyViewHolder.tvBack.setOnClickListener(v -> {
                if (null != onActionClick) {
                    onActionClick.toBack();
                }
            });
        }
        if (holder instanceof StarViewHolder) {
            StarViewHolder starViewHolder = (StarViewHolder) holder;
            // The login button shown below depends on whether this user exists and logged in by
            // email.
            User user = User.getLoginUser();
            starViewHolder.tvAdd.setText(R.string.add);
            starViewHolder.layoutManage.setVisibility(View.GONE);
            // When the config has no login tips, the button keeps the text from its layout.
            if (null == ConfigData.getConfigText() || null == ConfigData.getConfigText().loginTips) {

            } else {
                starViewHolder.btnLogin.setText(ConfigData.getConfigText().loginTips.text);
            }

            // A missing user, or one not logged in by email, gets the login button. Otherwise it
            // is hidden and keeps no new listener.
            if (user == null || !user.isLoginByEmail()) {
                starViewHolder.btnLogin.setVisibility(View.VISIBLE);
                starViewHolder.btnLogin.setOnClickListener(v -> {
                    if (null != onActionClick) {
                        onActionClick.toLogin();
                    }
                });
            } else {
                starViewHolder.btnLogin.setVisibility(View.GONE);
            }
            starViewHolder.itemView.setOnClickListener(v -> {
                if (null != onActionClick) {
                    onActionClick.toAdd();
                }
            });
        }
        if (holder instanceof SectionViewHolder) {
            WorldQuoteSection section = (WorldQuoteSection) getItem(position);
            SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
            sectionViewHolder.tvGroupName.setText(section.getTitle());
            sectionViewHolder.tvToDetail.setText(section.getEntranceCaption());
            ImageUtils.getInstance().displayImage(sectionViewHolder.imgLogo, section.logo, ImageUtils.DisplayType.CIRCLE, 1);
            // The else branch installs an empty listener so a recycled holder does not keep the
            // section click of an earlier bind.
            if (section.showEntrance()) {
                sectionViewHolder.itemView.setOnClickListener(new OnClickListenerWithCheck() {
                    @Override
                    public void onTrulyClick(View v) {
                        if (null != onActionClick) {
                            onActionClick.onSectionClick(section);
                        }
                    }
                });
                sectionViewHolder.tvToDetail.setVisibility(View.VISIBLE);
            } else {
                sectionViewHolder.tvToDetail.setVisibility(View.GONE);
                sectionViewHolder.itemView.setOnClickListener(new OnClickListenerWithCheck() {
                    @Override
                    public void onTrulyClick(View v) {
                    }
                });
            }
            // An empty or null badge hides the tag, so a recycled holder does not show an earlier
            // section's badge.
            String badge = section.badge;
            if (TextUtils.isEmpty(badge)) {
                sectionViewHolder.tagView.setVisibility(View.GONE);
            } else {
                sectionViewHolder.tagView.setText(badge);
                sectionViewHolder.tagView.setVisibility(View.VISIBLE);
            }
        }
        if (holder instanceof CoinViewHolder) {
            Coin coin = ((Coin) getItem(position));
            CoinViewHolder viewHolder = ((CoinViewHolder) holder);
            viewHolder.tvSymbol.setText(coin.getSpannableName());
            viewHolder.tvAnchor.setVisibility(View.GONE);
            viewHolder.tvPrice.setText(DataFormatUtils.formatPrice(coin.getPrice()));
            // The text size is reset on each bind, so every coin row gets the middle size from
            // resources.
            viewHolder.tvEqual.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimen(R.dimen.text_size_middle));
            // Clears the equal-price text when it is missing, so a recycled row does not show the
            // previous coin's value.
            if (!TextUtils.isEmpty(coin.getEqualPrice())) {
                viewHolder.tvEqual.setText("≈" + DataFormatUtils.formatPrice(coin.getEqualPrice()));
            } else {
                viewHolder.tvEqual.setText("");
            }
            // Without a logo the image is cleared, so an earlier coin's logo does not remain.
            if (!TextUtils.isEmpty(coin.logo)) {
                ImageUtils.getInstance().displayImage(viewHolder.imgLogo, coin.logo, 1);
            } else {
                viewHolder.imgLogo.setImageBitmap(null);
            }

            viewHolder.tvPercent.setText(coin.getPercent());
            viewHolder.tvPercent.setTextColor(coin.getColor());
            // Percent and price have separate colours: one comes from the coin's change, the other
            // from its last price move.
            viewHolder.tvPrice.setTextColor(coin.getLastChangeColor());
            viewHolder.itemView.setOnClickListener(new OnClickListenerWithCheck() {
                @Override
                public void onTrulyClick(View v) {
                    if (null != onActionClick) {
                        onActionClick.onCoinClick(coin);
                    }
                }
            });
        }
    }

    /**
     * Relies on dataArray having already been filled by getItemCount. In the empty case, position
     * 0 is answered before dataArray is read.
     */
    @Override
    public int getItemViewType(int position) {
        //当sectionList项目数为0时，只显示空视图
        if ((sectionList == null || sectionList.size() == 0) && position == 0) {
            return TYPE_EMPTY;
        }
        Object data = getItem(position);
        if (data.equals(starObj)) {
            return TYPE_STAR;
        } else if (data instanceof WorldQuoteSection) {
            return TYPE_SECTION;
        } else if (data instanceof Coin) {
            return TYPE_COIN;
        } else {
            // Falls back to RecyclerView's default type 0 for any other object.
            return super.getItemViewType(position);
        }
    }

    /**
     * SparseArray.get returns null for a position with no entry.
     */
    public Object getItem(int position) {
        return dataArray.get(position);
    }

    /**
     * Rebuilds the map on every call. For example, two sections with 3 and 1 coins give: section
     * at 0, coins at 1–3, section at 4, coin at 5, star at 6; count ends at 6, so the method
     * returns 7.
     */
    @Override
    public int getItemCount() {
        //当sectionList项目数为0时，只显示空视图
        if (sectionList == null || sectionList.size() == 0) {
            return 1;
        }

        int count = 0;
        if (sectionList != null) {
            for (WorldQuoteSection section : sectionList) {
                dataArray.append(count, section);
                count += 1;
                // coinList must not be null, because a for-each over null throws. An empty list
                // gives a header with no coin rows.
                for (Coin coin : section.coinList) {
                    dataArray.append(count, coin);
                    count += 1;
                }
            }
        }
        // The star row always takes the last position, right after the final coin.
        dataArray.append(count, starObj);
        return count + 1;
    }

    /**
     * Fields are filled by ButterKnife.bind through the matching ViewBinder, so they are non-null
     * once the constructor returns.
     */
    static class SectionViewHolder extends RecyclerView.ViewHolder {

        TextView tvGroupName;
        TextView tvToDetail;
        TextView tagView;
        View spaceView;
        ImageView imgLogo;

        SectionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class CoinViewHolder extends RecyclerView.ViewHolder {
        TextView tvSymbol;
        TextView tvAnchor;
        TextView tvPrice;
        TextView tvEqual;
        TextView tvPercent;
        ImageView imgLogo;

        CoinViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class StarViewHolder extends RecyclerView.ViewHolder {
        TextView tvAdd;

        Button btnLogin;

        FrameLayout layoutAdd;

        FrameLayout layoutManage;

        StarViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        TextView tvEmpty;

        TextView tvBack;

        EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for taps in every row type. The adapter calls them only when the listener given to
     * it is not null.
     */
    public interface OnActionClick {
        void onSectionClick(WorldQuoteSection section);

        void onCoinClick(Coin coin);

        void toAdd();

        void toBack();

        void toLogin();
    }
}
