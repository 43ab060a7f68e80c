package com.fennetix.qijia.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fennetix.qijia.application.FenneTixApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * 图片加载（Universal Image Loader）
 */
public class ImageLoader2 {

    /**
     * 加载网络图片；地址为空、加载中和失败时都显示 defaultResId
     */
    public static void displayImage(Context context, String url, ImageView imageView, int defaultResId) {
        if (imageView == null) {
            return;
        }
        // The loader is initialised here if the application has not done so yet, because
        // displaying before init fails. The application context is used so no Activity is kept.
        if (!ImageLoader.getInstance().isInited()) {
            FenneTixApplication.initImageLoader(context.getApplicationContext());
        }
        ImageLoader.getInstance().displayImage(url, imageView,
                FenneTixApplication.buildDisplayOptions(defaultResId));
    }

    /**
     * 图片以 PNG 保存到 path，返回是否成功
     */
    public static boolean save(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        // getParentFile is null for a bare file name. No directory is created then.
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // PNG is lossless, so the quality of 100 is ignored.
        return FileUtils.writeBitmap(bitmap, file, Bitmap.CompressFormat.PNG, 100);
    }
}
