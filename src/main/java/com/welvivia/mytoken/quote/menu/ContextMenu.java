/*
 * Shows a list dialog of actions for one coin, choosing which entries appear from the coin's data
 * and the caller's flags. The chosen Menu values are kept in a list whose order matches the label
 * array handed to the dialog, so the selected index maps straight back to a Menu. Pinning,
 * sorting, chart, exchange and price-alert choices go back to the caller through OnAction, while
 * share, watch-list and notes open their screens directly.
 */
package com.welvivia.mytoken.quote.menu;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.ShareTool;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.quote.group.MyGroupSelectActivity;
import com.welvivia.mytoken.quote.worldquote.sort.SortItem;
import com.welvivia.mytoken.remark.MemorandumActivity;

import java.util.ArrayList;

public class ContextMenu {
    public static void showContextMenu(Activity activity, final Coin coin, boolean canTop, boolean showTop, final OnAction onAction, final SortItem item, boolean hasPriceRemind) {
        // Returns without showing anything when either argument is null.
        if (activity == null || coin == null) return;
        boolean hasKline = coin.hasKline();
        boolean isCMC = coin.isCMC();
        final ArrayList<Menu> items = new ArrayList<>();
        items.add(Menu.WATCH_LIST);
        // TOP and DEFAULT_SORT exclude each other: TOP needs no active sort direction, and
        // DEFAULT_SORT appears only while one is set.
        if (canTop && (item == null || item.direction == null)) {
            items.add(Menu.TOP);
        }
        if (item != null && item.direction != null) {
            items.add(Menu.DEFAULT_SORT);
        }
        if (hasPriceRemind) {
            items.add(Menu.PRICE_REMIND);
        }
        // Notes are offered when either contract field is empty; only coins with both set lose
        // this entry.
        if (TextUtils.isEmpty(coin.contractId) || TextUtils.isEmpty(coin.contract_name)) {
            items.add(Menu.NOTES);
        }
        if (!isCMC && !showTop) {
            items.add(Menu.EXCHANGE);
        }
        if (hasKline) {
            items.add(Menu.KLINE);
        }
        items.add(Menu.SHARE);

        // With canTop true, no sort item, no price remind, both contract fields set, a non-CMC
        // coin, showTop false and a kline, the entries are WATCH_LIST, TOP, EXCHANGE, KLINE,
        // SHARE, so ss has five labels in that order.
        String[] ss = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            Menu menu = items.get(i);
            if (menu == Menu.EXCHANGE) {
                // The exchange entry is labelled with the coin's market alias instead of a string
                // resource.
                ss[i] = coin.getMarketAlias();
            } else {
                ss[i] = ResourceUtils.getResString(menu.resId);
            }
        }
        DialogUtils.showListDialog(activity, coin.getMarketDetailTitle(), ss, new MaterialDialog.ListCallback() {

            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                // which indexes items because ss was filled in the same order; in the example
                // above, which = 2 picks EXCHANGE and calls onAction.toExchange.
                Menu menu = items.get(which);
                switch (menu) {
                    case TOP:
                        onAction.top(coin);
                        break;
                    case KLINE:
                        onAction.toKline(coin);
                        break;
                    case SHARE:
                        ShareTool.doShareCoin(activity, coin);
                        break;
                    case EXCHANGE:
                        onAction.toExchange(coin);
                        break;
                    case WATCH_LIST:
                        MyGroupSelectActivity.toAddOrRemove(activity, coin, 1);
                        break;
                    case NOTES:
                        MemorandumActivity.toRemarkBook(activity, coin);
                        break;
                    case DEFAULT_SORT:
                        onAction.defaultSort();
                        break;
                    case PRICE_REMIND:
                        onAction.toPriceRemind(coin);
                        break;
                }
            }
        });

    }

    public interface OnAction {
        void star(Coin coin);

        void unStar(Coin coin);

        void top(Coin coin);

        void toKline(Coin coin);

        void toExchange(Coin coin);

        void toPriceRemind(Coin coin);

        void defaultSort();
    }

    /**
     * Each entry carries the string resource used as its dialog label.
     */
    public enum Menu {
        TOP(R.string.to_top),
        EXCHANGE(R.string.to_exchange),
        KLINE(R.string.to_kline),
        SHARE(R.string.to_share),
        WATCH_LIST(R.string.to_group_select),
        NOTES(R.string.to_add_remark),
        DEFAULT_SORT(R.string.sort_default),
        PRICE_REMIND(R.string.price_remind);

        Menu(int resId) {
            this.resId = resId;
        }

        private int resId;

        public int getResId() {
            return resId;
        }
    }
}
