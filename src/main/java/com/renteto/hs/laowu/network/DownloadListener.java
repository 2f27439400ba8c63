/*
 * Callbacks a download reports to: final path, progress, or an error message.
 */
package com.renteto.hs.laowu.network;

public interface DownloadListener {
    void onFinish(String path);
    void onProgress(int progress);
    void onFailed(String error);
}
