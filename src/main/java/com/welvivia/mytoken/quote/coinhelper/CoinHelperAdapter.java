/*
 * Renders a vertical list of Helper sections and picks one of three row layouts from each Helper's
 * type string. getItemViewType maps the type to a view type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills the row from the Helper at the same position. The
 * helpers list is the caller's own list object, held by reference, so the caller changes it in
 * place and then notifies the adapter. Tool rows show their HelperList entries in a four-column
 * grid whose cells are filled back through bindView, and tapping the FAQ row opens a tips dialog.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.view.MyGridView;
import com.welvivia.mytoken.helper.HelperTool;
import com.welvivia.mytoken.helper.OtherToolsFinalAdapter;
import com.welvivia.mytoken.model.Helper;
import com.welvivia.mytoken.model.HelperList;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.quote.market.DetachableClickListener;
import com.welvivia.mytoken.tools.DebouncingOnClickListener;
import com.welvivia.mytoken.tools.DebouncingOnItemClickListener;
import com.welvivia.mytoken.tools.Utils;

import java.util.ArrayList;

public class CoinHelperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements OtherToolsFinalAdapter.OnAdapterListener {
    private LayoutInflater layoutInflater;
    private Context context;

    private ArrayList<Helper> helpers;
    /**
     * View type codes returned by getItemViewType; the TAG_ strings are the Helper.type values
     * that select them.
     */
    private static final int TYPE_HELPER = 0;
    private static final int TYPE_TOOLS = 1;
    private static final int TYPE_BANNER = 2;
    public static final String TAG_HELPER = "helper";
    public static final String TAG_TOOLS = "tool";
    public static final String TAG_BANNER = "banner";
    private AlertDialog alertDialog;

    public CoinHelperAdapter(Context context, ArrayList<Helper> helpers) {
        this.context = context;
        this.helpers = helpers;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HELPER:
                return new HelperViewHolder(layoutInflater.inflate(R.layout.item_view_helper, parent, false));
            case TYPE_TOOLS:
                return new ToolsViewHolder(layoutInflater.inflate(R.layout.item_view_tools, parent, false));
            case TYPE_BANNER:
                return new BannerHolder(layoutInflater.inflate(R.layout.item_view_banner, parent, false));
        }
        // Reached only for a view type outside the three cases, which getItemViewType never
        // returns because unknown types fall back to TYPE_HELPER.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each holder was created for this same Helper's type, so the instanceof checks send it to
        // the matching fill-in code.
        Helper helpList = helpers.get(position);
        if (holder instanceof BannerHolder) {
            ((BannerHolder) holder).setUpBanner(helpList.getBannerList());
        }
        if (holder instanceof HelperViewHolder) {
            HelperViewHolder helperViewHolder = (HelperViewHolder) holder;
            HelperTool.createViews(helperViewHolder.layoutCoinHelper, helpList.list);
        }
        if (holder instanceof ToolsViewHolder) {
            ToolsViewHolder toolsViewHolder = (ToolsViewHolder) holder;
            toolsViewHolder.tvTitle.setText(helpList.title);
            // The FAQ row is hidden when faqText is empty by Utils.isEmpty; the listener below is
            // still attached, but a GONE view receives no taps.
            if (Utils.isEmpty(helpList.faqText)) {
                toolsViewHolder.rlFaq.setVisibility(View.GONE);
            } else {
                toolsViewHolder.rlFaq.setVisibility(View.VISIBLE);
            }
            // A new listener is attached on every bind so that a recycled holder shows the current
            // Helper's faqText, not the text of the row it showed before.
            toolsViewHolder.rlFaq.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // The dialog's single button only dismisses it; the wrapped listener goes to
                    // showTipsMsg, which passes the dialog to its clearOnDetach.
                    showTipsMsg(helpList.faqText,
                            DetachableClickListener.wrap((dialogInterface, i) -> dialogInterface.dismiss()));
                }
            });
            // A new grid adapter on every bind keeps the grid in step with this position's list;
            // it takes this class as its OnAdapterListener, and bindView fills each cell.
            OtherToolsFinalAdapter adapter = new OtherToolsFinalAdapter(helpList.list, R.layout.layout_coin_helper_tools, this);
            toolsViewHolder.gvTools.setAdapter(adapter);
            toolsViewHolder.gvTools.setNumColumns(4);
            toolsViewHolder.gvTools.setOnItemClickListener(new DebouncingOnItemClickListener() {
                @Override
                public void doItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Grid position i indexes the same helpList.list given to the grid adapter, so
                    // the tapped cell's link and title are handed to SchemaUtils.
                    SchemaUtils.processSchemaMsg(context, helpList.list.get(i).link, helpList.list.get(i).title);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return helpers.size();
    }

    @Override
    public int getItemViewType(int position) {
        Helper helper = helpers.get(position);
        // The comparison calls equals on the constant, so a null type causes no exception; null
        // and unknown values such as "news" both become TYPE_HELPER.
        if (TAG_HELPER.equals(helper.type)) {
            return TYPE_HELPER;
        } else if (TAG_TOOLS.equals(helper.type)) {
            return TYPE_TOOLS;
        } else if (TAG_BANNER.equals(helper.type)) {
            return TYPE_BANNER;
        } else {
            return TYPE_HELPER;
        }
    }

    @Override
    public void bindView(OtherToolsFinalAdapter.FinalViewHolder finalHolder, Object object) {
        // A null item leaves the cell as it is; any non-null item must be a HelperList, or the
        // cast below throws ClassCastException.
        if (object == null) {
            return;
        }
        HelperList list = (HelperList) object;
        finalHolder.getCenterTextView(R.id.tv_title).setText(list.title);
        ImageView ivAvatar = finalHolder.getImageView(R.id.iv_logo);
        ImageUtils.getInstance().displayImage(ivAvatar, list.logo, 2);
    }

    /**
     * Builds and shows a titled dialog that cannot be cancelled, with one confirm button wired to
     * listener, so the user has to press it to close the dialog. Each call builds a new dialog and
     * overwrites alertDialog.
     */
    public void showTipsMsg(String tips, DetachableClickListener listener) {
        alertDialog = new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.tips))
                .setMessage(tips)
                .setCancelable(false)
                .setPositiveButton(context.getResources().getString(R.string.confirm), listener)
                .create();
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
        listener.clearOnDetach(alertDialog);

    }
    /**
     * Holder for TYPE_HELPER rows; ButterKnife.bind fills layoutCoinHelper, and
     * HelperTool.createViews then builds views in it from the Helper's list.
     */
    static class HelperViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutCoinHelper;

        HelperViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for TYPE_TOOLS rows; the three view fields stay null until ButterKnife.bind in the
     * constructor fills them.
     */
    static class ToolsViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        RelativeLayout rlFaq;
        MyGridView gvTools;

        ToolsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
