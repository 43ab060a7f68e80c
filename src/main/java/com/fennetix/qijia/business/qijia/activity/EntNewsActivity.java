/*
 * Shows one enterprise news item in a WebView and lets the user like it and share it. Setup reads
 * the news id, lcid, outline, title and type from the intent extras, builds the detail and share
 * URLs from them, loads the detail page and asks the server for the like status. Links the page
 * tries to open pass through ShareUrlClient, which reloads http links in place, opens a
 * related-company or company-detail fragment, or starts a WeChat or QQ share from values packed
 * into the link. The share button instead opens ShareNewFragment and posts a share record. The
 * title, share URL and description fields are shared by these paths and are rewritten by the
 * latest share link.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.bean.ShareInfo;
import com.fennetix.qijia.business.qijia.fragment.CompanyDetailFragment;
import com.fennetix.qijia.business.qijia.fragment.Headline_CorrelationEntFragment;
import com.fennetix.qijia.business.share.fragment.ShareNewFragment;
import com.fennetix.qijia.framework.base.JumpBean;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperStubActivity;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.AppSettings;
import com.fennetix.qijia.utils.JsonUtils;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.utils.StringUtils;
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
 * 企业新闻
 *
 */
public class EntNewsActivity extends SuperStubActivity implements
		android.view.View.OnClickListener {

	public static int mode = 0;

	private IWXAPI wxApi;
	// 页面
	WebView webView;
	private ImageButton backButton;

	private String newsId;
	private String lcid;
	/**
	 * Starts as the app name, but initStubData replaces it with the "title" extra, which may be
	 * null; the share paths fall back to a default title when it is empty.
	 */
	private String newsTitle = "企+APP";
	private String newsType;
	private String detailUrl;
	/**
	 * Built in initStubViews and replaced by each sharePublicOpinion link; the QQ and WeChat
	 * shares read this field, while shareNews builds its own URL.
	 */
	private String shareUrl;
	private String outline;

	private String wxAppId = "YOUR_WX_APP_ID";
    private String wxAppSecret = "YOUR_WX_APP_SECRET";
    private String qqAppId = "YOUR_QQ_APP_ID";
    private String qqAppKey = "YOUR_QQ_APP_KEY";
    
    private UMSocialService umengShare = UMServiceFactory
            .getUMSocialService("com.umeng.share");
    private String pendingTitle;
    String praiseCount;// 点赞数
    String praiseStatus;// 点赞状态（"1" 已点赞）
    private String pendingId;
    private String defaultTitle = "企+APP";
    /**
     * Used as the QQ target and site URL whenever shareUrl is empty.
     */
    private String defaultShareUrl = ServerConfig.BASE_URL + "/entplusshare/appShare.html";
    /**
     * Set only by sharePublicOpinion links, cut to 30 characters plus "...", and used as the
     * WeChat description and the QQ text.
     */
    private String shareDescription;// 描述
    TextView praiseView;// 点赞
    private TextView shareView;// 分享
    private ScrollView scrollContainer;

    private LinearLayout likeAndShareBar;
    private AlertDialog dialog;
    private QQShareContent qqShareContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initStubData() {
		// The extras Bundle is read without a null check, so the activity must be started with
		// extras; a missing key leaves its field null, and string concatenation then puts the text
		// "null" into the URLs.
		Bundle bundle = getIntent().getExtras();
		newsId = bundle.getString("FYQ_ID");
		lcid = bundle.getString("lcid");
		outline = bundle.getString("outline");
		newsTitle = bundle.getString("title");
		newsType = bundle.getString("type");
	}

	@Override
	protected void initStubViews() {
		setContentView(R.layout.ent_news_detail);
		// Both URLs carry the current user id, the news id and lcid as query parameters; only the
		// endpoint action differs.
		detailUrl = ServerConfig.BASE_URL + ApiDefinition.GET_COMPANYINFO.getAction()
				+ "?userId="+AppSettings.getUserInfo().getUserId()+ "&id=" + newsId + "&lcid=" + lcid;
		shareUrl = ServerConfig.BASE_URL + ApiDefinition.GET_ShARECOMPANYINFO.getAction()
				+ "?userId="+AppSettings.getUserInfo().getUserId()+ "&id=" + newsId + "&lcid=" + lcid;
		webView = (WebView) this.findViewById(R.id.wv_rule_news);
		backButton = (ImageButton) findViewById(R.id.title_back_news);
		praiseView = (TextView) findViewById(R.id.tv_focus_detail_praise);
		praiseView.setOnClickListener(this);
		shareView = (TextView) findViewById(R.id.tv_focus_detail_share);
		shareView.setOnClickListener(this);
		likeAndShareBar = (LinearLayout)findViewById(R.id.ll_like_and_share);
		// The like and share bar is shown only when a type extra was passed; without one the page
		// is view-only.
		if(!StringUtils.isNotEmpty(newsType)){
			likeAndShareBar.setVisibility(View.GONE);
		}else{
			likeAndShareBar.setVisibility(View.VISIBLE);
		}
		WebSettings webSettings = webView.getSettings();
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		// JavaScript is turned on for the loaded page; its link navigations, including the custom
		// action links, are handled by ShareUrlClient below.
		webSettings.setJavaScriptEnabled(true);
		
		
        dialog = new AlertDialog.Builder(EntNewsActivity.this)
         .create();
		
		webView.setWebViewClient(new ShareUrlClient());
		if (!TextUtils.isEmpty(detailUrl)
				&& !detailUrl.startsWith("http://") && !detailUrl.startsWith("https://")) {
			webView.loadUrl("http://" + detailUrl);
		} else {
			webView.loadUrl(detailUrl);
		}
		backButton.setOnClickListener(new WebBackClickListener(this));
		
		// Asks whether this user already liked the item; the reply is handled by
		// EntNewsPraiseStatusListener.
		requestPraiseStatus();
	}

	/**
	 * Back always closes the activity instead of stepping back through the WebView history;
	 * returning false reports the key as not consumed.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}

	/**
	 * Confirms every JavaScript alert at once, so no dialog appears, and copies each received page
	 * title into newsTitle.
	 */
	final class TitleChromeClient extends WebChromeClient {
		public boolean onJsAlert(WebView view, String url, String message,
				final JsResult result) {
			result.confirm();
			return true;
		}

		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			newsTitle = title;
		}
	}

	class ShareUrlClient extends WebViewClient {
		public void onReceivedError(WebView view, int errorCode, String description,
				String failingUrl) {
		}

		public void onPageFinished(WebView view, String url) {
		}

		/**
		 * Always returns true, so the WebView never navigates on its own. Any URL starting with
		 * "http" is reloaded in this view and never reaches the action checks below. Other URLs
		 * are matched by the action name they contain, and the text after the first "?" is used as
		 * their argument.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url.startsWith("http")) {
				view.loadUrl(url);
			} else if (url.contains("relateCompany")) {
				// Everything after the first "?" becomes the id; for example, "relateCompany?42"
				// gives "42".
				String id = url.substring(url.indexOf("?") + 1);
				Bundle bundle = new Bundle();
				bundle.putString("id", id);
				JumpBean bean = new JumpBean(Headline_CorrelationEntFragment.class.getName(), bundle,
						SuperBaseFragment.Anim.default_anim, true, true);
				openFragment(bean);
			} else if (url.contains("openCompanyDetail")) {
				Bundle bundle = CompanyDetailFragment.createTypeArguments(url.substring(url.indexOf("?") + 1), "2");
				JumpBean bean = new JumpBean(CompanyDetailFragment.class.getName(), bundle,
						SuperBaseFragment.Anim.default_anim, true, true);
				openFragment(bean);
			} else if (url.contains("sharePublicOpinion")) {
				String decodedUrl = null;
				try {
					decodedUrl = URLDecoder.decode(url, "utf-8");
				} catch (Exception e) {
					e.printStackTrace();
				}
				// 参数依次为：id?分享方式?标题?描述
				String[] params = decodedUrl.substring(decodedUrl.indexOf("?") + 1).split("\\?");
				shareUrl = ServerConfig.BASE_URL + ApiDefinition.GET_ShARECOMPANYINFO.getAction()
						+ "?userId=" + AppSettings.getUserInfo().getUserId() + "&id=" + params[0] + "&lcid="
						+ lcid;
				newsTitle = params[2];
				String description = "";
				// The description is optional. When it has 30 or more characters it is cut to its
				// first 30 and "..." is added, so a 45-character text becomes 33 characters.
				if (params.length >= 4) {
					description = params[3];
					if (description.length() >= 30) {
						description = description.substring(0, 30) + "...";
					}
				}
				shareDescription = description;
				umengShare.setShareMedia(new UMImage(EntNewsActivity.this, R.drawable.app_icon));
				umengShare.setShareContent(shareDescription);
				umengShare.setAppWebSite(shareUrl);
				// Channel 1 shares to a WeChat chat, 2 to the WeChat timeline and 3 to QQ. Any
				// other value sets up the share fields but sends nothing. The WeChat API object is
				// created and registered on each share before shareToWeChat uses it.
				if ("1".equals(params[1])) {
					wxApi = WXAPIFactory.createWXAPI(EntNewsActivity.this, wxAppId);
					wxApi.registerApp(wxAppId);
					shareToWeChat(0);
				} else if ("2".equals(params[1])) {
					wxApi = WXAPIFactory.createWXAPI(EntNewsActivity.this, wxAppId);
					wxApi.registerApp(wxAppId);
					shareToWeChat(1);
				} else if ("3".equals(params[1])) {
					// The QQ handler is added to the Umeng SDK before the content is set and
					// posted, because shareByMedia asks the SDK config for an SSO handler.
					new UMQQSsoHandler(EntNewsActivity.this, qqAppId, qqAppKey).addToSocialSDK();
					setQQShareContent(shareDescription);
					shareByMedia(SHARE_MEDIA.QQ);
				}
			}
			return true;
		}
	}

	@Override
	protected void initStubListeners() {

	}

	@Override
	protected void initExtras() {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_focus_detail_praise:
			// Sends the like request; PraiseStatusLoadingListener handles the reply.
			requestPraise();
		
			break;
		case R.id.tv_focus_detail_share:
			shareNews();
		
		default:
			break;
		}
	}

	/** 分享，并把分享记录发送到服务器 */
	private void shareNews(){
		// Nothing happens when no outline was passed. Otherwise the outline field itself is
		// shortened to 30 characters plus "...". This is stable across later clicks, since the
		// 33-character result cuts back to the same 30 characters plus "...".
		if(outline!= null){
		if(outline.length()>=30){
			outline=outline.substring(0, 30)+"...";
		}else{
			outline=outline;
		}
			// This local shareUrl hides the field, and the link it builds puts id before userId;
			// the field set by share links is not used here.
			String shareUrl = ServerConfig.BASE_URL
					+ ApiDefinition.GET_ShARECOMPANYINFO.getAction();
			FenneTixApplication.getInstance();
			String url = shareUrl + "?id=" + newsId
					+ "&userId=" + FenneTixApplication.getUserInfo().getUserId()+ "&lcid=" + lcid;
			// An empty or null title falls back to a fixed share title before it goes to both the
			// share screen and the server record.
			newsTitle = TextUtils.isEmpty(newsTitle)?"企+APP的分享":newsTitle;
			Bundle arguments = ShareNewFragment.createArgsWithImage(outline,
					url,
							R.drawable.app_icon, newsTitle, 4, 4);
			openFragmentOrActivity(new JumpBean(ShareNewFragment.class
					.getName(), arguments, SuperBaseFragment.Anim.present, true, true), true);
			// 发送消息到服务器
			long createdTime = System.currentTimeMillis();
			// The record is a JSON array holding one ShareInfo with the title, user id, news id,
			// share type "1" and the local time formatted as yyyy-MM-dd HH:mm:ss.
			Date date = new Date(createdTime);
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			String time = format.format(date);
			FenneTixApplication.getInstance();
			String userId = FenneTixApplication.getUserInfo().getUserId();
			String shareType = "1";
			ShareInfo info = new ShareInfo(newsTitle, userId, newsId, shareType, time);
			List<ShareInfo> shareInfos = new ArrayList<ShareInfo>();
			shareInfos.add(info);
			String shareJson = JsonUtils.toJson(shareInfos);
			sendShareRecord(shareJson);
		}
		
	}

	/** 把分享记录发送到服务器 */
	private void sendShareRecord(String json) {
		// The reply goes to LogLoadingListener; the share screen is already open by then, so it
		// does not wait for this request.
		sendRequest(RequestMaker.getInstance().sendShareData(json),
				new LogLoadingListener(this));
	}

	// 请求点赞接口
	private void requestPraise() {
			sendRequest(RequestMaker.getInstance()
						.getSaveFocusPraiseRequest(newsId), new PraiseStatusLoadingListener(
								this));
	}
	
	// 请求判断该条是否已点赞
	private void requestPraiseStatus() {
        sendRequest(RequestMaker.getInstance().getFocusPraiseStatusRequest(newsId),
                new EntNewsPraiseStatusListener(this));
    }

	/**
	 * 设置QQ分享内容
	 * 
	 * @param shareDesc 分享描述
	 */
	private void setQQShareContent(String shareDesc) {
		// A new QQShareContent is built on each call, with defaultTitle and defaultShareUrl used
		// when the title or share URL is empty.
		qqShareContent = new QQShareContent();
		qqShareContent.setShareContent(shareDesc);
		qqShareContent.setTitle(TextUtils.isEmpty(newsTitle) ? defaultTitle
				: newsTitle);
		qqShareContent.setShareImage(new UMImage(EntNewsActivity.this,
				R.drawable.app_icon));
		umengShare.setShareMedia(new UMImage(EntNewsActivity.this,
				R.drawable.app_icon));
		qqShareContent.setTargetUrl(TextUtils.isEmpty(shareUrl) ? defaultShareUrl
				: shareUrl);
		qqShareContent.setAppWebSite(TextUtils.isEmpty(shareUrl) ? defaultShareUrl
				: shareUrl);
		// The QQ content is set last, so it replaces the plain image media set just above and in
		// shouldOverrideUrlLoading.
		umengShare.setShareMedia(qqShareContent);
	}

    private void shareByMedia(SHARE_MEDIA share_media) {
        // A QQ share stops with a toast when the SSO handler under this id reports no client
        // installed; any other media is posted directly, and the result goes to
        // ShareResultListener.
        if (!umengShare.getConfig().getSsoHandler(5658).isClientInstalled()
                && share_media.equals(SHARE_MEDIA.QQ)) {
            showToast("未安装QQ");
        } else {
            umengShare
                    .postShare(this, share_media, new ShareResultListener(this));
        }
    }
    

	private void shareToWeChat(int shareType) {
		// Stops with a toast if WeChat is missing or does not support this API, before any message
		// is built.
		if (!wxApi.isWXAppInstalled()) {
            showToast("未安装微信，请安装后再试");
            return;
		}
       
        if(!wxApi.isWXAppSupportAPI()) {
            showToast("当前版本不支持");
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        // shareUrl is replaced only when detailUrl is empty: a stored AppSettings value is used
        // when it has text, otherwise BASE_URL plus "/android".
        if (TextUtils.isEmpty(detailUrl)) {
            if (TextUtils.isEmpty(AppSettings.getEmptyKeyValue())) {
                shareUrl = ServerConfig.BASE_URL + "/android";
            } else {
                shareUrl = AppSettings.getEmptyKeyValue();
            }
        }
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // The message carries shareUrl as its page, the title or defaultTitle, the shortened
        // description and the app icon as thumbnail.
        msg.title = TextUtils.isEmpty(newsTitle) ? defaultTitle
                : newsTitle;
        msg.description = shareDescription;
        Bitmap thumb = BitmapFactory.decodeResource(getResources(),
                R.drawable.app_icon);
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id; shareType 0 sends to a
        // chat and any other value to the timeline.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = shareType == 0 ? SendMessageToWX.Req.WXSceneSession
                : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
	}
}
