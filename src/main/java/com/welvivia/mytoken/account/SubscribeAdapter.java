/*
 * Lists authors in a load-more RecyclerView, one row per Author in a list passed in by the caller.
 * A constructor flag fixes the row kind for the whole adapter. Recommendation rows show a checkbox
 * that starts unchecked. Subscription rows mirror and update each author's isSubscribed flag.
 * Checkbox toggles and row clicks go to the OnAction callback, so the owner does the network work
 * and can roll the state back.
 */
package com.welvivia.mytoken.account;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.login.LoginActivity;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.news.Author;

import java.util.ArrayList;

public class SubscribeAdapter extends LoadMoreAdapter {
    /**
     * Chosen once in the constructor. onCreateDataViewHolder builds every holder from it, so all
     * rows are of one kind.
     */
    private boolean isRecomment = false;
    private LayoutInflater layoutInflater;
    /**
     * Held by reference, not copied. Additions or flag changes made by the owner appear after it
     * calls notifyDataSetChanged.
     */
    private ArrayList<Author> list;
    private OnAction onAction;

    public SubscribeAdapter(Context context, ArrayList<Author> list, boolean isRecomment, OnAction onAction) {
        super(context);
        layoutInflater = LayoutInflater.from(context);
        this.isRecomment = isRecomment;
        this.list = list;
        this.onAction = onAction;
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BeanViewHolder) {
            final BeanViewHolder beanHolder = (BeanViewHolder) holder;
            ImageUtils.getInstance().displayImage(beanHolder.ivHead, list.get(position).media_avatar, ImageUtils.DisplayType.CIRCLE, 2);
            beanHolder.ivHead.setClickable(false);
            beanHolder.tvTitle.setText(list.get(position).source);
            beanHolder.tvContent.setText(ResourceUtils.getResString(R.string.article) + "  " + list.get(position).article_num + "    " + ResourceUtils.getResString(R.string.subscribe_number) + "  " + list.get(position).sub_num);
            // Clearing the listener first matters because a recycled holder still has the previous
            // row's listener. Without this, setChecked below would fire it and send a subscribe
            // call for the wrong author.
            beanHolder.cb.setOnCheckedChangeListener(null);
            beanHolder.cb.setChecked(false);
            beanHolder.cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
                User loginUser = User.getLoginUser();
                // A toggle without an email login flips the box back to its old state and opens
                // the login screen. No subscribe call is made.
                if (loginUser == null || !loginUser.isLoginByEmail()) {
                    beanHolder.cb.setChecked(!isChecked);
                    LoginActivity.toLogin(context);
                    return;
                }
                // Recommendation rows pass the author's id, while subscription rows below pass
                // source_id.
                onAction.doSubscribe(isChecked, list.get(position).source, String.valueOf(list.get(position).id));
            });
        } else {
            final SubViewHolder subHolder = (SubViewHolder) holder;
            ImageUtils.getInstance().displayImage(subHolder.ivHead, list.get(position).media_avatar, ImageUtils.DisplayType.CIRCLE, 2);
            subHolder.ivHead.setClickable(false);
            subHolder.cb.setOnCheckedChangeListener(null);
            // The box reflects the stored flag, and the label follows it: subscribed text when
            // true, add-subscribe text when false.
            subHolder.cb.setChecked(list.get(position).isSubscribed);
            if (list.get(position).isSubscribed) {
                subHolder.cb.setText(ResourceUtils.getResString(R.string.subscribed));
            } else {
                subHolder.cb.setText(ResourceUtils.getResString(R.string.add_subscribe));
            }
            subHolder.tvTitle.setText(list.get(position).source);
            subHolder.tvContent.setText(ResourceUtils.getResString(R.string.article) + "  " + list.get(position).article_num + "    " + ResourceUtils.getResString(R.string.subscribe_number) + "  " + list.get(position).sub_num);
            // A tap anywhere on the row opens the author space, using source_id and op_user_id.
            subHolder.itemView.setOnClickListener(view -> onAction.toAuthorSpace(String.valueOf(list.get(position).source_id), list.get(position).op_user_id));

            // The model flag and label change before the callback runs. A rebind shows the new
            // state at once, and the owner can restore the flag if the request fails.
            subHolder.cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    list.get(position).isSubscribed = true;
                    subHolder.cb.setText(ResourceUtils.getResString(R.string.subscribed));
                } else {
                    list.get(position).isSubscribed = false;
                    subHolder.cb.setText(ResourceUtils.getResString(R.string.add_subscribe));
                }
                onAction.doSubscribe(isChecked, list.get(position).source, String.valueOf(list.get(position).source_id));
            });
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        if (isRecomment) {
            return new BeanViewHolder(layoutInflater.inflate(R.layout.item_recommend_subscribe, parent, false));
        } else {
            return new SubViewHolder(layoutInflater.inflate(R.layout.item_subscribe, parent, false));
        }
    }

    @Override
    protected int getDataCount() {
        return list.size();
    }

    @Override
    protected int getDataViewType(int position) {
        // Every data row reports type 0, because the holder class comes from isRecomment rather
        // than from the view type.
        return 0;
    }

    /**
     * Implemented by the owner. toAuthorSpace handles row taps, and doSubscribe receives the new
     * checked state with the author's name and id.
     */
    public interface OnAction {
        void toAuthorSpace(String sourceId, String opUserId);

        void doSubscribe(boolean isSubscribe, String authorName, String authorId);
    }

    /**
     * Holder for recommendation rows. The generated ViewBinder fills its four fields through
     * ButterKnife.bind.
     */
    class BeanViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvTitle;
        TextView tvContent;
        CheckBox cb;

        public BeanViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for subscription rows. It has the same four bound fields, filled through
     * ButterKnife.bind.
     */
    class SubViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvTitle;
        TextView tvContent;
        CheckBox cb;

        public SubViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
