/*
 * Wraps a single project id, set in the constructor, for requests.
 */
package com.renteto.hs.laowu.httpparam;

public class ProjectIdParam {
    public ProjectIdParam(int busProjectId) {
        this.busProjectId = busProjectId;
    }

    public int busProjectId;
}
