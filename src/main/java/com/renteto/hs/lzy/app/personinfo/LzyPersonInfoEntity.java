/*
 * Response model for the profile request. A null userInfo means nothing is shown, and userSex is
 * an int code where 1 displays as male.
 */
package com.renteto.hs.lzy.app.personinfo;

public class LzyPersonInfoEntity {

    public UserInfoBean userInfo;

    public static class UserInfoBean {
        public int busUserId;
        public String userLoginName;
        public String userName;
        public String userBirthday;
        public int userSex;
        public String userMobile;
        public String userIdcardNo;
        public String userEmail;
    }
}
