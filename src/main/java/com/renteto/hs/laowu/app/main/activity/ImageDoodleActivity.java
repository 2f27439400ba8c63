/*
 * Lets the user draw on a camera shot or picked image, then watermarks it, saves it and returns
 * the saved path to the screen that opened it. DoodleImage starts the activity for result with the
 * first path from a Matisse pick. initView decodes that image, turns it by 90 degrees when is_pic
 * is set, and puts a red-brush DoodleView into ll. The color buttons and undo act on that view,
 * and Save triggers onSaved, which writes a watermarked JPEG, compresses it with Luban and
 * finishes with RESULT_OK and the file's path, name and serviceCode, or with RESULT_ERROR.
 */
package com.renteto.hs.laowu.app.main.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.forward.androids.utils.ImageUtils;
import cn.forward.androids.utils.Util;
import cn.hzw.doodle.DoodleColor;
import cn.hzw.doodle.DoodleOnTouchGestureListener;
import cn.hzw.doodle.DoodlePen;
import cn.hzw.doodle.DoodleShape;
import cn.hzw.doodle.DoodleTouchDetector;
import cn.hzw.doodle.DoodleView;
import cn.hzw.doodle.IDoodleListener;
import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleSelectableItem;

import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.utils.BitmapUtil;
import com.cg.baseproject.utils.DateUtils;
import com.cg.baseproject.utils.ListUtils;
import com.zhihu.matisse.Matisse;
import com.renteto.hs.laowu.R;
import com.renteto.hs.laowu.base.BasePresenter;
import com.renteto.hs.laowu.base.ToolbarActivity;
import com.renteto.hs.laowu.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImageDoodleActivity extends ToolbarActivity {
    /**
     * Result code for a failed write or compression; it differs from RESULT_OK (-1) and
     * RESULT_CANCELED (0), so callers can tell a failure from the user backing out.
     */
    public final static int RESULT_ERROR = -111;
    /**
     * When non-empty, used as the full output path, with its parent folder created; when empty,
     * onSaved builds a timestamped file under laowu/Doodle on external storage.
     */
    public static final String savePath = "";
    public static final String Service_Code = "service_code"; // 传递截屏页面服务code
    /**
     * The path sent back is Luban's output file, which may differ from the JPEG first written by
     * onSaved.
     */
    public static final String KEY_IMAGE_PATH = "key_image_path"; // 传递截屏图片路径
    public static final String IMG_NAME = "img_name"; // 传递截屏图片名称

    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.r)
    RelativeLayout r;
    @BindView(R.id.tv_red)
    TextView redTV;
    @BindView(R.id.tv_yellow)
    TextView yellowTV;
    @BindView(R.id.tv_blue)
    TextView blueTV;

    private PopupWindow popupBigPhoto;

    /**
     * Stays null when the image cannot be decoded; onMenuClick and onViewClick check for that
     * before touching it.
     */
    private DoodleView doodleView;
    private String mImagePath = null;
    //拍照标志 默认为图片
    private boolean isPic = false;

    /**
     * Read from the launch Intent in getData, default 0, and echoed back unchanged under
     * Service_Code in the success result.
     */
    private int serviceCode = 0;

    /**
     * Takes the result Intent of a Matisse pick and, if it holds at least one path, starts this
     * screen for result with the given request code, passing only the first path as the url extra.
     * With no path it shows a toast and starts nothing.
     */
    public static void DoodleImage(Activity activity, Intent data, int code) {
        List<String> options = Matisse.obtainPathResult(data);
        if (ListUtils.isNotEmpty(options)) {
            // is_pic and Service_Code are copied from the pick result into the new Intent,
            // defaulting to false and 0 when absent.
            boolean isPic = data.getBooleanExtra("is_pic", false);
            int mServiceCode = data.getIntExtra(Service_Code, 0);
            Intent intent = new Intent();
            intent.putExtra("is_pic", isPic);
            intent.putExtra(Service_Code, mServiceCode);
            intent.putExtra("url", options.get(0));
            intent.setClass(activity, ImageDoodleActivity.class);
            activity.startActivityForResult(intent, code);
        } else {
            ToastUtils.showShort("拍照时没有选择照片~");
        }
    }


    @Override
    protected void initView() {
        setTitleString("图片编辑");
        setMenuString("保存");
        mImagePath = this.getIntent().getExtras().getString("url");
        isPic = this.getIntent().getExtras().getBoolean("is_pic");
        Bitmap bitmap = ImageUtils.createBitmapFromPath(mImagePath, this);
        // An undecodable image leaves doodleView null and nothing in ll, so the screen shows no
        // editor and Save and the color buttons do nothing.
        if (bitmap == null) {
            return;
        }
        if (isPic) {
            bitmap = BitmapUtil.rotateBitmap(bitmap, 90);
        }
        doodleView = new DoodleView(this, bitmap, new IDoodleListener() {
            @Override
            public void onSaved(IDoodle doodle, Bitmap bitmap, final Runnable runnable) {
                // The watermark ends with 拍 for a camera shot or 图 for a picked image, so the
                // saved file shows its source.
                String text = isPic ? "拍" : "图";
                // Watermark text is project name, a hyphen, user name, two spaces, the save time
                // as yyyy/MM/dd HH:mm:ss, then the source mark.
                String shuiyinText = UserMgr.getInstance().getProjectName() + "-" + UserMgr.getInstance().getUserName() + "  " + DateUtils.getTime(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss") + text;
                bitmap = BitmapUtil.createWaterMaskImage(ImageDoodleActivity.this, bitmap, shuiyinText);


                File file = null;
                File dir = null;
                if (TextUtils.isEmpty(savePath)) {
                    dir = new File(Environment.getExternalStorageDirectory(), "laowu");
                    dir = new File(dir, "Doodle");
                    file = new File(dir, System.currentTimeMillis() + ".jpg");
                } else {
                    file = new File(savePath);
                    dir = file.getParentFile();
                }
                // The folder is created before the stream opens; if that fails, the
                // FileOutputStream constructor throws and the catch below ends the screen with
                // RESULT_ERROR.
                dir.mkdirs();

                FileOutputStream output = null;
                try {
                    output = new FileOutputStream(file);
                    // Writes the watermarked bitmap at JPEG quality 95; this full-size file is
                    // what Luban then reads.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 95, output);
                    ImageUtils.addImage(getContentResolver(), file.getAbsolutePath());
                    // Luban compresses asynchronously into the same folder, leaving files within
                    // the ignoreBy limit of 100 KB uncompressed; the screen finishes only from its
                    // onSuccess or onError callback, not here.
                    Luban.with(ImageDoodleActivity.this)
                            .load(file)
                            .ignoreBy(100)
                            .setTargetDir(dir.getAbsolutePath())
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(File baseFile) {
                                    // The result carries serviceCode, the compressed file's
                                    // absolute path and its file name, and then the screen closes.
                                    Intent intent = new Intent();
                                    intent.putExtra(Service_Code, serviceCode);
                                    intent.putExtra(KEY_IMAGE_PATH, baseFile.getAbsolutePath());
                                    intent.putExtra(IMG_NAME, baseFile.getName());
                                    ImageDoodleActivity.this.setResult(RESULT_OK, intent);
                                    ImageDoodleActivity.this.finish();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Like a failed write: the caller gets RESULT_ERROR.
                                    ImageDoodleActivity.this.setResult(RESULT_ERROR);
                                    ImageDoodleActivity.this.finish();
                                }
                            }).launch();
                } catch (Exception e) {
                    // Any failure while opening, writing or starting compression lands here;
                    // onError sets RESULT_ERROR and finishes, so the error code and message do not
                    // reach the caller.
                    e.printStackTrace();
                    onError(-2, e.getMessage());
                } finally {
                    Util.closeQuietly(output);
                }

            }

            @Override
            public void onReady(IDoodle doodle) {
            }

            // Failure path called from the catch in onSaved: the caller gets RESULT_ERROR with no
            // data.
            public void onError(int errorCode, String msg) {
                ImageDoodleActivity.this.setResult(RESULT_ERROR);
                ImageDoodleActivity.this.finish();
            }
        });
        DoodleOnTouchGestureListener listener = new DoodleOnTouchGestureListener(doodleView, new DoodleOnTouchGestureListener.ISelectionListener() {
            @Override
            public void onSelectedItem(IDoodle doodle, IDoodleSelectableItem selectableItem, boolean selected) {

            }

            @Override
            public void onCreateSelectableItem(IDoodle doodle, float x, float y) {

            }
        });
        // Touches on the view go through this detector to the gesture listener; both selection
        // callbacks above are left empty.
        doodleView.setDefaultTouchDetector(new DoodleTouchDetector(getApplicationContext(), listener));
        // Starting pen is a freehand brush in red, sized by the px10 dimension, which matches the
        // red button that execute highlights.
        doodleView.setPen(DoodlePen.BRUSH);
        doodleView.setShape(DoodleShape.HAND_WRITE);
        doodleView.setColor(new DoodleColor(Color.RED));
        doodleView.setSize(getResources().getDimension(R.dimen.px10));
        ll.addView(doodleView);
    }


    @Override
    public void onMenuClick() {
        // Triggers the onSaved callback set up in initView, which does the watermarking and
        // writing. Without a decodable image there is no editor and nothing to save.
        if (doodleView == null) {
            return;
        }
        doodleView.save();
    }





    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_doodle;
    }

    @Override
    protected void execute() {
        // Initial state matches the default red pen: red at full alpha, yellow and blue dimmed to
        // 0.8, with backgrounds left as the layout sets them.
        redTV.setAlpha(1);
        yellowTV.setAlpha(0.8f);
        blueTV.setAlpha(0.8f);
    }

    @Override
    protected boolean getData(Intent intent) {
        serviceCode = intent.getIntExtra(Service_Code, 0);
        return true;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_red, R.id.tv_yellow, R.id.tv_blue})
    public void onViewClick(View view) {
        // The selected color gets alpha 1 and its "_t" background, and the other two get 0.8 with
        // plain backgrounds. Keep all three cases in step. Without an editor they do nothing.
        if (doodleView == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_cancel:
                // tv_cancel undoes the last change on the doodle view rather than leaving the
                // screen.
                doodleView.undo();
                break;
            case R.id.tv_red:
                redTV.setAlpha(1);
                yellowTV.setAlpha(0.8f);
                blueTV.setAlpha(0.8f);
                redTV.setBackgroundResource(R.mipmap.doodle_red_t);
                yellowTV.setBackgroundResource(R.mipmap.doodle_yellow);
                blueTV.setBackgroundResource(R.mipmap.doodle_blue);
                doodleView.setColor(new DoodleColor(getResources().getColor(R.color.red)));
                break;
            case R.id.tv_yellow:
                redTV.setAlpha(0.8f);
                yellowTV.setAlpha(1);
                blueTV.setAlpha(0.8f);
                redTV.setBackgroundResource(R.mipmap.doodle_red);
                yellowTV.setBackgroundResource(R.mipmap.doodle_yellow_t);
                blueTV.setBackgroundResource(R.mipmap.doodle_blue);
                doodleView.setColor(new DoodleColor(getResources().getColor(R.color.yellow)));
                break;
            case R.id.tv_blue:
                redTV.setAlpha(0.8f);
                yellowTV.setAlpha(0.8f);
                blueTV.setAlpha(1);
                redTV.setBackgroundResource(R.mipmap.doodle_red);
                yellowTV.setBackgroundResource(R.mipmap.doodle_yellow);
                blueTV.setBackgroundResource(R.mipmap.doodle_blue_t);
                doodleView.setColor(new DoodleColor(getResources().getColor(R.color.blue)));
                break;
        }
    }

}
