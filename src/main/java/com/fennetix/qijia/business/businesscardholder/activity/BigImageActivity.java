/*
 * Shows a business card image full screen in a zoomable PhotoView and offers rescan and delete
 * actions for it. Intent extras are read in initStubData, views are found in initStubViews,
 * listeners are attached in initStubListeners, and initExtras picks the image source and layout
 * from those extras. Rescan opens the capture preview with request code 3003. When that returns,
 * the recognition outcome is taken from the DataTruck singleton, turned into a new CardInfoNew,
 * handed to Utils.sendScanResult, and the activity finishes. Delete passes the scan origin fields
 * to Utils.sendOperateImageCard through the dialog callback classes.
 */
package com.fennetix.qijia.business.businesscardholder.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.framework.base.SuperStubActivity;
import com.fennetix.qijia.utils.ImageLoader2;
import com.fennetix.qijia.utils.PhoneValidator;
import com.fennetix.qijia.utils.StringUtils;
import com.fennetix.qijia.utils.Utils;
import com.fennetix.qijia.widget.photoview.PhotoView;
import com.selnoren.common.DataTruck;
import com.selnoren.common.util.ContactData;
import com.selnoren.common.util.Item;

import java.util.ArrayList;

public class BigImageActivity extends SuperStubActivity {
    private ImageButton backButton;
    private Button resetButton;
    private Button deleteButton;
    private PhotoView photoView;
    /**
     * Must equal the literal 3003 that RescanCallbackListener passes to startActivityForResult, or
     * onActivityResult will not match the returned request. Being a compile-time constant is what
     * lets it serve as a case label.
     */
    private final int requestCode = 3003;
    private CardInfoNew cardInfo;
    private String imagePath = "";
    /**
     * Package-private, together with scanFromChild, because DeleteCallbackListener reads both when
     * it reports a deletion.
     */
    int scanFrom = -1;
    int scanFromChild = -1;
    private int status = 0; // 0 默认
    private LinearLayout groupLayout;
    private int jumpFrom = -1;
    private String createType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initStubData() {
        // getExtras() must be non-null here. Bundle.getInt returns 0 for an absent key, so a
        // missing isJumpFrom leaves jumpFrom at 0 rather than -1 and selects the full-screen
        // branch in initExtras.
        cardInfo = (CardInfoNew) getIntent().getExtras().getSerializable("cardInfo");
        imagePath = getIntent().getExtras().getString("imgPath");
        scanFrom = getIntent().getExtras().getInt("isScanFrom");
        scanFromChild = getIntent().getExtras().getInt("isScanFrom_child");
        jumpFrom = getIntent().getExtras().getInt("isJumpFrom");
        createType = getIntent().getExtras().getString("createType");
    }

    @Override
    protected void initStubViews() {
        setContentView(R.layout.activity_bigimage);
        backButton = (ImageButton) findViewById(R.id.ib_common_head_left_nav);
        groupLayout = (LinearLayout) findViewById(R.id.ll_group);
        resetButton = (Button) findViewById(R.id.reset);
        deleteButton = (Button) findViewById(R.id.delete);
        photoView = (PhotoView) findViewById(R.id.iv_img);
    }

    @Override
    protected void initStubListeners() {
        // The buttons must already be bound by initStubViews. Delete and reset open a confirmation
        // dialog instead of acting directly.
        backButton.setOnClickListener(new FinishClickListener(this));
        resetButton.setOnClickListener(new ResetClickListener(this));
        deleteButton.setOnClickListener(new DeleteClickListener(this));
    }

    @Override
    protected void initExtras() {
        // jumpFrom 0 means view-only: the buttons are hidden, the image fills the whole layout,
        // and it loads from the card's stored path with img_default as the placeholder.
        if (jumpFrom == 0) {
            // 隐藏按钮组，图片铺满显示
            groupLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            photoView.setLayoutParams(params);
            ImageLoader2.displayImage(this, cardInfo.getImg_path(), photoView, R.drawable.img_default);
        } else {
            // An empty imagePath leaves cardInfo's stored path as the only image source.
            if (StringUtils.isEmpty(this.imagePath)) {
                // 已经上传的
                ImageLoader2.displayImage(this, cardInfo.getImg_path(), photoView, R.drawable.img_default);
            } else {
                // A non-URL path is treated as a local file and decoded at full resolution with no
                // sampling. A URL path still displays cardInfo.getImg_path(), not imagePath
                // itself.
                if (!PhoneValidator.isUrl(this.imagePath)) {
                    // 本地有的
                    Bitmap sourceBitmap = BitmapFactory.decodeFile(imagePath);
                    photoView.setImageBitmap(sourceBitmap);
                } else {
                    ImageLoader2.displayImage(this, cardInfo.getImg_path(), photoView, R.drawable.img_default);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCodeNew, int resultCode, Intent data) {
        super.onActivityResult(requestCodeNew, resultCode, data);
        switch (requestCodeNew) {
        case requestCode:
            handleRecognizedCard(requestCodeNew);
            break;
        }
    }

    /**
     * Only the succ status is acted on. When recognition data exists, it is mapped into a fresh
     * CardInfoNew whose image is the enhanced card path, sent with the same request code, and this
     * activity finishes. Otherwise the activity stays open. Either way the stored result is
     * cleared, so a later return cannot reuse it.
     */
    private void handleRecognizedCard(int requestCodeNew) {
        DataTruck.RecogStatus stat = DataTruck.get().getRecogStatus();
        switch (stat) {
        case succ:
            String path = DataTruck.get().getEnhancedCardPath();
            ContactData rResult = DataTruck.get().getrResult();
            if (rResult != null) {
                String[] strKeys = { "NAME", "FIRST_NAME", "LAST_NAME", "WORKTEL", "HOMETEL", "FAX", "MOBILE", "EMAIL", "WEB", "JOBTITLE",
                        "COMPANY", "ADDRESS", "POSTCODE", "NOTE", "QQ", "SIZE" };
                ArrayList<Item> items = rResult.getByKeys(strKeys);
                CardInfoNew cin = new CardInfoNew();
                cin.setImg_path(path);
                // A new CardInfoNew may have no company list, so one is created and stored back
                // before use. Every company field below goes to its first entry.
                ArrayList<CardCompanyInfo> entList = cin.getEntList();
                if (entList == null) {
                    entList = new ArrayList<CardCompanyInfo>();
                    cin.setEntList(entList);
                }
                CardCompanyInfo company = null;
                if (entList.size() == 0) {
                    company = new CardCompanyInfo();
                    entList.add(company);
                } else {
                    company = entList.get(0);
                }
                // Keys are compared in lowercase. Single-valued fields overwrite, so if a key such
                // as name or company appears twice, the last value is kept. Work phone, mobile,
                // email, QQ and note values each append to a list created on first use. Keys
                // without a branch, such as fax or hometel, are dropped.
                for (Item item : items) {
                    String key = item.getKey();
                    String value = item.getValue();
                    if ("name".equals(key)) {
                        cin.setName(value);
                    } else if ("company".equals(key)) {
                        company.setCompanyName(value);
                    } else if ("address".equals(key)) {
                        company.setAddress(value);
                    } else if ("worktel".equals(key)) {
                        ArrayList<String> telephoneList = cin.getTelephoneList();
                        if (telephoneList == null) {
                            telephoneList = new ArrayList<String>();
                            cin.setTelephoneList(telephoneList);
                        }
                        telephoneList.add(value);
                    } else if ("mobile".equals(key)) {
                        ArrayList<String> mobileList = cin.getMobileList();
                        if (mobileList == null) {
                            mobileList = new ArrayList<String>();
                            cin.setMobileList(mobileList);
                        }
                        mobileList.add(value);
                    } else if ("email".equals(key)) {
                        ArrayList<String> emailList = cin.getEmailList();
                        if (emailList == null) {
                            emailList = new ArrayList<String>();
                            cin.setEmailList(emailList);
                        }
                        emailList.add(value);
                    } else if ("jobtitle".equals(key)) {
                        company.setPosition(value);
                    } else if ("web".equals(key)) {
                        company.setWebsite(value);
                    } else if ("qq".equals(key)) {
                        ArrayList<String> qqList = cin.getQQList();
                        if (qqList == null) {
                            qqList = new ArrayList<String>();
                            cin.setQQList(qqList);
                        }
                        qqList.add(value);
                    } else if ("postcode".equals(key)) {
                        company.setZip_code(value);
                    } else if ("note".equals(key)) {
                        ArrayList<String> notesList = cin.getNotesList();
                        if (notesList == null) {
                            notesList = new ArrayList<String>();
                            cin.setNotesList(notesList);
                        }
                        notesList.add(value);
                    }
                }
                Utils.sendScanResult(cin, path, requestCodeNew);
                finish();
            }
            DataTruck.get().cleanrResult();
            break;
        default:
            break;
        }
    }

}
