/*
 * Has no layout of its own. onCreate launches the camera or a content picker at once, and
 * onActivityResult turns the answer into a local file path. The camera's target path is chosen
 * before launch and kept in the saved state, because the system may destroy this activity while
 * the camera is in front; after re-creation, onCreate only restores that path and waits. Album
 * picks are copied into a new file, so callers get a file path rather than a content URI.
 */
package com.renteto.hs.laowu.common.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.cg.baseproject.utils.StringUtils;
import com.renteto.hs.laowu.common.model.IntentCode;
import com.renteto.hs.laowu.utils.ToastUtils;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 取照片：is_ablum 为 true 时从相册选一张，否则用系统相机拍一张。
 * 照片存到本应用的图片目录，以 Matisse.obtainPathResult 可读取的路径列表返回（RESULT_OK），
 * 同时带回 is_pic（相机拍的为 true）和原样的 service_code。取消或失败时返回 RESULT_CANCELED。
 */
public class CameraActivity extends Activity {

    /**
     * Must equal the authority declared for the FileProvider; getUriForFile throws
     * IllegalArgumentException for an unknown authority or a file outside its configured paths.
     */
    private static final String FILE_PROVIDER = "com.renteto.hs.laowu.fileprovider";
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    /**
     * Bundle key for photoPath, so a camera result can still be matched to its file after the
     * activity is re-created.
     */
    private static final String KEY_PHOTO_PATH = "photo_path";

    private boolean isAblum;
    private int serviceCode;
    //相机照片的保存路径
    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isAblum = getIntent().getBooleanExtra(IntentCode.IS_ABLUM, false);
        // Not used here except to be echoed back in the result, so the caller can tell which
        // request a photo belongs to.
        serviceCode = getIntent().getIntExtra(IntentCode.Service_Code, 0);
        //页面重建时相机/相册已经打开，等待结果即可
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString(KEY_PHOTO_PATH);
            return;
        }
        if (isAblum) {
            openAlbum();
        } else {
            openCamera();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_PHOTO_PATH, photoPath);
    }

    private void openCamera() {
        File file = newImageFile(".jpg");
        if (file == null) {
            ToastUtils.showShort("无法创建图片文件");
            cancel();
            return;
        }
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(this, FILE_PROVIDER, file);
        } catch (IllegalArgumentException e) {
            //外部目录不在 FileProvider 的路径内时改用内部目录
            file = new File(new File(getFilesDir(), Environment.DIRECTORY_PICTURES), file.getName());
            file.getParentFile().mkdirs();
            uri = FileProvider.getUriForFile(this, FILE_PROVIDER, file);
        }
        // Recorded before launch so that onActivityResult, including one delivered to a re-created
        // instance, knows where the camera wrote.
        photoPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The camera app needs write permission on the content URI to store the full-size image
        // there.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("无法打开相机");
            cancel();
        }
    }

    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(intent, REQUEST_ALBUM);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("无法打开相册");
            cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            File file = StringUtils.isEmpty(photoPath) ? null : new File(photoPath);
            // A length of zero covers both a missing file and one the camera never wrote, so
            // either case counts as a cancel.
            if (resultCode == RESULT_OK && file != null && file.length() > 0) {
                finishWithPath(photoPath, true);
            } else {
                if (file != null) {
                    // Removes anything left at the path by a cancelled or failed capture.
                    file.delete();
                }
                cancel();
            }
        } else if (requestCode == REQUEST_ALBUM) {
            // Only a returned content URI is accepted; a null intent or a null URI means nothing
            // was picked.
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                String path = copyToLocal(data.getData());
                if (path != null) {
                    finishWithPath(path, false);
                } else {
                    ToastUtils.showShort("图片读取失败");
                    cancel();
                }
            } else {
                cancel();
            }
        }
    }

    /**
     * 把选中的图片复制到本应用的图片目录
     */
    private String copyToLocal(Uri uri) {
        // If no extension is found, .jpg is used; for image/png the copy is named
        // IMG_<millis>.png.
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File file = newImageFile(StringUtils.isEmpty(extension) ? ".jpg" : "." + extension);
        if (file == null) {
            return null;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } catch (Exception e) {
            // A partly written file is removed on any read or write error.
            file.delete();
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception e) {
            }
        }
        // An empty source yields a zero-length file, which is discarded and reported as a read
        // failure.
        if (file.length() <= 0) {
            file.delete();
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * 本应用外部存储的图片目录（没有外部存储时用内部目录）下的新文件
     */
    private File newImageFile(String extension) {
        // App-specific external directory, so no storage permission is needed; it is null when
        // external storage is unavailable.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The file is only named here, not created; the camera or copyToLocal creates it.
        return new File(dir, "IMG_" + System.currentTimeMillis() + extension);
    }

    private void finishWithPath(String path, boolean isPic) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        Intent intent = new Intent();
        intent.putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths);
        intent.putExtra(IntentCode.IS_PIC, isPic);
        intent.putExtra(IntentCode.Service_Code, serviceCode);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void cancel() {
        // No data intent is set, so the caller sees RESULT_CANCELED with null data.
        setResult(RESULT_CANCELED);
        finish();
    }
}
