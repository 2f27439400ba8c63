/*
 * Holds one page of contract records as MyContractPresenter receives them and MyContractAdapter
 * displays them.
 */
package com.renteto.hs.laowu.app.mycontract;

import com.renteto.hs.laowu.common.model.bean.FileBean;

import java.util.List;

public class MyContractEntity {

    public List<ListBean> list;

    public static class ListBean {
        public String eecEmployeeContractId;
        public String busContractorName;
        /**
         * Matched against two fixed codes in MyContractAdapter to pick the label color.
         */
        public int eeContractStatusCode;
        public String eeContractStatusName;
        public String eeContractBeginTime;
        public String eeContractEndTime;
        public String contractUploadTime;
        /**
         * Attachment files listed under the record, and shown through AttachAdapter.
         */
        public List<FileBean> eeContractAccessory;
    }
}
