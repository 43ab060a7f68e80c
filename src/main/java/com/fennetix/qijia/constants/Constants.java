package com.fennetix.qijia.constants;

import android.os.Environment;

/**
 * 全局常量
 */
public class Constants {

    /**
     * 拍照、选图、裁剪的图片所在目录（外部存储的 qijia/image/），以 '/' 结尾
     */
    public static final String IMAGE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/qijia/image/";

    /**
     * 裁剪后的头像（名片照片）保存的文件，裁剪页写入，上传时读取
     */
    public static final String CROP_IMAGE_PATH = IMAGE_DIR + "crop_image.png";

    /**
     * 用户状态：受限（游客）用户
     */
    public static final String USER_STATE_VISITOR = "3";

    /**
     * 服务器返回码：登录已过期
     */
    public static final int LOGIN_EXPIRED_CODE = 201;

    /**
     * 服务器返回码：提示后返回上一页
     */
    public static final int RESP_CODE_POP_BACK = 204;
}
