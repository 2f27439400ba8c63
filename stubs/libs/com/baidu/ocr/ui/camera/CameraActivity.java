// Stand-in for the Baidu OCR UI's com.baidu.ocr.ui.camera.CameraActivity: asks the system camera
// (MediaStore.ACTION_IMAGE_CAPTURE) to write the photo to KEY_OUTPUT_FILE_PATH (through the app's
// FileProvider "<package>.fileprovider"), then returns RESULT_OK with KEY_CONTENT_TYPE and
// KEY_OUTPUT_FILE_PATH as it was given them; a cancelled camera gives RESULT_CANCELED.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

public class CameraActivity extends Activity {
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";
    public static final String CONTENT_TYPE_ID_CARD_BACK = "IDCardBack";
    public static final String CONTENT_TYPE_BANK_CARD = "bankCard";

    private static final int REQUEST_CAMERA = 1;

    private String outputFilePath;
    private String contentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        outputFilePath = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        contentType = getIntent().getStringExtra(KEY_CONTENT_TYPE);
        if (savedInstanceState != null) {
            // the camera was already asked before this activity was re-created
            return;
        }
        File file = new File(outputFilePath);
        file.getParentFile().mkdirs();
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (resultCode == RESULT_OK) {
            Intent result = new Intent();
            result.putExtra(KEY_CONTENT_TYPE, contentType);
            result.putExtra(KEY_OUTPUT_FILE_PATH, outputFilePath);
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
