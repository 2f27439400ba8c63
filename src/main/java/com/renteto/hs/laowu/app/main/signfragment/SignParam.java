/*
 * Request body for a sign: address, coordinates and sign time.
 */
package com.renteto.hs.laowu.app.main.signfragment;

public class SignParam {


    public String address;
    public double latitude;
    public double longitude;
    public String syncAttendanceDate;

}
