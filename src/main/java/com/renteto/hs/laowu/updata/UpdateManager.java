package com.renteto.hs.laowu.updata;

/**
 * 应用更新状态
 */
public class UpdateManager {
    /**
     * 安装包是否正在下载
     */
    public static boolean isLoading = false;
}
