package com.fennetix.qijia.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fennetix.qijia.constants.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * 图片以 JPEG 存到 Constants.IMAGE_DIR 下的 name.jpg，返回路径；失败时为 null
     */
    public static String saveBitmap(Bitmap bitmap, String name) {
        if (bitmap == null) {
            return null;
        }
        // If the directory cannot be created, the write below fails and null is returned.
        File dir = new File(Constants.IMAGE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, name + ".jpg");
        return writeBitmap(bitmap, file, Bitmap.CompressFormat.JPEG, 90) ? file.getAbsolutePath() : null;
    }

    /**
     * 宽度超过 maxWidth 的图片按比例缩小，存为同目录下的 compress_ 文件并返回其路径；
     * 不需缩小或读不出图片时返回原路径
     */
    public static String compressImage(String path, int maxWidth) {
        if (path == null) {
            return null;
        }
        // A bounds-only decode reads the size without allocating pixels, so images that need no
        // scaling are never fully decoded.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        // outWidth stays at or below 0 when the file cannot be read as an image. The path is then
        // returned unchanged.
        if (opts.outWidth <= 0 || opts.outWidth <= maxWidth) {
            return path;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        // The long multiply keeps height times maxWidth from overflowing int. For example, a
        // 3000x4000 image scaled to width 1080 gets a height of 4000*1080/3000 = 1440.
        int height = (int) ((long) bitmap.getHeight() * maxWidth / bitmap.getWidth());
        // The floor of 1 stops a very wide image from scaling to height 0, which
        // createScaledBitmap rejects.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, maxWidth, Math.max(height, 1), true);
        File src = new File(path);
        // The output sits beside the source with a compress_ prefix. An existing file of that name
        // is overwritten.
        File out = new File(src.getParentFile(), "compress_" + src.getName());
        return writeBitmap(scaled, out, Bitmap.CompressFormat.JPEG, 80) ? out.getAbsolutePath() : path;
    }

    /**
     * 删除文件；目录连同其中的文件一起删除
     */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // Children go first because File.delete fails on a non-empty directory. listFiles gives
        // null for an unreadable directory, and that directory's own delete then fails.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * Returns compress's result. An IOException, such as the file not opening, gives false. The
     * stream is closed on every path.
     */
    static boolean writeBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
