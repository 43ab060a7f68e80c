/*
 * Shows a company's relationship graph as a web page inside a JS-bridge WebView, built from the
 * intent's lcid and the current user's id. onCreate wires the header buttons to onClick, turns on
 * zoom and JavaScript, and loads pageUrl. The inner WebViewClient keeps http(s) navigation inside
 * the view and schedules a hide task for the tip image after each page finishes. The full-screen
 * button and the back key share the isFullScreen flag to switch orientation, top bar and images.
 * Sharing logs the event and opens the share fragment with pageUrl plus a share flag.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.db.LogUserBehaviorDao;
import com.fennetix.qijia.business.share.fragment.ShareNewFragment;
import com.fennetix.qijia.framework.base.JumpBean;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperStubActivity;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.widget.JsBridgeWebView.BridgeWebView;
import com.lidroid.xutils.exception.DbException;

public class QiYeTuPuActivity extends SuperStubActivity implements
		View.OnClickListener {
	private static final String INDEX_KEY = "index";

	private ImageButton backButton;
	private ImageButton restoreButton;
	private ImageButton fullScreenButton;
	private TextView titleView;
	private ImageButton shareButton;
	private BridgeWebView webView;
	/**
	 * Survives recreation through INDEX_KEY in the saved bundle and starts at 0.
	 */
	private int savedIndex = 0;
	/**
	 * Changed only by the full-screen button and the back key, and decides which orientation and
	 * images the next toggle applies.
	 */
	private boolean isFullScreen = false;
	private String lcid;
	ImageView tipImage;
	private View topLayout;
	private String entName;
	/**
	 * Built once in onCreate; the restore button and shareGraph both reuse it, so both depend on
	 * onCreate having run.
	 */
	private String pageUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// getInt falls back to 0 when the bundle has no INDEX_KEY entry.
			savedIndex = savedInstanceState.getInt(INDEX_KEY, 0);
		}

		lcid = getIntent().getStringExtra("lcid");
		entName = getIntent().getStringExtra("entname");

		setContentView(R.layout.activity_qiyetupu);

		topLayout = findViewById(R.id.top_layout);
		webView = (BridgeWebView) findViewById(R.id.web_focus_detail);
		backButton = (ImageButton) findViewById(R.id.title_back);
		restoreButton = (ImageButton) findViewById(R.id.imageButton_huanyuan);
		fullScreenButton = (ImageButton) findViewById(R.id.imageButton_qiping);
		tipImage = (ImageView) findViewById(R.id.iv_tupu_tishi);
		backButton.setOnClickListener(this);
		restoreButton.setOnClickListener(this);
		fullScreenButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tv_common_head_title);
		titleView.setText("关系族谱");

		// 分享

		shareButton = (ImageButton) findViewById(R.id.ib_qiyetupu_share);
		shareButton.setVisibility(View.VISIBLE);
		shareButton.setOnClickListener(this);

		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		WebSettings settings = webView.getSettings();
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		settings.setJavaScriptEnabled(true);

		webView.getSettings().setUseWideViewPort(true);

		webView.setWebViewClient(new RelationWebViewClient());

		// With lcid "A1" and user id 7 this yields BASE_URL +
		// "/company/companyRelationView?lcid=A1&userId=7"; getUserInfo must return a user here.
		pageUrl = ServerConfig.BASE_URL + "/company/companyRelationView" + "?lcid="
				+ lcid + "&userId=" + FenneTixApplication.getUserInfo().getUserId();
		webView.loadUrl(pageUrl);
	}
	
	/**
	 * Holds the enclosing activity in a field so the hide task, which receives this client, can
	 * reach it.
	 */
	class RelationWebViewClient extends WebViewClient {
		final QiYeTuPuActivity activity = QiYeTuPuActivity.this;
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true for every URL marks all of them as handled, so URLs starting with
            // "http" (https included) are reloaded in this same view while any other scheme is
            // dropped.
            if (url.startsWith("http")) {
            	view.loadUrl(url);
            }
            
			return true;
		}

		/**
		 * Runs after every finished load, including restore reloads and followed links, so each
		 * load posts another task on tipImage's handler that runs 5000 ms later.
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			// 页面加载完成 5 秒后处理提示图
			tipImage.postDelayed(new QiYeTuPuHideTask(this), 5000);
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Records the share click in analytics and the local behaviour log,
	 * then opens the share screen.
	 */
	private void shareGraph() {
		// The analytics event is sent before the local log, so a database failure below does not
		// stop it.
		com.umeng.analytics.MobclickAgent.onEvent(this, "P_QIYETUPU_DETAIL_H5");
		// 记录用户操作行为
		try {
			// A DbException is only printed, so the share screen still opens when logging fails.
			new LogUserBehaviorDao(this)
					.logVisit(101);
		} catch (DbException e) {
			e.printStackTrace();
		}
		// 获取分享 fragment
		Bundle args = ShareNewFragment
				.createArgsWithTitleMode((entName + "企业图谱，是一张体现该公司实际股东和对外投资的关系图谱"), pageUrl + "&isShare=1", 
						entName, 4, 6);

		// 打开分享 fragment
		JumpBean jumpBean = new JumpBean(ShareNewFragment.class.getName(), args,
				SuperBaseFragment.Anim.present, true, true);
		// pageUrl already has a query string, so the share link appends "&isShare=1" rather than
		// starting a new query.
		openFragment(jumpBean);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Writes savedIndex back under the same key that onCreate reads.
		outState.putInt(INDEX_KEY, savedIndex);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.imageButton_huanyuan:
			// Reloads the original graph URL, leaving any page reached by following a link.
			webView.loadUrl(pageUrl);
			break;
		case R.id.imageButton_qiping:
			// Same swap as the back key: full screen means landscape, hidden top bar and the
			// exit-full-screen icon; leaving it restores portrait and the portrait tip image.
			if (isFullScreen) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				tipImage.setImageResource(R.drawable.tupu_shu_tishi);
				fullScreenButton.setImageResource(R.drawable.tupu_quanping);
				topLayout.setVisibility(View.VISIBLE);
				isFullScreen = false;
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				tipImage.setImageResource(R.drawable.tupu_heng_tishi);
				fullScreenButton.setImageResource(R.drawable.tupu_tuichuquanping);
				topLayout.setVisibility(View.GONE);
				isFullScreen = true;
			}
			break;
		case R.id.ib_qiyetupu_share:
			shareGraph();
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first leaves full screen and only finishes when already in portrait; returning true
		// keeps the default back handling from also running.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isFullScreen) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				fullScreenButton.setImageResource(R.drawable.tupu_quanping);
				tipImage.setImageResource(R.drawable.tupu_shu_tishi);
				topLayout.setVisibility(View.VISIBLE);
				isFullScreen = false;
			} else {
				finish();
			}
			return true;
		}
		// Keys other than back get the default behaviour.
		return super.onKeyDown(keyCode, event);
	}
}
