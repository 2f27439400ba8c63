/*
 * Loads an image URL into an ImageView through Glide, whose request follows the lifecycle of the
 * given context.
 */
package com.cg.baseproject.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载
 */
public class GlideUtil {

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
