package com.renteto.hs.laowu.common.model.constant;

/**
 * 本地缓存状态
 */
public enum LoadState {
    /**
     * 本地没有数据，需要下载
     */
    DOWN,
    /**
     * 与服务器一致，不需要处理
     */
    NOT_STATE,
    /**
     * 服务器有更新
     */
    UPDATE
}
