/*
 * Sends the user's reminder settings to the server and keeps a local copy until the server
 * confirms them. doUpdate saves the data as JSON in preferences and then issues a
 * RemindUpdateRequest. A successful result clears the saved copy; any failure leaves it in place,
 * so a later checkUpdate call resends it. Callers learn the outcome through OnRemindUpdate.
 */
package com.welvivia.mytoken.remind;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.model.RemindData;
import com.welvivia.mytoken.model.Result;

public class RemindHelper {
    private static final String TAG_NEED_UPDATE="needToUpdateTag";
    public static void doUpdate( RemindData remindData){
        if (remindData==null)
            return;
        doUpdate(remindData,null);
    }

    public static void doUpdate(final RemindData remindData, OnRemindUpdate onRemindUpdate){
        if (remindData==null)
            return;
        // The copy is saved before the request starts, so a failed request or a closed app still
        // leaves something for checkUpdate to retry.
        PreferenceUtils.setPrefString(TAG_NEED_UPDATE,new Gson().toJson(remindData));
        RemindUpdateRequest updateRequest=new RemindUpdateRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.isSuccess()){
                    // Clearing the copy to an empty string makes checkUpdate return early from now
                    // on.
                    PreferenceUtils.setPrefString(TAG_NEED_UPDATE,"");
                    if (onRemindUpdate!=null)
                        onRemindUpdate.suc();
                }else {
                    if (onRemindUpdate!=null)
                        onRemindUpdate.onError(result.getErrorMsg());
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if (onRemindUpdate!=null)
                    onRemindUpdate.onError(errMsg);
            }
        });
        updateRequest.setParams(remindData);
        updateRequest.doRequest(null);
    }

    public static void checkUpdate(){
        String string=PreferenceUtils.getPrefString(TAG_NEED_UPDATE,"");
        if (TextUtils.isEmpty(string))
            return;
        // The saved JSON is turned back into a RemindData and resent without a callback.
        RemindData remindData=new Gson().fromJson(string,new TypeToken<RemindData>(){}.getType());
        if (remindData==null)
            return;
        doUpdate(remindData);
    }

    public interface OnRemindUpdate {
        void suc();
        void onError(String errMsg);
    }

}
