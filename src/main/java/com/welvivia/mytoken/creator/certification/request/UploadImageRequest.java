/*
 * Uploads an image file by POST: setParam stores the File in the inherited updateFile field
 * instead of requestParams, and the reply is parsed into a Result holding an UpdateFileModel.
 */
package com.welvivia.mytoken.creator.certification.request;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.UpdateFileModel;

import java.io.File;

public class UploadImageRequest extends BaseRequest<Result<UpdateFileModel>> {

    public UploadImageRequest(DataCallback<Result<UpdateFileModel>> callback) {
        super(callback);
    }

    @Override
    protected Result<UpdateFileModel> parseResult(String body) {
        return gson.fromJson(body, new TypeToken<Result<UpdateFileModel>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }


    public void setParam(File file) {
        // Only the reference is kept; the file is not opened or checked for existence here, and no
        // other parameters are set.
        updateFile = file;
    }

    @Override
    protected String getRequestUrl() {
        return "common/uploadimageapp";
    }
}
