/*
 * Holds a signed-in user's data. Gson fills it from JSON, and UserMgr stores it back as JSON. Gson
 * matches JSON keys to field names, so renaming a field stops already-saved profiles from filling
 * it. Which name and login fields have values depends on role. The nested beans describe photo
 * rules, the projects a manager can pick and a tree of menu modules.
 */
package com.cg.baseproject.model;

import java.io.Serializable;
import java.util.List;

/**
 * 三种角色(农民工角色 项目经理角色 劳作业角色)
 */

public class UserInfo implements Serializable {

    public String empName;
    public int employeeId;
    public String empCertNo;
    public String managerMobile;
    /**
     * 1, 2 and 3 match UserMgr.WORKER, PM and LZY, and decide which name and login fields UserMgr
     * reads.
     */
    public int role;
    public String empHeadImageUrl;
    public String loginName;
    public String busUserId;
    public String eeGroupName;
    public String authFlag;
    public String projectCompanyName;
    public String certIconUrl;
    public String busProjectName;
    public String password;
    public String daySalary;
    public String eeProfessionName;
    public String contractorType;
    public String jobName;
    public String projectName;
    public String entCode;
    public String empAuthStatusCode;
    public String token;
    /**
     * UserMgr.getUIdAndProjectId packs this into the low 32 bits and employeeId into the high 32.
     */
    public int busProjectId;
    public String headImage;
    public String userMobile;//劳作业手机号
    public String userDesc;//登录账号描述
    public String photoUrl;
    public String departmentName;

    //劳作业登录时用到的字段
    public String faceUrl;//在线查看
    public String userDeptName;//组织
    public String userName;//名称
    public String certHoldUrl;//实名证照
    public String userPostName;//职务
    public String certEmblemUrl;//实名证件

    //项目经理用到
    public String userLoginName;
    public String userCompanyName;
    public String managerCertNo;//身份证
    public String managerName;//姓名
    public String userNature;
    //农民工登录需要引导页设置的权限
    public List<ConfPhotoBean> confPhoto;
    public List<String> moduleCodeList;
    /**
     * Projects a manager can choose from; each pairs an id with a name, like busProjectId and
     * busProjectName above.
     */
    public List<ManagerProjectListVosBean> managerProjectListVos;
    public List<UserModuleListBean> userModuleList;

    public static class ConfPhotoBean {
        /**
         * photoSceneCode : 1
         * photoRequireFlag : true
         * photoAlbumFlag : false
         */

        public int photoSceneCode;
        public boolean photoRequireFlag;
        public boolean photoAlbumFlag;
    }

    public static class ManagerProjectListVosBean {

        public String busProjectName;
        public int busProjectId;
    }

    public static class UserModuleListBean {
        /**
         * children : []
         * moduleCode : 2
         * showType : 1
         * moduleName : 工作动态
         * iconName : icon_select_work_data
         */

        public int moduleCode;
        public String moduleName;
        public String iconName;
        /**
         * Uses the same type as its parent, so modules form a tree. An empty JSON array gives an
         * empty list, and a missing key gives null.
         */
        public List<UserModuleListBean> children;
        public String showType;
    }
}
