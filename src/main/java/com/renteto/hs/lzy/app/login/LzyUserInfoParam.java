/*
 * Request parameter holding a numeric project id, which is set through the constructor.
 */
package com.renteto.hs.lzy.app.login;

public class LzyUserInfoParam {

    public LzyUserInfoParam(int busProjectId) {
        this.busProjectId = busProjectId;
    }

    public int busProjectId;
}
