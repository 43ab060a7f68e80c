/*
 * Shows the detail of one patent. initStubData reads the id, lcid and type extras, and
 * initStubViews finds the views. initExtras then sets the title and listeners and picks a loading
 * path, so it needs both earlier hooks to have run. An empty type posts the id alone to the detail
 * endpoint, with PatentDetailRequestCallback taking the reply. Any other type sends a framework
 * request built from the id and lcid, with PatentDetailLoadingListener taking the reply.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.bean.PatentByDate;
import com.fennetix.qijia.framework.base.SuperStubActivity;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.utils.StringUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.Set;

public class PatentDetailActivity extends SuperStubActivity {

	TextView applicationView;
	TextView createView;
	TextView stateView;
	TextView detailView;
	ScrollView innerScrollView;
	private ImageButton backButton;
	private PatentByDate patent;
	/**
	 * Sent as the id on the POST path and as the sid on the framework path.
	 */
	private String patentId;

	TextView nameView;
	TextView numberView;
	TextView dateView;
	TextView typeView;
	TextView typeByAllView;
	private TextView titleView;
	private ScrollView outerScrollView;
	LinearLayout detailLayout;
	private String lcid;
	/**
	 * Only its emptiness matters: it picks which of the two loading paths initExtras uses.
	 */
	private String type;

	@Override
	protected void initStubData() {
		patentId = getIntent().getStringExtra("id");
		lcid = getIntent().getStringExtra("lcid");
		type = getIntent().getStringExtra("type");
		super.initStubData();
	}

	@Override
	protected void initStubViews() {
		setContentView(R.layout.activity_patent_detail);
		detailLayout = (LinearLayout) findViewById(R.id.ll_patent_detail);
		backButton = (ImageButton) findViewById(R.id.title_back);
		nameView = (TextView) findViewById(R.id.patent_name);
		titleView = (TextView) findViewById(R.id.tv_common_head_title);
		numberView = (TextView) findViewById(R.id.patent_number);
		dateView = (TextView) findViewById(R.id.patent_date);
		typeView = (TextView) findViewById(R.id.patent_type);
		typeByAllView = (TextView) findViewById(R.id.patent_type_by_all);
		applicationView = (TextView) findViewById(R.id.patent_by_application);
		createView = (TextView) findViewById(R.id.patent_by_create);
		stateView = (TextView) findViewById(R.id.patent_by_state);
		detailView = (TextView) findViewById(R.id.patent_by_detail);

		outerScrollView = (ScrollView) findViewById(R.id.scroll_view_out);
		innerScrollView = (ScrollView) findViewById(R.id.scroll_view_in);

		super.initStubViews();
	}

	@Override
	protected void initStubListeners() {

		super.initStubListeners();

	}

	@Override
	protected void initExtras() {
		// The header title is a fixed string, not one taken from an extra.
		titleView.setText("专利详情");
		// Listeners are set in initExtras, after the views are found in initStubViews.
		backButton.setOnClickListener(new PatentDetailCloseListener(this));
		outerScrollView.setOnTouchListener(new PatentDetailTouchListener(this));
		innerScrollView.setOnTouchListener(new PatentDetailInnerTouchListener(this));
		// A launch with an id and lcid but no type posts the id only. Adding any type value
		// switches to loadDetailBySid with the same id and lcid.
		if (StringUtils.isEmpty(type)) {
			loadDetailById();
		} else {
			loadDetailBySid( patentId, lcid);
		}
		super.initExtras();

	}

	/**
	 * Posts the patent id with the common parameters to the detail
	 * endpoint.
	 */
	private void loadDetailById() {
		RequestParams params = new RequestParams();
		// The common signed parameters go first, then the patent id; lcid is not sent on this
		// path.
		HashMap<String, String> paramsMap = FenneTixApplication.instance.buildSignedParams();
		Set<String> keys = paramsMap.keySet();
		for (String key : keys) {
			params.addBodyParameter(key, paramsMap.get(key));
		}
		params.addBodyParameter("id", patentId);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configUserAgent(FenneTixApplication.buildUserAgent());

		httpUtils.send(HttpRequest.HttpMethod.POST, ServerConfig.BASE_URL + ApiDefinition.PATENTDETAIL.getAction(),
				params, new PatentDetailRequestCallback(this));
	}

	/**
	 * 获得专利详情
	 * @param sId
	 * @param lcid
	 */
	private void loadDetailBySid(String sId, String lcid) {
		// RequestMaker builds the request from the id and lcid, and the base class's sendRequest
		// delivers the reply to PatentDetailLoadingListener.
		Request request = RequestMaker.getInstance().fProPatentdetailinfoBySid(sId, lcid);
		sendRequest(request, new PatentDetailLoadingListener(this));
	}
}
