/*
 * Loads a page of coins for a coin group. It can also store the last non-empty reply in
 * preferences and replay it before the network call. setParams fills requestParams and also sets
 * isPlate or isMarketCapTab. Those flags later pick the endpoint and the HTTP method, and for the
 * market-cap tab they change how parseResult reshapes the reply. setCacheEnabled makes parseResult
 * store raw replies, and setIsUseCache makes doRequest hand the stored reply to the callback
 * first.
 */
package com.welvivia.mytoken.quote.quotelist;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.LoadingDialogInterface;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.model.CoinGroup;
import com.welvivia.mytoken.model.CoinList;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.worldquote.sort.SortItem;
import com.welvivia.mytoken.tools.Utils;

public class CurrencyListRequest extends BaseRequest<Result<CoinList>> {
    public static final int PAGE_SIZE = 20;

    /**
     * Both flags are set only inside setParams and never set back to false. Both choose the URL,
     * and isPlate also chooses the method.
     */
    private boolean isPlate = false;
    private boolean isMarketCapTab = false;
    private static final String MARKET_VALUE_LIST_CACHE = "market_value_list_cache";
    private boolean mCacheEnabled = false;
    private boolean mIsUseCache = false;

    public CurrencyListRequest(DataCallback<Result<CoinList>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<CoinList> parseResult(String result) {
        // For the market-cap tab the list arrives under data.currency_list.list and is copied into
        // data.coinList, so callers read one field. A null anywhere along that path leaves
        // coinList as parsed.
        Result<CoinList> coinListResult = gson.fromJson(result, new TypeToken<Result<CoinList>>() {
        }.getType());
        if (isMarketCapTab) {
            if (null != coinListResult && null != coinListResult.data && null != coinListResult.data.currency_list && null != coinListResult.data.currency_list.list)
                coinListResult.data.coinList = coinListResult.data.currency_list.list;
        }
        // Only a reply holding at least one coin is saved, so an empty page never replaces a
        // stored one. The raw string is stored, not the parsed object.
        if (mCacheEnabled) {
            if (coinListResult != null) {
                if (coinListResult.data != null && coinListResult.data.coinList != null && coinListResult.data.coinList.size() != 0) {
                    PreferenceUtils.setPrefString(MARKET_VALUE_LIST_CACHE, result);
                }
            }
        }
        return coinListResult;
    }

    /**
     * Plate lists use GET; every other list, including the market-cap tab, uses POST.
     */
    @Override
    protected ApiClient.Method getRequestMethod() {
        if (isPlate) {
            return ApiClient.Method.GET;
        } else {
            return ApiClient.Method.POST;
        }
    }

    @Override
    protected String getRequestUrl() {
        // isPlate wins when both flags are set.
        if (isPlate) {
            return "currency/conceptcurrencylist";
        } else if (isMarketCapTab) {
            return "currency/conceptcurrencylistv1";        }
        else {
            return "currency/list";
        }
    }

    /**
     * Own groups are not paged; every other group sends page and PAGE_SIZE.
     */
    public void setParams(CoinGroup quoteItem, int page, SortItem sortItem, SortItem rankItem, boolean isSorted) {
        if (quoteItem != null) {
            if (!quoteItem.isSelfGroup()) {
                requestParams.put("page", String.valueOf(page));
                requestParams.put("size", String.valueOf(PAGE_SIZE));
            }
        }
        // isPlate is assigned further down in this method, so this check sees the value left by an
        // earlier call, which is false on the first call. The next block writes the same two keys,
        // so its values are the ones sent.
        if (null != quoteItem && !Utils.isEmpty(String.valueOf(quoteItem.getSmartGroupId()))) {
            if (!isPlate && quoteItem.isNeedSort() && isSorted) {
                requestParams.put("group_type", "5");
                requestParams.put("id", quoteItem.getId());
            } else {
                requestParams.put("group_type", String.valueOf(quoteItem.type));
                requestParams.put("id", quoteItem.getId());
            }
        }

        if (null != quoteItem && !Utils.isEmpty(String.valueOf(quoteItem.getSmartGroupId()))) {
            // When the call is sorted and the group needs sorting, group_type "5" is sent;
            // otherwise the group's own type is sent. Like isPlate above, isMarketCapTab is read
            // here before it is set below.
            if (!isMarketCapTab && quoteItem.isNeedSort() && isSorted) {
                requestParams.put("group_type", "5");
                requestParams.put("id", quoteItem.getId());
            } else {
                requestParams.put("group_type", String.valueOf(quoteItem.type));
                requestParams.put("id", quoteItem.getId());
            }
        }

        if (null != sortItem && !TextUtils.isEmpty(sortItem.direction)) {
            String requestField;
            // With rate setting 0, a sort on percent_change_utc0 is sent as percent_change_utc8;
            // any other field passes through unchanged. No sort is sent at all when the direction
            // is empty.
            if (SettingInstance.getRateSetting() == 0 && sortItem.field.equals("percent_change_utc0")) {
                requestField = "percent_change_utc8";
            } else {
                requestField = sortItem.field;
            }
            requestParams.put("sort", requestField);
            requestParams.put("direction", sortItem.direction);
        }
        // Group 210 with no chosen direction defaults to sorting by id, descending.
        if (quoteItem != null && 210 == quoteItem.smartGroupId && (sortItem == null || TextUtils.isEmpty(sortItem.direction))) {
            requestParams.put("sort", "id");
            requestParams.put("direction", "desc");
        }
        if (rankItem != null) {
            requestParams.put("rank_limit", rankItem.getRequestItemValue());
        }
        // Switches this request to the plate endpoint and to GET. A sorted plate list also sends
        // no_rank "1".
        if (quoteItem != null && quoteItem.isPlatDetail && !Utils.isEmpty(String.valueOf(quoteItem.getSmartGroupId()))) {
            isPlate = true;
            if (isPlate && isSorted) {
                requestParams.put("no_rank", "1");
            }
        }

        // Switches to the market-cap endpoint in the same way, and again sends no_rank "1" when
        // sorted.
        if (quoteItem != null && quoteItem.isMarketCapTab && !Utils.isEmpty(String.valueOf(quoteItem.getSmartGroupId()))) {
            isMarketCapTab = true;
            if (isSorted) {
                requestParams.put("no_rank", "1");
            }
        }




        // smart_group_id is sent for every non-null group.
        if (quoteItem != null) {
            requestParams.put("smart_group_id", String.valueOf(quoteItem.getSmartGroupId()));
        }
    }

    /**
     * Sends only the group type and id, with no paging or sort.
     */
    public void setGroupParams(CoinGroup quoteItem) {
        if (quoteItem != null) {
            requestParams.put("group_type", String.valueOf(quoteItem.type));
            requestParams.put("id", quoteItem.getId());
        }
    }

    /**
     * With the cache flag on, the stored reply is parsed and delivered through onSuccess, and then
     * the network request runs anyway. A parse failure is printed and the request still goes
     * ahead. The cached string passes through parseResult, so the market-cap reshaping applies to
     * it, and with caching enabled the same string is written back.
     */
    @Override
    public void doRequest(LoadingDialogInterface loadingDialogInterface) {
        if (mIsUseCache) {
            try {
                String cache = PreferenceUtils.getPrefString(MARKET_VALUE_LIST_CACHE, null);
                if (cache != null) {
                    dataCallback.onSuccess(parseResult(cache));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.doRequest(loadingDialogInterface);
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.mCacheEnabled = cacheEnabled;
    }

    public void setIsUseCache(boolean useCache) {
        this.mIsUseCache = useCache;
    }
}
