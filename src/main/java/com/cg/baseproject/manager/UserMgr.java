/*
 * Keeps the signed-in user's profile as one JSON string in shared preferences and answers
 * questions about it through a single shared instance. setUserInfo turns a UserInfo into JSON with
 * Gson and writes it under the key laowu_user_info. Every getter reads that string back, parses it
 * again and returns one field, so nothing is cached and a save is seen by the next read. When
 * nothing is stored, the getters return a fixed default instead of failing. The login flag sits
 * under its own key in the same file, so it can change without touching the profile.
 */
package com.cg.baseproject.manager;

import android.content.Context;
import android.provider.Settings;

import com.cg.baseproject.model.UserInfo;
import com.cg.baseproject.utils.android.SharedPreferencesUtils;
import com.google.gson.Gson;

public class UserMgr {
    /**
     * File_Nmme names the preferences file and USER_INFO the entry inside it; they hold the same
     * text without clashing.
     */
    private final static String File_Nmme = "laowu_user_info";
    private final static String USER_INFO = "laowu_user_info";
    /**
     * Built on first use by getInstance; it holds no user data itself, so all state lives in
     * preferences.
     */
    private static UserMgr userMgr = null;

    private UserMgr() {
    }

    /**
     * synchronized so two threads making the first call at once cannot each create an instance.
     */
    public static synchronized UserMgr getInstance() {
        if (userMgr == null)
            userMgr = new UserMgr();
        return userMgr;
    }


    public UserInfo getUserInfo() {
        Object json = SharedPreferencesUtils.getParam(File_Nmme, USER_INFO, "");
        // Guards against the preferences helper handing back null instead of the "" default.
        if (json == null) {
            return null;
        }
        // Gson returns null for an empty string, so before any save this method yields a fresh
        // UserInfo with null strings and zero numbers rather than null.
        UserInfo user = new Gson().fromJson((String) json, UserInfo.class);
        if (user == null) {
            return new UserInfo();
        }

        return user;
    }

    /**
     * 保存用户信息
     */
    public boolean setUserInfo(UserInfo userInfo) {
        // By default Gson leaves out null fields, so they are missing from the stored JSON and
        // read back as null; the result of setParam is passed through to the caller.
        String jsonString = new Gson().toJson(userInfo);
        return SharedPreferencesUtils.setParam(File_Nmme, USER_INFO, jsonString);
    }

    public String getToken() {
        Object json = SharedPreferencesUtils.getParam(File_Nmme, USER_INFO, "");
        if (json == null) {
            return "";
        }
        UserInfo user = new Gson().fromJson((String) json, UserInfo.class);
        // With no stored profile this returns "", but a stored profile without a token still
        // returns null from the next line.
        if (user == null) {
            return "";
        }
        return user.token;
    }

    /**
     * 获取当前选中的项目 id
     */
    public int getProjectId() {
        Object json = SharedPreferencesUtils.getParam(File_Nmme, USER_INFO, "");
        if (json == null) {
            // -1 means no project is stored; getProjectIdStr turns it into "-1".
            return -1;
        }
        UserInfo user = new Gson().fromJson((String) json, UserInfo.class);
        if (user == null) {
            return -1;
        }
        return user.busProjectId;
    }

    public String getProjectIdStr() {
        return getProjectId() + "";
    }

    public long getUIdAndProjectId() {
        Object json = SharedPreferencesUtils.getParam(File_Nmme, USER_INFO, "");
        if (json == null) {
            return 0;
        }
        UserInfo user = new Gson().fromJson((String) json, UserInfo.class);
        if (user == null) {
            return 0;
        }
        // Packs employeeId into the high 32 bits and busProjectId into the low 32. For example,
        // ids 5 and 7 give 5·2^32 + 7 = 21474836487. The mask keeps a negative project id from
        // sign-extending: -1 becomes 0xFFFFFFFF instead of all ones, which would erase the
        // employee bits.
        return ((long) user.employeeId << 32) | (user.busProjectId & 0xFFFFFFFFL);
    }

    /**
     * 获取当前选中的项目名
     */
    public String getProjectName() {
        Object json = SharedPreferencesUtils.getParam(File_Nmme, USER_INFO, "");
        if (json == null) {
            return "";
        }
        UserInfo user = new Gson().fromJson((String) json, UserInfo.class);
        if (user == null) {
            return "";
        }
        // A project manager's selected project is held in busProjectName; every other role reads
        // projectName.
        return user.role == PM ? user.busProjectName : user.projectName;
    }

    public String getUserName() {
        Object json = SharedPreferencesUtils.getParam(File_Nmme, USER_INFO, "");
        if (json == null) {
            return "";
        }
        UserInfo user = new Gson().fromJson((String) json, UserInfo.class);
        if (user == null) {
            return "";
        }
        // Each role keeps its display name in a different field; a role outside 1–3, including 0
        // from a profile without a role, gives "".
        if (user.role == WORKER) {
            return user.empName;
        } else if (user.role == PM)
            return user.managerName;
        else if (user.role == LZY)
            return user.userName;
        else
            return "";
    }

    //获取登录名的时候区分下当前角色
    public String getLoginName() {
        Object json = SharedPreferencesUtils.getParam(File_Nmme, USER_INFO, "");
        if (json == null) {
            return "";
        }
        UserInfo user = new Gson().fromJson((String) json, UserInfo.class);
        if (user == null) {
            return "";
        }
        // Workers use loginName, while project managers and LZY both use userLoginName.
        if (user.role == WORKER) {
            return user.loginName;
        } else if (user.role == PM)
            return user.userLoginName;
        else if (user.role == LZY)
            return user.userLoginName;
        else
            return "";
    }

    /**
     * 登录状态 首次进入 为 false
     */
    public boolean isLogin() {
                // The false default makes a fresh install read as signed out; the cast unboxes the
                // stored Object as a Boolean.
                Object json = SharedPreferencesUtils.getParam(File_Nmme, IS_LOGIN, false);
        if (json == null) {
            return false;
        }
        return (boolean) json;
    }

    /**
     * Clearing this flag leaves the saved profile in place, because it lives under a different
     * key.
     */
    public boolean setIsLogin(boolean isLogin) {
        return SharedPreferencesUtils.setParam(File_Nmme, IS_LOGIN, isLogin);
    }


    public static final String IS_LOGIN = "laowu_is_login";

    /*用户角色 : 1:农民工 2:项目经理 3:项目总*/
    public static final int WORKER = 1, PM = 2, LZY = 3;


    /**
     * 获取本设备唯一id
     */
    public String getAndroidId(Context context) {
        // Unlike the other methods here, this one needs a Context; it reads the ANDROID_ID setting
        // through its content resolver.
        return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }


    public int getUserId() {
        Object json = SharedPreferencesUtils.getParam(File_Nmme, USER_INFO, "");
        if (json == null) {
            return 0;
        }
        UserInfo user = new Gson().fromJson((String) json, UserInfo.class);
        if (user == null) {
            return 0;
        }
        // The same value supplies the high half of getUIdAndProjectId.
        return user.employeeId;
    }

    public String getUserIdStr() {
        return getUserId() + "";
    }

    public String getGroupName() {
        Object json = SharedPreferencesUtils.getParam(File_Nmme, USER_INFO, "");
        if (json == null) {
            return "";
        }
        UserInfo user = new Gson().fromJson((String) json, UserInfo.class);
        if (user == null) {
            return "";
        }
        return user.eeGroupName;
    }

    public String getStatusCode() {
        Object json = SharedPreferencesUtils.getParam(File_Nmme, USER_INFO, "");
        if (json == null) {
            return "";
        }
        UserInfo user = new Gson().fromJson((String) json, UserInfo.class);
        if (user == null) {
            return "";
        }
        return user.empAuthStatusCode;
    }

    public String getIdNo() {
        Object json = SharedPreferencesUtils.getParam(File_Nmme, USER_INFO, "");
        if (json == null) {
            return "";
        }
        UserInfo user = new Gson().fromJson((String) json, UserInfo.class);
        if (user == null) {
            return "";
        }
        return user.empCertNo;
    }

    public String getDialySalary() {
        Object json = SharedPreferencesUtils.getParam(File_Nmme, USER_INFO, "");
        if (json == null) {
            return "";
        }
        UserInfo user = new Gson().fromJson((String) json, UserInfo.class);
        if (user == null) {
            return "";
        }
        return user.daySalary;
    }

    /**
     * 获取职位
     */
    public String getProfessionName() {
        Object json = SharedPreferencesUtils.getParam(File_Nmme, USER_INFO, "");
        if (json == null) {
            return "";
        }
        UserInfo user = new Gson().fromJson((String) json, UserInfo.class);
        if (user == null) {
            return "";
        }
        return user.eeProfessionName;
    }

    public int getUserRole() {
        Object json = SharedPreferencesUtils.getParam(File_Nmme, USER_INFO, "");
        if (json == null) {
            // Falls back to 1, the WORKER value, when nothing parses; a stored profile without a
            // role gives 0 instead.
            return 1;
        }
        UserInfo user = new Gson().fromJson((String) json, UserInfo.class);
        if (user == null) {
            return 1;
        }
        return user.role;
    }
}
