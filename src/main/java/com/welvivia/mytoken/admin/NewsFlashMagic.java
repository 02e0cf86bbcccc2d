/*
 * Lets an admin take down a news flash: showMagic opens a themed dialog listing removal reasons,
 * the inner adapter keeps at most one reason selected, and the positive button sends a
 * DisableNewsRequest with the news and that reason. The outcome goes to the optional
 * AdminMagicCallBack, or to a toast when no callback was given. Rows are inflated from
 * item_view_check and bound through the ViewHolder at the bottom.
 */
package com.welvivia.mytoken.admin;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.LoadingDialogInterface;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.ConfigData;
import com.welvivia.mytoken.model.NewsMagicReason;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.news.News;

import java.util.ArrayList;

public class NewsFlashMagic implements AdminMagic<News> {
    /**
     * Builds a new list of six reason entries on each call, in the order shown.
     */
    private static ArrayList<NewsMagicReason> getReasons() {
        ArrayList<NewsMagicReason> reasons = new ArrayList<>();
        reasons.add(new NewsMagicReason("1", "属于快讯广告"));
        reasons.add(new NewsMagicReason("1", "可信度待考量"));
        reasons.add(new NewsMagicReason("1", "属于交易所公告"));
        reasons.add(new NewsMagicReason("1", "属于低质量快讯"));
        reasons.add(new NewsMagicReason("1", "属于重复资讯"));
        reasons.add(new NewsMagicReason("1", "其他"));
        return reasons;
    }

    @Override
    public void showMagic(News entity, Context context) {
        // Delegates with no callback, so results are reported by toast only.
        showMagic(entity, context, null);
    }

    @Override
    public void showMagic(News news, Context context, AdminMagicCallBack callBack) {
        // A new adapter is made per dialog, so each dialog tracks its own chosen reason; its list
        // comes from ConfigData, not getReasons.
        MaterialDialog.Builder builder = DialogUtils.getThemeBuilder(context);
        ReasonAdapter reasonAdapter = new ReasonAdapter();
        builder.adapter(reasonAdapter, new LinearLayoutManager(context));
        builder.negativeText(R.string.cancel);
        builder.positiveText(R.string.admin_remove_news_btn);
        builder.onPositive((dialog, which) -> {
            NewsMagicReason selectReason = reasonAdapter.getSelectReason();
            // Nothing has been tapped yet, so only a hint toast is shown and no request is sent.
            if (selectReason == null) {
                ToastUtils.makeToast(R.string.admin_remove_news_tips);
            } else {
                disableNews(context, news, selectReason, callBack);
            }
        });
        builder.show();
    }

    /**
     * On a successful Result the server's message is toasted and onSuc gets the same news; on a
     * failed Result or a network error the message goes to onFail if a callback exists, else to a
     * toast.
     */
    private void disableNews(Context context, News entity, NewsMagicReason reason, AdminMagicCallBack<News> adminMagicCallBack) {
        DisableNewsRequest request = new DisableNewsRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                if (data.isSuccess()) {
                    ToastUtils.makeToast(data.getErrorMsg());
                    if (adminMagicCallBack != null) {
                        adminMagicCallBack.onSuc(entity);
                    }
                } else {
                    if (adminMagicCallBack != null) {
                        adminMagicCallBack.onFail(data.getErrorMsg());
                    } else {
                        ToastUtils.makeToast(data.getErrorMsg());
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (adminMagicCallBack != null) {
                    adminMagicCallBack.onFail(msg);
                } else {
                    ToastUtils.makeToast(msg);
                }
            }
        });
        request.setParams(entity, reason);
        // A loading dialog is passed only when the context implements LoadingDialogInterface;
        // otherwise null is passed.
        request.doRequest(context instanceof LoadingDialogInterface ? (LoadingDialogInterface) context : null);
    }

    /**
     * Single-choice list: the selection lives both in each reason's isChecked flag and in the
     * newsMagicReason field that the positive button reads.
     */
    private class ReasonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<NewsMagicReason> newsMagicReasons;
        private NewsMagicReason newsMagicReason;

        public ReasonAdapter() {
            // If ConfigData returns null, getItemCount reports 0 and the list shows no rows.
            this.newsMagicReasons = ConfigData.getNewsMagicReasons();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_check, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // This local shadows the field of the same name and is the one captured by the click
            // listener below.
            NewsMagicReason newsMagicReason = this.newsMagicReasons.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvTitle.setText(newsMagicReason.msg);
            viewHolder.imgCheck.setVisibility(newsMagicReason.isChecked ? View.VISIBLE : View.INVISIBLE);
            viewHolder.itemView.setOnClickListener(new OnClickListenerWithCheck() {
                @Override
                public void onTrulyClick(View v) {
                    // Tapping the already checked row does nothing, so a choice can be changed but
                    // never cleared. For three reasons with the first checked, tapping the second
                    // clears all three flags, sets the second and stores it as the selection.
                    if (newsMagicReason.isChecked) {
                        return;
                    }
                    for (NewsMagicReason reason : newsMagicReasons) {
                        reason.isChecked = false;
                    }
                    newsMagicReason.isChecked = true;
                    ReasonAdapter.this.newsMagicReason = newsMagicReason;
                    // A full refresh redraws every row so the old check mark hides and the new one
                    // shows.
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * Null until the user taps a row.
         */
        public NewsMagicReason getSelectReason() {
            return newsMagicReason;
        }

        @Override
        public int getItemCount() {
            if (newsMagicReasons != null) {
                return newsMagicReasons.size();
            }
            return 0;
        }
    }

    /**
     * Fields are package-private so the generated binder in the same package can assign them;
     * binding runs in the constructor, before onBindViewHolder uses them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView imgCheck;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
