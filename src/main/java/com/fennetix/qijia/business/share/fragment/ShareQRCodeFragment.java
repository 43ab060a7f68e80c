/*
 * Shows a contact card as a QR code and can save that code as a JPEG in the device gallery.
 * dealLogicBeforeInitView reads the card and sets the code size to 280dp converted to pixels.
 * After the views exist, dealLogicAfterInitView turns the card into MECARD-style text, encodes it
 * with ZXing into a black-and-white bitmap and shows it. The save button writes that same bitmap
 * to external storage, inserts it into MediaStore and asks the media scanner to index it.
 */
package com.fennetix.qijia.business.share.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.utils.DensityUtil;
import com.fennetix.qijia.utils.StringUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;

public class ShareQRCodeFragment extends SuperBaseLoadingFragment {

    private CardInfoNew cardInfo;
    private ImageView qrImageview;
    private Bitmap qrBitmap = null;
    private int qrWidth;
    private int qrHeight;
    private Button saveButton;

    @Override
    public int getContentResouceId() {
	return R.layout.fragment_share_qrcode;
    }

    @Override
    public void dealLogicBeforeInitView() {
	Bundle bundle = getArguments();
	cardInfo = (CardInfoNew) bundle.getSerializable("cardInfo");
	// Width and height both come from 280dp, so the code is square, and encodeQrCode requests the
	// matrix at exactly this pixel size.
	qrWidth = DensityUtil.dip2px(mAct, 280.0F);
	qrHeight = DensityUtil.dip2px(mAct, 280.0F);
    }

    @Override
    public void initView(View contentView) {
	initConnonHeadView(contentView);
	setHeadLeftNavIconVisiable(true);
	setHeadRightFuctionIconVisiable(false);
	setHeadRightMoreIconVisiable(false);
	setHeadLeftNavIcon(R.drawable.common_head_back);
	setHeadTitle("二维码名片");
	setHeadTitleColor(Color.BLACK);
	qrImageview = (ImageView) contentView.findViewById(R.id.img_share_qrcode);
	saveButton = (Button) contentView.findViewById(R.id.btn_saveimg);
	saveButton.setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView(View contentView) {
	String result = buildVCardText(this.cardInfo);
	// encodeQrCode returns null for empty text or an encoding error, and in that case the image
	// view is left without a bitmap.
	qrBitmap = encodeQrCode(result);
	if (qrBitmap != null) {
	    qrImageview.setImageBitmap(qrBitmap);
	}
    }

    @Override
    protected void onLeftNavClick() {
	popToBack();
	super.onLeftNavClick();
    }

    @Override
    public void onClickEvent(View v) {
	switch (v.getId()) {
	// There is no break here, but the default case only breaks, so the save runs once per click.
	case R.id.btn_saveimg:
	    saveBitmapToGallery(mAct, qrBitmap);
	default:
	    break;
	}
    }

    /**
     * Builds a MECARD string in a fixed order, each field written as KEY:value; and skipped when
     * empty. The order is name, fields of the first company, first mobile, first telephone, first
     * email, notes, first QQ and first WeChat entry. For example, name "Li" with one mobile "138"
     * gives "MECARD:N:Li;TEL:138;".
     */
    private String buildVCardText(CardInfoNew cardInfo) {
	StringBuilder sb = new StringBuilder("MECARD:");

	String name = cardInfo.getName();
	if (!StringUtils.isEmpty(name)) {
	    /* 姓名 */
	    sb = new StringBuilder("MECARD:");
	    sb.append("N:").append(name).append(";");

	}
	ArrayList<CardCompanyInfo> companyInfos = cardInfo.getEntList();
	if (companyInfos != null && companyInfos.size() > 0) {
	    // Only the first company in the list contributes, and a null first entry skips every
	    // company field.
	    CardCompanyInfo companyInfo = companyInfos.get(0);
	    if (companyInfo != null) {
		/** 公司 */
		if (!StringUtils.isEmpty(companyInfo.getCompanyName())) {
		    sb.append("ORG:").append(companyInfo.getCompanyName()).append(";");
		}
		/** 部门 */
		if (!StringUtils.isEmpty(companyInfo.getDept())) {
		    sb.append("deptCY:").append(companyInfo.getDept()).append(";");
		}
		/** 职位 */
		if (!StringUtils.isEmpty(companyInfo.getPosition())) {
		    sb.append("TIL:").append(companyInfo.getPosition()).append(";");
		}
		/** 地址 */
		if (!StringUtils.isEmpty(companyInfo.getAddress())) {
		    sb.append("ADR:").append(companyInfo.getAddress()).append(";");
		}
		/** 公司网站 */
		if (!StringUtils.isEmpty(companyInfo.getWebsite())) {
		    sb.append("URL:").append(companyInfo.getWebsite()).append(";");
		}
		/** 邮政编码 */
		if (!StringUtils.isEmpty(companyInfo.getZip_code())) {
		    sb.append("zipCodeCY:").append(companyInfo.getZip_code()).append(";");
		}
	    }

	}
	// These lists are read from the field this.cardInfo, not from the parameter; the one shown
	// caller passes that same object. Only the first element of each list is encoded, and null or
	// empty lists add nothing.
	ArrayList<String> mobileLists = this.cardInfo.getMobileList();
	if (mobileLists != null && mobileLists.size() > 0) {
	    /** 电话 */
	    sb.append("TEL:").append(mobileLists.get(0)).append(";");
	}
	ArrayList<String> teleLists = this.cardInfo.getTelephoneList();
	if (teleLists != null && teleLists.size() > 0) {
	    /** 公司电话 */
	    sb.append("telephoneCY:").append(teleLists.get(0)).append(";");
	}
	ArrayList<String> emails = this.cardInfo.getEmailList();
	if (emails != null && emails.size() > 0) {
	    /** 邮箱 */
	    sb.append("EMAIL:").append(emails.get(0)).append(";");
	}
	/** 备注 */
	if (!StringUtils.isEmpty(cardInfo.getNotes())) {
	    sb.append("NOTE:").append(cardInfo.getNotes()).append(";");
	}
	ArrayList<String> qqs = this.cardInfo.getQQList();
	if (qqs != null && qqs.size() > 0) {
	    sb.append("qqCY:").append(qqs.get(0)).append(";");
	}
	ArrayList<String> weiXins = this.cardInfo.getWeiXinList();
	if (weiXins != null && weiXins.size() > 0) {
	    sb.append("weixinCY:").append(weiXins.get(0)).append(";");
	}

	return sb.toString();
    }

    public Bitmap encodeQrCode(String text) {
	Bitmap bitmap = null;
	// 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
	try {
	    if (!StringUtils.isEmpty(text)) {
		Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
		// UTF-8 is set so non-ASCII names and addresses are encoded as UTF-8 bytes in the code.
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, qrWidth, qrHeight, hints);
		int width = qrWidth;
		int height = qrHeight;
		// 二维矩阵转为一维像素数组,也就是一直横着排了
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
		    for (int x = 0; x < width; x++) {
			// The index y * width + x lays rows end to end. With width 600, the module at x=5, y=2
			// lands at index 1205.
			if (matrix.get(x, y)) {
			    pixels[y * width + x] = Color.BLACK;
			} else {
			    pixels[y * width + x] = Color.WHITE;
			}
		    }
		}
		// ARGB_8888 matches the packed int colours written into the pixels array.
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
	    }
	} catch (WriterException e) {
	    e.printStackTrace();
	    bitmap = null;
	}

	return bitmap;
    }

    /**
     * Writes bmp as a quality-100 JPEG, named by the current millisecond time, into a fixed folder
     * under external storage. It then inserts the file into MediaStore and broadcasts a scan
     * request for it. A failed gallery insert is only logged, and the broadcast and the success
     * toast still follow.
     */
    public static void saveBitmapToGallery(Context context, Bitmap bmp) {
	File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
	if (!appDir.exists()) {
	    // If mkdir fails, opening the stream below throws FileNotFoundException and the method
	    // returns.
	    appDir.mkdir();
	}
	String fileName = System.currentTimeMillis() + ".jpg";
	File file = new File(appDir, fileName);
	// A write error is logged and the method returns before the gallery insert, the broadcast
	// and the toast.
	try {
	    FileOutputStream fos = new FileOutputStream(file);
	    bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
	    fos.flush();
	    fos.close();
	} catch (FileNotFoundException e) {
	    e.printStackTrace();
	    return;
	} catch (IOException e) {
	    e.printStackTrace();
	    return;
	}

	// 其次把文件插入到系统图库
	try {
	    MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
	} catch (FileNotFoundException e) {
	    e.printStackTrace();
	}
	// 最后通知图库更新
	context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));

	Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
    }
}
