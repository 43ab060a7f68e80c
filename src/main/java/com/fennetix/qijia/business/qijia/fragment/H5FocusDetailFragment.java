/*
 * Shows one company headline in a JavaScript-enabled WebView and lets the user comment on it,
 * praise it and share it. dealLogicBeforeInitView reads the arguments and builds web_url. initView
 * loads that URL and then asks the server for the praise status. Every page navigation goes
 * through WebUrlHandler, which keeps http links inside the view, opens native company pages, and
 * turns sharePublicOpinion links into WeChat or QQ shares using the shareUrl, shareTitle and
 * shareContent fields it fills. The share button instead opens ShareNewFragment and reports the
 * share to the server. initView registers with the event bus, and onDestroy unregisters and
 * notifies preFragmentFinishListener.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.bean.ShareInfo;
import com.fennetix.qijia.business.qijia.event.FocusEvent;
import com.fennetix.qijia.business.share.fragment.ShareNewFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.base.StackCallback;
import com.fennetix.qijia.framework.eventbus.EventBus;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.AppSettings;
import com.fennetix.qijia.utils.JsonUtils;
import com.fennetix.qijia.utils.Logger;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.utils.SharedPrefsUtil;
import com.fennetix.qijia.widget.JsBridgeWebView.BridgeWebView;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMQQSsoHandler;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 资讯的H5界面
 * 
 */
public class H5FocusDetailFragment extends SuperBaseLoadingFragment {

	/**
	 * Notified through onStackEmpty when this fragment is destroyed, if one was set.
	 */
	private StackCallback preFragmentFinishListener;
	private BridgeWebView web_focus_detail;
	private TextView tv_focus_detail_comment;
	private TextView tv_focus_detail_share;
	private String web_url;
	private String focusId;
	private String title;
	private String description;
	private String lcid;
	private String appID = "YOUR_WECHAT_APP_ID";
	private IWXAPI wxApi;
	private String appSecret = "YOUR_WECHAT_APP_SECRET";
	private String QQAPPID = "YOUR_QQ_APP_ID";
	private String QQAPPKEY = "YOUR_QQ_APP_KEY";
	/**
	 * QQ share target and web site whenever shareUrl is still empty.
	 */
	private String apkDownloadURL = ServerConfig.BASE_URL + "/entplusshare/appShare.html";
	private QQShareContent qqShareContent;

	/**
	 * H5分享的参数
	 */
	private String shareUrl;
	/**
	 * Overwritten by the title carried in a sharePublicOpinion link; setTitle is the fallback used
	 * when it ends up empty.
	 */
	private String shareTitle = "企+APP";
	private String setTitle = "企+APP";
	private String shareContent;

	public StackCallback getPreFragmentFinishListener() {
		return preFragmentFinishListener;
	}

	public void setPreFragmentFinishListener(StackCallback preFragmentFinishListener) {
		this.preFragmentFinishListener = preFragmentFinishListener;
	}

	private String visitType;
	TextView tv_focus_detail_praise;
	String status;

	String count;
	private boolean canPraise = false;// 判断用户是否有权限点赞,默认无权限

	@Override
	public int getContentResouceId() {
		return R.layout.fragment_h5_focus_detail;
	}

	@Override
	protected int getTargetId() {
		return 9;
	}

	@Override
	public void dealLogicBeforeInitView() {
		final Bundle args = getArguments();
		// Without arguments the fragment pops itself at once, and web_url stays unset.
		if (null != args) {
			// The list rows give the headline's id as FYQ_ID, a push or a shared headline as focusId.
			focusId = args.getString("FYQ_ID", args.getString("focusId"));
			lcid = args.getString("lcid");
			description = args.getString("description");
			title = args.getString("title");

			// The user id comes from AppSettings here, while showShareFragment reads it from
			// FenneTixApplication.
			web_url = ServerConfig.BASE_URL + ApiDefinition.GET_COMPANYINFO.getAction() + "?userId=" + AppSettings.getUserInfo().getUserId()
					+ "&id=" + focusId + "&lcid=" + lcid + "&from=home";
			boolean isFromShare = args.getBoolean("isFromShare", false);
			if (isFromShare) {
				// Opening from a share resets the stored shareFocusFromJS value to empty.
				SharedPrefsUtil.putString("shareFocusFromJS", "");
			}
			Logger.logError(web_url);
			return;
		}
		popToBack();
	}

	@Override
	public void initView(View view) {
		initConnonHeadView(view);
		setHeadBg(R.color.bg_color_white);
		setHeadLeftNavIconVisiable(true);
		setHeadLeftNavIcon(R.drawable.common_head_blue_back);
		setHeadRightFuctionIconVisiable(false);
		setHeadRightMoreIconVisiable(false);
		setHeadTitleColor(R.color.black);
		setHeadTitle("企业头条");
		tv_focus_detail_comment = (TextView) view.findViewById(R.id.tv_focus_detail_comment);
		tv_focus_detail_comment.setOnClickListener(this);
		tv_focus_detail_praise = (TextView) view.findViewById(R.id.tv_focus_detail_praise);
		tv_focus_detail_praise.setOnClickListener(this);
		tv_focus_detail_share = (TextView) view.findViewById(R.id.tv_focus_detail_share);
		tv_focus_detail_share.setOnClickListener(this);

		web_focus_detail = (BridgeWebView) view.findViewById(R.id.web_focus_detail);
		WebSettings webSettings = web_focus_detail.getSettings();
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setJavaScriptEnabled(true);
		final FocusWebChromeClient chromeClient = new FocusWebChromeClient(this);
		web_focus_detail.setWebViewClient(new WebUrlHandler());
		if (!TextUtils.isEmpty(web_url) && !web_url.startsWith("http://") && !web_url.startsWith("https://")) {
			web_focus_detail.loadUrl("http://" + web_url);
		} else {
			web_focus_detail.loadUrl(web_url);
		}
		// The praise-status request needs focusId, which dealLogicBeforeInitView has already set
		// by this point.
		getPraiseStatus();
		// Registration here is paired with the unregister in onDestroy. The FocusEvent handler
		// does nothing.
		EventBus.getDefault().register(this);
	}

	@Override
	public void dealLogicAfterInitView(View view) {

	}

	public void onEventMainThread(FocusEvent event) {

	}

	protected void openPage(String lcid) {
		Bundle args = CompanyDetailFragment.createTypeArguments(lcid, "2");
		openPage(CompanyDetailFragment.class.getName(), args, Anim.default_anim);
	}

	private void getPraiseStatus() {
		getNetWorkData(RequestMaker.getInstance().getFocusPraiseStatusRequest(focusId), new FocusPraiseStatusListener(this));
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.tv_focus_detail_comment:
			showInputCommentFragment();
			break;
		case R.id.tv_focus_detail_praise:
			praise();
			break;
		case R.id.tv_focus_detail_share:
			showShareFragment();
			break;
		}
	}

	@Override
	protected void onLeftNavClick() {
		super.onLeftNavClick();
		// The WebView's own history is used first, so Back returns to earlier headline pages
		// before it leaves the fragment.
		if (web_focus_detail.canGoBack()) {
			web_focus_detail.goBack();
		} else {
			popToBack();
		}
	}

	private void showShareFragment() {

		if (description != null) {
			// Long summaries are cut to 30 characters plus "...". For example, a 45-character
			// description becomes 33 characters. This also overwrites the description field, so
			// later shares reuse the shortened text.
			if (description.length() >= 30) {
				description = description.substring(0, 30) + "...";
			}
			String focusShareUrl = ServerConfig.BASE_URL + ApiDefinition.GET_ShARECOMPANYINFO.getAction() + "?id=" + focusId + "&userId="
					+ FenneTixApplication.getInstance().getUserInfo().getUserId() + "&lcid=" + lcid;
			Bundle arguments = ShareNewFragment.createArgsWithImage(description, focusShareUrl, R.drawable.app_icon, TextUtils.isEmpty(title) ? "企+APP的分享"
					: title, 4, 4);

			// Nothing is opened or reported when description is null.
			openPageForResult(ShareNewFragment.class.getName(), arguments, Anim.present, 0);

			long nowTime=System.currentTimeMillis();
			Date shareDate = new Date(nowTime);
			SimpleDateFormat timeFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String shareTime=timeFormat.format(shareDate);
			//上报分享打点数据
			ShareInfo shareInfo=new ShareInfo(title,FenneTixApplication.getInstance().getUserInfo().getUserId(),focusId,"4",shareTime);
			List<ShareInfo> shareInfos=new ArrayList<ShareInfo>();
			shareInfos.add(shareInfo);
			String shareJson= JsonUtils.toJson(shareInfos);
			sendShareInfo(shareJson);

		}
	}

	private void sendShareInfo(String shareJson) {
		getNetWorkData(RequestMaker.getInstance().sendShareData(shareJson), new HomeFocusDataListener(this));
	}

	class WebUrlHandler extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Any URL starting with "http", including https, is loaded in this same WebView. Every
			// branch returns true, so the WebView never handles a navigation by itself, even for
			// schemes that match no branch.
			if (url.startsWith("http")) {
				view.loadUrl(url);
				return true;
			} else if (url.contains("relateCompany")) {
				// The id is everything after the first '?'. If there is no '?', indexOf returns -1
				// and the whole URL becomes the id.
				int index = url.indexOf("?");
				String id = url.substring(index + 1);
				Bundle arguments = new Bundle();
				arguments.putString("id", id);
				openPage(Headline_CorrelationEntFragment.class.getName(), arguments, Anim.default_anim, true);
			} else if (url.contains("openCompanyDetail")) {
				int index = url.indexOf("?");
				String cid = url.substring(index + 1);
				Bundle args = CompanyDetailFragment.createTypeArguments(cid, "2");
				openPage(CompanyDetailFragment.class.getName(), args, Anim.default_anim, true);
			} else if (url.contains("sharePublicOpinion")) {
				// 需要分享：type:1微信好友,type:2微信朋友圈,type:3QQ
				// 参数依次为：id、分享类型、分享标题、分享内容（可没有）
				String encode = null;
				try {
					// Unescaping happens before the split, so escaped '?' characters in the title
					// or summary become separators.
					encode = URLDecoder.decode(url, "utf-8");
				} catch (Exception e) {
					e.printStackTrace();
				}
				int index = encode.indexOf("?");
				String key = encode.substring(index + 1);
				// Example: "...sharePublicOpinion?123?1?Title?Summary" gives key
				// "123?1?Title?Summary", which splits into id "123", type "1", title "Title" and
				// summary "Summary". The link must carry at least an id, a type and a title.
				String[] strings = key.split("\\?");

				shareUrl = ServerConfig.BASE_URL + ApiDefinition.GET_ShARECOMPANYINFO.getAction() + "?userId=" + AppSettings.getUserInfo().getUserId()+"&id=" + strings[0] + "&lcid=" + lcid;

				shareTitle = strings[2];
				String summary = "";
				if (strings.length >= 4) {
					summary = strings[3];
					// The same 30-character cut as in showShareFragment is applied to the summary.
					// With no fourth part, the content is an empty string.
					if (summary.length() >= 30) {
						summary = summary.substring(0, 30) + "...";
					}
				}
				shareContent = summary;

				// mController is static, so this content replaces whatever an earlier share set on
				// it.
				mController.setShareMedia(new UMImage(mAct, R.drawable.app_icon));// 设置分享图片
				mController.setShareContent(shareContent);
				mController.setAppWebSite(shareUrl);
				if ("1".equals(strings[1])) {// 微信好友
					// A new WeChat API object is created and registered on each share. wechatShare
					// reads it from the wxApi field.
					wxApi = WXAPIFactory.createWXAPI(getActivity(), appID);
					wxApi.registerApp(appID);
					wechatShare(0);
				} else if ("2".equals(strings[1])) {// 微信朋友圈
					wxApi = WXAPIFactory.createWXAPI(getActivity(), appID);
					wxApi.registerApp(appID);
					wechatShare(1);
				} else if ("3".equals(strings[1])) {// QQ
					UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(getActivity(), QQAPPID, QQAPPKEY);
					qqSsoHandler.addToSocialSDK();
					qqShareContentMethod(shareContent);
					share(SHARE_MEDIA.QQ);
				}

			}
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// 网页加载完成
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		}
	}

	private void wechatShare(int shareTarget) {
		if (!wxApi.isWXAppInstalled()) {
			showToast("未安装微信，请安装后再试");
		} else if (!wxApi.isWXAppSupportAPI()) {
			showToast("当前版本不支持");
		} else {
			WXWebpageObject webpage = new WXWebpageObject();
			// Only when web_url is empty is shareUrl replaced: by AppSettings.getEmptyKeyValue()
			// if that is set, otherwise by BASE_URL + "/android". Otherwise the shareUrl built
			// from the link is used.
			if (TextUtils.isEmpty(web_url)) {
				if (TextUtils.isEmpty(AppSettings.getEmptyKeyValue())) {
					shareUrl = ServerConfig.BASE_URL +"/android";
				} else {
					shareUrl = AppSettings.getEmptyKeyValue();
				}
			}
			webpage.webpageUrl = shareUrl;

			WXMediaMessage msg = new WXMediaMessage(webpage);
			// msg.title and msg.description come from the fields filled by WebUrlHandler, so this
			// method must run after that parsing.
			msg.title = TextUtils.isEmpty(shareTitle) ? setTitle : shareTitle;
			msg.description = shareContent;
			Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
			msg.setThumbImage(thumb);

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The current time in milliseconds serves as the request's transaction id.
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			// A shareTarget of 0 sends to a chat session. Any other value, in practice 1, posts to
			// the Moments timeline.
			if (shareTarget == 0) {
				req.scene = SendMessageToWX.Req.WXSceneSession;
			} else {
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
			}
			wxApi.sendReq(req);
		}

	}

	private void qqShareContentMethod(String shareContent) {
		qqShareContent = new QQShareContent();
		qqShareContent.setShareContent(shareContent);
		qqShareContent.setTitle(TextUtils.isEmpty(shareTitle) ? setTitle : shareTitle);
		qqShareContent.setShareImage(new UMImage(mAct, R.drawable.app_icon));
		// The later setShareMedia call with qqShareContent replaces this image, so the QQ content
		// object is what postShare uses.
		mController.setShareMedia(new UMImage(mAct, R.drawable.app_icon));
		qqShareContent.setTargetUrl(TextUtils.isEmpty(shareUrl) ? apkDownloadURL : shareUrl);
		qqShareContent.setAppWebSite(TextUtils.isEmpty(shareUrl) ? apkDownloadURL : shareUrl);
		mController.setShareMedia(qqShareContent);
	}

	private void share(SHARE_MEDIA share_media) {
		// Only a QQ share is checked for an installed client. Other media go straight to
		// postShare.
		if (!mController.getConfig().getSsoHandler(5658).isClientInstalled() && share_media.equals(SHARE_MEDIA.QQ)) {
			showToast("未安装QQ");
			return;
		}
		mController.postShare(getActivity(), share_media, new FocusShareListener(this));
	}

	/**
	 * One social service instance, fetched once, is shared by every instance of this fragment.
	 */
	final static UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

	public static int SHARE_SUCCESS;

	/**
	 * The comment page receives only focusId and opens without animation.
	 */
	private void showInputCommentFragment() {
		Bundle arguments = new Bundle();
		arguments.putString("focusId", focusId);
		openPage(FocusCommentsFragment.class.getName(), arguments, Anim.none);
	}

	private void praise() {
		// Each tap sends a save-praise request for focusId. FocusPraiseListener handles the
		// response.
		getNetWorkData(RequestMaker.getInstance().getSaveFocusPraiseRequest(focusId), new FocusPraiseListener(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Must match the register call in initView, otherwise the bus keeps a reference to this
		// destroyed fragment.
		EventBus.getDefault().unregister(this);
		if (preFragmentFinishListener != null) {
			preFragmentFinishListener.onStackEmpty();
		}
	}

}
