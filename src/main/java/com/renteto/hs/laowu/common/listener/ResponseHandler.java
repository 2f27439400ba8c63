/*
 * Callbacks for an OkHttp request: success gives a String result, failure an IOException.
 */
package com.renteto.hs.laowu.common.listener;

import java.io.IOException;

import okhttp3.Call;

/**
 * OkHttp的响应接口
 */
public interface ResponseHandler {
    void onSuccess(Call call, String result);

    void onFailure(Call call, IOException e);
}
