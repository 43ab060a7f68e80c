/*
 * Shows a company's registration details on one screen. When the intent's "type" extra is empty
 * per StringUtils.isEmpty, every field is filled from the serialized CompanyDetailResponseBody
 * passed under "registermes". Otherwise a GET request with the lcid and the user id is sent, and
 * RegisterMesRequestCallback handles the reply. The back button and the map image get their
 * listeners in both cases.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse;
import com.fennetix.qijia.framework.base.SuperStubActivity;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.utils.StringUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;

public class RegisterMesActivity extends SuperStubActivity {

	private ImageButton backButton;
	private TextView titleView;
	TextView addressView;
	TextView businessStatusView;
	TextView industryView;
	TextView scopeView;
	private ImageView mapView;
	TextView capitalView;
	TextView legalPersonView;
	TextView companyTypeView;
	TextView establishDateView;
	/**
	 * Read from the intent in onCreate whichever branch runs; only the empty-type branch fills the
	 * views from it here.
	 */
	CompanyDetailResponse.CompanyDetailResponseBody detailBody;
	private String lcid;
	private String registerType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_register_mes_more);
		// getExtras() is dereferenced directly, so the activity needs an intent that carries
		// extras.
		detailBody = (CompanyDetailResponse.CompanyDetailResponseBody)getIntent().getExtras().getSerializable("registermes");
		lcid = getIntent().getStringExtra("lcid");
		registerType = getIntent().getStringExtra("type");
		backButton = (ImageButton) findViewById(R.id.title_back);
		titleView = (TextView) findViewById(R.id.tv_common_head_title);
		capitalView = (TextView) findViewById(R.id.register_more_detail_zczj);
		legalPersonView = (TextView) findViewById(R.id.register_more_detail_frdb);
		companyTypeView = (TextView) findViewById(R.id.register_more_detail_qylx);
		establishDateView = (TextView) findViewById(R.id.register_more_detail_clrq);
		businessStatusView = (TextView) findViewById(R.id.register_more_detail_jyzt);
		industryView = (TextView) findViewById(R.id.register_more_detail_hyly);
		addressView = (TextView) findViewById(R.id.register_more_detail_zcdz);
		scopeView = (TextView) findViewById(R.id.register_more_detail_jyfw);
		mapView = (ImageView) findViewById(R.id.iv_map);
		titleView.setText("注册信息");
		// The type extra chooses the source: empty fills from the passed body right away, any
		// value sends a network request.
		if (StringUtils.isEmpty(registerType)) {
			// Each field falls back to the same placeholder text when its value is empty, so no
			// view is left with the layout's default text.
			capitalView.setText(StringUtils.isEmpty(detailBody.getMoneyRange()) ? "暂无数据" : detailBody.getMoneyRange());
			legalPersonView.setText(StringUtils.isEmpty(detailBody.getEpp_name()) ? "暂无数据" : detailBody.getEpp_name());
			companyTypeView.setText(StringUtils.isEmpty(detailBody.getFei_enttypename()) ? "暂无数据" : detailBody.getFei_enttypename());
			establishDateView.setText(StringUtils.isEmpty(detailBody.getFei_esdate()) ? "暂无数据" : detailBody.getFei_esdate());
			businessStatusView.setText(StringUtils.isEmpty(detailBody.getFei_entstatusname()) ? "暂无数据" : detailBody.getFei_entstatusname());
			industryView.setText(StringUtils.isEmpty(detailBody.getFei_indcodename_lv2()) ? "暂无数据" : detailBody.getFei_indcodename_lv2());
			addressView.setText(StringUtils.isEmpty(detailBody.getFei_dom()) ? "暂无数据" : detailBody.getFei_dom());
			scopeView.setText(StringUtils.isEmpty(detailBody.getFei_totalscpoe()) ? "暂无数据" : detailBody.getFei_totalscpoe());
		} else {
			requestRegisterDetail(lcid);
		}
		
		// Listeners are attached after either branch, so they are in place even while the request
		// is still pending.
		backButton.setOnClickListener(new RegisterMesCloseListener(this));
		mapView.setOnClickListener(new RegisterMesMapListener(this));
	}
	
	private void requestRegisterDetail(String lcid) {
		// The 10000 passed to HttpUtils is its connection timeout in milliseconds.
		HttpUtils http = new HttpUtils(10000);
		http.configUserAgent(FenneTixApplication.buildUserAgent());
		// Parameters go in the query string, e.g. lcid "A1" and user id 7 give "?lcid=A1&userId=7"
		// after the endpoint path.
		http.send(HttpRequest.HttpMethod.GET, ServerConfig.BASE_URL
				+ ApiDefinition.GET_ATTENNTION_ENTREGDETAIL.getAction()
				+ "?lcid=" + lcid + "&userId=" + FenneTixApplication.getUserInfo().getUserId(), null,
				new RegisterMesRequestCallback(this));
	}
}
