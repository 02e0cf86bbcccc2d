package com.welvivia.mytoken.quote.detail.remind;

import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.remind.RateBean;

/**
 * Rate of a coin on the aggregate market (1303) rather than on one exchange; same parameters and
 * answer as RateRequest.
 */
public class GetCMCRateRequest extends RateRequest {
    public GetCMCRateRequest(DataCallback<Result<RateBean>> callback) {
        super(callback);
    }

    @Override
    protected String getRequestUrl() {
        return "priceReminder/getCMCCurrencyRate";
    }
}
