/*
 * Describes one DetailCardView row. Each constructor sets type to match the fields it fills, and
 * DetailCardView draws any type other than image or file as text.
 */
package com.renteto.hs.laowu.wigget.detailcardview;

import com.renteto.hs.laowu.common.model.bean.FileGroupBean;

import java.util.List;

/**
 * DetailCardView 的一行：文字（名称/值）、图片列表 或 附件分组
 */
public class DetailCardItemBean {

    public static final int TYPE_TEXT = 1;//名称：值
    public static final int TYPE_IMAGE = 2;//图片
    public static final int TYPE_FILE = 4;//附件

    public int type;
    public String name;
    public String value;
    public List<String> imageList;
    public FileGroupBean fileGroup;

    public DetailCardItemBean(String name, String value) {
        this.type = TYPE_TEXT;
        this.name = name;
        this.value = value;
    }

    public DetailCardItemBean(String name, List<String> imageList) {
        this.type = TYPE_IMAGE;
        this.name = name;
        this.imageList = imageList;
    }

    public DetailCardItemBean(FileGroupBean fileGroup) {
        this.type = TYPE_FILE;
        // A null group still makes a file row, with a null name; DetailCardView then shows a dash
        // instead of an attachment list.
        this.name = fileGroup == null ? null : fileGroup.attachGroupName;
        this.fileGroup = fileGroup;
    }
}
