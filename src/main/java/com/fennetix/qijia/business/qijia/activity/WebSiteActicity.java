/*
 * Shows a web page in a ProgressWebView with a back button. initViews reads the URL and the source
 * flag from the intent, and initData builds the screen, picks the title from that flag and loads
 * the page.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.text.TextUtils;
import android.webkit.WebSettings;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.framework.base.SuperBaseActivity;
import com.fennetix.qijia.widget.ProgressWebView;

public class WebSiteActicity extends SuperBaseActivity{
	private String webUrl;
	private ProgressWebView webView;
	private TextView titleView;
	private int dataFrom = -1;
	private ImageButton backButton;
	
	@Override
	public void initViews() {
		webUrl = getIntent().getStringExtra("webURL");
		dataFrom = getIntent().getIntExtra("dataFrom", 0);
	}

	@Override
	public void initData() {
		setContentView(R.layout.website_ent);
		titleView = (TextView) findViewById(R.id.tv_common_head_title_web);
		backButton = (ImageButton) findViewById(R.id.title_back_web);
		backButton.setOnClickListener(new WebSiteBackListener(this));
		// Flag 0, which is also the default when the extra is absent, titles the page as the
		// company website and 1 as a related article. Other values, including the initial -1, keep
		// the layout's title.
		if (dataFrom == 0) {
			titleView.setText("公司网址");
		} else if (dataFrom == 1) {
			titleView.setText("相关文章");
		}

		webView = (ProgressWebView) findViewById(R.id.wv_info1);
		WebSettings settings = webView.getSettings();
		settings.setBuiltInZoomControls(true); // 显示放大缩小按钮
		settings.setSupportZoom(true);
		settings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebSiteViewClient(this));
		if(!TextUtils.isEmpty(webUrl) && !webUrl.startsWith("http://") && !webUrl.startsWith("https://")){
			webView.loadUrl("http://"+webUrl);
		}else{
			webView.loadUrl(webUrl);
		}
	}
	
	@Override
	public void initListeners() {
		
	}
}
