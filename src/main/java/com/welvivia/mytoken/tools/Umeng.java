/*
 * Sends app usage and diagnostic events to the Umeng analytics SDK through static methods. Each
 * method passes three things to MobclickAgent.onEvent: the context from
 * AppApplication.getInstance(), one fixed event id string and, for many methods, a HashMap of
 * string attributes. Int or String codes from callers are turned into fixed Chinese labels by
 * switch statements or if chains. An unmatched code leaves the attribute out, except in
 * mainAccountShow and the two edit events, which send an empty string instead. The ad,
 * float-window, widget and request-error events first fill their map with device and user context
 * through addDefaultMap. No state is kept between calls, so the methods can be called in any
 * order.
 */
package com.welvivia.mytoken.tools;

import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.UuidHelper;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.AdModel;
import com.welvivia.mytoken.model.User;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.HashMap;

/**
 * Holds only constants and static methods. Every call builds its own attribute map and hands it
 * straight to MobclickAgent.onEvent, so nothing carries over from one event to the next.
 */
public class Umeng {

    /**
     * Display-mode codes that callers pass to mainAccountShow. They must stay compile-time
     * constants because that method uses them as switch case labels. A value outside 1 to 3 still
     * sends the event, with an empty asset_show_status.
     */
    public static final int ASSET_STATUS_SHOW = 1;
    public static final int ASSET_STATUS_SHOW_HALF = 2;
    public static final int ASSET_STATUS_HIDE = 3;

    /**
     * Edit-kind codes accepted by assetEdit and assetCostEdit and turned into labels by
     * getEditType. They reuse the numbers 1 to 3 that the ASSET_STATUS codes also use, so the two
     * sets are told apart only by which method receives them.
     */
    public static final int EDIT_ADD = 1;
    public static final int EDIT_DELETE = 2;
    public static final int EDIT_EDIT = 3;

    /**
     * Event ids sent to the analytics service. The string value, not the field name, is what gets
     * reported. Renaming a field changes nothing outside this class, but editing a string records
     * later events under a new id, apart from the data already collected.
     */
    private static final String SELECT_COIN_TAG_CLICK = "select_coin_tag_click";
    private static final String NAVIGATION_CLICK = "navigation_click";
    private static final String MONEY_FLOW_CLICK = "money_flow_click";
    private static final String CHAIN_MONITOR_CLICK = "chain_monitor_click";
    private static final String UP_TOP_CLICK = "up_top_click";
    private static final String DOWN_TOP_CLICK = "down_top_click";
    /**
     * The field name is spelled differently from its value. The id actually reported is
     * "select_coin_more_click", sent by setSeletCoinMoreClick.
     */
    private static final String SELET_COIN_MORE_CLICK = "select_coin_more_click";
    private static final String UP_DOWN_VIEW_CLICK = "up_down_view_click";
    private static final String MARKET_TOTAL_VALUE_CLICK = "market_total_value_click";
    private static final String OTC_PREMIUM_CLICK = "otc_premium_click";
    private static final String SENTIMENTS_CLICK = "sentiments_click";
    private static final String MORE_ANNOUNCEMENT_CLICK = "more_announcement_click";
    private static final String SHORT_CLICK = "short_click";
    private static final String MIDDLE_CLICK = "middle_click";
    private static final String LONG_CLICK = "long_click";

    private static final String SELECT_COIN_HELPER = "select_coin_helper";
    private static final String SELECT_COIN_HELPER_DETAIL = "select_coin_helper_detail";

    private static final String RECORD_COST_CLICK = "record_cost_click";
    private static final String ASSET_DETAIL_CLICK = "asset_detail_click";
    private static final String ADD_ASSET_CLICK = "add_asset_click";

    private static final String ABOUT_MYTOKEN_CLICK = "about_mytoken_click";
    private static final String QUESTION_FEEDBACK_CLICK = "question_feedback_click";

    private static final String INVITE_FRIEND_CLICK = "invite_friend_click";

    private static final String MESSAGE_CENTER_CLICK = "message_center_click";
    private static final String VERIFY_CENTER_CLICK = "verify_center_click";

    private static final String CANDY_CENTER_CLICK = "candy_center_click";

    private static final String COIN_ASSET_CLICK = "coin_asset_click";
    private static final String PROFILE_SHOW = "profile_show";
    private static final String MEDIANEWS_TAB_SHOW = "medianews_tab_show";
    private static final String NEWSFLAHS_MAIN_TAB_SHOW = "newsflashs_main_tab_show";
    private static final String COIN_HELPER_PAGE = "coin_helper_page";
    private static final String FUTURE_TAB_SHOW = "future_tab_show";

    private static final String EXCHANGE_NEWS_TABS_SHOW = "exchange_news_tabs_show";
    private static final String EXCHANGE_MAIN_TAB_SHOW = "exchange_main_tab_show";
    private static final String COIN_DETAIL_TRADE_TAB_SHOW = "coin_detail_trade_tab_show";

    private static final String COIN_DETAIL_FULL_SCREEN = "coin_detail_full_screen";
    private static final String COIN_DETAIL_SHOW = "coin_detail_show";

    /**
     * These ids differ in text from their field names; for example, ASSET_EDIT sends
     * "coin_asset_edit". When matching a report to this code, search by the string value rather
     * than by the field name.
     */
    private static final String ASSET_EDIT = "coin_asset_edit";
    private static final String ASSET_COST_EDIT = "coin_asset_cost_edit";
    private static final String MAIN_ACCOUNT_SHOW = "main_account_show";

    private static final String ASSET_PERCENT_SHOW = "coin_asset_percent_view_show";
    private static final String ASSET_CHART_SHOW = "coin_asset_chart_view_show";
    private static final String ASSET_RECORD_SHOW = "coin_asset_record_show";
    private static final String COIN_ASSET_SHOW = "coin_asset_show";

    private static final String KLINE_DETAIL_TAB_SHOW = "kline_detail_tab_show";
    private static final String COIN_DETAIL_TAB_SHOW1 = "coin_detail_tab_show1";
    private static final String KLINE_DETAIL_BTN_CLICK = "kline_detail_btn_click";
    private static final String KLINE_PERIOD_SELECT = "kline_period_select";

    private static final String URL_LOADING = "url_loading";
    private static final String NEWS_FLASH_SOURCE_CLICK = "news_flash_source_click";
    private static final String NEWS_FLASH_SHARE = "news_flash_share";
    private static final String NEWS_FLASH_SOURCE_EXPEND = "news_flash_source_expend";
    /**
     * Sent by requestInBack together with the request path. The id text is used exactly as written
     * here, so any change to it separates new events from earlier ones.
     */
    private static final String ACTION_REQUEST_BACKGROUND = "requet_backgroud";
    private static final String USER_INFO = "user_info";
    private static final String SHARE_CLICK = "share_click";

    /**
     * SEARCH_RESULT is sent only from the private searchResult, and SEARCH_QUICK only from the
     * private searchQuick(String). Callers reach both only through the public wrappers, which fix
     * the action text.
     */
    private static final String SEARCH_RESULT = "search_result_click";
    private static final String SEARCH_RECOMMEND = "search_recommend";
    private static final String SEARCH_QUICK = "search_quick";
    /**
     * SEARCH_CLICK carries the id "search" and is sent by searchClick. SEARCH_CLICK1 further down
     * carries "search_click" and is sent by searchQuick(boolean). The trailing 1 does not make it
     * a variant of the same event.
     */
    private static final String SEARCH_CLICK = "search";
    private static final String SEARCH_ACTION = "search_action";

    private static final String QUOTE_GROUP_SHOW = "quote_group_show";
    private static final String QUOTE_GROUP_SHOW_EVENT = "quote_group_show_event";

    private static final String NEWS_TAB_SHOW = "news_show";
    private static final String NEWS_GROUP_SHOW = "news_group_show";

    private static final String MSG_CENTER_SHOW = "msg_center_show";
    private static final String MSG_CENTER_CLICK = "msg_center_click";

    /**
     * Both ids are sent with the device and user attributes that addDefaultMap adds, and with
     * nothing else from the float-window side.
     */
    private static final String FLOAT_REFRESH = "float_window_refresh";
    private static final String ACTION_WIDGET = "widget_refresh";

    /**
     * These three generic ad events take an AdModel and add its id, plus its link for clicks, on
     * top of addDefaultMap. The placement-specific ad ids further down are sent with no attributes
     * at all.
     */
    private static final String AD_SHOW = "ad_show";
    private static final String AD_SKIP = "ad_skip";
    private static final String AD_CLICK = "ad_click";

    /**
     * ACTION_REQUEST_ERROR carries the failing url, the exception text and the addDefaultMap
     * context. ACTION_REQUEST is sent by addRequest with no attributes.
     */
    private static final String ACTION_REQUEST_ERROR = "request_error";
    private static final String ACTION_REQUEST = "action_request";

    private static final String HELPER_CLICK = "helper_click";

    private static final String MAIN_CANDY_CLICK = "main_candy_click";
    private static final String SEARCH_CLICK1 = "search_click";
    private static final String SEARCH_HISTORY_ITEM_CLICK = "search_History_item";
    private static final String SEARCH_HOTS_ITEM_CLICK = "search_hotS_item";
    private static final String SEARCH_HOTEX_ITEM_CLICK = "search_hotex_item";
    private static final String SEARCH_ASSOCIATE_CLICK = "search_associate";

    private static final String SEARCH_PAIR_CLICK = "search_pair";
    private static final String SEARCH_PAIR_ITEM_CLICK = "search_pair_item";
    private static final String SEARCH_PAIR_MORE_CLICK = "search_pair_more";

    private static final String SEARCH_EXCHANGE_CLICK = "search_exchange";
    private static final String SEARCH_EXCHANGE_ITEM_CLICK = "search_exchange_item";
    private static final String SEARCH_EXCHANGE_MORE_CLICK = "search_exchange_more";
    private static final String SEARCH_EXCHANGE_ITEMB_CLICK = "search_exchange_itemB";

    private static final String SEARCH_COIN_CLICK = "search_coin";
    private static final String SEARCH_COIN_ITEM_CLICK = "search_coin_item";

    private static final String SEARCH_NEWS_CLICK = "search_news";
    private static final String SEARCH_NEWS_ITEM_CLICK = "search_news_item";
    private static final String SEARCH_NEWS_OTHER_CLICK = "search_news_other";

    private static final String PAIRDP_PAIR = "pairDP_pair";
    private static final String PAIRDP_COIN = "pairDP_coin";
    private static final String PAIRDP_FUTURES = "pairDP_futures";

    /**
     * Each contract id below has its own no-argument method that only sends the id. None of them
     * attaches attributes, so the id alone tells which control was used.
     */
    private static final String CONTRACT = "contract";
    private static final String CONTRACT_CLICK_ITEM = "contract_click_item";
    private static final String CONTRACT_CLICK_WATCHLIST = "contract_click_watchlist";
    private static final String CONTRACT_CLICK_ALERT = "contract_click_alert";
    private static final String CONTRACT_CLICK_ITEM_MORE = "contract_click_item_more";
    private static final String CONTRACT_CLICK_TIME = "contract_click_time";
    private static final String CONTRACT_CLICK_SETTING = "contract_click_setting";
    private static final String CONTRACT_CLICK_ANALYSIS = "contract_click_analysis";
    private static final String CONTRACT_ANALYSIS_CLICK_TIME = "contract_analysis_click_time";
    private static final String CONTRACT_ANALYSIS_CLICK_TECHNICAL = "contract_analysis_click_technical";
    private static final String CONTRACT_ANALYSIS_CLICK_FUNDS = "contract_analysis_click_funds";
    private static final String CONTRACT_ANALYSIS_CLICK_LARGE = "contract_analysis_click_large";
    private static final String CONTRACT_CLICK_ORDERS = "contract_click_orders";
    private static final String CONTRACT_ORDERS_CLICK_MERGE = "contract_orders_click_merge";
    private static final String CONTRACT_CLICK_TRADES = "contract_click_trades";
    private static final String CONTRACT_TRADES_CLICK_SETTING = "contract_trades_click_setting";
    private static final String CONTRACT_CLICK_DEPTH = "contract_click_depth";
    private static final String CONTRACT_CLICK_LIQUIDATIONS = "contract_click_liquidations";
    private static final String CONTRACT_CLICK_CONTRACTDETAILS = "contract_click_contractdetails";

    /**
     * The futures ids keep the mixed case of their values, such as "futures_click_BTCPRICE", and
     * the value is reported exactly as written.
     */
    private static final String CLICK_FUTURES = "click_futures";
    private static final String FUTURES_CLICK_BTC = "futures_click_BTCPRICE";
    private static final String FUTURES_CLICK_PREMIUM = "futures_click_Premium";
    private static final String FUTURES_CLICK_IDEAS = "futures_click_ideas";
    private static final String FUTURES_CLICK_CAPITAL_FLOWS = "futures_click_Capital_flows";
    private static final String FUTURES_CLICK_LIQUIDATION = "futures_click_Liquidation";
    private static final String FUTURES_CLICK_CLOSING = "futures_click_Closing";

    private static final String FUTURE_CLICK_OPEN_POSITIONS = "futures_click_Open_positions";
    private static final String FUTURE_CLICK_CHANGE = "futures_click_Change";
    private static final String FUTURE_CLICK_VOTE = "futures_click_vote";
    private static final String FUTURE_CLICK_ITEM = "futures_click_item";

    private static final String CLICK_OPEN_POSITIONS = "click_Open_positions";
    private static final String CLICK_LIQUIDATION = "click_liquidation";
    private static final String CLICK_PREMIUM = "click_premium";

    /**
     * Placement-specific ad ids. Each placement has a show method and a click method, and the
     * splash also has a skip method. Unlike adShow, adSkip and adClick, they send no ad id or
     * device context.
     */
    private static final String AD_SPLASH_SHOW = "ad_splash";
    private static final String AD_SPLASH_SKIP = "ad_splash_skip";
    private static final String AD_SPLASH_CLICK = "ad_splash_click";

    private static final String AD_HOT_SEARCH_SHOW = "ad_hot_search";
    private static final String AD_HOT_SEARCH_CLICK = "ad_hot_search_click";

    private static final String AD_FLOAT_SHOW = "ad_float_window";
    private static final String AD_FLOAT_CLICK = "ad_float_window_click";

    /**
     * The _1 pair is sent by adHelperShow and adHelperClick. The _2 pair is sent by
     * adHelperBottomShow and adHelperBottomClick.
     */
    private static final String AD_HELPER_SHOW_1 = "ad_helper_1";
    private static final String AD_HELPER_CLICK_1 = "ad_helper_click_1";

    private static final String AD_HELPER_SHOW_2 = "ad_helper_2";
    private static final String AD_HELPER_CLICK_2 = "ad_helper_click_2";

    /**
     * Sent by quoteGroupShowTimes with the raw group id. By contrast, quoteGroupShow sends
     * QUOTE_GROUP_SHOW_EVENT with a translated group label.
     */
    private static final String QUOTE_GROUP_SHOW_TIMES = "quote_group_show_times";

    /**
     * Translates the tag code into a fixed Chinese label under the key "tag". Only codes 1, 2, 5,
     * 6, 7 and 8 are mapped; any other code, such as 3 or 4, skips the put. The cases are listed
     * out of numeric order, but each one breaks, so the order has no effect.
     */
    public static void setSelectCoinTagClick(int tag) {
        HashMap<String, String> map = new HashMap<>();
        switch (tag) {
            case 1:
                map.put("tag", "连续上涨");
                break;
            case 5:
                map.put("tag", "均线向上");
                break;
            case 6:
                map.put("tag", "量能增加");
                break;
            case 8:
                map.put("tag", "月级别高点");
                break;
            case 7:
                map.put("tag", "历史高点");
                break;
            case 2:
                map.put("tag", "热搜排序");
                break;
        }
        // Runs whether or not the tag matched. An unknown tag still records the event, just
        // without a tag attribute.
        MobclickAgent.onEvent(AppApplication.getInstance(), SELECT_COIN_TAG_CLICK, map);
    }

    /**
     * This method and the others down to setLongClick send their id with no attributes. The event
     * name is the only information recorded.
     */
    public static void setNavigationClick() {
        MobclickAgent.onEvent(AppApplication.getInstance(), NAVIGATION_CLICK);
    }

    public static void setMoneyFlowClick() {
        MobclickAgent.onEvent(AppApplication.getInstance(), MONEY_FLOW_CLICK);
    }

    public static void setChainMonitorClick() {
        MobclickAgent.onEvent(AppApplication.getInstance(), CHAIN_MONITOR_CLICK);
    }

    public static void setUpTopClick() {
        MobclickAgent.onEvent(AppApplication.getInstance(), UP_TOP_CLICK);
    }

    public static void setDownTopClick() {
        MobclickAgent.onEvent(AppApplication.getInstance(), DOWN_TOP_CLICK);
    }

    public static void setSeletCoinMoreClick() {
        MobclickAgent.onEvent(AppApplication.getInstance(), SELET_COIN_MORE_CLICK);
    }

    public static void setUpDownViewClick() {
        MobclickAgent.onEvent(AppApplication.getInstance(), UP_DOWN_VIEW_CLICK);
    }

    public static void setMarketTotalValueClick() {
        MobclickAgent.onEvent(AppApplication.getInstance(), MARKET_TOTAL_VALUE_CLICK);
    }

    public static void setOtcPremiumClick() {
        MobclickAgent.onEvent(AppApplication.getInstance(), OTC_PREMIUM_CLICK);
    }

    public static void setSentimentsClick() {
        MobclickAgent.onEvent(AppApplication.getInstance(), SENTIMENTS_CLICK);
    }

    public static void setMoreAnnouncementClick() {
        MobclickAgent.onEvent(AppApplication.getInstance(), MORE_ANNOUNCEMENT_CLICK);
    }

    /**
     * Short, middle and long each send a separate id. The choice among them is made by which
     * method the caller invokes, not by a parameter.
     */
    public static void setShortClick() {
        MobclickAgent.onEvent(AppApplication.getInstance(), SHORT_CLICK);
    }

    public static void setMiddleClick() {
        MobclickAgent.onEvent(AppApplication.getInstance(), MIDDLE_CLICK);
    }

    public static void setLongClick() {
        MobclickAgent.onEvent(AppApplication.getInstance(), LONG_CLICK);
    }

    public static void setSelectCoinHelper() {
        MobclickAgent.onEvent(AppApplication.getInstance(), SELECT_COIN_HELPER);
    }

    public static void setSelectCoinHelperDetail() {
        MobclickAgent.onEvent(AppApplication.getInstance(), SELECT_COIN_HELPER_DETAIL);
    }

    public static void setRecordCostClick() {
        MobclickAgent.onEvent(AppApplication.getInstance(), RECORD_COST_CLICK);
    }

    public static void setAssetDetailClick() {
        MobclickAgent.onEvent(AppApplication.getInstance(), ASSET_DETAIL_CLICK);
    }

    /**
     * Switches on the action string, so a null action throws NullPointerException before anything
     * is sent. "click" and "input" map to two different titles. Any other text sends the event
     * with an empty map.
     */
    public static void setAddAssetClick(String action) {
        HashMap<String, String> map = new HashMap<>();
        switch (action) {
            case "click": {
                map.put("title", "点击添加按钮");
                break;
            }
            case "input": {
                map.put("title", "进入添加页");
                break;
            }
        }
        MobclickAgent.onEvent(AppApplication.getInstance(), ADD_ASSET_CLICK, map);
    }

    public static void setAboutMytokenClick() {
        MobclickAgent.onEvent(AppApplication.getInstance(), ABOUT_MYTOKEN_CLICK);
    }

    public static void setQuestionFeedbackClick() {
        MobclickAgent.onEvent(AppApplication.getInstance(), QUESTION_FEEDBACK_CLICK);
    }

    public static void setInviteFriendClick() {
        MobclickAgent.onEvent(AppApplication.getInstance(), INVITE_FRIEND_CLICK);
    }

    public static void setMessageCenterClick() {
        MobclickAgent.onEvent(AppApplication.getInstance(), MESSAGE_CENTER_CLICK);
    }

    public static void setVerifyCenterClick() {
        MobclickAgent.onEvent(AppApplication.getInstance(), VERIFY_CENTER_CLICK);
    }

    /**
     * Codes 1 to 3 each map to one title. The cases are not in numeric order, but each breaks, so
     * the order has no effect. Any other code sends an empty map.
     */
    public static void setCandyCenterClick(int id) {
        HashMap<String, String> map = new HashMap<>();
        switch (id) {
            case 2:
                map.put("title", "糖果中心");
                break;
            case 1:
                map.put("title", "签到");
                break;
            case 3:
                map.put("title", "主页");
                break;
        }
        MobclickAgent.onEvent(AppApplication.getInstance(), CANDY_CENTER_CLICK, map);
    }

    public static void setCoinAssetClick() {
        MobclickAgent.onEvent(AppApplication.getInstance(), COIN_ASSET_CLICK);
    }

    public static void setProfileShow() {
        MobclickAgent.onEvent(AppApplication.getInstance(), PROFILE_SHOW);
    }

    /**
     * Only ids 270, 271 and 272 are translated into a title. Any other id sends MEDIANEWS_TAB_SHOW
     * with no title, so a new tab id needs a case here before it is labelled.
     */
    public static void setMedianewsTabShow(int id) {
        HashMap<String, String> map = new HashMap<>();
        switch (id) {
            case 270: {
                map.put("title", "推荐");
                break;
            }
            case 271: {
                map.put("title", "项目方报告");
                break;
            }
            case 272: {
                map.put("title", "教程");
                break;
            }
        }
        MobclickAgent.onEvent(AppApplication.getInstance(), MEDIANEWS_TAB_SHOW, map);
    }

    /**
     * Six ids get titles: 262, 266, 267, 268, 269 and 350. The gap from 263 to 265, and every
     * other value, produces an empty map. The method name follows the constant
     * NEWSFLAHS_MAIN_TAB_SHOW, but the id sent is its value, "newsflashs_main_tab_show".
     */
    public static void setNewsflahsMainTabShow(int id) {
        HashMap<String, String> map = new HashMap<>();
        switch (id) {
            case 262: {
                map.put("title", "精选");
                break;
            }
            case 269: {
                map.put("title", "大V推特");
                break;
            }
            case 268: {
                map.put("title", "交易所推特");
                break;
            }
            case 267: {
                map.put("title", "交易所公告");
                break;
            }
            case 350: {
                map.put("title", "交易观点");
                break;
            }
            case 266: {
                map.put("title", "微博");
                break;
            }
        }
        MobclickAgent.onEvent(AppApplication.getInstance(), NEWSFLAHS_MAIN_TAB_SHOW, map);
    }

    public static void setCoinHelperPage() {
        MobclickAgent.onEvent(AppApplication.getInstance(), COIN_HELPER_PAGE);
    }

    /**
     * Mixes numeric ids passed as strings, such as "108", with symbolic keys such as "LONG_SHORT".
     * Matching is exact and case-sensitive, so "108 " or "long_short" falls through and sends an
     * empty map. A null id throws NullPointerException from the string switch.
     */
    public static void setFutureTabShow(String id) {
        HashMap<String, String> map = new HashMap<>();
        switch (id) {
            case "0": {
                map.put("title", "市场");
                break;
            }
            case "LONG_SHORT": {
                map.put("title", "多空持仓");
                break;
            }
            case "BURST_WAREHOUSE": {
                map.put("title", "爆仓");
                break;
            }
            case "108": {
                map.put("title", "Huobi");
                break;
            }
            case "1324": {
                map.put("title", "OKEx");
                break;
            }
            case "338": {
                map.put("title", "Binance");
                break;
            }
            case "130": {
                map.put("title", "BitMEX");
                break;
            }
            case "1370": {
                map.put("title", "Bibox");
                break;
            }
            case "1614": {
                map.put("title", "GMEX");
                break;
            }
            case "1871": {
                map.put("title", "SnapEx");
                break;
            }
            case "1687": {
                map.put("title", "Bybit");
                break;
            }
            case "1709": {
                map.put("title", "Hopex");
                break;
            }
            // These two keys are a fixed prefix joined directly to a lowercase name. Only these
            // two spellings match; any other suffix sends no title.
            case "FUTURES_DATAokex": {
                map.put("title", "okex大数据");
                break;
            }
            case "FUTURES_DATAbinance": {
                map.put("title", "币安大数据");
                break;
            }
        }
        MobclickAgent.onEvent(AppApplication.getInstance(), FUTURE_TAB_SHOW, map);
    }

    /**
     * Ids 1, 6 and 2 map to three titles. Ids 3 to 5, and any other value, send an empty map.
     */
    public static void setExchangeNewsTabsShow(int id) {
        HashMap<String, String> map = new HashMap<>();
        switch (id) {
            case 1: {
                map.put("title", "资讯");
                break;
            }
            case 6: {
                map.put("title", "公告");
                break;
            }
            case 2: {
                map.put("title", "推特");
                break;
            }
        }
        MobclickAgent.onEvent(AppApplication.getInstance(), EXCHANGE_NEWS_TABS_SHOW, map);
    }

    /**
     * Position 0, 1 or 2 selects a title. Any other position, including negatives, sends an empty
     * map.
     */
    public static void setExchangeMainTabShow(int id) {
        HashMap<String, String> map = new HashMap<>();
        switch (id) {
            case 0:
                map.put("title", "市场");
                break;
            case 1:
                map.put("title", "交易所介绍");
                break;
            case 2:
                map.put("title", "咨询");
                break;
        }
        MobclickAgent.onEvent(AppApplication.getInstance(), EXCHANGE_MAIN_TAB_SHOW, map);
    }

    /**
     * Uses an if chain with the same effect as a switch: 0, 1 and 2 pick a title, and anything
     * else leaves the map empty.
     */
    public static void setCoinDetailTradeTabShow(int id) {
        HashMap<String, String> map = new HashMap<>();
        if (id == 0) {
            map.put("title", "委单");
        } else if (id == 1) {
            map.put("title", "成交");
        } else if (id == 2) {
            map.put("title", "深度");
        }
        MobclickAgent.onEvent(AppApplication.getInstance(), COIN_DETAIL_TRADE_TAB_SHOW, map);
    }


    /**
     * Both coin detail methods send their ids with no attributes.
     */
    public static void coinDetailFullScreen() {
        MobclickAgent.onEvent(AppApplication.getInstance(), COIN_DETAIL_FULL_SCREEN);
    }

    public static void coinDetailShow() {
        MobclickAgent.onEvent(AppApplication.getInstance(), COIN_DETAIL_SHOW);
    }

    /**
     * Shares getEditType with assetCostEdit, so both events use the same labels for the same code.
     * An unknown code still puts "show_status", with an empty string. The switch methods above
     * leave the key out instead.
     */
    public static void assetEdit(int type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("show_status", getEditType(type));
        MobclickAgent.onEvent(AppApplication.getInstance(), ASSET_EDIT, map);
    }

    /**
     * Uses the same mapping as assetEdit but reports under ASSET_COST_EDIT, so cost edits and
     * asset edits are counted as separate events.
     */
    public static void assetCostEdit(int type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("show_status", getEditType(type));
        MobclickAgent.onEvent(AppApplication.getInstance(), ASSET_COST_EDIT, map);
    }

    /**
     * Starts type as an empty string, so an unmatched status still puts asset_show_status with the
     * value "". Because the case labels are the public ASSET_STATUS constants, callers should pass
     * those rather than bare numbers.
     */
    public static void mainAccountShow(int assetStatus) {
        HashMap<String, String> map = new HashMap<>();
        String type = "";
        switch (assetStatus) {
            case Umeng.ASSET_STATUS_SHOW:
                type = "完全显示";
                break;
            case Umeng.ASSET_STATUS_SHOW_HALF:
                type = "只显示涨幅";
                break;
            case Umeng.ASSET_STATUS_HIDE:
                type = "全隐藏";
                break;
        }
        map.put("asset_show_status", type);
        MobclickAgent.onEvent(AppApplication.getInstance(), MAIN_ACCOUNT_SHOW, map);
    }

    /**
     * The four asset view methods below each send one id with no attributes. Note that
     * assetMainShow sends COIN_ASSET_SHOW.
     */
    public static void assetPercentShow() {
        MobclickAgent.onEvent(AppApplication.getInstance(), ASSET_PERCENT_SHOW);
    }

    public static void assetChartShow() {
        MobclickAgent.onEvent(AppApplication.getInstance(), ASSET_CHART_SHOW);
    }

    public static void assetRecordShow() {
        MobclickAgent.onEvent(AppApplication.getInstance(), ASSET_RECORD_SHOW);
    }

    public static void assetMainShow() {
        MobclickAgent.onEvent(AppApplication.getInstance(), COIN_ASSET_SHOW);
    }

    /**
     * Records the tab title as given, plus whether it was the default tab. String.valueOf turns
     * the flag into "true" or "false", so the is_default attribute is always present.
     */
    public static void klineDetailTabShow(String title, boolean isDefault) {
        HashMap<String, String> map = new HashMap<>();
        map.put("title", title);
        map.put("is_default", String.valueOf(isDefault));
        MobclickAgent.onEvent(AppApplication.getInstance(), KLINE_DETAIL_TAB_SHOW, map);
    }

    /**
     * Positions 1 to 7 and 9 to 11 get titles. Position 8, zero, negatives and anything above 11
     * pass every branch and send COIN_DETAIL_TAB_SHOW1 with an empty map.
     */
    public static void coinDetailTabShow(int positon) {
        HashMap<String, String> map = new HashMap<>();
        if (positon == 1) {
            map.put("title", "行情");
        } else if (positon == 2) {
            map.put("title", "简介");
        } else if (positon == 3) {
            map.put("title", "分析");
        } else if (positon == 4) {
            map.put("title", "交易所");
        } else if (positon == 5) {
            map.put("title", "推特");
        } else if (positon == 6) {
            map.put("title", "资讯");
        } else if (positon == 7) {
            map.put("title", "持币");
        } else if (positon == 9) {
            map.put("title", "交易");
        } else if (positon == 10) {
            map.put("title", "历史数据");
        } else if (positon == 11) {
            map.put("title", "关注");
        }
        MobclickAgent.onEvent(AppApplication.getInstance(), COIN_DETAIL_TAB_SHOW1, map);
    }

    public static void klineDetailBtnClick() {
        MobclickAgent.onEvent(AppApplication.getInstance(), KLINE_DETAIL_BTN_CLICK);
    }

    /**
     * Passes the period text through unchanged, so the reported values are whatever strings the
     * caller uses for periods.
     */
    public static void klinePeriodSelect(String period) {
        HashMap<String, String> map = new HashMap<>();
        map.put("period", period);
        MobclickAgent.onEvent(AppApplication.getInstance(), KLINE_PERIOD_SELECT, map);
    }

    /**
     * Reports the full url string as given under load_url. Nothing is trimmed or shortened here.
     */
    public static void newLoadurl(String url) {
        HashMap<String, String> map = new HashMap<>();
        map.put("load_url", url);
        MobclickAgent.onEvent(AppApplication.getInstance(), URL_LOADING, map);
    }

    /**
     * Records the source name exactly as given, with no label mapping.
     */
    public static void newsFlashSourceClick(String source) {
        HashMap<String, String> map = new HashMap<>();
        map.put("source", source);
        MobclickAgent.onEvent(AppApplication.getInstance(), NEWS_FLASH_SOURCE_CLICK, map);
    }

    /**
     * Puts the argument under the key "id", even though the parameter is named type.
     * newsFlashExpend does the same for its own event.
     */
    public static void newsFlashShare(String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", type);
        MobclickAgent.onEvent(AppApplication.getInstance(), NEWS_FLASH_SHARE, map);
    }


    public static void newsFlashExpend(String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", type);
        MobclickAgent.onEvent(AppApplication.getInstance(), NEWS_FLASH_SOURCE_EXPEND, map);
    }

    /**
     * Stores the given path under "path" and sends it with the ACTION_REQUEST_BACKGROUND id.
     */
    public static void requestInBack(String path) {
        HashMap<String, String> map = new HashMap<>();
        map.put("path", path);
        MobclickAgent.onEvent(AppApplication.getInstance(), ACTION_REQUEST_BACKGROUND, map);
    }

    /**
     * Reads the language from the string resource R.string.language and stores the User.isRedUp()
     * flag as "true" or "false". Both of these attribute keys are Chinese text, so anything
     * reading the reports must match those keys exactly.
     */
    public static void uploadUser() {
        HashMap<String, String> map = new HashMap<>();
        map.put("语言", ResourceUtils.getResString(R.string.language));
        map.put("红涨绿跌", String.valueOf(User.isRedUp()));
        // login_by_email is added only when User.getLoginUser() returns a user. With no user, the
        // event is sent with just the first two keys.
        if (User.getLoginUser() != null) {
            map.put("login_by_email", String.valueOf(User.getLoginUser().isLoginByEmail()));
        }
        MobclickAgent.onEvent(AppApplication.getInstance(), USER_INFO, map);
    }

    public static void doShare() {
        MobclickAgent.onEvent(AppApplication.getInstance(), SHARE_CLICK);
    }

    /**
     * Private; reached only through searchResultMarket, which builds the action text.
     */
    private static void searchResult(String name) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", name);
        MobclickAgent.onEvent(AppApplication.getInstance(), SEARCH_RESULT, map);
    }

    /**
     * Joins a prefix chosen by isBaiceMarket to the market name with an underscore. For market
     * "abc" with isBaiceMarket true, the action is "可以交易_abc"; with false, it is "交易所_abc".
     */
    public static void searchResultMarket(String market, boolean isBaiceMarket) {
        searchResult((isBaiceMarket ? "可以交易" : "交易所") + "_" + market);
    }

    /**
     * Joins type and content with "_". A null part appears as the text "null", so type "coin" with
     * a null content gives the action "coin_null".
     */
    public static void searchRecommend(String type, String content) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", type + "_" + content);
        MobclickAgent.onEvent(AppApplication.getInstance(), SEARCH_RECOMMEND, map);
    }

    /**
     * Private sender for SEARCH_QUICK. The four public wrappers below each fix one action label,
     * so this event only ever receives those four texts.
     */
    private static void searchQuick(String action) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", action);
        MobclickAgent.onEvent(AppApplication.getInstance(), SEARCH_QUICK, map);
    }

    public static void searchQuickHistory() {
        searchQuick("搜索历史点击");
    }

    public static void searchQuickHotWord() {
        searchQuick("热门搜索");
    }

    public static void searchQucickHotMarket() {
        searchQuick("热门交易所");
    }

    public static void searchQuickMarketSearch() {
        searchQuick("热门交易所搜索");
    }

    /**
     * Shares the name searchQuick but sends the separate SEARCH_CLICK1 event with a quickType
     * attribute. true gives "币" and false gives "交易所".
     */
    public static void searchQuick(boolean isKind) {
        HashMap<String, String> map = new HashMap<>();
        map.put("quickType", isKind ? "币" : "交易所");
        MobclickAgent.onEvent(AppApplication.getInstance(), SEARCH_CLICK1, map);
    }

    public static void searchAction() {
        MobclickAgent.onEvent(AppApplication.getInstance(), SEARCH_ACTION);
    }

    /**
     * Compares with the literal first ("0".equals(groupId)), so a null groupId matches nothing and
     * sends an empty map instead of throwing. Eleven group ids have labels; any id outside the
     * chain, such as "100", also sends an empty map.
     */
    public static void quoteGroupShow(String groupId) {
        HashMap<String, String> map = new HashMap<>();
        if ("0".equals(groupId)) {
            map.put("groupName", "自选");
        } else if ("241".equals(groupId)) {
            map.put("groupName", "市场");
        } else if ("155".equals(groupId)) {
            map.put("groupName", "热搜");
        } else if ("237".equals(groupId)) {
            map.put("groupName", "交易所");
        } else if ("233".equals(groupId)) {
            map.put("groupName", "版块");
        } else if ("154".equals(groupId)) {
            map.put("groupName", "资金流向");
        } else if ("202".equals(groupId)) {
            map.put("groupName", "场外价格");
        } else if ("170".equals(groupId)) {
            map.put("groupName", "历史最高价");
        } else if ("199".equals(groupId)) {
            map.put("groupName", "开发活跃度");
        } else if ("163".equals(groupId)) {
            map.put("groupName", "换手率");
        } else if ("76".equals(groupId)) {
            map.put("groupName", "每日上新");
        }
        MobclickAgent.onEvent(AppApplication.getInstance(), QUOTE_GROUP_SHOW_EVENT, map);
    }

    /**
     * Always sends the same fixed tabName. It takes no argument, so this method can report only
     * that one tab.
     */
    public static void newsTabShow() {
        HashMap<String, String> map = new HashMap<>();
        map.put("tabName", "早知道");
        MobclickAgent.onEvent(AppApplication.getInstance(), NEWS_TAB_SHOW, map);
    }

    /**
     * Records the group name exactly as passed, without the id-to-label mapping that
     * quoteGroupShow does.
     */
    public static void newsGroupShow(String name) {
        HashMap<String, String> map = new HashMap<>();
        map.put("groupName", name);
        MobclickAgent.onEvent(AppApplication.getInstance(), NEWS_GROUP_SHOW, map);
    }

    public static void msgCenterShow() {
        MobclickAgent.onEvent(AppApplication.getInstance(), MSG_CENTER_SHOW);
    }

    public static void msgCenterClick(String msgId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("msgId", msgId);
        MobclickAgent.onEvent(AppApplication.getInstance(), MSG_CENTER_CLICK, map);
    }

    /**
     * Its only attributes come from addDefaultMap, so each report carries the app version, device
     * model, OS version, device id, time and, when a user is logged in, the user id.
     */
    public static void floatRefresh() {
        HashMap<String, String> map = new HashMap<>();
        addDefaultMap(map);
        MobclickAgent.onEvent(AppApplication.getInstance(), FLOAT_REFRESH, map);
    }

    /**
     * Calls addDefaultMap first and then adds adId. item must not be null, because item.id is read
     * directly. adSkip and adClick follow the same pattern.
     */
    public static void adShow(AdModel item) {
        HashMap<String, String> map = new HashMap<>();
        addDefaultMap(map);
        map.put("adId", String.valueOf(item.id));
        MobclickAgent.onEvent(AppApplication.getInstance(), AD_SHOW, map);
    }

    public static void adSkip(AdModel item) {
        HashMap<String, String> map = new HashMap<>();
        addDefaultMap(map);
        map.put("adId", String.valueOf(item.id));
        MobclickAgent.onEvent(AppApplication.getInstance(), AD_SKIP, map);
    }

    /**
     * Sends the same attributes as adShow plus a link value taken from item.link through
     * String.valueOf.
     */
    public static void adClick(AdModel item) {
        HashMap<String, String> map = new HashMap<>();
        addDefaultMap(map);
        map.put("adId", String.valueOf(item.id));
        map.put("link", String.valueOf(item.link));
        MobclickAgent.onEvent(AppApplication.getInstance(), AD_CLICK, map);
    }

    /**
     * Records a widget action with the default context. size is optional and is controlled by -1:
     * addWidgetRefresh("update", 5) adds size "5", while addWidgetRefresh("update", -1) omits it.
     * Any other value, including 0 or another negative, is sent as given.
     */
    public static void addWidgetRefresh(String action, int size) {
        HashMap<String, String> map = new HashMap<>();
        addDefaultMap(map);
        map.put("action", action);
        // -1 means no size is reported
        if (size != -1) {
            map.put("size", String.valueOf(size));
        }
        MobclickAgent.onEvent(AppApplication.getInstance(), ACTION_WIDGET, map);
    }

    /**
     * Builds the error text as e.toString() + ";" + e.getMessage(). toString already contains the
     * message, so an IOException with message "timeout" gives "java.io.IOException:
     * timeout;timeout". One with no message gives "java.io.IOException;null". A null e leaves out
     * the error key but still sends the url.
     */
    public static void addRequestError(String url, IOException e) {
        HashMap<String, String> map = new HashMap<>();
        addDefaultMap(map);
        map.put("request", url);
        if (e != null) {
            map.put("error", e.toString() + ";" + e.getMessage());
        }
        MobclickAgent.onEvent(AppApplication.getInstance(), ACTION_REQUEST_ERROR, map);
    }

    public static void addRequest() {
        MobclickAgent.onEvent(AppApplication.getInstance(), ACTION_REQUEST);
    }

    /**
     * Fills the shared context keys used by the diagnostic events and the generic ad events.
     * Callers run it before adding their own keys, so a caller key with the same name replaces the
     * default rather than being replaced by it. Every key is always written except userId.
     */
    private static void addDefaultMap(HashMap<String, String> map) {
        map.put("appVersion", PhoneUtils.getVersionName(AppApplication.getInstance()));
        map.put("model", PhoneUtils.getDeviceModel());
        map.put("osVersion", PhoneUtils.getOSVersion(AppApplication.getInstance()));
        map.put("deviceId", UuidHelper.getUuid(AppApplication.getInstance()));
        map.put("time", PhoneUtils.getDay());
        // Reads the logged-in user once into a local variable, so the null check and the userId
        // read use the same object.
        User user = User.getLoginUser();
        if (user != null) {
            map.put("userId", String.valueOf(user.userId));
        }
    }

    /**
     * Sends the helper item name under item_name exactly as given.
     */
    public static void helperClick(String itemName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("item_name", itemName);
        MobclickAgent.onEvent(AppApplication.getInstance(), HELPER_CLICK, map);
    }

    /**
     * Reports "logged in" only when a user exists and isLoginByEmail() is true. A non-null user
     * who did not log in by email gets the not-logged-in label, the same as having no user at all.
     */
    public static void mainCandyClick() {
        User user = User.getLoginUser();
        HashMap<String, String> map = new HashMap<>();
        if (user != null && user.isLoginByEmail()) {
            map.put("login_status", "已登录");
        } else {
            map.put("login_status", "未登录");
        }
        MobclickAgent.onEvent(AppApplication.getInstance(), MAIN_CANDY_CLICK, map);
    }

    public static void searchClick() {
        MobclickAgent.onEvent(AppApplication.getInstance(), SEARCH_CLICK);
    }

    /**
     * The search methods from here to searchNewsOtherClick each send one fixed id with no
     * attributes. The one exception is searchAssociateClick, which adds an action string.
     */
    public static void searchHistoryItemClick() {
        MobclickAgent.onEvent(AppApplication.getInstance(), SEARCH_HISTORY_ITEM_CLICK);
    }

    public static void searchHotsItemClick() {
        MobclickAgent.onEvent(AppApplication.getInstance(), SEARCH_HOTS_ITEM_CLICK);
    }

    public static void searchHotExItemClick() {
        MobclickAgent.onEvent(AppApplication.getInstance(), SEARCH_HOTEX_ITEM_CLICK);
    }

    /**
     * Builds the action as type + "_" + content, the same format searchRecommend uses, but sends
     * it under the SEARCH_ASSOCIATE_CLICK id.
     */
    public static void searchAssociateClick(String type, String content) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", type + "_" + content);
        MobclickAgent.onEvent(AppApplication.getInstance(), SEARCH_ASSOCIATE_CLICK, map);
    }

    public static void searchPairClick() {
        MobclickAgent.onEvent(AppApplication.getInstance(), SEARCH_PAIR_CLICK);
    }

    public static void searchPairItemClick() {
        MobclickAgent.onEvent(AppApplication.getInstance(), SEARCH_PAIR_ITEM_CLICK);
    }

    public static void searchPairMoreClick() {
        MobclickAgent.onEvent(AppApplication.getInstance(), SEARCH_PAIR_MORE_CLICK);
    }

    public static void searchExchangeClick() {
        MobclickAgent.onEvent(AppApplication.getInstance(), SEARCH_EXCHANGE_CLICK);
    }

    public static void searchExchangeItemClick() {
        MobclickAgent.onEvent(AppApplication.getInstance(), SEARCH_EXCHANGE_ITEM_CLICK);
    }

    public static void searchExchangeMoreClick() {
        MobclickAgent.onEvent(AppApplication.getInstance(), SEARCH_EXCHANGE_MORE_CLICK);
    }

    public static void searchExchangeItembClick() {
        MobclickAgent.onEvent(AppApplication.getInstance(), SEARCH_EXCHANGE_ITEMB_CLICK);
    }

    public static void searchCoinClick() {
        MobclickAgent.onEvent(AppApplication.getInstance(), SEARCH_COIN_CLICK);
    }

    public static void searchCoinItemClick() {
        MobclickAgent.onEvent(AppApplication.getInstance(), SEARCH_COIN_ITEM_CLICK);
    }

    public static void searchNewsClick() {
        MobclickAgent.onEvent(AppApplication.getInstance(), SEARCH_NEWS_CLICK);
    }

    public static void searchNewsItemClick() {
        MobclickAgent.onEvent(AppApplication.getInstance(), SEARCH_NEWS_ITEM_CLICK);
    }

    public static void searchNewsOtherClick() {
        MobclickAgent.onEvent(AppApplication.getInstance(), SEARCH_NEWS_OTHER_CLICK);
    }

    /**
     * The pair-detail ids are sent with no attributes. Whether pair, coin or futures was chosen is
     * carried only by which method is called.
     */
    public static void pairDpPair() {
        MobclickAgent.onEvent(AppApplication.getInstance(), PAIRDP_PAIR);
    }

    public static void pairDpCoin() {
        MobclickAgent.onEvent(AppApplication.getInstance(), PAIRDP_COIN);
    }

    public static void pairDpFutures() {
        MobclickAgent.onEvent(AppApplication.getInstance(), PAIRDP_FUTURES);
    }

    public static void contract() {
        MobclickAgent.onEvent(AppApplication.getInstance(), CONTRACT);
    }

    public static void contractClickItem() {
        MobclickAgent.onEvent(AppApplication.getInstance(), CONTRACT_CLICK_ITEM);
    }

    public static void contractClickWatchlist() {
        MobclickAgent.onEvent(AppApplication.getInstance(), CONTRACT_CLICK_WATCHLIST);
    }

    public static void contractClickAlert() {
        MobclickAgent.onEvent(AppApplication.getInstance(), CONTRACT_CLICK_ALERT);
    }

    public static void contractClickItemMore() {
        MobclickAgent.onEvent(AppApplication.getInstance(), CONTRACT_CLICK_ITEM_MORE);
    }

    public static void contractClickTime() {
        MobclickAgent.onEvent(AppApplication.getInstance(), CONTRACT_CLICK_TIME);
    }

    public static void contractClickSetting() {
        MobclickAgent.onEvent(AppApplication.getInstance(), CONTRACT_CLICK_SETTING);
    }

    public static void contractClickAnalysis() {
        MobclickAgent.onEvent(AppApplication.getInstance(), CONTRACT_CLICK_ANALYSIS);
    }

    public static void contractAnalysisClickTime() {
        MobclickAgent.onEvent(AppApplication.getInstance(), CONTRACT_ANALYSIS_CLICK_TIME);
    }

    public static void contractAnalysisClickTechnical() {
        MobclickAgent.onEvent(AppApplication.getInstance(), CONTRACT_ANALYSIS_CLICK_TECHNICAL);
    }

    public static void contractAnalysisClickFunds() {
        MobclickAgent.onEvent(AppApplication.getInstance(), CONTRACT_ANALYSIS_CLICK_FUNDS);
    }

    public static void contractAnalysisClickLarge() {
        MobclickAgent.onEvent(AppApplication.getInstance(), CONTRACT_ANALYSIS_CLICK_LARGE);
    }

    public static void contractClickOrders() {
        MobclickAgent.onEvent(AppApplication.getInstance(), CONTRACT_CLICK_ORDERS);
    }

    public static void contractOrdersClickMerge() {
        MobclickAgent.onEvent(AppApplication.getInstance(), CONTRACT_ORDERS_CLICK_MERGE);
    }

    public static void contractClickTrades() {
        MobclickAgent.onEvent(AppApplication.getInstance(), CONTRACT_CLICK_TRADES);
    }

    public static void contractTradesClickSetting() {
        MobclickAgent.onEvent(AppApplication.getInstance(), CONTRACT_TRADES_CLICK_SETTING);
    }

    public static void contractClickDepth() {
        MobclickAgent.onEvent(AppApplication.getInstance(), CONTRACT_CLICK_DEPTH);
    }


    public static void contractClickLiquidations() {
        MobclickAgent.onEvent(AppApplication.getInstance(), CONTRACT_CLICK_LIQUIDATIONS);
    }

    public static void contractClickContractDetails() {
        MobclickAgent.onEvent(AppApplication.getInstance(), CONTRACT_CLICK_CONTRACTDETAILS);
    }

    /**
     * The futures methods below use several naming styles, but they all behave the same way: one
     * fixed id, no attributes.
     */
    public static void clickFuture() {
        MobclickAgent.onEvent(AppApplication.getInstance(), CLICK_FUTURES);
    }

    public static void futuresClickBTc() {
        MobclickAgent.onEvent(AppApplication.getInstance(), FUTURES_CLICK_BTC);
    }

    public static void futuresClickPremium() {
        MobclickAgent.onEvent(AppApplication.getInstance(), FUTURES_CLICK_PREMIUM);
    }

    public static void setFuturesClickIdeas() {
        MobclickAgent.onEvent(AppApplication.getInstance(), FUTURES_CLICK_IDEAS);
    }

    public static void setFuturesClickCapitalFlows() {
        MobclickAgent.onEvent(AppApplication.getInstance(), FUTURES_CLICK_CAPITAL_FLOWS);
    }

    public static void setFuturesClickLiquidation() {
        MobclickAgent.onEvent(AppApplication.getInstance(), FUTURES_CLICK_LIQUIDATION);
    }

    public static void setFuturesClickClosing() {
        MobclickAgent.onEvent(AppApplication.getInstance(), FUTURES_CLICK_CLOSING);
    }

    public static void setFutureClickOpenPositions() {
        MobclickAgent.onEvent(AppApplication.getInstance(), FUTURE_CLICK_OPEN_POSITIONS);
    }

    public static void setFutureClickChange() {
        MobclickAgent.onEvent(AppApplication.getInstance(), FUTURE_CLICK_CHANGE);
    }

    public static void setFutureClickVote() {
        MobclickAgent.onEvent(AppApplication.getInstance(), FUTURE_CLICK_VOTE);
    }

    public static void setFutureClickItem() {
        MobclickAgent.onEvent(AppApplication.getInstance(), FUTURE_CLICK_ITEM);
    }

    /**
     * These three ids lack the futures_ prefix, so they are reported apart from
     * setFuturesClickLiquidation and futuresClickPremium, even though the method names look alike.
     */
    public static void setClickOpenPositions() {
        MobclickAgent.onEvent(AppApplication.getInstance(), CLICK_OPEN_POSITIONS);
    }

    public static void setClickLiquidation() {
        MobclickAgent.onEvent(AppApplication.getInstance(), CLICK_LIQUIDATION);
    }

    public static void setClickPremium() {
        MobclickAgent.onEvent(AppApplication.getInstance(), CLICK_PREMIUM);
    }

    public static void adSplashShow() {
        MobclickAgent.onEvent(AppApplication.getInstance(), AD_SPLASH_SHOW);
    }

    public static void adSplashSkip() {
        MobclickAgent.onEvent(AppApplication.getInstance(), AD_SPLASH_SKIP);
    }

    public static void adSplashClick() {
        MobclickAgent.onEvent(AppApplication.getInstance(), AD_SPLASH_CLICK);
    }

    public static void adHotSearchShow() {
        MobclickAgent.onEvent(AppApplication.getInstance(), AD_HOT_SEARCH_SHOW);
    }

    public static void adHotSearchClick() {
        MobclickAgent.onEvent(AppApplication.getInstance(), AD_HOT_SEARCH_CLICK);
    }

    public static void adFloatShow() {
        MobclickAgent.onEvent(AppApplication.getInstance(), AD_FLOAT_SHOW);
    }

    public static void adFloatClick() {
        MobclickAgent.onEvent(AppApplication.getInstance(), AD_FLOAT_CLICK);
    }

    public static void adHelperShow() {
        MobclickAgent.onEvent(AppApplication.getInstance(), AD_HELPER_SHOW_1);
    }

    public static void adHelperClick() {
        MobclickAgent.onEvent(AppApplication.getInstance(), AD_HELPER_CLICK_1);
    }

    public static void adHelperBottomShow() {
        MobclickAgent.onEvent(AppApplication.getInstance(), AD_HELPER_SHOW_2);
    }

    public static void adHelperBottomClick() {
        MobclickAgent.onEvent(AppApplication.getInstance(), AD_HELPER_CLICK_2);
    }

    /**
     * Puts the raw group id under the key "groupName" without translating it. Here the numeric id
     * itself appears where quoteGroupShow would send a label.
     */
    public static void quoteGroupShowTimes(String groupId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("groupName", groupId);
        MobclickAgent.onEvent(AppApplication.getInstance(), QUOTE_GROUP_SHOW_TIMES, map);

    }

    /**
     * Maps EDIT_ADD, EDIT_DELETE and EDIT_EDIT to fixed labels ("添加", "删除", "编辑"). Any other type yields an empty
     * string, and the caller still sends the event with that empty "show_status".
     */
    private static String getEditType(int type){
        // Each case returns directly, so no break statements are needed. The default branch means
        // every input gets a non-null string.
        switch (type) {
            case Umeng.EDIT_ADD:
                return "添加";
            case Umeng.EDIT_DELETE:
                return "删除";
            case Umeng.EDIT_EDIT:
                return "编辑";
            default:
                return "";
        }
    }
}
