/*
 * Shows the detail of one bidding whose id, lcid and type come from the launching intent. onCreate
 * shows the loading dialog before calling super.onCreate. initStubViews binds the header fields,
 * the WebView body and the outer ScrollView, and initExtras picks the loading path. With an empty
 * type it runs BiddingDetailLoadTask; otherwise it sends a RequestMaker request by id and lcid,
 * whose reply goes to BiddingDetailResponseListener.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.Bidding;
import com.fennetix.qijia.framework.base.SuperStubActivity;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.StringUtils;

public class BiddingDetailActivity extends SuperStubActivity {

	private String biddingId;
	private String lcid;
	private String type;
	String publishDate;

	private Bidding bidding;

	String content;
	String title;
	String area;
	String projectNum;
	String purchaseAgent;
	String agency;

	private ImageButton backButton;
	TextView titleView;
	TextView dateView;
	TextView areaView;
	TextView idView;
	TextView purchaseView;
	TextView agencyView;
	WebView contentView;
	ScrollView scrollView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		showLoadingDialog();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initStubData() {
		// All three extras are read by key and are null when absent. biddingId and lcid are passed
		// unchanged to loadDetail.
		biddingId = getIntent().getStringExtra("id");
		lcid = getIntent().getStringExtra("lcid");
		type = getIntent().getStringExtra("type");
		super.initStubData();
	}

	@Override
	protected void initStubViews() {
		setContentView(R.layout.activity_bidding_detail);
		backButton = (ImageButton) findViewById(R.id.title_back);
		titleView = (TextView) findViewById(R.id.bidding_title);
		dateView = (TextView) findViewById(R.id.bidding_date);
		areaView = (TextView) findViewById(R.id.bidding_area);
		idView = (TextView) findViewById(R.id.bidding_id);
		purchaseView = (TextView) findViewById(R.id.bidding_purchase);
		agencyView = (TextView) findViewById(R.id.bidding_agency);
		contentView = (WebView) findViewById(R.id.bidding_content);
		scrollView = (ScrollView) findViewById(R.id.scroll_view_out);
		super.initStubViews();
	}

	@Override
	protected void initStubListeners() {
		backButton.setOnClickListener(new BiddingDetailBackListener(this));
		super.initStubListeners();
	}
	
	@Override
	protected void initExtras() {
	    if (StringUtils.isEmpty(type)) {
			new BiddingDetailLoadTask(this).execute();
		} else {
			loadDetail(biddingId, lcid);
		}
		super.initExtras();
	}

	private void loadDetail(String biddingId, String lcid) {
		// The request is built by the RequestMaker singleton and sent through the inherited
		// sendRequest, with this activity handed to the listener.
		sendRequest(RequestMaker.getInstance().fTsIpodetailinfoByFeiid(biddingId, lcid), new BiddingDetailResponseListener(this));
	}
}
