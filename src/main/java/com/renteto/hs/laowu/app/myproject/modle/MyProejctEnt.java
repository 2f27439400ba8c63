/*
 * Holds a list of projects, each with a numeric project id and a project name.
 */
package com.renteto.hs.laowu.app.myproject.modle;

import java.util.List;

public class MyProejctEnt {

    public List<ProjectListBean> projectList;

    public static class ProjectListBean {
       public int busProjectId;//项目id
       public String projectName;//项目名称

    }
}
