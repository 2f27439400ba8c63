package com.renteto.hs.laowu.common.model.constant;

/**
 * 待办类型（缓存的 key 由 id 组成）
 */
public enum DaiBanType {
    APPROVAL("approval");

    private String id;

    DaiBanType(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
