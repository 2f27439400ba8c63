package com.renteto.hs.laowu.app.verify.idcard;

/**
 * Desc: 公安高权限身份识别结果
 */
public class HignAuthResultEntity
{

    /**
     * result : {"score":"100","verifyPassed":"1"}
     * log_id : 2316038829722388135
     */

    public ResultBean result;//结果
    public String log_id;//识别id

    public static class ResultBean
    {
        /**
         * score : 100
         * verifyPassed : 1
         */

        public String score;//认证得分，100为最高分，0为最低分
        /**
         * Compared against the string "1"; any other value, or a missing result, is treated as
         * failed.
         */
        public String verifyPassed;//是否验证通过，1表示通过，0表示不通过
    }
}
