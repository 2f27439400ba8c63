/*
 * Upload response with a status code, a message, and data holding a temporary path.
 */
package com.renteto.hs.laowu.common.model;

/**
 * 上传资源返回bean
 */
public class HttpEntity_UploadResource {

    public int code;
    public String msg;
    public Data data;

    public static class Data {

        public String tmpPath;
    }
}
