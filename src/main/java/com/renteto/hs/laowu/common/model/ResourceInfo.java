/*
 * Resource update record: the resource URL, the owning project id and the update time.
 */
package com.renteto.hs.laowu.common.model;

/**
 * 资源在线更新信息
 */

public class ResourceInfo {

    public String resourceHttpUrl;

    public long busProjectId;

    public long updateTime;

}
