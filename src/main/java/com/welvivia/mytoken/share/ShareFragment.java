/*
 * Shows a single news flash as a card-like dialog. onCreateView inflates a ScrollView layout,
 * resizes the dialog window to the screen width minus two margins and pins it near the top, then
 * binds the widget fields. setNewsFlash must be called before the view is created, because
 * onViewCreated reads that flash to fill in the language badge, the up/down counts, the date, the
 * source, the title and the content. It also splits a bar between the up and down views in
 * proportion to the flash's point counts. onDestroyView unbinds the fields again.
 */
package com.welvivia.mytoken.share;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.newsflash.NewsFlash;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ShareFragment extends DialogFragment {

    // Bound by ShareFragment$$ViewBinder
    TextView tvDate;
    TextView tvSource;
    TextView tvTitle;
    TextView tvContent;
    TextView tvFull;
    TextView tvEmpty;
    View viewUp;
    View viewDown;

    ScrollView rootView;
    /**
     * Set by the caller before the dialog is shown; when it is still null, onViewCreated leaves
     * every view as the layout defines it.
     */
    private NewsFlash newsFlash;

    public void setNewsFlash(NewsFlash newsFlash) {
        this.newsFlash = newsFlash;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment returns the view and the framework
        // attaches it.
        rootView = (ScrollView) inflater.inflate(R.layout.view_layout_share, container, false);
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        int margin = ResourceUtils.getDimen(R.dimen.fab_margin);
        // Example: a phone width of 1080 and a margin of 32 gives a dialog width of 1080 - 64 =
        // 1016.
        attributes.width = PhoneUtils.getPhoneWidth(getContext()) - margin * 2;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        attributes.y = margin;
        getDialog().getWindow().setAttributes(attributes);
        // A ColorDrawable with color 0 is fully transparent, so only the layout's own background
        // is visible around the card.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // Binding here fills the fields before onViewCreated reads them.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The no-title feature is requested before super.onActivityCreated, which is where
        // DialogFragment puts the view into the dialog; Android rejects requestFeature once
        // content has been added.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listener only waits for the first layout pass with a non-zero height and then
        // removes itself, doing nothing else.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (rootView.getHeight() == 0) {
                    return;
                }
                rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

            }
        });


        if (newsFlash == null) {
            return;
        }
        TextView tv = (TextView) rootView.findViewById(R.id.tvTop);
        // Sets the right-hand badge of tvTop by app language; when none of these languages
        // matches, the layout's badge stays.
        if (SettingHelper.isZhCn()) {
            tv.setCompoundDrawables(null, null, ResourceUtils.getDrawable(R.drawable.news_flash_zh), null);
        } else if (SettingHelper.isHKorTW()) {
            tv.setCompoundDrawables(null, null, ResourceUtils.getDrawable(R.drawable.news_flash_hk_or_tw), null);
        } else if (SettingHelper.isKo()) {
            tv.setCompoundDrawables(null, null, ResourceUtils.getDrawable(R.drawable.news_flash_ko), null);
        } else if (SettingHelper.isJa()) {
            tv.setCompoundDrawables(null, null, ResourceUtils.getDrawable(R.drawable.news_flash_ja), null);
        } else if (SettingHelper.isEn()) {
            tv.setCompoundDrawables(null, null, ResourceUtils.getDrawable(R.drawable.news_flash_en), null);
        } else if (SettingHelper.isVi()) {
            tv.setCompoundDrawables(null, null, ResourceUtils.getDrawable(R.drawable.news_flash_vi), null);
        }

        // When User.isRedUp() is true, up is red and down is green; otherwise the two colors swap,
        // and the icons below follow the same rule.
        int colorUp = ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green);
        int colorDown = ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red);
        Drawable drawableUp = ResourceUtils.getDrawable(User.isRedUp() ? R.drawable.ic_up_red : R.drawable.ic_up_green);
        Drawable drawableDown = ResourceUtils.getDrawable(User.isRedUp() ? R.drawable.ic_down_green : R.drawable.ic_down_red);
        viewUp.setBackgroundColor(colorUp);
        viewDown.setBackgroundColor(colorDown);

        tvFull.setCompoundDrawables(drawableUp, null, null, null);
        tvEmpty.setCompoundDrawables(drawableDown, null, null, null);
        tvFull.setText(newsFlash.getFullCount());
        tvEmpty.setText(newsFlash.getEmptyCount());
        tvFull.setTextColor(colorUp);
        tvEmpty.setTextColor(colorDown);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // publishedAt holds seconds; multiplying by the long 1000L gives milliseconds without int
        // overflow (for example 1,500,000,000 seconds becomes 1,500,000,000,000 ms). The formatter
        // uses the device's default time zone.
        tvDate.setText(sdf.format(new Date(newsFlash.publishedAt * 1000L)));
        // Ads show the localized "ad" label in gold; other flashes show the source label, a
        // full-width colon, then the source name.
        if (newsFlash.isAd()) {
            tvSource.setText(ResourceUtils.getResString(R.string.ad));
            tvSource.setTextColor(ResourceUtils.getColor(R.color.gold));
        } else {
            tvSource.setText(ResourceUtils.getResString(R.string.source) + "：" + newsFlash.sourceName);
        }
        tvTitle.setText(newsFlash.title);
        tvContent.setText(newsFlash.content);

        // The same width the dialog window was given in onCreateView, used here as the total
        // length of the up/down bar.
        int width = PhoneUtils.getPhoneWidth(getContext()) - ResourceUtils.getDimen(R.dimen.fab_margin) * 2;
        // In the first three branches this single params object is shared by whichever views get
        // it.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        int full = newsFlash.point.up;
        int empty = newsFlash.point.down;
        // With no votes at all, both halves get width / 2.
        if (full == 0 && empty == 0) {
            lp.width = width / 2;
            viewDown.setLayoutParams(lp);
            viewUp.setLayoutParams(lp);
        }
        // With only down votes, the up view is removed from layout and the down view takes the
        // whole width.
        if (full == 0 && empty > 0) {
            lp.width = width;
            viewUp.setVisibility(View.GONE);
            viewDown.setLayoutParams(lp);
        }
        // With only up votes, the down view is removed and the up view takes the whole width.
        if (full > 0 && empty == 0) {
            lp.width = width;
            viewDown.setVisibility(View.GONE);
            viewUp.setLayoutParams(lp);
        }

        if (full > 0 && empty > 0) {
            // Example: full=3, empty=1, width=1000 gives up = 3*1000/4 = 750 and down = 1000 - 750
            // = 250. The float math avoids int overflow in full*width, and giving down the
            // remainder makes the two parts add up to width after truncation.
            lp.width = (int) (full * 1.0f * width / (full + empty));
            viewUp.setLayoutParams(lp);
            // Separate params so the up bar keeps its own width
            LinearLayout.LayoutParams downLp = new LinearLayout.LayoutParams(width - lp.width, LinearLayout.LayoutParams.MATCH_PARENT);
            viewDown.setLayoutParams(downLp);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so the views are gone before the bound fields are cleared.
        ButterKnife.unbind(this);
    }

}
