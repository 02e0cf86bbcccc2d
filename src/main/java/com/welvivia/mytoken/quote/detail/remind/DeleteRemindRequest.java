package com.welvivia.mytoken.quote.detail.remind;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.remind.MyRemindBean;
import com.welvivia.mytoken.model.remind.RemindRecordBean;

import java.util.ArrayList;

/**
 * Deletes reminders by id; several ids go out joined with commas, as UpdateSendRequest sends
 * them.
 */
public class DeleteRemindRequest extends BaseRequest<Result> {
    public DeleteRemindRequest(DataCallback<Result> callback) {
        super(callback);
    }

    @Override
    protected Result parseResult(String result) {
        return gson.fromJson(result, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * The selected reminders of the list screens, e.g. ids 5 and 9 give "5,9". A null list sends
     * "".
     */
    public void setParams(ArrayList<MyRemindBean> list) {
        ArrayList<String> ids = new ArrayList<>();
        if (list != null) {
            for (MyRemindBean bean : list) {
                ids.add(String.valueOf(bean.id));
            }
        }
        requestParams.put("ids", TextUtils.join(",", ids));
    }

    /**
     * One reminder of the setting screen.
     */
    public void setSettingRemindParams(RemindRecordBean bean) {
        requestParams.put("ids", bean.id);
    }

    @Override
    protected String getRequestUrl() {
        return "priceReminder/deletePriceReminder";
    }
}
