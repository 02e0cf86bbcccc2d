package com.welvivia.mytoken.quote.detail.remind;

import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

/**
 * Switches a reminder that was switched off on again; same parameters as the cancel request.
 */
public class ConfirmPriceReminderRequest extends CancelPriceReminderRequest {
    public ConfirmPriceReminderRequest(DataCallback<Result> callback) {
        super(callback);
    }

    @Override
    protected String getRequestUrl() {
        return "priceReminder/confirmPriceReminder";
    }
}
