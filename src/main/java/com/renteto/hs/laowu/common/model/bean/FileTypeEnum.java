/*
 * Known document types, each with a file extension as its id and a display name.
 */
package com.renteto.hs.laowu.common.model.bean;

import java.io.Serializable;

/**
 * 文档类型
 */
public enum FileTypeEnum implements Serializable{
    /**
     * Ids are lowercase extensions; DOC and DOCX share the name word, so a name does not identify
     * a single type.
     */
    TXT("txt","文本"),
    DOC("doc","word"),
    DOCX("docx","word"),
    EXCEL("xls","excel"),
    EXCEL_XLSX("xlsx","excel"),
    PPT("ppt","PPT"),
    PNG("png","png图片"),
    JPG("jpg","jpg图片"),
    JPEG("jpeg","jpeg图片"),
    PDF("pdf","pdf文件"),
    ;

    FileTypeEnum(String id,String name){
        this.id = id;
        this.name = name;
    }

    private  String id;
    private  String name;

    public String getId() {
        return id;
    }
    public String getName() {
        return name;
    }

}
