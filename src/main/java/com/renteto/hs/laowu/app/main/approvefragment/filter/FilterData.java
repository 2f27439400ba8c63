/*
 * Serializable so it can travel as the "filter_data" intent extra and as an EventBus payload.
 */
package com.renteto.hs.laowu.app.main.approvefragment.filter;

import com.cg.baseproject.model.KeyValue;

import java.io.Serializable;
import java.util.List;

public class FilterData implements Serializable {

    public String beginDate;
    public String endDate;
    //已选中类型
    public List<KeyValue> list;
}
