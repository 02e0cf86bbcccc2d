/*
 * Shows the details screen for one copy-trade plan. The static launcher packs a plan bean and a
 * master flag into the intent. onCreate reads them back and fills the header with the avatar,
 * name, exchange icon and a description whose heading is bold. It then wires a three-tab pager
 * whose fragments all receive the same bean, and sets the copy-trade button to one of three
 * states: full and inert, free copy through an agreement dialog, or private copy through an
 * invite-code dialog. An app-bar offset listener reaches into each attached fragment's view to
 * switch its refresh layout on or off, and destroy releases the bound views.
 */
package com.welvivia.mytoken.copytrade.copytradelist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.copytrade.mycopytrade.CopyTradeAgreementDialog;
import com.welvivia.mytoken.copytrade.mycopytrade.CopyTradeInputInviteCodeDialog;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.CopyTradeListBean;

import java.util.List;
import java.util.Objects;

public class CopyTradeDetailsActivity extends BaseToolbarActivity {
    ImageView iv_back;
    ImageView iv_head;
    TextView tv_name;
    TextView tv_platform;
    TextView tv_introduce;
    SlidingTabLayout tl_title;
    ViewPager vp_container;
    AppBarLayout appBarLayout;
    TextView tv_copy_trade;

    private CopyTradeListBean.CopyTradeBean copyTradeBean;
    /**
     * Both option sets crop the image to a circle and resize it: 32dp for the avatar, and 11dp for
     * the exchange icon drawn beside the platform text.
     */
    private final RequestOptions ro32 = RequestOptions.bitmapTransform(new CircleCrop()).override(ResourceUtils.getDimen(R.dimen.dp32));
    private final RequestOptions ro11 = RequestOptions.bitmapTransform(new CircleCrop()).override(ResourceUtils.getDimen(R.dimen.dp11));

    /**
     * Read from the intent in onCreate. When true, both live button states show a toast instead of
     * opening a dialog.
     */
    private boolean isMaster;

    public CopyTradeDetailsActivity() {
    }

    /**
     * Opens the screen. The extra keys here must match the ones onCreate reads. If the bean passed
     * in is null, onCreate throws at requireNonNull.
     */
    public static void toCopyTradeDetails(Context context, CopyTradeListBean.CopyTradeBean bean, boolean isMaster) {
        Intent intent = new Intent(context, CopyTradeDetailsActivity.class);
        intent.putExtra("copyTradeBean", bean);
        intent.putExtra("isMaster", isMaster);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        // The layout must be set before binding, because binding looks up every view id in it. The
        // action bar is hidden because iv_back in the layout closes the screen.
        setContentView(R.layout.activity_copy_trade_details);
        ButterKnife.bind(this);
        getSupportActionBar().hide();

        iv_back.setOnClickListener(view -> finish());

        copyTradeBean = getIntent().getParcelableExtra("copyTradeBean");
        // If the extra is missing, this defaults to false, so the caller is treated as a
        // non-master.
        isMaster = getIntent().getBooleanExtra("isMaster", false);
        // requireNonNull throws a NullPointerException at once if the bean extra is absent. A null
        // or empty avatar falls back to the default drawable.
        if (!TextUtils.isEmpty(Objects.requireNonNull(copyTradeBean).avatar)) {
            Glide.with(this).load(copyTradeBean.avatar).apply(ro32).into(iv_head);
        } else {
            iv_head.setImageResource(R.drawable.avatar_default);
        }
        tv_name.setText(copyTradeBean.plan_name);
        tv_platform.setText(copyTradeBean.exchange);
        // Only one exchange name gets a remote icon. It loads asynchronously into a custom target
        // and becomes the left compound drawable once ready; its intrinsic bounds are already held
        // to 11dp by ro11.
        if ("OKX".equals(copyTradeBean.exchange)) {
            Glide.with(this).asDrawable().load("https://cdn.example/i18n/images/index/okex.jpeg").apply(ro11).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    tv_platform.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null);
                }
            });
        } else {
            // Every other exchange uses a local icon. setCompoundDrawables does not size the
            // drawable, so its bounds are set to an 11dp square to match the remote icon.
            Drawable drawable = getDrawable(R.drawable.ic_platform_default);
            drawable.setBounds(0, 0, ResourceUtils.getDimen(R.dimen.dp11), ResourceUtils.getDimen(R.dimen.dp11));
            tv_platform.setCompoundDrawables(drawable, null, null, null);
        }
        tv_introduce.setText(getPlanDesc());
        // A limit of 3 on a three-page pager keeps every page's fragment and view attached, so the
        // offset listener below can reach all three refresh layouts.
        vp_container.setOffscreenPageLimit(3);
        vp_container.setAdapter(new CopyTradeDetailsPagerAdapter(getSupportFragmentManager(), copyTradeBean));
        tl_title.setViewPager(vp_container);
        // Pull-to-refresh in the pages is only enabled while the app bar is fully expanded
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            try {
                // getFragments lists what the activity's manager holds, which includes the pager
                // pages because the adapter uses the same manager. Entries with no view or no
                // layout_refresh are skipped.
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                if (fragments != null && !fragments.isEmpty()) {
                    for (Fragment fragment : fragments) {
                        if (fragment != null && fragment.getView() != null) {
                            SwipeRefreshLayout swipeRefreshLayout = fragment.getView().findViewById(R.id.layout_refresh);
                            if (swipeRefreshLayout == null) continue;

                            // verticalOffset is 0 when the bar is fully expanded and negative as
                            // it collapses; a value such as -40 disables refresh.
                            swipeRefreshLayout.setEnabled(verticalOffset >= 0);
                        }
                    }
                }
            } catch (Exception exception) {
                // Any failure while walking the fragments is printed and swallowed, so the
                // listener itself does not throw.
                exception.printStackTrace();
            }
        });

        // Full takes priority over privacy: a full plan gets the gray label and no click listener,
        // whatever is_private holds.
        if (copyTradeBean.isFull()) {
            tv_copy_trade.setText(getString(R.string.has_full));
            tv_copy_trade.setTextColor(getColor(R.color.white));
            tv_copy_trade.setBackgroundResource(R.drawable.bg_text_gray4_r7);
            tv_copy_trade.setOnClickListener(null);
        } else if (copyTradeBean.is_private == 0) {
            tv_copy_trade.setText(getString(R.string.free_copy_trade));
            tv_copy_trade.setTextColor(getColor(R.color.white));
            tv_copy_trade.setBackgroundResource(R.drawable.bg_text_blue_r7);

            tv_copy_trade.setOnClickListener(view -> {
                if (isMaster) {
                    ToastUtils.makeToast(R.string.lead_trader_not_allow_copy_trade);
                    return;
                }
                CopyTradeAgreementDialog.toCopyTrade(CopyTradeDetailsActivity.this, copyTradeBean);
            });
        } else {
            tv_copy_trade.setText(getString(R.string.invite_code2));
            tv_copy_trade.setTextColor(getColor(R.color.text_blue));
            tv_copy_trade.setBackgroundResource(R.drawable.bg_f3f7ff_r7);

            tv_copy_trade.setOnClickListener(view -> {
                if (isMaster) {
                    ToastUtils.makeToast(R.string.lead_trader_not_allow_copy_trade);
                    return;
                }
                new CopyTradeInputInviteCodeDialog(CopyTradeDetailsActivity.this, copyTradeBean).show();
            });
        }
    }

    /**
     * Builds the heading text followed directly by plan_desc and bolds only the heading range. For
     * a 6-character heading the span covers 0 to 6, and INCLUSIVE_EXCLUSIVE means text inserted at
     * 0 would also be bold. A null plan_desc is appended as the text "null".
     */
    public SpannableStringBuilder getPlanDesc() {
        String heading = getString(R.string.copy_trade_strategy_introduce);
        String desc = copyTradeBean.plan_desc;
        SpannableStringBuilder ssb = new SpannableStringBuilder(heading + desc);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, heading.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    @Override
    public void destroy() {
        // Releases the view fields through the binder's unbind, which sets each of them to null.
        ButterKnife.unbind(this);
    }

}
