/*
 * Shows the message center's items in a RecyclerView on top of LoadMoreAdapter, with one row
 * layout per Message. The list is held by reference, so MessageCenterActivity appends pages to the
 * same ArrayList and then calls notifyDataSetChanged, and getDataCount reports its current size.
 * Tapping a row marks the message viewed in memory, records the click, and passes the message's
 * link and title to SchemaUtils.
 */
package com.welvivia.mytoken.account.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.model.Message;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.tools.Umeng;

import java.util.ArrayList;

public class MessageAdapter extends LoadMoreAdapter {
    public ArrayList<Message> messageList;

    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        ImageView imgNew;
        TextView tvDate;
        TextView tvTitle;
        TextView tvContent;

        ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    public MessageAdapter(Context context, ArrayList<Message> list) {
        super(context);
        this.messageList = list;
    }

    /**
     * Every data row uses the same layout, so one view type is enough.
     */
    @Override
    protected int getDataViewType(int position) {
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.item_message_center, parent, false);
        return new MessageAdapter.ViewHolder(view);
    }

    @Override
    public void onBindDataViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final Message message = messageList.get(position);
        // A holder of any other type is returned unbound.
        if (!(holder instanceof MessageAdapter.ViewHolder)) {
            return;
        }
        ViewHolder h = (ViewHolder) holder;

        // INVISIBLE rather than GONE keeps the marker's space, so read and unread rows stay
        // aligned.
        h.imgNew.setVisibility(message.isViewed() ? View.INVISIBLE : View.VISIBLE);
        h.tvTitle.setText(message.title);
        h.tvContent.setText(message.description);
        h.tvDate.setText(message.getDate());

        h.itemView.setOnClickListener(v -> {
            // The change is made only to the in-memory object; redrawing every row lets the rebind
            // show the new state.
            message.isViewed = 1;
            notifyDataSetChanged();
            Umeng.msgCenterClick(message.id);
            SchemaUtils.processSchemaMsg(context, message.link, message.title);
        });
    }

    @Override
    protected int getDataCount() {
        return messageList.size();
    }
}
