package com.renteto.hs.laowu.common.model.bean;

import java.io.Serializable;

public class FileBean implements Serializable{
    public String fileName;//文件名称
    public String fileSize;//文件size 单位kb
    /**
     * Match against FileTypeEnum ids, which are lowercase without a dot.
     */
    public String fileExtension;//文件类型(文件类型判断 详见：FileTypeEnum)
    public String fileHttpPath;//文件地址
    public String uploadTime;//上传时间
    public String uploadUserName;//上传人
    public String uploadUserDesc;//上传单位
}
