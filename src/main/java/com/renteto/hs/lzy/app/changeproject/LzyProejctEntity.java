/*
 * Serializable model of the project response: a list of organs, each with a name and its projects,
 * and each project with an int id and a name.
 */
package com.renteto.hs.lzy.app.changeproject;

import java.io.Serializable;
import java.util.List;

public class LzyProejctEntity implements Serializable{


    public List<OrganListBean> organList;

    public static class OrganListBean implements Serializable{

        public String organName;
        public List<ProjectListBean> projectList;

        public static class ProjectListBean implements Serializable{
            public int busProjectId;
            public String projectName;
        }
    }
}
