/*
 * One day cell: the display label, and the full date compared with today.
 */
package com.renteto.hs.lzy.app.attendancelist;

public class ALDayEntity {

    public String day;
    public String completeDate;

}
