/*
 * Binds each search-result article to a row that shows its name, and sends a tap either to the
 * article screen or, for the entry with id -1, to the cancellation flow, which requires an email
 * login. The adapter holds the caller's list rather than a copy, so the caller edits that list and
 * then notifies; a null list shows as empty.
 */
package com.welvivia.mytoken.newbie.popwindow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.function.cancellation.CancellationTipActivity;
import com.welvivia.mytoken.login.LoginActivity;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.newbie.NewbieBean;
import com.welvivia.mytoken.newbie.video.WebVideoActivity;

import java.util.ArrayList;

/**
 * The articles matching a help-centre search. The list is the search screen's own, so its edits
 * show after notifyDataSetChanged. A tap opens the article, or for the cancellation entry (id -1)
 * the cancellation screen.
 */
public class PopupWindowAdapter extends RecyclerView.Adapter<PopupWindowAdapter.ItemViewHolder> {

    /**
     * Held by reference. getItemCount treats null as no rows, so onBindViewHolder only runs when
     * the list has items.
     */
    private ArrayList<NewbieBean> dataList;
    private Context mContext;

    public PopupWindowAdapter(ArrayList<NewbieBean> dataList, Context context) {
        this.dataList = dataList;
        mContext = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the row gets the RecyclerView's layout
        // params and the RecyclerView adds it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_newbie, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder viewHolder, int position) {
        NewbieBean bean = dataList.get(position);
        viewHolder.mTvNewbie.setText(bean.name);
        // A new listener is set on every bind, so a recycled row opens the bean it now shows, not
        // the one it showed before.
        viewHolder.itemView.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                if (bean.id == -1) {
                    // Same rule as the section list: only a user logged in by email may cancel.
                    User user = User.getLoginUser();
                    if (user == null || !user.isLoginByEmail()) {
                        // A user who is not logged in, or is logged in some other way, is sent to
                        // log in instead of cancelling.
                        LoginActivity.toLogin(mContext);
                    } else {
                        CancellationTipActivity.start(mContext);
                    }
                } else {
                    // Any other id opens the article, with its name as the title until the
                    // server's title arrives.
                    WebVideoActivity.start(mContext, bean.name, bean.id);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvNewbie;

        public ItemViewHolder(View view) {
            super(view);
            mTvNewbie = view.findViewById(R.id.tv_newbie);
        }
    }
}
