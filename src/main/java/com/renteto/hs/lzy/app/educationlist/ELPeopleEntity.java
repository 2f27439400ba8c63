/*
 * Carries the three headcounts that are appended to the tab titles of the education list screen.
 */
package com.renteto.hs.lzy.app.educationlist;

public class ELPeopleEntity {
    /**
     * 安全教育参与总人数
     */
    public int totalNum;

    /**
     * 安全教育完成人数
     */
    public int completeNum;

    /**
     * 安全教育未完成人数
     */
    public int noFinishNum;
}
