/*
 * Holds the personal-info response in four parts: basic employee fields, the option lists for sex,
 * nation, education and politics, ID-card photo URLs, and bank-card details. RequestBusiness turns
 * the server JSON into this object with Gson. Field names must therefore match the JSON keys, and
 * a renamed field is left at its default (null or 0).
 */
package com.renteto.hs.laowu.app.personinfo;

import java.io.Serializable;
import java.util.List;

/**
 * 个人信息（基础信息、可选项、身份证信息、银行卡信息）。
 * 整体和各部分都放进 Fragment 的参数 Bundle，所以都要 Serializable。
 */
public class PersonInfoEntity implements Serializable {

    public EmployeeInfoBean employeeInfo;//基础信息
    public ParamDataBean paramData;//选项数据
    public EeCertInfoBean eeCertInfo;//身份证信息
    public EeBankCardInfoBean eeBankCardInfo;//银行卡信息

    public static class EmployeeInfoBean implements Serializable {
        public String empSexName;
        public String empSexCode;//性别编码（数字字符串）
        public String certNation;
        public String certNationCode;//民族编码（数字字符串）
        public String certBirthday;//出生日期 yyyy-MM-dd
        public String age;
        public String empEducationName;
        /**
         * Unlike empSexCode and certNationCode, this code is an int, the same type as the value
         * field of the option beans.
         */
        public int empEducationCode;
        public String empPoliticsName;
        public int empPoliticsCode;
        public String empOrigo;//籍贯
        public String empOrigoAddress;//籍贯地址
        public String contactName;//紧急联系人
        public String contactMobile;//紧急联系人电话
    }

    public static class ParamDataBean implements Serializable {
        public List<EmpSexListBean> empSexList;
        public List<EmpNationListBean> empNationList;
        public List<EmpEducationListBean> empEducationList;
        public List<EmpPoliticsListBean> empPoliticsList;

        /**
         * Each option pairs a display name with a numeric value. empSexCode and certNationCode
         * carry the same kind of number as a string, so comparing them with value needs a parse
         * first.
         */
        public static class EmpSexListBean implements Serializable {
            public String name;
            public int value;
        }

        public static class EmpNationListBean implements Serializable {
            public String name;
            public int value;
        }

        public static class EmpEducationListBean implements Serializable {
            public String name;
            public int value;
        }

        public static class EmpPoliticsListBean implements Serializable {
            public String name;
            public int value;
        }
    }

    public static class EeCertInfoBean implements Serializable {
        public String certIconPhotoUrl;//正面
        public String certEmblemPhotoUrl;//国徽
        public String certHoldPhotoUrl;//手持身份证
        public String eecFacePhotoUrl;//人脸
    }

    public static class EeBankCardInfoBean implements Serializable {
        public String cardPictureUrl;//银行卡照片
        public String bankName;//开户行
        public String cardNo;//卡号
        public String cardBranchArea;//开户地区
        public String cardBranchName;//支行名称
        public String openBranchNo;//支行行号
    }
}
