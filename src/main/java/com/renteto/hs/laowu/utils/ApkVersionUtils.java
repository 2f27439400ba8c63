/*
 * Compares two dotted version strings as numbers, one segment at a time.
 */
package com.renteto.hs.laowu.utils;

/**
 * 版本号比较
 */
public class ApkVersionUtils {

    /**
     * 按点分隔的数字逐段比较版本号，缺少的段按 0 处理（如 "1.2" 与 "1.2.0" 相同）
     *
     * @param localVersion  本地版本
     * @param remoteVersion 服务器版本
     * @return -1 本地版本较旧，0 相同，1 本地版本较新
     */
    public static int compareVersion(String localVersion, String remoteVersion) {
        String[] local = split(localVersion);
        String[] remote = split(remoteVersion);
        // The shorter side counts as 0 in its missing segments. Example: "1.10" against "1.9.5"
        // returns 1 at the second segment, since 10 > 9, before the third is ever read.
        int size = Math.max(local.length, remote.length);
        for (int i = 0; i < size; i++) {
            long l = i < local.length ? toNumber(local[i]) : 0;
            long r = i < remote.length ? toNumber(remote[i]) : 0;
            if (l < r) {
                return -1;
            }
            if (l > r) {
                return 1;
            }
        }
        return 0;
    }

    private static String[] split(String version) {
        // A null version has no segments and so equals "0". trim drops outer spaces, and the regex
        // splits on literal dots.
        return version == null ? new String[0] : version.trim().split("\\.");
    }

    /**
     * 取一段开头的数字（如 "3-beta" 取 3），没有数字为 0
     */
    private static long toNumber(String part) {
        // Reads leading digits only: "12rc3" gives 12 and "v2" gives 0. A digit run of more than
        // 18 digits wraps around in long.
        long value = 0;
        for (int i = 0; i < part.length() && Character.isDigit(part.charAt(i)); i++) {
            value = value * 10 + (part.charAt(i) - '0');
        }
        return value;
    }
}
