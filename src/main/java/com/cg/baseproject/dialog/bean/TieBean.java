/*
 * Holds one picker entry: the text shown in the list and an integer id, both fixed at
 * construction.
 */
package com.cg.baseproject.dialog.bean;

/**
 * 底部选择框的一项：显示文字 + id
 */
public class TieBean {
    private String title;
    private int id;

    public TieBean(String title, int id) {
        this.title = title;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }
}
