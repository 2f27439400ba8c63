/*
 * Holds the six device fields sent by requestUMInfo; the constructor fills the public fields once,
 * in the same order as its parameters.
 */
package com.renteto.hs.laowu.app.main.main;

public class PostUMParam {
    public PostUMParam(String deviceToken, String systemType,String systemName,String systemVersion,String deviceImei,String deviceName){
        this.deviceToken = deviceToken;
        this.systemType = systemType;
        this.systemName = systemName;
        this.systemVersion = systemVersion;
        this.deviceImei = deviceImei;
        this.deviceName = deviceName;
    }
    public String deviceToken;
    public String systemType;
    public String systemName;
    public String systemVersion;
    public String deviceImei;
    public String deviceName;
}
