/*
 * Sign info response: one info object holding the project's location and area, the punch times,
 * the time window and the rule and photo flags.
 */
package com.renteto.hs.pm.app.main.signfragment;

import java.io.Serializable;

public class PMSignInfoEntity implements Serializable{


    public InfoBean info;

    public static class InfoBean implements Serializable{

        public String busProjectName;
        public double longitude;
        public int busProjectId;
        public String startWorkTime;
        public int canRule;
        public String endTime;
        public int canPhoto;
        public String endWorkTime;
        public double latitude;
        public String startTime;
        /**
         * Radius in metres; -1 means any distance is accepted.
         */
        public int range;
    }
}
