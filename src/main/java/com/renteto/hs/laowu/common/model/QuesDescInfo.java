/*
 * Serializable pair of a question id and a question name.
 */
package com.renteto.hs.laowu.common.model;

import java.io.Serializable;

/**
 * 安全日记问题备注
 */

public class QuesDescInfo implements Serializable{

    public long questionId;
    public String questionName;

}
