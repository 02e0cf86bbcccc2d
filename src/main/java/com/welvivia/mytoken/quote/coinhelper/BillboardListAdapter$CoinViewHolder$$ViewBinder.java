/*
 * Binds the eleven view fields of a billboard list row holder to views in a row layout by resource
 * id, and nulls them all on unbind. Each bind step looks up a required view and then casts it to
 * the field's declared type, with the quoted field name used in ButterKnife's error if the view is
 * missing or of another type. The holder's own itemView field is not among these; the holder's
 * constructor sets it before calling bind.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;

public class BillboardListAdapter$CoinViewHolder$$ViewBinder<T extends BillboardListAdapter.CoinViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Lookups reuse one local view, so each cast must follow its own findRequiredView.
        view = finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'");
        target.tvRank = finder.castView(view, R.id.tv_rank, "field 'tvRank'");
        view = finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo'");
        target.imgLogo = finder.castView(view, R.id.img_logo, "field 'imgLogo'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tv_extra, "field 'tvExtra'");
        target.tvExtra = finder.castView(view, R.id.tv_extra, "field 'tvExtra'");
        view = finder.findRequiredView(source, R.id.tv_extra_equal, "field 'tvExtraEqual'");
        target.tvExtraEqual = finder.castView(view, R.id.tv_extra_equal, "field 'tvExtraEqual'");
        view = finder.findRequiredView(source, R.id.tv_self_value, "field 'tvSelfValue'");
        target.tvSelfValue = finder.castView(view, R.id.tv_self_value, "field 'tvSelfValue'");
        view = finder.findRequiredView(source, R.id.tv_up_percent, "field 'tvUpPercent'");
        target.tvUpPercent = finder.castView(view, R.id.tv_up_percent, "field 'tvUpPercent'");
        view = finder.findRequiredView(source, R.id.tv_percent_value, "field 'tvPercentValue'");
        target.tvPercentValue = finder.castView(view, R.id.tv_percent_value, "field 'tvPercentValue'");
        // fl and layoutCoinItem are bound like the text views even though the adapter's bind code
        // does not read them.
        view = finder.findRequiredView(source, R.id.fl, "field 'fl'");
        target.fl = finder.castView(view, R.id.fl, "field 'fl'");
        view = finder.findRequiredView(source, R.id.layout_coin_item, "field 'layoutCoinItem'");
        target.layoutCoinItem = finder.castView(view, R.id.layout_coin_item, "field 'layoutCoinItem'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the holder's references to the row's child views.
        target.tvRank = null;
        target.imgLogo = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tvExtra = null;
        target.tvExtraEqual = null;
        target.tvSelfValue = null;
        target.tvUpPercent = null;
        target.tvPercentValue = null;
        target.fl = null;
        target.layoutCoinItem = null;
    }
}
