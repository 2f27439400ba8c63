package com.cg.baseproject.view.pictureviewer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What ImagePagerActivity shows: the image urls, the first page, the page number, the save button
 * and the folder it saves into, and the placeholder image.
 */
public class PictureConfig implements Serializable {

    ArrayList<String> listData = new ArrayList<>();
    int position;
    String downloadPath;
    boolean isShowNumber;
    boolean needDownload;
    int placeHolder;

    public static class Builder {

        private final PictureConfig config = new PictureConfig();

        public Builder setListData(List<String> listData) {
            config.listData = listData == null ? new ArrayList<String>() : new ArrayList<>(listData);
            return this;
        }

        /** Page shown first. */
        public Builder setPosition(int position) {
            config.position = position;
            return this;
        }

        /** Folder under external storage that the save button writes to. */
        public Builder setDownloadPath(String downloadPath) {
            config.downloadPath = downloadPath;
            return this;
        }

        /** Shows "page/total". */
        public Builder setIsShowNumber(boolean isShowNumber) {
            config.isShowNumber = isShowNumber;
            return this;
        }

        /** Shows the save button. */
        public Builder needDownload(boolean needDownload) {
            config.needDownload = needDownload;
            return this;
        }

        /** Image shown while a picture loads. */
        public Builder setPlacrHolder(int placeHolder) {
            config.placeHolder = placeHolder;
            return this;
        }

        public PictureConfig build() {
            return config;
        }
    }
}
