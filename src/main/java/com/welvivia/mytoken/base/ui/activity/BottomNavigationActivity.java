/*
 * Base for screens with a bottom tab bar where each tab view owns a fragment shown in a shared
 * content area. Subclasses supply the tabs through getItems. createBottom clears the bar, removes
 * every fragment in the manager, adds the first tab's fragment and clicks that tab. A tab click
 * logs analytics, then either shows the chosen fragment and hides the rest, adding fragments
 * lazily, or, on the current tab, runs the double-tap scroll-to-top check. It can also show a
 * floating ad.
 */
package com.welvivia.mytoken.base.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.main.BottomItem;
import com.welvivia.mytoken.main.BottomItemView;
import com.welvivia.mytoken.model.MainFloatAD;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.tools.Umeng;
import com.welvivia.mytoken.tools.UmengStatisticsUtils;

import java.util.ArrayList;

public class BottomNavigationActivity extends BaseToolbarActivity {
    protected ArrayList<BottomItemView> itemViewList;
    protected BottomItem currentStatus;
    protected BaseFragment currentFragment;
    protected LinearLayout layoutBottom;
    private LinearLayout layoutContent;
    private LinearLayout.LayoutParams layoutParams;
    private FrameLayout layoutAd;
    private ImageView imgClose;
    private ImageView imgAd;

    @Override
    public void onCreate() {
        // This goes through BaseToolbarActivity's setContentView, which nests the layout and sets
        // up the toolbar, so the lookups below find their views.
        setContentView(R.layout.activity_bottom_navigation);
        layoutContent = findViewById(R.id.layout_content);
        layoutBottom = findViewById(R.id.layout_bottom);
        layoutAd = findViewById(R.id.layoutMainAd);
        imgClose = findViewById(R.id.imgClose);
        imgAd = findViewById(R.id.imgAd);
        // Zero width with weight 1 splits the bar evenly: four tabs each get a quarter.
        layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        beforeCreateBottom();
        createBottom();
        onAfterBottomCreated();
    }

    public BottomItemView getItemView(BottomItem bottomItem) {
        for (BottomItemView bottomItemView : itemViewList) {
            // BottomItem is an enum, so identity comparison is enough. Returns null when no tab
            // matches; itemViewList must already be built by createBottom.
            if (bottomItemView.getName() == bottomItem) {
                return bottomItemView;
            }
        }
        return null;
    }

    public void refreshAll() {
        // Rebuilding also resets the selection to the first tab.
        createBottom();
    }

    private void createBottom() {
        if (layoutBottom.getChildCount() > 0) {
            layoutBottom.removeAllViews();
        }
        if (layoutContent.getChildCount() > 0) {
            layoutContent.removeAllViews();
        }

        itemViewList = getItems();
        // With no items, the bar and the content area stay empty.
        if (itemViewList == null || itemViewList.size() == 0) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Every fragment the manager holds is removed, so none from a previous build or restored
        // state stays in layout_content.
        if (fragmentManager.getFragments() != null && fragmentManager.getFragments().size() > 0) {
            for (Fragment fragment : fragmentManager.getFragments()) {
                ft.remove(fragment);
            }
            ft.commitAllowingStateLoss();
        }
        for (int i = 0; i < itemViewList.size(); i++) {
            BottomItemView bottomItemView = itemViewList.get(i);
            bottomItemView.setOnClickListener(v -> itemClickAction(v));
            if (i == 0) {
                // The first tab's fragment is added at once and marked added, so the click below
                // takes the show branch in processClickAction.
                getSupportFragmentManager().beginTransaction().add(R.id.layout_content, bottomItemView.getBaseFragment(), bottomItemView.getName().getName()).commitAllowingStateLoss();
                bottomItemView.noticeFragmentAdded();
            }
            layoutBottom.addView(bottomItemView, layoutParams);
        }
        BottomItemView startItemView = itemViewList.get(0);
        // Clearing currentStatus makes the simulated click count as a new selection rather than a
        // repeat tap.
        currentStatus = null;
        startItemView.callOnClick();
    }

    protected void itemClickAction(View v) {
        BottomItemView bottomItemView = (BottomItemView) v;
        switch (bottomItemView.getName()) {
            case QUOTE:
                UmengStatisticsUtils.viewMainTab("行情");
                break;
            case HELPER:
                UmengStatisticsUtils.viewMainTab("助手");
                break;
            case NEWS:
                UmengStatisticsUtils.viewMainTab("资讯");
                break;
            case ACCOUNT:
                UmengStatisticsUtils.viewMainTab("资产");
                break;
            case PAIR:
                Umeng.setExchangeMainTabShow(0);
                break;
            case INTRO:
                Umeng.setExchangeMainTabShow(1);
                break;
            case NEWS_EX:
                UmengStatisticsUtils.viewMainTab("资讯");
                Umeng.setExchangeMainTabShow(2);
                break;
        }
        // A click on the current tab never switches fragments; it only feeds the double-tap check,
        // which calls toTheTop on a second tap within 500 ms.
        if (this.currentStatus == bottomItemView.getName()) {
            if (toTop == false) {
                toTop = true;
                toolbar.postDelayed(() -> toTop = false, 500);
            } else {
                toTheTop();
                toTop = false;
            }
            return;
        }
        currentStatus = bottomItemView.getName();
        processClickAction(bottomItemView.getName());
        // Subclasses return true from differentMenu when tabs need different option menus, which
        // rebuilds the menu after every switch.
        if (differentMenu()) {
            invalidateOptionsMenu();
        }
        onItemSelected(bottomItemView);
    }

    protected void onItemSelected(BottomItemView bottomItemView) {
    }

    private void processClickAction(BottomItem bottomItem) {
        if (bottomItem == null) {
            return;
        }
        // One transaction with fade animations changes every tab. The chosen fragment is shown, or
        // added and marked the first time, then refreshed and its title set. Other fragments that
        // are added and visible are hidden.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        for (BottomItemView bottomItemView : itemViewList) {
            boolean selected = bottomItemView.getName() == bottomItem;
            bottomItemView.setSelect(selected);
            if (selected) {
                if (bottomItemView.isFragmentAdded) {
                    ft.show(bottomItemView.getBaseFragment());
                } else {
                    ft.add(R.id.layout_content, bottomItemView.getBaseFragment(), bottomItemView.getName().getName());
                    bottomItemView.noticeFragmentAdded();
                }
                currentFragment = bottomItemView.getBaseFragment();
                bottomItemView.getBaseFragment().refresh();
                setTitle(bottomItemView.getBaseFragment().getTitle());
            } else {
                if (bottomItemView.isFragmentAdded && !bottomItemView.getBaseFragment().isHidden()) {
                    ft.hide(bottomItemView.getBaseFragment());
                }
            }
        }
        ft.commitAllowingStateLoss();
    }

    public ArrayList<BottomItemView> getItems() {
        // The default gives no tabs, so subclasses must override this to get a bar.
        return null;
    }

    protected boolean differentMenu() {
        return false;
    }

    @Override
    public void destroy() {

    }

    protected void beforeCreateBottom() {
    }

    protected void onAfterBottomCreated() {

    }

    protected void showFloatAd(MainFloatAD mainFloatAD) {
        // Does nothing for a null ad. The close button only hides the layout, and a tap on the
        // image logs it and opens the ad's link through SchemaUtils.
        if (mainFloatAD == null || layoutAd == null) {
            return;
        }
        Umeng.adFloatShow();
        layoutAd.setVisibility(View.VISIBLE);
        imgClose.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View view) {
                layoutAd.setVisibility(View.GONE);
            }
        });
        ImageUtils.getInstance().displayImage(imgAd, mainFloatAD.imgLink, 0);
        imgAd.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View view) {
                Umeng.adFloatClick();
                SchemaUtils.processSchemaMsg(BottomNavigationActivity.this, mainFloatAD.link, "");
            }
        });
    }

    protected boolean isFloatAdShowing() {
        // True only while the ad layout exists and is visible.
        return layoutAd != null && layoutAd.getVisibility() == View.VISIBLE;
    }
}
