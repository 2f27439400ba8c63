/*
 * File-system helpers for creating, deleting, copying, zipping and saving images, plus path
 * rewriting. The rewriting maps local file paths to their names under an upload prefix and leaves
 * http(s) URLs unchanged. copyFile and saveBitmap report I/O failure as false, while ZipFolder
 * passes exceptions on. Stream copying and quiet closing go through two shared private helpers.
 */
package com.cg.baseproject.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 创建目录(含上级目录)
     */
    public static boolean makeDirs(String dirPath) {
        if (StringUtils.isEmpty(dirPath)) {
            return false;
        }
        File dir = new File(dirPath);
        // exists() is checked first because mkdirs returns false for a directory that is already
        // there; an existing plain file at that path also counts as success.
        return dir.exists() || dir.mkdirs();
    }

    /**
     * 删除文件或整个目录；不存在时为 true
     */
    public static boolean deleteFile(String path) {
        if (StringUtils.isEmpty(path)) {
            return true;
        }
        return deleteFile(new File(path));
    }

    /**
     * Depth-first: children are deleted before their parent, since File.delete fails on a
     * non-empty directory. Failures on children are ignored; only the top-level delete decides the
     * result.
     */
    private static boolean deleteFile(File file) {
        if (!file.exists()) {
            return true;
        }
        // listFiles returns null for a plain file, which skips the loop.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    /**
     * 是否为本机上存在的图片文件(不是 http 地址)
     */
    public static boolean isLocalImg(String path) {
        if (StringUtils.isEmpty(path) || isHttpUrl(path)) {
            return false;
        }
        return new File(path).isFile();
    }

    private static boolean isHttpUrl(String path) {
        String lower = path.toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /**
     * 复制文件，目标目录不存在时创建
     */
    public static boolean copyFile(String srcPath, String destPath) {
        // Parent directories are created before the output is opened; the result of mkdirs is not
        // checked, so a failure there shows up as an IOException and a false result.
        File dest = new File(destPath);
        if (dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(srcPath);
            out = new FileOutputStream(dest);
            copy(in, out);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            // Both streams are closed in finally whether copying succeeded or not; close swallows
            // errors, so a failed close does not change the result.
            close(in);
            close(out);
        }
    }

    /**
     * 把目录下的文件(条目名为相对路径)压缩到 zipPath。先删掉旧的 zip；
     * 目录不存在或没有文件时不生成 zip
     */
    public static void ZipFolder(String srcDirPath, String zipPath) throws Exception {
        // The old zip is removed first, so an empty source leaves no zip at all rather than a
        // stale one.
        new File(zipPath).delete();
        File srcDir = new File(srcDirPath);
        List<File> files = new ArrayList<>();
        listFiles(srcDir, files);
        if (files.isEmpty()) {
            return;
        }
        File zipFile = new File(zipPath);
        if (zipFile.getParentFile() != null) {
            zipFile.getParentFile().mkdirs();
        }
        // Entry names are paths relative to the source directory with '/' separators; for example,
        // /sd/logs/a/b.txt under /sd/logs becomes "a/b.txt".
        String base = srcDir.getAbsolutePath() + File.separator;
        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile));
        try {
            for (File file : files) {
                zos.putNextEntry(new ZipEntry(file.getAbsolutePath().substring(base.length()).replace(File.separatorChar, '/')));
                InputStream in = new FileInputStream(file);
                try {
                    copy(in, zos);
                } finally {
                    in.close();
                }
                zos.closeEntry();
            }
        } finally {
            zos.close();
        }
    }

    private static void listFiles(File dir, List<File> out) {
        File[] children = dir.listFiles();
        // null means dir is missing or is not a directory, which leaves the list empty; empty
        // subdirectories add nothing and do not appear in the zip.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                listFiles(child, out);
            } else {
                out.add(child);
            }
        }
    }

    /**
     * 文件大小；不存在时为 0
     */
    public static long getFileSize(File file) {
        return file != null && file.isFile() ? file.length() : 0;
    }

    /**
     * 上传后的地址：本地文件 → tmpPath/文件名；http 地址原样返回
     */
    public static String transUrl(String tmpPath, String localPath) {
        if (StringUtils.isEmpty(localPath) || isHttpUrl(localPath)) {
            return localPath;
        }
        String name = new File(localPath).getName();
        // A slash is added only when it is missing: ("/up", "/sd/a.jpg") and ("/up/", "/sd/a.jpg")
        // both give "/up/a.jpg".
        return tmpPath.endsWith("/") ? tmpPath + name : tmpPath + "/" + name;
    }

    public static String dealHttpPath(String tmpPath, String localPath) {
        return transUrl(tmpPath, localPath);
    }

    public static List<String> dealHttpPath(String tmpPath, List<String> localPaths) {
        List<String> urls = new ArrayList<>();
        if (localPaths != null) {
            for (String path : localPaths) {
                urls.add(transUrl(tmpPath, path));
            }
        }
        return urls;
    }

    /**
     * 把图片存成 PNG 文件并通知媒体库；成功为 true
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap, String path) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // compress returns false when encoding fails; PNG is lossless, so the quality value of
            // 100 has no effect.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return false;
            }
        } catch (IOException e) {
            return false;
        } finally {
            close(out);
        }
        // The media scan starts only after the stream is closed, so the scanner sees the complete
        // file; the scan runs asynchronously and no callback is passed.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
        return true;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Reads until -1 (end of stream) and writes only the bytes actually read; the 8192-byte
        // buffer size affects speed only.
        byte[] buf = new byte[8192];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
