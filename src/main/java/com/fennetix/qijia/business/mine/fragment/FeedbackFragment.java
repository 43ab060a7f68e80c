/*
 * A feedback form. The user picks a feedback type from a bottom dialog, which maps it to a type
 * code from "3" to "7" (default "7"), writes the content, and can attach pictures through a bottom
 * photo dialog. Chosen images arrive through a local broadcast whose receiver is registered in
 * initView and unregistered in onDestroyView; the receiver and the camera, gallery, back and
 * submit helpers are all constructed with this fragment, and the package-visible fields such as
 * imagePaths, imageCount and imageGroup are reachable from them. Submit validates the content,
 * posts a multipart request with app headers and the attached files, and pops back at once without
 * waiting for the reply. Static helpers crop, scale and rotate bitmaps and read the EXIF rotation.
 */
package com.fennetix.qijia.business.mine.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.appinfo.AppInfo;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.utils.DateUtils;
import com.fennetix.qijia.utils.ServerConfig;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 意见反馈页面
 */
public class FeedbackFragment extends SuperBaseLoadingFragment {

    private ImageButton backButton;
    private TextView commitButton;
    private LinearLayout feedTypeLayout;
    private EditText contentEdit;
    ImageView addMapView;
    ImageView bigPicView;
    RelativeLayout bigPicLayout;
    private Dialog photoDialog;
    private Dialog feedTypeDialog;
    private LinearLayout takePhotoButton;
    private LinearLayout selectImgsButton;
    private LinearLayout scanCancelButton;// 取消按钮
    private RelativeLayout functionProLayout;
    private RelativeLayout pageProLayout;
    private RelativeLayout proReferLayout;
    private RelativeLayout newNeedLayout;
    private RelativeLayout otherSuggLayout;
    private ImageView functionProIcon;
    private ImageView pageProIcon;
    private ImageView proReferIcon;
    private ImageView newNeedIcon;
    private ImageView otherSuggIcon;
    private TextView feedTypeNameView;
    private LinearLayout pictureContainer;
    RadioGroup imageGroup;
    /**
     * Starts as the code for the last type button, so a submission without a type choice is sent
     * as that type.
     */
    private String feedbackType = "7";// 反馈类型
    /**
     * uploadFeedback reads the first imageGroup.getChildCount() entries, so the group's children
     * have to line up index by index with these paths and never number more than three.
     */
    String[] imagePaths = new String[3];
    int imageIndex = 0;
    /** Numbers the saved image files; it only grows, so an added image never takes an attached one's file. */
    int imageCount = 0;

    // 选择图片
    public static final int REQUEST_CODE_CAMERA = 1020;
    public static final int REQUEST_CODE_ALBUM = 1021;

    /**
     * Created together with the fragment and holding this fragment; initView registers it on the
     * local broadcast manager and onDestroyView unregisters it.
     */
    private BroadcastReceiver jumpReceiver = new ImageSelectedReceiver(this);

    /**
     * 获取裁剪后的图片，长宽为edgeLength的正方形。
     * 
     * @return 剪裁后的图片。如果原图片小于edgeLength，原图片不会被放大。
     */
    public static Bitmap centerCropBitmap(Bitmap src, int edgeLength) {
        // A null source or an edge of zero or less returns null instead of a bitmap.
        if (null == src || edgeLength <= 0) {
            return null;
        }
        Bitmap result = src;
        int widthOrg = src.getWidth();
        int heightOrg = src.getHeight();
        // Unless both sides exceed edgeLength, src itself is returned unscaled and uncropped; for
        // example, 300x800 with an edge of 400 returns the same 300x800 object.
        if (widthOrg > edgeLength && heightOrg > edgeLength) {
            // 短边缩放到edgeLength，长边按比例缩放
            int longerEdge = Math.max(widthOrg, heightOrg) * edgeLength / Math.min(widthOrg, heightOrg);
            int t_width = widthOrg > heightOrg ? longerEdge : edgeLength;
            int t_height = widthOrg > heightOrg ? edgeLength : longerEdge;

            Bitmap bmp;
            try {
                // A scaling failure returns null at once; src is left untouched.
                bmp = Bitmap.createScaledBitmap(src, t_width, t_height, true);
            } catch (Exception e) {
                return null;
            }
            int xTopLeft = (t_width - edgeLength) / 2;
            int yTopLeft = (t_height - edgeLength) / 2;
            try {
                result = Bitmap.createBitmap(bmp, xTopLeft, yTopLeft, edgeLength, edgeLength);
                // The intermediate scaled bitmap is recycled only after the crop has succeeded,
                // and not when the crop came back as that same bitmap (a square picture). The
                // caller still owns src.
                if (result != bmp) {
                    bmp.recycle();
                }
            } catch (Exception e) {
                // When the crop fails, the method returns null and the scaled bitmap is left
                // unrecycled.
                result = null;
            }
        }
        return result;
    }

    /**
     * Scales each axis on its own, so the aspect ratio is not kept; 400x200 scaled to 100x100 uses
     * factors 0.25 and 0.5.
     */
    public Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);

    }

    /**
     * 读取图片的旋转的角度
     *
     * @param path 图片绝对路径
     * @return 图片的旋转角度
     */
    public static int readExifRotation(String path) {

        ExifInterface exifInterface = null;
        try {
            // If the file cannot be read, exifInterface stays null and the method reports 0
            // degrees.
            exifInterface = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int result = 0;
        if (exifInterface != null) {
            int main_orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotation tags map to angles; every other orientation value,
            // including mirrored ones, gives 0.
            switch (main_orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                result = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                result = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                result = 270;
                break;
            }
        }
        return result;
    }

    /**
     * 旋转图片
     * 
     * @param rotation 旋转的角度
     * @param bitmap 原始图片。
     * @return 旋转后的图片。
     */
    public static Bitmap rotateBitmap(int rotation, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        // Returns a new bitmap and leaves the input for the caller to manage; a 90 or 270 rotation
        // swaps the sides, so 4000x3000 becomes 3000x4000.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return bitmap;
    }

    @Override
    public int getContentResouceId() {
        return R.layout.fragment_feedback;
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView(View view) {
        // Both dialogs are built once per view creation and kept in fields; show and dismiss reuse
        // them rather than inflating again.
        initPhotoDialog();
        initFeedTypeDialog();
        commitButton = (TextView) view.findViewById(R.id.tv_feedback_commit);
        commitButton.setOnClickListener(this);
        backButton = (ImageButton) view.findViewById(R.id.ib_feedtitle_back);
        backButton.setOnClickListener(this);
        feedTypeLayout = (LinearLayout) view.findViewById(R.id.ll_select_feedback_type);
        feedTypeLayout.setOnClickListener(this);
        feedTypeNameView = (TextView) view.findViewById(R.id.tv_select_feedback_name);
        contentEdit = (EditText) view.findViewById(R.id.et_feedback_content);
        addMapView = (ImageView) view.findViewById(R.id.iv_add_relate_map);
        addMapView.setOnClickListener(this);
        pictureContainer = (LinearLayout) view.findViewById(R.id.ll_add_picture);
        // 添加当前group容器
        imageGroup = new RadioGroup(mAct);
        imageGroup.setOrientation(LinearLayout.HORIZONTAL);
        pictureContainer.addView(imageGroup);
        bigPicLayout = (RelativeLayout) view.findViewById(R.id.rl_big_pic);
        bigPicView = (ImageView) view.findViewById(R.id.iv_big_pic);
        bigPicView.setOnClickListener(new HidePreviewClickListener(this));
        // Registered on the application's local broadcast manager, so only broadcasts sent through
        // that manager with this action reach the receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("jumpFeedBackNew");
        intentFilter.addCategory("android.intent.category.DEFAULT");
        // 注册本地广播
        FenneTixApplication.getLocalBroadcastManager().registerReceiver(jumpReceiver, intentFilter);
    }

    private void initPhotoDialog() {
        View view = LayoutInflater.from(mAct).inflate(R.layout.showwindow_icon, null);
        photoDialog = new Dialog(getActivity(), R.style.ProgressDialog);
        photoDialog.setContentView(view);
        photoDialog.getWindow().setGravity(Gravity.BOTTOM);
        photoDialog.getWindow().setWindowAnimations(R.style.popwin_anim_style);
        android.view.WindowManager.LayoutParams layoutParams = photoDialog.getWindow().getAttributes();
        layoutParams.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;// 全屏宽度
        layoutParams.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        photoDialog.getWindow().setAttributes(layoutParams);
        takePhotoButton = (LinearLayout) view.findViewById(R.id.btn_take_phone);
        selectImgsButton = (LinearLayout) view.findViewById(R.id.btn_select_imgs);
        scanCancelButton = (LinearLayout) view.findViewById(R.id.btn_scancancel_icon);
        takePhotoButton.setOnClickListener(this);
        selectImgsButton.setOnClickListener(this);
        scanCancelButton.setOnClickListener(this);

        // setOnClickListener replaces the earlier listener, so the camera and gallery buttons go
        // to these dedicated listeners instead of onClickEvent; only the cancel button keeps this
        // fragment as its listener.
        takePhotoButton.setOnClickListener(new FeedbackCameraClickListener(this));

        selectImgsButton.setOnClickListener(new GalleryPickClickListener2(this));
    }

    private void initFeedTypeDialog() {
        View view = LayoutInflater.from(mAct).inflate(R.layout.showwindow_feedtype, null);
        feedTypeDialog = new Dialog(getActivity(), R.style.ProgressDialog);
        feedTypeDialog.setContentView(view);
        feedTypeDialog.getWindow().setGravity(Gravity.BOTTOM);
        feedTypeDialog.getWindow().setWindowAnimations(R.style.popwin_anim_style);
        android.view.WindowManager.LayoutParams layoutParams = feedTypeDialog.getWindow().getAttributes();
        layoutParams.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;// 全屏宽度
        layoutParams.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        feedTypeDialog.getWindow().setAttributes(layoutParams);
        functionProLayout = (RelativeLayout) view.findViewById(R.id.btn_function_pro);
        functionProIcon = (ImageView) view.findViewById(R.id.iv_fp);
        pageProLayout = (RelativeLayout) view.findViewById(R.id.btn_page_pro);
        pageProIcon = (ImageView) view.findViewById(R.id.iv_pp);
        proReferLayout = (RelativeLayout) view.findViewById(R.id.btn_pro_refer);
        proReferIcon = (ImageView) view.findViewById(R.id.iv_pr);
        newNeedLayout = (RelativeLayout) view.findViewById(R.id.btn_new_need);
        newNeedIcon = (ImageView) view.findViewById(R.id.iv_nn);
        otherSuggLayout = (RelativeLayout) view.findViewById(R.id.btn_other_sugg);
        otherSuggIcon = (ImageView) view.findViewById(R.id.iv_os);
        // The field now points at the type dialog's cancel button. Both dialogs' cancel buttons
        // share one id and both send clicks here, so either one reaches the same case in
        // onClickEvent.
        scanCancelButton = (LinearLayout) view.findViewById(R.id.btn_scancancel_icon);

        functionProLayout.setOnClickListener(this);
        pageProLayout.setOnClickListener(this);
        proReferLayout.setOnClickListener(this);
        newNeedLayout.setOnClickListener(this);
        otherSuggLayout.setOnClickListener(this);
        scanCancelButton.setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView(View view) {
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the registration in initView, so a rebuilt view registers
        // the receiver once again rather than twice.
        FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(jumpReceiver);
        super.onDestroyView();
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
        case R.id.ib_feedtitle_back:
            if (TextUtils.isEmpty(contentEdit.getText().toString()) && pictureContainer.getChildCount() == 0) {
                popToBack();
            } else {
                showMutiDialog("提示", "确定", "取消", "是否放弃编辑操作吗?", new BackCallbackAdapter(this));
            }
            break;
        case R.id.tv_feedback_commit:
            // The emptiness check trims the text, so whitespace-only input is rejected, but the
            // content is sent untrimmed.
            if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
                showToastError("请填写反馈信息");
            } else {
                // 隐藏软键盘
                if (mAct.getWindow().peekDecorView() != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) mAct.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

                // The upload is asynchronous and popToBack runs straight after, so the reply
                // reaches FeedbackSubmitHandler2 after this page has left.
                uploadFeedback(feedbackType, contentEdit.getText().toString(), imagePaths);

                popToBack();
            }

            break;
        case R.id.iv_add_relate_map:
            showPhotoDialog();
            break;
        case R.id.ll_select_feedback_type:
            showFeedTypeDialog();
            break;
        // Each type button follows the same three steps: close the dialog, show only its own check
        // icon with its name, then store its type code.
        case R.id.btn_function_pro:
            dismissFeedTypeDialog();
            selectFeedType(functionProIcon, View.VISIBLE, "功能问题");
            feedbackType = "3";
            break;
        case R.id.btn_page_pro:
            dismissFeedTypeDialog();
            selectFeedType(pageProIcon, View.VISIBLE, "页面反馈");
            feedbackType = "4";
            break;
        case R.id.btn_pro_refer:
            dismissFeedTypeDialog();
            selectFeedType(proReferIcon, View.VISIBLE, "问题咨询");
            feedbackType = "5";
            break;
        case R.id.btn_new_need:
            dismissFeedTypeDialog();
            selectFeedType(newNeedIcon, View.VISIBLE, "新的需求");
            feedbackType = "6";
            break;
        case R.id.btn_other_sugg:
            dismissFeedTypeDialog();
            selectFeedType(otherSuggIcon, View.VISIBLE, "其他建议");
            feedbackType = "7";
            break;
        // Both dialogs are dismissed because their cancel buttons share this id; each dismiss
        // first checks isShowing, so the dialog that is not open is unaffected.
        case R.id.btn_scancancel_icon:
            // 点击取消按钮,关闭选择窗口
            dismissPhotoDialog();
            dismissFeedTypeDialog();
            break;
        default:
            break;
        }
    }

    private void selectFeedType(ImageView icon, int visibility, String typeName) {
        // 隐藏所有的icon
        functionProIcon.setVisibility(View.GONE);
        pageProIcon.setVisibility(View.GONE);
        proReferIcon.setVisibility(View.GONE);
        newNeedIcon.setVisibility(View.GONE);
        otherSuggIcon.setVisibility(View.GONE);
        icon.setVisibility(visibility);

        feedTypeNameView.setText(typeName);

    }

    private void showPhotoDialog() {
        if (photoDialog != null) {
            photoDialog.show();
        }
    }

    final void dismissPhotoDialog() {
        // 隐藏照片选择框
        if (photoDialog != null && photoDialog.isShowing()) {
            photoDialog.dismiss();
        }
    }

    private void showFeedTypeDialog() {
        if (feedTypeDialog != null) {
            feedTypeDialog.show();
        }
    }

    private void dismissFeedTypeDialog() {
        // 隐藏反馈类型选择框
        if (feedTypeDialog != null && feedTypeDialog.isShowing()) {
            feedTypeDialog.dismiss();
        }
    }

    /**
     * 传递反馈信息给服务器进行保存
     * 
     * @param feedtype 反馈类型
     * @param content 反馈的内容
     * @param tempPaths 反馈图片的文件路径
     */
    private void uploadFeedback(String feedtype, String content, String[] tempPaths) {

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        String time_stamp = DateUtils.getTimestamp();
        AppInfo appinfo = FenneTixApplication.getRequestParams();
        // 拼装请求的头
        client.addHeader("app_key", appinfo.appKey);
        client.addHeader("imei", appinfo.imei);
        client.addHeader("os", appinfo.os);
        client.addHeader("os_version", appinfo.osVersion);
        client.addHeader("appVersion", appinfo.appVersion + "");
        client.addHeader("source_id", appinfo.sourceId);
        client.addHeader("ver", appinfo.ver);
        client.addHeader("mobileModel", android.os.Build.MODEL);
        client.addHeader("time_stamp", time_stamp);
        client.addHeader("user-agent", FenneTixApplication.buildUserAgent());
        // 请求的参数
        params.put("type", feedtype);
        params.put("content", content);
        params.put("userId", FenneTixApplication.getUserInfo().getUserId());
        // One file per thumbnail in imageGroup, taken from tempPaths in the same order; a null
        // path in that range makes the File constructor throw.
        File[] fileImgs = new File[imageGroup.getChildCount()];
        for (int i = 0; i < imageGroup.getChildCount(); i++) {
            fileImgs[i] = new File(tempPaths[i]);
        }

        try {
            // If put throws FileNotFoundException, the stack trace is printed and the request
            // below is still sent.
            params.put("img", fileImgs);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 发送请求
        ApiDefinition qijiaUrl = ApiDefinition.UPLOAD_FEEDACKIMG;

        // The handler is given this fragment and the paths array, so it still holds both after the
        // page has been popped.
        client.post(mAct, ServerConfig.BASE_URL + qijiaUrl.getAction(), params,
                new FeedbackSubmitHandler2(this, tempPaths));
    }

}
