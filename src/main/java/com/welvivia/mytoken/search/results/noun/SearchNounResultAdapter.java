/*
 * Renders server search results as a mixed list of three row kinds, chosen by each DetailsBean's
 * type: proper nouns, people and investment institutions. getItemViewType maps the type string to
 * a view type, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder
 * fills the row according to the holder's class. A bean flagged isShowTitle starts a section and
 * shows its header. Every row opens the wiki page for its id, with the category that matches its
 * type.
 */
package com.welvivia.mytoken.search.results.noun;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.model.searchresult.DetailsBean;
import com.welvivia.mytoken.wiki.WikiInfoActivity;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;

public class SearchNounResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<DetailsBean> dataList;
    /**
     * These are used only as view-type keys. Any value other than the first two is built as a
     * mechanism row.
     */
    private static final int VIEW_NOUN_TYPE = -1;
    private static final int VIEW_FIGURE_TYPE = -2;
    private static final int VIEW_MECHANISM_TYPE = -3;
    private boolean IS_NOUN_SHOW = false;
    private boolean IS_FIGURE_SHOW = false;
    private boolean IS_MECHANISM_SHOW = false;

    public SearchNounResultAdapter(Context context, ArrayList<DetailsBean> dataList) {
        this.mContext = context;
        this.dataList = dataList;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Mechanism and unknown types fall to the default branch, which reuses the figure layout
        // with a MechanismViewHolder; both holders look up the same ids in that layout.
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case VIEW_NOUN_TYPE:
                View nounView = LayoutInflater.from(mContext).inflate(R.layout.item_search_result_noun, viewGroup, false);
                holder = new NounViewHolder(nounView);
                break;
            case VIEW_FIGURE_TYPE:
                View figureView = LayoutInflater.from(mContext).inflate(R.layout.item_search_result_figure, viewGroup, false);
                holder = new FigureViewHolder(figureView);
                break;
            default:
                View mechanismView = LayoutInflater.from(mContext).inflate(R.layout.item_search_result_figure, viewGroup, false);
                holder = new MechanismViewHolder(mechanismView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // An invalid position or a null item leaves the holder as it was.
        if (dataList == null || dataList.size() == 0 || i < 0 || i >= dataList.size()
                || dataList.get(i) == null) {
            return;
        }

        final DetailsBean mBean = dataList.get(i);

        // Branching on the holder class keeps the fill logic in step with the layout that
        // onCreateViewHolder chose for this view type.
        if (viewHolder instanceof NounViewHolder) {
            NounViewHolder holder = (NounViewHolder) viewHolder;
            // Visibility is set on every bind, both ways, so a recycled header row does not keep
            // its header when it is reused lower in a section.
            holder.mTvTitle.setVisibility(mBean.isShowTitle ? View.VISIBLE : View.GONE);
            holder.mTvSubTitle.setText(TextUtils.isEmpty(mBean.name) ? "" : mBean.name);
            // The description is rendered as rich text with its links not clickable.
            RichText.from(mBean.description).clickable(false).into(holder.mTvDesc);
            holder.itemView.setOnClickListener(view -> {
                // The fixed category string matches the type that routed this bean to a noun row.
                WikiInfoActivity.toWikiInfo(mContext, mBean.id, "proper_noun");
            });
        } else if (viewHolder instanceof FigureViewHolder) {
            FigureViewHolder holder = (FigureViewHolder) viewHolder;
            holder.mTvTitle.setVisibility(mBean.isShowTitle ? View.VISIBLE : View.GONE);
            holder.mLineView.setVisibility(mBean.isShowTitle ? View.VISIBLE : View.GONE);
            // The header text is written only when the header is visible, which was just decided
            // from isShowTitle.
            if (holder.mTvTitle.getVisibility() == View.VISIBLE) {
                holder.mTvTitle.setText("人物");
            }
            holder.mTvName.setText(TextUtils.isEmpty(mBean.name) ? "" : mBean.name);
            // People rows load imgUrl, while institution rows load logo into the same kind of
            // image view.
            ImageUtils.getInstance().displayImage(holder.mIvLogo, mBean.imgUrl, 1);
            RichText.from(mBean.description).clickable(false).into(holder.mTvDesc);
            holder.itemView.setOnClickListener(view -> {
                WikiInfoActivity.toWikiInfo(mContext, mBean.id, "celebrity");
            });
        } else if (viewHolder instanceof MechanismViewHolder) {
            MechanismViewHolder holder = (MechanismViewHolder) viewHolder;
            holder.mTvTitle.setVisibility(mBean.isShowTitle ? View.VISIBLE : View.GONE);
            holder.mLineView.setVisibility(mBean.isShowTitle ? View.VISIBLE : View.GONE);
            if (holder.mTvTitle.getVisibility() == View.VISIBLE) {
                holder.mTvTitle.setText("投资机构");
            }
            holder.mTvName.setText(TextUtils.isEmpty(mBean.name) ? "" : mBean.name);
            RichText.from(mBean.description).clickable(false).into(holder.mTvDesc);
            ImageUtils.getInstance().displayImage(holder.mIvLogo, mBean.logo, 1);
            holder.itemView.setOnClickListener(view -> {
                WikiInfoActivity.toWikiInfo(mContext, mBean.id, "capital");
            });
        }


    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        if (dataList == null || dataList.size() == 0 || position < 0 || position >= dataList.size()
                || dataList.get(position) == null) {
            // An invalid position gets the mechanism type, and onBindViewHolder then leaves that
            // holder unbound.
            return VIEW_MECHANISM_TYPE;
        }
        // Only "proper_noun" and "celebrity" are matched, so "capital" and any other type use the
        // mechanism layout. Example: the types proper_noun, proper_noun, capital yield view types
        // -1, -1, -3.
        if ("proper_noun".equals(dataList.get(position).getType())) {
            viewType = VIEW_NOUN_TYPE;
        } else if ("celebrity".equals(dataList.get(position).getType())) {
            viewType = VIEW_FIGURE_TYPE;
        } else {
            viewType = VIEW_MECHANISM_TYPE;
        }
        return viewType;
    }

    /**
     * Holds the three text views of a proper-noun row; it has no divider view, so only the title
     * is toggled.
     */
    static class NounViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvTitle;
        private AppCompatTextView mTvSubTitle;
        private AppCompatTextView mTvDesc;

        public NounViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvSubTitle = itemView.findViewById(R.id.tv_sub_title);
            mTvDesc = itemView.findViewById(R.id.tv_desc);
        }
    }


    static class FigureViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvTitle;
        private AppCompatImageView mIvLogo;
        private AppCompatTextView mTvName;
        private AppCompatTextView mTvDesc;
        private View mLineView;

        public FigureViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mIvLogo = itemView.findViewById(R.id.iv_logo);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvDesc = itemView.findViewById(R.id.tv_desc);
            mLineView = itemView.findViewById(R.id.line_view);
        }
    }


    /**
     * Has the same fields and ids as FigureViewHolder; the separate class lets onBindViewHolder
     * tell institution rows from people rows.
     */
    static class MechanismViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvTitle;
        private AppCompatImageView mIvLogo;
        private AppCompatTextView mTvName;
        private AppCompatTextView mTvDesc;
        private View mLineView;

        public MechanismViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mIvLogo = itemView.findViewById(R.id.iv_logo);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvDesc = itemView.findViewById(R.id.tv_desc);
            mLineView = itemView.findViewById(R.id.line_view);
        }
    }
}
