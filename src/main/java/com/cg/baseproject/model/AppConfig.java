/*
 * Holds app-wide settings in static fields: the server base URL, a debug flag and paths under
 * external storage. init fills them in one pass. It builds the paths, creates the local image
 * directory, then chooses the URL and debug flag from environment. environment must be set before
 * init, because it is read only there. Until init runs, the paths are null and Network_Url is
 * empty.
 */
package com.cg.baseproject.model;

import com.cg.baseproject.configs.BaseProjectConfig;
import com.cg.baseproject.utils.FileUtils;

import java.io.File;

public class AppConfig extends BaseProjectConfig {

    /**
     * 网络环境
     */
    public static int environment = NetworkEnvironment.RELEASE;

    public interface NetworkEnvironment {
        int TEST = 0;
        int RELEASE = 1;
        int PRODUCE = 2;
    }

    public static String Network_Url = "";
    public static boolean isDebug = false;

    /**
     * app 名称(工程名)
     */
    public static final String APP_NAME = "laowu";

    public static void init(String appname) {

        localImgPath = android.os.Environment.getExternalStorageDirectory() +
                File.separator + APP_NAME + File.separator + "localImg";

        // Only this path is created as a directory; the others stay plain strings until something
        // writes to them.
        FileUtils.makeDirs(AppConfig.localImgPath);

        // There is no separator between APP_NAME and the file name, so this becomes <storage
        // root>/laowudownload.zip, a file in the storage root.
        zipPath = android.os.Environment.getExternalStorageDirectory() +
                File.separator + APP_NAME + "download.zip";

        filePath = android.os.Environment.getExternalStorageDirectory() +
                File.separator + APP_NAME + ".laowuresource";

        upLoadImgPath = android.os.Environment.getExternalStorageDirectory() +
                File.separator + APP_NAME + "laowuUploadImg";

        //上传到服务器之前压缩文件到这个地方
        upLoadImgZip = android.os.Environment.getExternalStorageDirectory() +
                File.separator + APP_NAME + "laowuupload.zip";

        switch (environment) {
            case NetworkEnvironment.TEST:
                //测试环境
                isDebug = true;
                Network_Url = "http://test.api.example/";
                break;
            case NetworkEnvironment.RELEASE:
                //发布环境
                isDebug = false;
                Network_Url = "https://release.api.example/";
                break;
            case NetworkEnvironment.PRODUCE:
                isDebug = true;
                Network_Url = "http://dev.api.example/";
                break;
        }
        // If the system property laowu.network.url is set, it replaces the URL that the switch
        // chose.
        Network_Url = System.getProperty("laowu.network.url", Network_Url);
    }

    /*----------------------------文件目录开始------------------------------------------*/
    /**
     * 导入sd 卡中的工地资源
     */
    public static String zipPath;

    /**
     * 缓存sd路径
     */
    public static String filePath;

    /**
     * 图片存放目录
     */
    public static String localImgPath;

    //上传图片压缩之前存放的目录
    public static String upLoadImgPath;

    //上传图片压缩之后放置的zip 目录
    public static String upLoadImgZip;

    /*----------------------------文件目录结束------------------------------------------*/
}
