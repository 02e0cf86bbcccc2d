package com.welvivia.mytoken.main;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;

/**
 * Identifies each tab or menu entry of the bottom bar and holds the string resource for its label.
 */
public enum BottomItem {
    QUOTE(R.string.menu_quote),
    FUTURE(R.string.futures),
    HELPER(R.string.menu_helper),
    WORLD_QUOTE(R.string.menu_world_quote),
    NEWS(R.string.news_tab),
    ACCOUNT(R.string.asset_menu),
    PAIR(R.string.menu_exchange),
    INTRO(R.string.menu_exchange_intro),
    NEWS_EX(R.string.menu_exchange_news),
    COIN_DETAIL(R.string.menu_quote_info),
    QUOTE_CHART(R.string.menu_chart_main),
    PROJECT(R.string.menu_project_info),
    COIN_DETAIL_NEWS(R.string.menu_coin_news),
    /**
     * WALLET_ASSET shares the string resource of ACCOUNT, so two entries can show the same label;
     * compare the constants, not the names.
     */
    WALLET_ASSET(R.string.asset_menu),
    PROTOCOL(R.string.menu_protocol),
    COPY_TRADE(R.string.copy_trade);


    private int resName;

    BottomItem(int resName) {
        this.resName = resName;
    }

    /**
     * The label is looked up from resources on every call, not cached.
     */
    public String getName() {
        return ResourceUtils.getResString(resName);
    }
}
