/*
 * Serializable app version record: name, download URL, release notes, size and publish time as
 * text, plus a forced-update flag.
 */
package com.renteto.hs.laowu.common.model;

import java.io.Serializable;

public class Version implements Serializable{
    public String versionName;//版本名称
    public String versionDownLoadUrl;//下载地址
    public String versionContent;//更新内容
    public String versionFileSize;//文件大小
    public String versionPublishTime;//发布时间
    public boolean currentVersionUseFlag;//是否是强制更新
}
