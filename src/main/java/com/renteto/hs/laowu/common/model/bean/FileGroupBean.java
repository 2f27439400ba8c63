/*
 * Attachment group together with its files, plus a helper that builds the groups to show.
 */
package com.renteto.hs.laowu.common.model.bean;

import com.cg.baseproject.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class FileGroupBean {

    public String attachGroupName;//附件分组名称
    public String attachGroupRemark;//附件分组说明
    public boolean attachGroupRequire;//附件分组是否必传
    public int attachGroupId;//附件分组id
    public String attachGroupType;//附件分组类型
    public List<FileBean> attachList = new ArrayList<>();//附件列表

    /**
     * 附件分组 个数为0显示 普通附件
     * */
    public static List<FileGroupBean> getFileGroup(List<FileGroupBean> attachGroups, List<FileBean> sysAttachList) {
        // A null argument becomes a new empty list, so the result is never null.
        if (attachGroups == null)
            attachGroups = new ArrayList<>();
        // No groups and three loose files give one default group named 相关附件 holding those three;
        // if any group is present, the loose files are ignored.
        if (attachGroups.size() == 0 && ListUtils.isNotEmpty(sysAttachList)) {
            FileGroupBean bean = new FileGroupBean();
            bean.attachGroupName = "相关附件";
            bean.attachList.addAll(sysAttachList);
            // Adds to the caller's own list when it was passed in empty.
            attachGroups.add(bean);
        }
        return attachGroups;
    }
}
