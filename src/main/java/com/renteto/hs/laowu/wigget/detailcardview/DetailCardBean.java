/*
 * Holds the ordered rows that DetailCardView.setData draws, starting as an empty list.
 */
package com.renteto.hs.laowu.wigget.detailcardview;

import java.util.ArrayList;
import java.util.List;

/**
 * DetailCardView 的数据：按顺序显示的行
 */
public class DetailCardBean {

    public List<DetailCardItemBean> dataList = new ArrayList<>();
}
