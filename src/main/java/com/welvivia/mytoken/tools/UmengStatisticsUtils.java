/*
 * Each public method pairs one fixed event id with the label it is given and passes both to
 * onEvent. onEvent reports them through MobclickAgent.onEvent, with the application as the
 * context. No state is kept between calls.
 */
package com.welvivia.mytoken.tools;

import com.welvivia.mytoken.AppApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * Page and tab views reported through MobclickAgent. Each method sends its event id with the
 * caller's label, e.g. viewMainTab("行情") reports which bottom tab was shown.
 */
public class UmengStatisticsUtils {
    /**
     * These string values are the event ids the reports are grouped by, so changing one sends
     * later events under a new id.
     */
    private static final String VIEW_MAIN_TAB = "view_main_tab";
    private static final String VIEW_MAIN_HELPER_TAB = "view_main_helper_tab";
    private static final String VIEW_MAIN_NEWS_TAB = "view_main_news_tab";
    private static final String VIEW_MAIN_ASSETS_TAB = "view_main_assets_tab";
    private static final String VIEW_MAIN_CONTRACT_TAB = "view_main_contract_tab";
    private static final String VIEW_NEWS_FAST_TAB = "view_news_fast_tab";
    private static final String VIEW_NEWS_NEWS_TAB = "view_news_news_tab";
    private static final String VIEW_COIN_DETAILS = "view_coin_details";
    private static final String VIEW_COIN_DETAILS_TAB = "view_coin_details_tab";
    private static final String CLICK_SEARCH_TAB = "click_search_tab";
    private static final String CLICK_FUNCTION_NAVIGATION = "click_function_navigation";

    /**
     * Taking the context from AppApplication.getInstance() lets callers report without a Context,
     * but the application instance must exist first.
     */
    private static void onEvent(String eventId, String label) {
        MobclickAgent.onEvent(AppApplication.getInstance(), eventId, label);
    }

    /**
     * The label is passed on unchanged, so the same tab must always be given the same text for its
     * counts to add up.
     */
    public static void viewMainTab(String tab) {
        onEvent(VIEW_MAIN_TAB, tab);
    }

    public static void viewMainHelperTab(String tab) {
        onEvent(VIEW_MAIN_HELPER_TAB, tab);
    }

    public static void viewMainNewsTab(String tab) {
        onEvent(VIEW_MAIN_NEWS_TAB, tab);
    }

    public static void viewMainAssetsTab(String tab) {
        onEvent(VIEW_MAIN_ASSETS_TAB, tab);
    }

    public static void viewMainContractTab(String tab) {
        onEvent(VIEW_MAIN_CONTRACT_TAB, tab);
    }

    public static void viewNewsFastTab(String tab) {
        onEvent(VIEW_NEWS_FAST_TAB, tab);
    }

    public static void viewNewsNewsTab(String tab) {
        onEvent(VIEW_NEWS_NEWS_TAB, tab);
    }

    public static void viewCoinDetails(String page) {
        onEvent(VIEW_COIN_DETAILS, page);
    }

    public static void viewCoinDetailsTab(String tab) {
        onEvent(VIEW_COIN_DETAILS_TAB, tab);
    }

    public static void clickSearchTab(String item) {
        onEvent(CLICK_SEARCH_TAB, item);
    }

    public static void clickFunctionNavigation(String title) {
        onEvent(CLICK_FUNCTION_NAVIGATION, title);
    }
}
