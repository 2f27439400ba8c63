/*
 * Opens ImagePagerActivity on a one-item list holding url, at position 0, with the page counter
 * and the download option off and a small loading image as placeholder.
 */
package com.renteto.hs.laowu.utils;

import android.content.Context;

import com.cg.baseproject.view.pictureviewer.ImagePagerActivity;
import com.cg.baseproject.view.pictureviewer.PictureConfig;
import com.renteto.hs.laowu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图
 */
public class BrowseImageUtils {

    /**
     * 在图片浏览页打开一张图片
     */
    public static void lookBigImg(Context context, String url) {
        List<String> list = new ArrayList<>();
        list.add(url);
        ImagePagerActivity.startActivity(context, new PictureConfig.Builder()
                .setListData(list)
                .setPosition(0)
                .setIsShowNumber(false)
                .needDownload(false)
                .setPlacrHolder(R.mipmap.loading_img_small)
                .build());
    }
}
