/*
 * Callbacks for an OkHttp file download: success gives an untyped result, failure an IOException.
 */
package com.renteto.hs.laowu.common.listener;

import java.io.IOException;

import okhttp3.Call;

/**
 * 下载文件请求OkHttp的响应接口
 */
public interface DownloadHandler {
    void onSuccess(Call call, Object o);

    void onFailure(Call call, IOException e);
}
