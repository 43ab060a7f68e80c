/*
 * Lets the user file a correction for one company, by company name and id, and posts it as a
 * multipart request. A category is picked through up to three cascading levels, each offered as a
 * single-choice list in the shared `contentWindow` popup; the user also types text and may choose
 * a date, an operating state, a checkbox and up to three pictures. `contentCache` keeps the typed
 * text per selected item name and is written by `saveCurrentContent` before a selector opens.
 * `currentTab` records which selector opened a popup, and `onClickEvent` attaches the freshly
 * built `adapter` to `contentList` at its end. The local broadcast receiver registered in
 * `initView` is unregistered in `onDestroyView`, and static helpers crop, scale and EXIF-rotate
 * bitmaps.
 */
package com.fennetix.qijia.business.mine.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.mine.adapter.SingleChoiceAdapter;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.appinfo.AppInfo;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.utils.DateUtils;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.utils.StringUtils;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 页面更正detail页面
 */
public class ErrorRecoveryFragment extends SuperBaseLoadingFragment {

    /**
     * Read from the "lcid" argument and sent unchanged as the "lcid" request parameter.
     */
    private String lcId;

    private String companyName;

    private String category;

    /**
     * Chooses the branch of `setupPageView`: values 1 to 6 configure the page, and any other
     * value, including 0 from a missing argument, leaves the layout as inflated.
     */
    private int pageTitle;

    private LinearLayout firstLayout;

    /**
     * Its visibility, like that of `thirdLayout`, decides which label `saveCurrentContent` uses as
     * the cache key, so it matters beyond display.
     */
    LinearLayout secondLayout;

    LinearLayout thirdLayout;

    ImageView firstPicIcon;

    ImageView secondPicIcon;

    ImageView thirdPicIcon;

    ImageView dateIcon;

    ImageView operationStateIcon;

    TextView selectStateText;

    TextView firstNameText;

    TextView secondNameText;

    TextView thirdNameText;

    EditText contentEdit;

    EditText typeContent;

    TextView dateText;

    LinearLayout operationStateLayout;

    LinearLayout dateLayout;

    LinearLayout companyMessageLayout;

    private CheckBox companyMessageCheck;

    private LinearLayout pictureLayout;

    ImageView relateMapIcon;

    RadioGroup pictureGroup;

    RelativeLayout bigPicLayout;

    ImageView bigPicIcon;

    /**
     * 内容展示选择视图
     */
    private ListView contentList;

    /**
     * 适配器
     */
    private SingleChoiceAdapter adapter = null;

    /*
     * 内容窗口
     */
    PopupWindow contentWindow;

    PopupWindow dateWindow;

    private Dialog pictureDialog;

    private LinearLayout takePhoneLayout;

    private LinearLayout selectImgsLayout;

    private LinearLayout scanCancelLayout;

    private DatePicker datePicker;

    private TextView dateSureText;

    private TextView dateCancelText;

    TextView tipText;

    ImageView tipIcon;

    /**
     * 功能项内容
     */
    // 一级
    String[] firstLevelNames = new String[] { "", "", "", "", "", "" };

    // 主页二级
    String[] secondLevelNames = new String[] { "", "", "", "", "", "" };

    // 主页三级
    String[] thirdLevelNames = new String[] { "", "", "", "", "", "", "", "" };

    // 结构
    String[] structureNames = new String[] { "", "", "", "" };

    // 创新
    String[] innovationNames = new String[] { "", "", "", "" };

    // 涉诉
    String[] complaintNames = new String[] { "", "" };

    /**
     * Alternative two-entry third-level list; `initContentMap` seeds it only for indexes 0 and 1,
     * the only valid ones.
     */
    String[] thirdAltNames = new String[] { "", "" };

    // 经营状况状态选择
    String[] stateNames = new String[] { "", "", "", "", "" };

    /**
     * Set per page by `setupPageView`, fills the hint of `contentEdit`, picks the branch in
     * `onRightFunctionClick` and is sent as "functionName".
     */
    String functionName = "";

    // 图片路径
    String[] picturePaths = new String[3];

    int selectedIndex = 0;

    // 图片文件编号，只增不减，新图片不会占用已添加图片的文件
    int pictureCount = 0;

    /**
     * Despite the name, this is what is sent as "customName": the picked date, the `typeContent`
     * text, or the fixed checkbox phrase, depending on the submit branch.
     */
    String dateValue;

    /**
     * Values used here: 1 to 3 for the level selectors, 4 for the date popup, 5 for the
     * operating-state list.
     */
    int currentTab = 1;

    /**
     * Registered in `initView` for the "jumpFeedBackNew" action and removed in `onDestroyView`, so
     * it only receives while the view exists.
     */
    private BroadcastReceiver jumpReceiver = new FeedbackImageReceiver(this);

    /**
     * Typed correction text keyed by the selected item name. `setupPageView` calls `toString()` on
     * a looked-up value, so `initContentMap` must have seeded that key first. Items sharing a name
     * share one entry.
     */
    Map<String, String> contentCache = new HashMap<String, String>();

    public static final int REQUEST_CODE_CAMERA = 1020;

    public static final int REQUEST_CODE_GALLERY = 1021;

    @Override
    public int getContentResouceId() {
        return R.layout.fragment_error_recovery;
    }

    /**
     * Runs before the views exist, so it only copies arguments. `getArguments()` must be non-null,
     * and a missing "pageTitle" yields 0.
     */
    @Override
    public void dealLogicBeforeInitView() {
        lcId = getArguments().getString("lcid");
        companyName = getArguments().getString("companyName");
        pageTitle = getArguments().getInt("pageTitle");
    }

    /**
     * Order matters here: `initContentMap` runs before `setupPageView`, which reads the cache, and
     * `initContentWindow` creates `contentList`, which `onClickEvent` later needs.
     */
    @Override
    public void initView(View view) {
        initConnonHeadView(view);
        setHeadLeftNavIconVisiable(true);
        setHeadLeftNavIcon(R.drawable.common_head_back);
        setHeadRightFuctionIconVisiable(true);
        setHeadRightFuctionIcon(R.drawable.common_head_bingo);
        setHeadRightMoreIconVisiable(false);
        setHeadTitle("");
        // 弹出框实例化
        initPictureDialog();
        // 初始化内容匹配
        initContentMap();
        // Each selector row routes its clicks to `onClickEvent` through this fragment.
        firstLayout = (LinearLayout) view.findViewById(R.id.ll_error_first);
        firstLayout.setOnClickListener(this);
        firstPicIcon = (ImageView) view.findViewById(R.id.iv_error_first_pic);
        firstNameText = (TextView) view.findViewById(R.id.tv_error_first_name);
        secondLayout = (LinearLayout) view.findViewById(R.id.ll_error_second);
        secondLayout.setOnClickListener(this);
        secondPicIcon = (ImageView) view.findViewById(R.id.iv_error_second_pic);
        secondNameText = (TextView) view.findViewById(R.id.tv_error_second_name);
        thirdLayout = (LinearLayout) view.findViewById(R.id.ll_error_third);
        thirdLayout.setOnClickListener(this);
        thirdPicIcon = (ImageView) view.findViewById(R.id.iv_error_third_pic);
        thirdNameText = (TextView) view.findViewById(R.id.tv_error_third_name);
        contentEdit = (EditText) view.findViewById(R.id.et_error_content);
        // 修改日期
        dateLayout = (LinearLayout) view.findViewById(R.id.ll_change_date);
        dateLayout.setOnClickListener(this);
        dateIcon = (ImageView) view.findViewById(R.id.iv_changedate);
        // 经营状况修改
        operationStateLayout = (LinearLayout) view.findViewById(R.id.ll_opration_state);
        operationStateLayout.setOnClickListener(this);
        operationStateIcon = (ImageView) view.findViewById(R.id.iv_opration_state);
        selectStateText = (TextView) view.findViewById(R.id.select_state);

        companyMessageLayout = (LinearLayout) view.findViewById(R.id.ll_company_message);
        companyMessageLayout.setOnClickListener(this);
        companyMessageCheck = (CheckBox) view.findViewById(R.id.rb_company_message);
        dateText = (TextView) view.findViewById(R.id.changedate_name);
        typeContent = (EditText) view.findViewById(R.id.et_type_content);
        pictureLayout = (LinearLayout) view.findViewById(R.id.ll_add_picture);

        // Built in code rather than the layout; its child count later decides how many picture
        // files are uploaded.
        pictureGroup = new RadioGroup(mAct);
        pictureGroup.setOrientation(LinearLayout.HORIZONTAL);
        pictureLayout.addView(pictureGroup);
        relateMapIcon = (ImageView) view.findViewById(R.id.iv_add_relate_map);
        relateMapIcon.setOnClickListener(this);

        // 大图查看
        bigPicLayout = (RelativeLayout) view.findViewById(R.id.rl_big_pic);
        bigPicIcon = (ImageView) view.findViewById(R.id.iv_big_pic);
        bigPicIcon.setOnClickListener(new HideAnimationClickListener(this));

        // 页面初始化
        setupPageView(pageTitle);
        // 内容框
        initContentWindow();

        // Delivered through the app-wide `LocalBroadcastManager`, so only broadcasts sent inside
        // this process with this action reach the receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("jumpFeedBackNew");
        intentFilter.addCategory("android.intent.category.DEFAULT");
        FenneTixApplication.getLocalBroadcastManager().registerReceiver(jumpReceiver, intentFilter);
    }

    /**
     * 初始化视图
     * 
     * @param pageTitle
     */
    private void setupPageView(int pageTitle) {
        // Pages 1 to 4 show the second level, only page 1 also shows the third, and pages 3 to 6
        // reveal `typeContent`. Hidden rows use INVISIBLE, which keeps their space. `dateValue` is
        // copied from `typeContent` at setup time, before the user types, so a later submit branch
        // must refresh it.
        switch (pageTitle) {
            case 1:
                // 主页
                firstNameText.setText(firstLevelNames[0]);
                secondNameText.setText(secondLevelNames[0]);
                thirdNameText.setText(thirdLevelNames[0]);
                secondLayout.setVisibility(View.VISIBLE);
                thirdLayout.setVisibility(View.VISIBLE);
                functionName = "";
                contentEdit.setText(contentCache.get("").toString());
                // The hint fills `functionName` into the `errorrecovery_mas` format string, so it
                // changes per page.
                contentEdit.setHint(String.format(getResources().getString(R.string.errorrecovery_mas), functionName));
                break;
            case 2:
                // 结构
                firstNameText.setText(firstLevelNames[1]);
                secondNameText.setText(structureNames[0]);
                secondLayout.setVisibility(View.VISIBLE);
                thirdLayout.setVisibility(View.INVISIBLE);
                functionName = structureNames[0];
                contentEdit.setText(contentCache.get("").toString());
                contentEdit.setHint(String.format(getResources().getString(R.string.errorrecovery_mas), functionName));
                break;
            case 3:
                // 创新
                firstNameText.setText(firstLevelNames[2]);
                secondNameText.setText(innovationNames[0]);
                secondLayout.setVisibility(View.VISIBLE);
                thirdLayout.setVisibility(View.INVISIBLE);
                functionName = innovationNames[0];
                typeContent.setVisibility(View.VISIBLE);
                dateValue = typeContent.getText().toString();
                contentEdit.setText(contentCache.get("").toString());
                contentEdit.setHint(String.format(getResources().getString(R.string.errorrecovery_mas), functionName));
                break;
            case 4:
                // 涉诉
                firstNameText.setText(firstLevelNames[3]);
                secondNameText.setText(complaintNames[0]);
                secondLayout.setVisibility(View.VISIBLE);
                thirdLayout.setVisibility(View.INVISIBLE);
                functionName = complaintNames[0];
                typeContent.setVisibility(View.VISIBLE);
                typeContent.setHint("请填写失信人案号");
                dateValue = typeContent.getText().toString();
                contentEdit.setText(contentCache.get("").toString());
                contentEdit.setHint(String.format(getResources().getString(R.string.errorrecovery_mas), functionName));
                break;
            case 5:
                firstNameText.setText(firstLevelNames[4]);
                secondLayout.setVisibility(View.INVISIBLE);
                thirdLayout.setVisibility(View.INVISIBLE);
                functionName = "";
                typeContent.setVisibility(View.VISIBLE);
                typeContent.setHint("");
                dateValue = typeContent.getText().toString();
                contentEdit.setText(contentCache.get("").toString());
                contentEdit.setHint(String.format(getResources().getString(R.string.errorrecovery_mas), functionName));
                break;
            case 6:
                // 招投标
                firstNameText.setText(firstLevelNames[5]);
                secondLayout.setVisibility(View.INVISIBLE);
                thirdLayout.setVisibility(View.INVISIBLE);
                functionName = "";
                typeContent.setVisibility(View.VISIBLE);
                typeContent.setHint("请填写中标公告名称");
                dateValue = typeContent.getText().toString();
                contentEdit.setText(contentCache.get("").toString());
                contentEdit.setHint(String.format(getResources().getString(R.string.errorrecovery_mas), functionName));
                break;
        }
    }

    /**
     * 初始化内容map
     */
    private void initContentMap() {
        // Eight rounds match the longest list, `thirdLevelNames`. The tiers keep every index
        // inside each array's length: i 0–1 touches all seven arrays, including the two-entry
        // ones; i 2–3 adds the four-entry `structureNames` and `innovationNames`; i 4–5 only the
        // six-entry lists; i 6–7 only the third level. For example, i=3 writes five arrays, all
        // with index 3 valid. `stateNames` is never seeded.
        for (int i = 0; i < 8; i++) {

            if (i < 2) {
                contentCache.put(firstLevelNames[i], "");
                contentCache.put(secondLevelNames[i], "");
                contentCache.put(thirdLevelNames[i], "");
                contentCache.put(structureNames[i], "");
                contentCache.put(innovationNames[i], "");
                contentCache.put(complaintNames[i], "");
                contentCache.put(thirdAltNames[i], "");
            } else if (i < 4) {
                contentCache.put(firstLevelNames[i], "");
                contentCache.put(secondLevelNames[i], "");
                contentCache.put(thirdLevelNames[i], "");
                contentCache.put(structureNames[i], "");
                contentCache.put(innovationNames[i], "");
            } else if (i < 6) {
                contentCache.put(firstLevelNames[i], "");
                contentCache.put(secondLevelNames[i], "");
                contentCache.put(thirdLevelNames[i], "");
            } else {
                contentCache.put(thirdLevelNames[i], "");
            }
        }
    }

    @Override
    public void dealLogicAfterInitView(View view) {
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the base class tears the view down, pairing with the registration in
        // `initView`.
        FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(jumpReceiver);
        super.onDestroyView();
    }

    /**
     * Each list selector sets `currentTab`, builds an adapter over its names bound to the label it
     * updates, shows the shared popup under the clicked row, dims the window and flips the arrow
     * icon. Only the date row uses its own popup.
     */
    @Override
    public void onClickEvent(View v) {
        // 0 is kept for "主页", so that label selects `secondLevelNames`.
        int index = 0;
        switch (v.getId()) {
        // 1.一级修改
            case R.id.ll_error_first:
                adapter = new SingleChoiceAdapter(mAct, firstLevelNames, firstNameText);
                currentTab = 1;
                contentWindow.showAsDropDown(v);
                setWindowAlpha(0.5f);
                firstPicIcon.startAnimation(AnimationUtils.loadAnimation(mAct, R.anim.reverse_anim_up));

                // 存储当前内容
                saveCurrentContent();
                break;
            case R.id.ll_error_second:
                currentTab = 2;
                // Maps the shown first-level label to a second-level list, e.g. "结构" → 1 →
                // `structureNames`; an unknown label gives -1, and the adapter from the previous
                // click is kept.
                switch (firstNameText.getText().toString()) {
                    case "主页":
                        break;
                    case "创新":
                        index = 2;
                        break;
                    case "涉诉":
                        index = 3;
                        break;
                    case "结构":
                        index = 1;
                        break;
                    default:
                        index = -1;
                        break;
                }
                switch (index) {
                    case 0:
                        adapter = new SingleChoiceAdapter(mAct, secondLevelNames, secondNameText);
                        break;
                    case 1:
                        adapter = new SingleChoiceAdapter(mAct, structureNames, secondNameText);
                        break;
                    case 2:
                        adapter = new SingleChoiceAdapter(mAct, innovationNames, secondNameText);
                        break;
                    case 3:
                        adapter = new SingleChoiceAdapter(mAct, complaintNames, secondNameText);
                        break;
                    default:
                        break;
                }
                contentWindow.showAsDropDown(v);
                setWindowAlpha(0.5f);
                secondPicIcon.startAnimation(AnimationUtils.loadAnimation(mAct, R.anim.reverse_anim_up));

                // 存储当前内容
                saveCurrentContent();
                break;
            case R.id.ll_error_third:
                currentTab = 3;
                // The third-level list depends on the current second-level label; when neither
                // test matches, the previous adapter stays attached.
                if ("".equals(secondNameText.getText().toString())) {
                    adapter = new SingleChoiceAdapter(mAct, thirdLevelNames, thirdNameText);
                } else if ("".equals(secondNameText.getText().toString())) {
                    adapter = new SingleChoiceAdapter(mAct, thirdAltNames, thirdNameText);
                }

                contentWindow.showAsDropDown(v);
                setWindowAlpha(0.5f);
                thirdPicIcon.startAnimation(AnimationUtils.loadAnimation(mAct, R.anim.reverse_anim_up));
                // 存储当前内容
                saveCurrentContent();
                break;
            case R.id.ll_change_date:
                // The date popup is rebuilt on every click, so the picker restarts at today's
                // date. It is anchored under `firstLayout`, not under the clicked row.
                currentTab = 4;
                initDateWindow();
                dateWindow.showAsDropDown(firstLayout);
                setWindowAlpha(0.5f);
                dateIcon.startAnimation(AnimationUtils.loadAnimation(mAct, R.anim.reverse_anim_up));
                break;
            case R.id.ll_opration_state:
                currentTab = 5;
                adapter = new SingleChoiceAdapter(mAct, stateNames, selectStateText);
                contentWindow.showAsDropDown(v);
                setWindowAlpha(0.5f);
                operationStateIcon.startAnimation(AnimationUtils.loadAnimation(mAct, R.anim.reverse_anim_up));
                break;

            case R.id.ll_company_message:
                // Flipping the state here lets a tap anywhere on the row toggle the checkbox.
                if (companyMessageCheck.isChecked()) {
                    companyMessageCheck.setChecked(false);
                } else {
                    companyMessageCheck.setChecked(true);
                }
                break;

            case R.id.iv_add_relate_map:
                showPictureDialog();
                break;

            // Reached from the cancel row of the picture dialog, which keeps this fragment as its
            // click listener.
            case R.id.btn_scancancel_icon:
                dismissPictureDialog();
                break;
        }
        // Runs after every click, including the checkbox, picture and cancel clicks, reattaching
        // whichever adapter was built last, which may still be null.
        contentList.setAdapter(adapter);
    }

    /**
     * 存储当前内容
     */
    private void saveCurrentContent() {
        // The key is the label of the deepest visible level. On page 2, for instance, the third
        // row is INVISIBLE, so the text is stored under `secondNameText`. Empty text is never
        // stored, so clearing the box leaves the old cached value in place.
        if (!StringUtils.isEmpty(contentEdit.getText().toString())) {
            if (thirdLayout.getVisibility() == View.VISIBLE) {
                contentCache.put(thirdNameText.getText().toString(), contentEdit.getText().toString());
            } else if (secondLayout.getVisibility() == View.VISIBLE) {
                contentCache.put(secondNameText.getText().toString(), contentEdit.getText().toString());
            } else {
                contentCache.put(firstNameText.getText().toString(), contentEdit.getText().toString());
            }
        }
    }

    /**
     * 日期选择悬浮窗
     */
    private void initDateWindow() {
        // A new `PopupWindow` is created per call and closed through
        // `ErrorRecoveryDismissListener`; being focusable it takes input while open.
        View view = LayoutInflater.from(mAct).inflate(R.layout.showwindow_error_changedate, null);
        dateWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        dateWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        dateWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dateWindow.setFocusable(true);
        dateWindow.setBackgroundDrawable(new BitmapDrawable());
        dateWindow.setOnDismissListener(new ErrorRecoveryDismissListener(this));
        dateWindow.setBackgroundDrawable(new BitmapDrawable());
        // 实例化日期
        datePicker = (DatePicker) view.findViewById(R.id.error_datePicker);
        // 获取日期
        Calendar calendar = Calendar.getInstance();
        // `Calendar.MONTH` is zero-based, so it is stored as is for `DatePicker.init` and only
        // shifted when formatted below.
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH); // 0开始
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // 监听
        datePicker.init(year, month, day, new ErrorRecoveryDateChangedListener(this));
        // 日期选择确认定义
        dateSureText = (TextView) view.findViewById(R.id.changedate_sure);
        dateSureText.setOnClickListener(new DatePickerConfirmClickListener(this));
        // 取消选择
        dateCancelText = (TextView) view.findViewById(R.id.changedate_cancle);
        dateCancelText.setOnClickListener(new DatePickerCancelClickListener(this));
        // Default value if the user confirms without changing the date; month index 2 and day 5,
        // for example, give ".../3/5".
        dateValue = year + "/" + (month + 1) + "/" + day;
    }

    /**
     * `year`, `month` and `day` are set by `initDateWindow` and shared with the date listeners,
     * which receive this fragment.
     */
    int year;

    int month;

    int day;

    //弹出框设置
    private void initPictureDialog() {
        // Bottom-anchored, full-width dialog offering camera, gallery and cancel. It is built once
        // in `initView` and shown or hidden later.
        View inflate = LayoutInflater.from(mAct).inflate(R.layout.showwindow_icon, null);
        pictureDialog = new Dialog(getActivity(), R.style.ProgressDialog);
        pictureDialog.setContentView(inflate);
        // 设置Dialog从窗体底部弹出
        pictureDialog.getWindow().setGravity(Gravity.BOTTOM);
        pictureDialog.getWindow().setWindowAnimations(R.style.popwin_anim_style);
        android.view.WindowManager.LayoutParams lp = pictureDialog.getWindow().getAttributes();
        lp.width = LayoutParams.MATCH_PARENT;
        lp.height = LayoutParams.WRAP_CONTENT;
        pictureDialog.getWindow().setAttributes(lp);
        takePhoneLayout = (LinearLayout) inflate.findViewById(R.id.btn_take_phone);
        selectImgsLayout = (LinearLayout) inflate.findViewById(R.id.btn_select_imgs);
        scanCancelLayout = (LinearLayout) inflate.findViewById(R.id.btn_scancancel_icon);

        // 点击事件
        takePhoneLayout.setOnClickListener(this);
        selectImgsLayout.setOnClickListener(this);
        // A view holds one click listener, so the two lines below replace this fragment as the
        // listener for the camera and gallery rows; only the cancel row still reaches
        // `onClickEvent`.
        scanCancelLayout.setOnClickListener(this);

        //拍照事件
        takePhoneLayout.setOnClickListener(new ErrorCameraClickListener(this));
        //图库事件
        selectImgsLayout.setOnClickListener(new ErrorRecoveryGalleryClickListener(this));
    }

    //弹出框显示
    private void showPictureDialog() {
        // Guards against a call before `initPictureDialog` has run.
        if (null != pictureDialog) {
            pictureDialog.show();

        }

    }

    // 取消弹出框
    final void dismissPictureDialog() {
        // Dismisses only while showing, so repeated cancel taps are harmless.
        if (null != pictureDialog && pictureDialog.isShowing()) {
            pictureDialog.dismiss();

        }

    }

    /**
     * 内容框悬浮窗
     */
    private void initContentWindow() {
        // One popup is shared by all list selectors: `onClickEvent` swaps the adapter of
        // `contentList`, and item taps go to `ErrorRecoveryItemClickListener`.
        View view = LayoutInflater.from(mAct).inflate(R.layout.showwindow_error_recovery, null);
        contentWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        contentWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        contentWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        contentWindow.setFocusable(true);
        contentWindow.setBackgroundDrawable(new BitmapDrawable());
        contentWindow.setOnDismissListener(new PopupDismissListener(this));
        contentList = (ListView) view.findViewById(R.id.lv_error_recovery_content);
        contentList.setOnItemClickListener(new ErrorRecoveryItemClickListener(this));
    }


    /**
     * 设置窗口透明度
     *
     * @param alpha
     */
    public void setWindowAlpha(float alpha) {
        // Dims the whole activity by lowering its window alpha; the popups set 0.5 when they open.
        WindowManager.LayoutParams lp = mAct.getWindow().getAttributes();
        lp.alpha = alpha;
        mAct.getWindow().setAttributes(lp);
    }

    /**
     * 左上角按钮事件
     */
    @Override
    protected void onLeftNavClick() {
        // Leaves at once when no text was typed and the picture container is empty; otherwise it
        // asks for confirmation through `DiscardEditDialogListener`.
        super.onLeftNavClick();
        if (TextUtils.isEmpty(contentEdit.getText().toString()) && pictureLayout.getChildCount() == 0) {
            popToBack();
        } else {
            showMutiDialog("", "", "", "是否放弃编辑操作吗?", new DiscardEditDialogListener(this));
        }

    }

    /**
     * 提交用户上传内容
     */
    @Override
    protected void onRightFunctionClick() {
        // Each branch decides what goes into `dateValue`, sent as "customName", and whether the
        // text is required: a direct `uploadErrorRecovery` call skips the non-empty check, while
        // `checkAndSubmit` enforces it.
        super.onRightFunctionClick();

        if ("".equals(functionName)) {
            if ("".equals(dateText.getText().toString())) {
                checkAndSubmit();
            } else {
                uploadErrorRecovery(contentEdit.getText().toString(), functionName, companyName, dateValue, picturePaths);
            }
        } else if ("".equals(functionName)) {
            // While the state label still shows its placeholder, or is blank, the text becomes
            // mandatory.
            if ("选择经营状态".equals(selectStateText.getText().toString()) || "".equals(selectStateText.getText().toString())) {
                checkAndSubmit();
            } else {
                uploadErrorRecovery(contentEdit.getText().toString(), functionName, companyName, dateValue, picturePaths);
            }
        } else if ("".equals(functionName)) {

            // 判断选中
            if (companyMessageCheck.isChecked()) {
                // When checked, a fixed phrase is sent as "customName" and empty text is allowed.
                dateValue = "资讯与企业不相关";
                uploadErrorRecovery(contentEdit.getText().toString(), functionName, companyName, dateValue, picturePaths);
            } else {
                dateValue = "";
                checkAndSubmit();
            }

        } else if (!"".equals(functionName) &&
                !"".equals(functionName) &&
                !"".equals(functionName) &&
                !"".equals(functionName) &&
                !"".equals(functionName) &&
                !"".equals(functionName) &&
                !"".equals(functionName) &&
                !"".equals(functionName) &&
                !"".equals(functionName)) {
            dateValue = "";
            checkAndSubmit();
        } else {
            // Reads `typeContent` at submit time, replacing the copy taken in `setupPageView`.
            dateValue = typeContent.getText().toString();
            checkAndSubmit();
        }
    }

    private void checkAndSubmit() {
        // Trimming rejects whitespace-only input, but the untrimmed text is what gets uploaded.
        if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
            showToastError("");
        } else {
            uploadErrorRecovery(contentEdit.getText().toString(), functionName, companyName, dateValue,
                    picturePaths);
        }
    }

    /**
     * 上传错误内容
     */
    private void uploadErrorRecovery(final String content, final String functionName, final String companyName, final String customName,
                                     final String[] imgPaths) {

        // A new client per submit carries the device and app headers from `AppInfo`, plus a
        // timestamp taken once for this request.
        final com.loopj.android.http.AsyncHttpClient api = new com.loopj.android.http.AsyncHttpClient();
        RequestParams params = new RequestParams();

        String timestamp = DateUtils.getTimestamp();
        AppInfo appInfo = FenneTixApplication.getRequestParams();

        api.addHeader("app_key", appInfo.appKey);
        api.addHeader("imei", appInfo.imei);
        api.addHeader("", appInfo.deviceId);
        api.addHeader("os_version", appInfo.osVersion);
        api.addHeader("appVersion", appInfo.appVersion + "");
        api.addHeader("source_id", appInfo.sourceId);
        api.addHeader("", appInfo.token);
        api.addHeader("mobileModel", Build.MODEL);
        api.addHeader("time_stamp", timestamp);
        api.addHeader("user-agent", FenneTixApplication.buildUserAgent());
        params.put("functionName", functionName);
        params.put("content", content);
        params.put("companyName", companyName);
        params.put("customName", customName);
        params.put("lcid", lcId);
        params.put("userId", FenneTixApplication.getUserInfo().getUserId());

        // 添加图片
        File[] imgFiles = new File[pictureGroup.getChildCount()];

        for (int k = 0; k < pictureGroup.getChildCount(); k++) {
            imgFiles[k] = new File(imgPaths[k]);
        }
        // If a file is missing, the error is logged and the request is still posted without the
        // "img" part.
        try {
            params.put("img", imgFiles);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // 请求方式
        api.post(mAct, ServerConfig.BASE_URL + ApiDefinition.UPLOAD_ERROR_RECOVERY.getAction(), params,
                new FeedbackSubmitHandler(ErrorRecoveryFragment.this, imgPaths));
    }

    /**
     * 裁剪图片
     */
    public static Bitmap cropCenterSquare(Bitmap src, int width) {
        // Returns null for a null source, a non-positive width or any failure. Only when both
        // sides exceed `width` is the shorter edge scaled to `width` and the centre cropped.
        // Smaller images come back unchanged and possibly not square.
        if (src == null || width <= 0) {
            return null;
        }

        int w = src.getWidth(); // 得到图片的宽，高
        int h = src.getHeight();
        if (w > width && h > width) { // 如果是大图片先缩放图片
            // Multiplying before dividing keeps integer precision: 400×300 with width 100 gives
            // 400·100/300 = 133, so the image scales to 133×100.
            int longerEdge = Math.max(w, h) * width / Math.min(w, h);

            int newWidth = w > h ? longerEdge : width;
            int newHeight = w > h ? width : longerEdge;

            Bitmap scaledBitmap;
            try {
                scaledBitmap = Bitmap.createScaledBitmap(src, newWidth, newHeight, true);
            } catch (Exception e) {
                return null;
            }
            // Centring offsets: for 133×100, dx = (133−100)/2 = 16 and dy = 0, so the crop spans x
            // 16 to 115.
            int dx = (newWidth - width) / 2;
            int dy = (newHeight - width) / 2;
            try {
                src = Bitmap.createBitmap(scaledBitmap, dx, dy, width, width);
                // A square picture scales to the crop itself, which may come back as the same bitmap.
                if (src != scaledBitmap) {
                    scaledBitmap.recycle();
                }
            } catch (Exception e) {
                src = null;
            }
        }

        return src;
    }

    /**
     * 拉伸或压缩位图
     *
     * @param bitmap:对象
     * @param newWidth  :新的宽度
     * @param newHeight :新的高度
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        // 获得图片的宽高。
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 计算缩放比例。
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数。
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return bitmap;
    }

    /**
     * Returns the clockwise degrees from the EXIF orientation tag. An unreadable file, and any
     * orientation other than the three rotations, including mirrored ones, gives 0.
     */
    public static int getExifRotation(String filepath) {
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filepath);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        if (exif != null) {

            int rotation = 0;
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
            return rotation;
        }
        return 0;
    }

    /**
     * Turning by 90 or 270 degrees swaps width and height in the result, since `createBitmap`
     * sizes its output to the transformed bounds.
     */
    public static Bitmap rotateBitmap(int rotation, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
