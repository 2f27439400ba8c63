/*
 * Holds one work group's details as received from the group lookups and read field by field by the
 * activity. All fields are public and mutable, with no logic of their own.
 */
package com.renteto.hs.laowu.app.mygroup;

public class GroupEntity {
    public int groupId;
    public String groupSerialNumber;
    public String groupLeaderName;
    public String groupTypeName;
    public int groupTypeId;
    public String groupName;
    public int groupStatusCode;
    public String busProjectName;
    public String busContractorId;
    public String busContractorName;
    public String groupEntranceTime;
    public String groupDepartureTime;
    public int groupLeaderId;
    public String groupQrCodeHttpUrl;
    public String userDesc;
    public String createUserId;
    public String createTime;
}
