/*
 * Shows an editable parameter card for each chart indicator and writes the values back to
 * KlineViewDatas when the user leaves. setUpValues builds one TargetItemGroup per indicator from
 * the current static parameters and inflates a collapsible card for it into the main, volume or
 * sub container. The menu restores defaults by rebuilding the same cards. Leaving through back
 * runs saveSetting, which checks the MA choice and then stores every group and sets RESULT_OK.
 */
package com.welvivia.mytoken.quote.detail.kline.target;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.h5.H5WebInfoActivity;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.quote.detail.kline.data.KlineViewDatas;
import com.welvivia.mytoken.quote.detail.kline.data.Kline_BOLL;
import com.welvivia.mytoken.quote.detail.kline.data.Kline_EMA;
import com.welvivia.mytoken.quote.detail.kline.data.Kline_KDJ;
import com.welvivia.mytoken.quote.detail.kline.data.Kline_MACD;
import com.welvivia.mytoken.quote.detail.kline.data.Kline_RSI;
import com.welvivia.mytoken.quote.detail.kline.data.Kline_TRIX;
import com.welvivia.mytoken.quote.detail.kline.data.Kline_VOLHS;

import java.util.ArrayList;

public class TargetSettingActivity extends BaseToolbarActivity {

    /**
     * Replaced on each setUpValues call; saveSetting reads whichever groups the latest call
     * created.
     */
    private TargetItemGroup maGroup, bollGroup, emaGroup, kdjGroup, macdgroup, volGroup, rsiGroup, trixGroup;


    LinearLayout layoutTargetMain;
    LinearLayout layoutTargetVol;
    LinearLayout layoutTargetSub;

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_target_settings);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(R.string.target_setting_title);
        setUpValues();
        // Any toolbar menu item triggers a reset, since the clicked item is not checked.
        toolbar.setOnMenuItemClickListener(item -> {
            reset();
            return true;
        });

    }

    private void reset() {
        // Defaults are restored first so that setUpValues builds the new groups from the reset
        // values. RESULT_OK then tells the caller the parameters changed.
        KlineViewDatas.resetParams();
        setUpValues();
        setResult(RESULT_OK);
    }

    private void setUpValues() {
        maGroup = TargetItemGroup.maGroup(KlineViewDatas.MA_PARAM);
        emaGroup = TargetItemGroup.getEmaGroup(Kline_EMA.MA_PARAM);
        bollGroup = TargetItemGroup.bollGroup(Kline_BOLL.PARAM_VALUE);
        // Each container is emptied before adding, so a reset replaces the cards instead of
        // appending duplicates.
        layoutTargetMain.removeAllViews();
        addGroup(layoutTargetMain, maGroup);
        addGroup(layoutTargetMain, emaGroup);
        addGroup(layoutTargetMain, bollGroup);

        volGroup = TargetItemGroup.volMaGroup(Kline_VOLHS.PARAM_VALUE);
        layoutTargetVol.removeAllViews();
        addGroup(layoutTargetVol, volGroup);

        macdgroup = TargetItemGroup.macdGroup(Kline_MACD.PARAM_VALUE);
        kdjGroup = TargetItemGroup.kdjGroup(Kline_KDJ.PARAM_VALUE);
        rsiGroup = TargetItemGroup.resiGroup(Kline_RSI.PARAM_VALUE);
        trixGroup = TargetItemGroup.trixGroup(Kline_TRIX.TRIX_PARAM);
        layoutTargetSub.removeAllViews();
        addGroup(layoutTargetSub, macdgroup);
        addGroup(layoutTargetSub, kdjGroup);
        addGroup(layoutTargetSub, rsiGroup);
        addGroup(layoutTargetSub, trixGroup);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_target, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void destroy() {

    }

    private void addGroup(LinearLayout layoutGroup, TargetItemGroup targetItemGroup) {
        // Each card has a title row with the group name and a summary of its values, and a content
        // area with the editable items. Tapping the title toggles the content and turns the arrow
        // to 90 degrees when open and back to 0 when closed.
        View groupView = getLayoutInflater().inflate(R.layout.item_target_setting_group, null);
        TextView tvTag = groupView.findViewById(R.id.tvTag);
        TextView tvValue = groupView.findViewById(R.id.tvValue);
        ImageView imgFaq = groupView.findViewById(R.id.imgFaq);
        ImageView tvValueTag = groupView.findViewById(R.id.tvValueTag);
        LinearLayout layoutContent = groupView.findViewById(R.id.layoutContent);
        RelativeLayout layoutTitile = groupView.findViewById(R.id.layoutTitle);
        tvTag.setText(targetItemGroup.name);
        addItems(tvValue, targetItemGroup, layoutContent, targetItemGroup.targetItems);
        tvValue.setText(targetItemGroup.getShowValues());
        layoutTitile.setOnClickListener(v -> {
            if (layoutContent.getVisibility() == View.GONE) {
                layoutContent.setVisibility(View.VISIBLE);
                tvValueTag.setRotation(90);
            } else {
                layoutContent.setVisibility(View.GONE);
                tvValueTag.setRotation(0);
            }
        });
        // The help icon is made INVISIBLE, not GONE, when there is no link, so the title row keeps
        // the same layout for every group.
        String link = TargetManager.getFaqLink(targetItemGroup.name);
        if (TextUtils.isEmpty(link)) {
            imgFaq.setVisibility(View.INVISIBLE);
        } else {
            imgFaq.setVisibility(View.VISIBLE);
            imgFaq.setOnClickListener(new OnClickListenerWithCheck() {
                @Override
                public void onTrulyClick(View v) {
                    H5WebInfoActivity.toInsideURL(TargetSettingActivity.this, link, targetItemGroup.name, false, null);
                }
            });
        }
        layoutGroup.addView(groupView);
    }

    public void addItems(TextView tvValue, TargetItemGroup targetItemGroup, LinearLayout layoutItems, ArrayList<TargetItem> targetItems) {
        // Each row fills the width and each item has width 0 with weight 1, so items in a row
        // split it evenly; a row holding one item gives it the full width.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams linearParams2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        LinearLayout currentLayout = null;
        for (int i = 0; i < targetItems.size(); i++) {
            TargetItem targetItem = targetItems.get(i);
            // two items per row
            if (i % 2 == 0) {
                // A row starts at every even index, so five items give rows of two, two and one.
                // currentLayout is set before first use because index 0 always creates a row.
                currentLayout = new LinearLayout(this);

                currentLayout.setOrientation(LinearLayout.HORIZONTAL);
                layoutItems.addView(currentLayout, linearParams);
            }
            TargetItemView targetItemView = new TargetItemView(this);
            targetItem.setUpWithItem(targetItemView);
            // Both text edits and the check box refresh the card's summary, so the title row shows
            // edits before anything is saved.
            targetItemView.getEtValue().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    tvValue.setText(targetItemGroup.getShowValues());

                }
            });

            targetItemView.getCbCheck().setOnCheckedChangeListener((buttonView, isChecked) -> {
                tvValue.setText(targetItemGroup.getShowValues());
            });
            currentLayout.addView(targetItemView, linearParams2);
        }
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when saveSetting returns true. When it returns false, a toast is
        // shown, no parameters are stored and the screen stays open.
        if (!saveSetting()) {
            return;
        }
        super.onBackPressed();
    }

    private boolean saveSetting() {

        // MA needs at least two selected values; for example, one checked period gives length 1
        // and keeps the screen open. No other group is checked this way.
        int[] paramMA = maGroup.getSelectedValues();

        if (paramMA.length < 2) {
            ToastUtils.makeToast(R.string.ma_setting_tips);
            return false;
        }

        // Every group is read and stored only after the MA check has passed.
        int[] paramBOLL = bollGroup.getSelectedValues();
        int[] paramEMA = emaGroup.getSelectedValues();
        int[] paramVolMA = volGroup.getSelectedValues();
        int[] paramKDJ = kdjGroup.getSelectedValues();
        int[] paramMACD = macdgroup.getSelectedValues();
        int[] paramRSI = rsiGroup.getSelectedValues();
        int[] paramTrix = trixGroup.getSelectedValues();

        KlineViewDatas.setParam_MA(paramMA);
        KlineViewDatas.setParam_EMA(paramEMA);
        KlineViewDatas.setParam_VOLHS(paramVolMA);
        KlineViewDatas.setParam_BOLL(paramBOLL);
        KlineViewDatas.setParam_KDJ(paramKDJ);
        KlineViewDatas.setParam_MACD(paramMACD);
        KlineViewDatas.setParam_RSI(paramRSI);
        KlineViewDatas.setParam_Trix(paramTrix);

        setResult(RESULT_OK);
        return true;
    }
}
