package com.cg.baseproject.view.pictureviewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Full-screen image viewer: swipe between the images of a PictureConfig (loaded with Glide), tap
 * an image to close. Optionally shows "page/total" and a "保存" button that writes the shown image
 * as a JPEG into the config's folder under external storage.
 */
public class ImagePagerActivity extends Activity {

    private static final String EXTRA_CONFIG = "picture_config";

    private PictureConfig config;
    private TextView numberView;

    public static void startActivity(Context context, PictureConfig config) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra(EXTRA_CONFIG, config);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (PictureConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (config == null) {
            config = new PictureConfig.Builder().build();
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xFF000000);

        final ViewPager viewPager = new ViewPager(this);
        viewPager.setAdapter(new ImageAdapter());
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        numberView = new TextView(this);
        numberView.setTextColor(0xFFFFFFFF);
        numberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        numberView.setPadding(0, dp(20), 0, 0);
        numberView.setVisibility(config.isShowNumber ? View.VISIBLE : View.GONE);
        root.addView(numberView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        if (config.needDownload) {
            TextView saveView = new TextView(this);
            saveView.setText("保存");
            saveView.setTextColor(0xFFFFFFFF);
            saveView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            saveView.setPadding(dp(20), dp(20), dp(20), dp(20));
            saveView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveImage(viewPager.getCurrentItem());
                }
            });
            root.addView(saveView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.END));
        }
        setContentView(root);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showNumber(position);
            }
        });
        int position = config.position >= 0 && config.position < config.listData.size() ? config.position : 0;
        viewPager.setCurrentItem(position, false);
        showNumber(position);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void showNumber(int position) {
        numberView.setText((position + 1) + "/" + config.listData.size());
    }

    private void saveImage(int position) {
        if (position < 0 || position >= config.listData.size()) {
            return;
        }
        Glide.with(this).asBitmap().load(config.listData.get(position)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                File dir = new File(Environment.getExternalStorageDirectory(), config.downloadPath == null ? "" : config.downloadPath);
                File file = new File(dir, System.currentTimeMillis() + ".jpg");
                OutputStream out = null;
                try {
                    if (!dir.exists() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + dir);
                    }
                    out = new FileOutputStream(file);
                    resource.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    Toast.makeText(ImagePagerActivity.this, "已保存到" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(ImagePagerActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                Toast.makeText(ImagePagerActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return config.listData.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImagePagerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            RequestOptions options = new RequestOptions();
            if (config.placeHolder != 0) {
                options = options.placeholder(config.placeHolder).error(config.placeHolder);
            }
            Glide.with(ImagePagerActivity.this).load(config.listData.get(position)).apply(options).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
