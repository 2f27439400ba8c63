/*
 * Push payload naming an event and a project, with order details held in an inner Data object.
 */
package com.renteto.hs.laowu.common.model;

public class UMPushOrderInfo {

    public Data data;
    public String diffProjectMsg;
    public long busProjectId;
    public String event;

    public class Data {

        public String kfOrderNo;
        public long kfMaterialApplyId;
        public int orderType;

    }
}
