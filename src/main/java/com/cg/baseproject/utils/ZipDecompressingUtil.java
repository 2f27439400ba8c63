/*
 * Extracts a zip archive entry by entry into a target directory. It creates directories as needed
 * and rejects any entry whose resolved path falls outside the target.
 */
package com.cg.baseproject.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压 zip
 */
public class ZipDecompressingUtil {

    /**
     * 把 zipPath 解压到 outDir(保留目录结构)
     */
    public static void decompressing(String zipPath, String outDir) throws IOException {
        File dir = new File(outDir);
        dir.mkdirs();
        // Canonical path plus a trailing separator, so a sibling directory such as /out2 cannot
        // pass the prefix check for /out.
        String dirPath = dir.getCanonicalPath() + File.separator;
        ZipInputStream zis = new ZipInputStream(new FileInputStream(zipPath));
        try {
            ZipEntry entry;
            byte[] buf = new byte[8192];
            while ((entry = zis.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                // 条目不能解压到目标目录之外
                if (!out.getCanonicalPath().startsWith(dirPath)) {
                    // Throwing stops extraction midway; files written before the rejected entry
                    // stay on disk.
                    throw new IOException("bad zip entry: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent directories are created here because the entries for a file's directories
                // may be absent or may come after the file.
                out.getParentFile().mkdirs();
                OutputStream os = new FileOutputStream(out);
                try {
                    int len;
                    while ((len = zis.read(buf)) != -1) {
                        os.write(buf, 0, len);
                    }
                } finally {
                    os.close();
                }
            }
        } finally {
            zis.close();
        }
    }
}
