/*
 * Runs a share sheet whose options come from a Bundle built by one of the static create helpers.
 * dealLogicBeforeInitView reads that Bundle, registers the WeChat API and the QQ handlers, loads
 * the static social service with text, image and links, and fills the adapter with one bean per
 * target. initView then binds the adapter to the grid and wires ShareItemClickListener, which
 * calls back into handlePlatformClick or handleNonPlatformClick. QQ is posted through the social
 * service and reported by ShareResultListener, WeChat gets a web-page request via IWXAPI,
 * copy-link writes shareUrl to the clipboard, and the QR entry opens ShareQRCodeFragment with the
 * card.
 */
package com.fennetix.qijia.business.share.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.share.adapter.ShareAdapter;
import com.fennetix.qijia.business.share.bean.ShareBean;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.utils.AppSettings;
import com.fennetix.qijia.utils.Logger;
import com.fennetix.qijia.utils.ServerConfig;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;

import java.util.ArrayList;

public class ShareNewFragment extends SuperBaseLoadingFragment {

    /**
     * ShareResultListener passes TYPE_TEXT as the request code to setFragmentResult after a
     * successful QQ post.
     */
    public static int TYPE_TEXT = 0;
    public static int TYPE_IMAGE = 1;
    public static int TYPE_WEB = 2;

    private Button blankCancelButton;
    private Button cancelButton;
    private GridView shareGrid;
    ShareAdapter shareAdapter;
    private IWXAPI wxApi;
    /**
     * Parallel to platformNames, so index i of both arrays makes one bean, and both must keep the
     * same length and order.
     */
    private int[] iconResIds = {R.drawable.weinxin, R.drawable.weixinpy, R.drawable.qq, R.drawable.zixunfenxiang_fuzhilianjie_2x};

    /**
     * These labels also serve as dispatch keys. buildShareBeans and both click handlers compare
     * against these exact strings, so a changed label needs matching changes there.
     */
    private String[] platformNames = {"微信好友", "朋友圈", "QQ", "复制链接"};
    /**
     * Static, so content set by one fragment instance stays on the service until the next
     * instance's shareWithContent overwrites it.
     */
    static final UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.share");

    private String shareContent;
    private String shareTitle = "企+APP";
    private int imageResId;
    private int shareCount;
    private String shareUrl;
    private QQShareContent qqShareContent;

    private CardInfoNew cardInfo;
    /**
     * Same entries as iconResIds plus a QR-code icon, chosen when the count argument is 5.
     */
    private int[] iconResIdsWithQr = {R.drawable.weinxin, R.drawable.weixinpy, R.drawable.qq, R.drawable.zixunfenxiang_fuzhilianjie_2x, R.drawable.logo_erweima
	 };

    private String[] platformNamesWithQr = {"微信好友", "朋友圈", "QQ", "复制链接", "二维码"
    };

    private ArrayList<ShareBean> shareBeans = new ArrayList<ShareBean>();
    private String wxAppId = "YOUR_WECHAT_APP_ID";
    private String wxAppSecret = "YOUR_WECHAT_APP_SECRET";
    /**
     * Link used by the social service and the QQ content in place of an empty shareUrl.
     */
    private String defultShareUrl = ServerConfig.BASE_URL + "/entplusshare/appShare.html";
    private String defultTitle = "企+APP";
    /**
     * Mode 1 uses shareUrl as given. Other modes substitute defaults for an empty URL, and mode 5
     * shares the bare URL as the post text.
     */
    private int shareMode = 1;
    private QZoneShareContent qzoneShareContent;
    private String qqAppId = "YOUR_QQ_APP_ID";
	private String qqAppKey = "YOUR_QQ_APP_KEY";

    /**
     * @param shareUrl
     * @param shareCount
     *            , 4为三种分享加复制链接，5为4种加二维码
     * @param mode
     * @return Bundle
     */
    public static Bundle createArgs(String shareUrl, int shareCount, int mode) {
	// Title and content are not stored, so dealLogicBeforeInitView reads them back as null, and
	// WeChat and QQ titles then fall back to defultTitle.
	Bundle bundle = new Bundle();
	bundle.putString("shareUrl", shareUrl);
	bundle.putInt("count", shareCount);
	bundle.putInt("mode", mode);
	return bundle;
    }

    public static Bundle createArgsWithTitle(String shareContent, String shareUrl, String shareTitle, int shareCount) {
	Bundle bundle = new Bundle();
	bundle.putString("shareContent", shareContent);
	bundle.putString("shareUrl", shareUrl);
	bundle.putString("shareTitle", shareTitle);
	bundle.putInt("count", shareCount);
	// Fixed to mode 1, so the URL is used as given, without default substitution in
	// shareWithContent or shareToWeChat.
	bundle.putInt("mode", 1);
	return bundle;
    }

    public static Bundle createArgsWithTitleMode(String shareContent, String shareUrl, String shareTitle, int shareCount, int mode) {
	Bundle bundle = new Bundle();
	bundle.putString("shareContent", shareContent);
	bundle.putString("shareUrl", shareUrl);
	bundle.putString("shareTitle", shareTitle);
	bundle.putInt("count", shareCount);
	bundle.putInt("mode", mode);
	return bundle;
    }

    public static Bundle createArgsWithImage(String shareContent, String shareUrl, int imgResId, String shareTitle, int shareCount, int mode) {
	Bundle bundle = new Bundle();
	bundle.putString("shareContent", shareContent);
	bundle.putString("shareUrl", shareUrl);
	// Stored under imgRes. A nonzero id replaces the app icon in the social-service image and the
	// WeChat thumbnail.
	bundle.putInt("imgRes", imgResId);
	bundle.putString("shareTitle", shareTitle);
	bundle.putInt("count", shareCount);
	bundle.putInt("mode", mode);
	return bundle;
    }

    public static Bundle createCardArgs(String shareContent, CardInfoNew cardInfo, String shareUrl, String shareTitle, int shareCount, int mode) {
	Bundle bundle = new Bundle();
	bundle.putString("shareContent", shareContent);
	// This card is what the QR entry passes to ShareQRCodeFragment, so it must be set when the
	// count is 5.
	bundle.putSerializable("cardInfo", cardInfo);
	bundle.putString("shareUrl", shareUrl);
	bundle.putString("shareTitle", shareTitle);
	bundle.putInt("count", shareCount);
	bundle.putInt("mode", mode);
	return bundle;
    }

    public static Bundle createCardListArgs(String shareContent, ArrayList<CardInfoNew> cardInfos, String shareUrl, String shareTitle, int shareCount, int mode) {
	Bundle bundle = new Bundle();
	bundle.putString("shareContent", shareContent);
	bundle.putSerializable("cardInfos", cardInfos);
	bundle.putString("shareUrl", shareUrl);
	bundle.putString("shareTitle", shareTitle);
	bundle.putInt("count", shareCount);
	bundle.putInt("mode", mode);
	return bundle;
    }

    public static Bundle createContentArgs(String shareContent, int shareCount) {
	Bundle bundle = new Bundle();
	bundle.putString("shareContent", shareContent);
	bundle.putInt("count", shareCount);
	bundle.putInt("mode", 1);
	return bundle;
    }

    public static Bundle createMobileArgs(String shareContent, int shareCount, int mode, String mobile) {
	Bundle bundle = new Bundle();
	bundle.putString("shareContent", shareContent);
	bundle.putInt("count", shareCount);
	bundle.putInt("mode", mode);
	bundle.putString("mobile", mobile);
	return bundle;
    }

    @Override
    public int getContentResouceId() {
	return R.layout.fragment_new_share_layout;
    }

    @Override
    public void dealLogicBeforeInitView() {
	Bundle bundle = getArguments();
	// Created before any click can happen, because shareToWeChat relies on wxApi to check
	// installation and send requests.
	wxApi = WXAPIFactory.createWXAPI(getActivity(), wxAppId);
	wxApi.registerApp(wxAppId);
	shareContent = bundle.getString("shareContent");
	// Replaces the field's initial title even when the key is absent, leaving null. The WeChat and
	// QQ titles test TextUtils.isEmpty and use defultTitle in that case.
	shareTitle = bundle.getString("shareTitle");
	imageResId = bundle.getInt("imgRes", 0);
	// Falls back to 6 when no count is given, while buildShareBeans chooses arrays only for 4 and
	// 5.
	shareCount = bundle.getInt("count", 6);
	shareMode = bundle.getInt("mode", 1);
	if (shareMode == 100) {
	    shareUrl = bundle.getString("shareUrl");
	} else {
	    shareUrl = bundle.getString("shareUrl");
	}
	cardInfo = (CardInfoNew) bundle.getSerializable("cardInfo");
	cardInfos = (ArrayList<CardInfoNew>) bundle.getSerializable("cardInfos");
	// The order matters here. The QQ handlers are registered before shareWithContent configures
	// content, and buildShareBeans runs after shareCount is read and before setBeans hands the
	// list to the adapter.
	registerPlatforms();
	shareWithContent(shareContent);
	shareAdapter = new ShareAdapter(mAct);
	buildShareBeans();
	shareAdapter.setBeans(shareBeans);
    }

    /**
     * Configures the static social service: image, website link and text, then QQ-specific content
     * through setupQQShare. In mode 1 the text is title plus content, and the link is shareUrl as
     * given. Mode 5 posts only the URL as text. Any other mode appends the URL, so title "T",
     * content "C" and url "U" give "TCU".
     */
    private void shareWithContent(String shareContent) {
	Logger.logError(shareTitle + shareContent + shareUrl);
	if (imageResId != 0) {
	    socialService.setShareMedia(new UMImage(mAct, imageResId));
	} else {
	    socialService.setShareMedia(new UMImage(mAct, R.drawable.app_icon));
	}

	if (shareMode == 1) {

	    socialService.setAppWebSite(shareUrl);
	    socialService.setShareContent(shareTitle + shareContent);
	} else {
	    socialService.setAppWebSite(TextUtils.isEmpty(shareUrl) ? defultShareUrl : shareUrl);
	    if (shareMode == 5) {
		socialService.setShareContent(shareUrl);
	    } else {
		socialService.setShareContent(shareTitle + shareContent + shareUrl);
	    }
	}
	setupQQShare(shareContent);
    }

    /**
     * Builds the QQ payload with the title falling back to defultTitle and the app icon as its
     * image. It sets that payload on the service last, so it is the media in place when
     * shareViaSdk posts to QQ.
     */
    private void setupQQShare(String shareContent) {
	qqShareContent = new QQShareContent();
	qqShareContent.setShareContent(shareContent);
	qqShareContent.setTitle(TextUtils.isEmpty(shareTitle) ? defultTitle : shareTitle);
	qqShareContent.setShareImage(new UMImage(mAct, R.drawable.app_icon));
	if (imageResId != 0) {
	    socialService.setShareMedia(new UMImage(mAct, R.drawable.app_icon));
	} else {
	    socialService.setShareMedia(new UMImage(mAct, R.drawable.app_icon));
	}

	if (shareMode == 1) {
	    qqShareContent.setTargetUrl(shareUrl);
	    qqShareContent.setAppWebSite(shareUrl);
	} else {
	    qqShareContent.setTargetUrl(TextUtils.isEmpty(shareUrl) ? defultShareUrl : shareUrl);
	    qqShareContent.setAppWebSite(TextUtils.isEmpty(shareUrl) ? defultShareUrl : shareUrl);
	}

	// Runs after the mode branch, so the QQ target URL ends up as shareUrl, or defultShareUrl when
	// shareUrl is empty, in every mode.
	qqShareContent.setTargetUrl(TextUtils.isEmpty(shareUrl) ? defultShareUrl : shareUrl);
	qqShareContent.setAppWebSite(TextUtils.isEmpty(shareUrl) ? defultShareUrl : shareUrl);

	socialService.setShareMedia(qqShareContent);
    }

    @Override
    public void initView(View contentView) {
	cancelButton = (Button) contentView.findViewById(R.id.share_new_cancle_btn);
	cancelButton.setOnClickListener(this);
	blankCancelButton = (Button) contentView.findViewById(R.id.blank_new_cancle);
	blankCancelButton.setOnClickListener(this);
	shareGrid = (GridView) contentView.findViewById(R.id.share_grid);
	// Relies on shareAdapter having been built in dealLogicBeforeInitView; a null adapter here
	// would leave the grid empty.
	shareGrid.setAdapter(shareAdapter);
	shareGrid.setOnItemClickListener(new ShareItemClickListener(this));
    }

    /**
     * 支持sdk分享的按钮点击事件
     */
    protected void handlePlatformClick(ShareBean shareBean) {
	// Only QQ reaches this method, because buildShareBeans clears the flag for every other label.
	if (shareBean.getSharePlatform().equals("QQ")) {
	    shareViaSdk(SHARE_MEDIA.QQ);
	}
    }

    /**
     * 不支持sdk分享的按钮点击事件
     */
    protected void handleNonPlatformClick(ShareBean shareBean) {

	if (shareBean.getSharePlatform().equals("微信好友")) {
	    // Scene 0 maps to a chat session and 1 to the timeline, inside shareToWeChat.
	    shareToWeChat(0);
	} else if (shareBean.getSharePlatform().equals("朋友圈")) {
	    shareToWeChat(1);
	} else if (shareBean.getSharePlatform().equals("复制链接")) {
	    // Above API 11 the framework ClipboardManager with ClipData is used. Older devices fall
	    // back to the text-only android.text.ClipboardManager.
	    if (Build.VERSION.SDK_INT > 11) {
		ClipboardManager clipboard = (ClipboardManager) mAct.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText("zixunUrl", shareUrl);
		clipboard.setPrimaryClip(clip);
	    } else {
		android.text.ClipboardManager clipboard = (android.text.ClipboardManager) mAct.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText(shareUrl);
	    }
	    showToast("已复制到剪切板");
	} else if (shareBean.getSharePlatform().equals("二维码")) {
	    // Passes only the single card, and the QR page builds its code from that card's fields.
	    Bundle bundle = new Bundle();
	    bundle.putSerializable("cardInfo", cardInfo);
	    openPage(true, ShareQRCodeFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim);
	}
    }

    @Override
    public void dealLogicAfterInitView(View contentView) {

    }

    @Override
    public void onClickEvent(View v) {
	// Both cancel buttons close the sheet the same way.
	switch (v.getId()) {
	case R.id.share_new_cancle_btn:
	    popToBack();
	    break;
	case R.id.blank_new_cancle:
	    popToBack();
	    break;
	default:
	    break;
	}

    }

    /**
     * Adds the QQ and QZone single-sign-on handlers to the social SDK with the app id and key.
     * shareViaSdk later looks a handler up from the service config to test whether the QQ client
     * is installed.
     */
    private void registerPlatforms() {
	UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(getActivity(), qqAppId, qqAppKey);
	qqSsoHandler.addToSocialSDK();
    
	QZoneSsoHandler qzoneSsoHandler = new QZoneSsoHandler(getActivity(), qqAppId, qqAppKey);
	qzoneSsoHandler.addToSocialSDK();
    }

    private void shareViaSdk(SHARE_MEDIA platform) {
	boolean isQQExist = socialService.getConfig().getSsoHandler(5658).isClientInstalled();
	// The installed check blocks only QQ; any other platform value is posted regardless.
	if (!isQQExist && platform.equals(SHARE_MEDIA.QQ)) {
	    showToast("未安装QQ");
	} else {
	    socialService.postShare(getActivity(), platform, new ShareResultListener(this));
	}

    }

    /**
     * Returns early with a toast if WeChat is missing or its API is unsupported, and otherwise
     * sends a web-page message. Both branches build the same request. Outside mode 1, an empty
     * shareUrl is first replaced by AppSettings.getEmptyKeyValue(), or by BASE_URL plus "/android"
     * if that is empty too. The replacement is stored in the field, so a later copy-link uses it
     * as well.
     */
    private void shareToWeChat(int scene) {
	if (!wxApi.isWXAppInstalled()) {
	    showToast("未安装微信，请安装后再试");
	    return;
	}
	if (!wxApi.isWXAppSupportAPI()) {
	    showToast("当前版本不支持");
	    return;
	}
	WXMediaMessage msg;
	if (shareMode == 1) {
	    WXWebpageObject webpage = new WXWebpageObject();
	    webpage.webpageUrl = shareUrl;

	    msg = new WXMediaMessage(webpage);
	    msg.title = TextUtils.isEmpty(shareTitle) ? defultTitle : shareTitle;
	    msg.description = shareContent;
	    Bitmap thumb = null;
	    if (imageResId != 0) {
		thumb = BitmapFactory.decodeResource(getResources(), imageResId);
	    } else {
		thumb = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
	    }

	    msg.setThumbImage(thumb);
	    SendMessageToWX.Req req = new SendMessageToWX.Req();
	    // The current time in milliseconds becomes the transaction string that tags this request.
	    req.transaction = String.valueOf(System.currentTimeMillis());
	    req.message = msg;
	    req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
	    wxApi.sendReq(req);
	} else {
	    WXWebpageObject webpage = new WXWebpageObject();
	    if (TextUtils.isEmpty(shareUrl)) {
		if (TextUtils.isEmpty(AppSettings.getEmptyKeyValue())) {
		    shareUrl = ServerConfig.BASE_URL + "/android";
		} else {
		    shareUrl = AppSettings.getEmptyKeyValue();
		}
	    }
	    webpage.webpageUrl = shareUrl;
	    msg = new WXMediaMessage(webpage);
	    msg.title = TextUtils.isEmpty(shareTitle) ? defultTitle : shareTitle;
	    msg.description = shareContent;
	    Bitmap thumb = null;
	    if (imageResId != 0) {
		thumb = BitmapFactory.decodeResource(getResources(), imageResId);
	    } else {
		thumb = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
	    }
	    msg.setThumbImage(thumb);
	    SendMessageToWX.Req req = new SendMessageToWX.Req();
	    req.transaction = String.valueOf(System.currentTimeMillis());
	    req.message = msg;
	    req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
	    wxApi.sendReq(req);
	}
    }

    /**
     * Rebuilds shareBeans from the array pair chosen by shareCount, where 4 gives four cells and 5
     * adds the QR cell. It clears the list first, so repeated calls do not duplicate entries.
     * Every label except QQ gets its flag cleared, which sends those taps to
     * handleNonPlatformClick.
     */
    private void buildShareBeans() {
	shareBeans.clear();
	int[] iconResIdsFinal = null;
	String[] platformNamesFinal = null;
	if (shareCount == 4) {
	    iconResIdsFinal = iconResIds;
	    platformNamesFinal = platformNames;
	} else if (shareCount == 5) {
	    iconResIdsFinal = iconResIdsWithQr;
	    platformNamesFinal = platformNamesWithQr;
	}
	for (int i = 0; i < iconResIdsFinal.length; i++) {
	    ShareBean shareBean = new ShareBean(iconResIdsFinal[i], platformNamesFinal[i]);
	    if (shareBean.getSharePlatform().equals("微信好友")) {
		shareBean.setPlatgorm(false);
	    } else if (shareBean.getSharePlatform().equals("朋友圈")) {
		shareBean.setPlatgorm(false);
	    } else if (shareBean.getSharePlatform().equals("复制链接")) {
		shareBean.setPlatgorm(false);
	    } else if (shareBean.getSharePlatform().equals("二维码")) {
		shareBean.setPlatgorm(false);
	    }
	    shareBeans.add(shareBean);
	}
    }

 
    /**
     * Filled from the cardInfos argument in dealLogicBeforeInitView.
     */
    private ArrayList<CardInfoNew> cardInfos;

}
