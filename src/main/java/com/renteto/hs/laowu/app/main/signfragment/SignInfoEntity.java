/*
 * Server reply for the sign screen: one rule with its centre, radius, time window and recorded
 * sign times.
 */
package com.renteto.hs.laowu.app.main.signfragment;

import java.io.Serializable;

public class SignInfoEntity implements Serializable{

    public InfoBean info;

    public static class InfoBean implements Serializable{

        public int busProjectId;
        public String busProjectName;
        public double latitude;
        public double longitude;
        /**
         * Radius in metres around latitude and longitude; -1 means no limit.
         */
        public int range;
        public String startTime;
        public String endTime;
        public int canRule;
        public String startWorkTime;
        public String endWorkTime;
    }
}
