/*
 * Shows the details of one enforcement case. initStubData reads a serialized Susong and the id,
 * lcid and type extras. initStubViews inflates the layout and finds the seven value views, and
 * initStubListeners wires the back button. initExtras then fills the views from the passed Susong,
 * or, when a type is given, requests the case by id and lcid and leaves the display to
 * SuSongCaseDetailLoadListener.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.Susong;
import com.fennetix.qijia.framework.base.SuperStubActivity;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.StringUtils;

public class SuSongCaseDetailActivity extends SuperStubActivity{
	private ImageButton backButton;
	TextView caseNumber;
	TextView caseStatus;
	TextView enforcementCourt;//执行法院
	TextView enforcementAmount;//执行标的
	TextView regCode;//注册号
	TextView enforcedName;//被执行人
	TextView lastTime;
	private String type;
	private String caseId;
	private String lcid;
	private Susong susong;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	protected void initStubData() {
		// The Susong comes from the extras bundle, while the strings are read from the intent
		// directly. The Susong is only used when type is empty.
		Bundle data = getIntent().getExtras();
		
		susong = (Susong)data.getSerializable("susong");
		caseId = getIntent().getStringExtra("id");
		lcid= getIntent().getStringExtra("lcid");
		type = getIntent().getStringExtra("type");
		
		// Each hook does its own work before calling the superclass version.
		super.initStubData();
	}


	@Override
	protected void initStubViews() {
		setContentView(R.layout.activity_susongcase_detail);
		backButton = (ImageButton) findViewById(R.id.title_back);
		caseNumber = (TextView) findViewById(R.id.susong_ah);
		caseStatus = (TextView) findViewById(R.id.susong_status);
		enforcementCourt = (TextView) findViewById(R.id.susong_zxfy);
		enforcementAmount = (TextView) findViewById(R.id.susong_zxbd);
		regCode = (TextView) findViewById(R.id.susong_jgdm);
		enforcedName = (TextView) findViewById(R.id.susong_bzxr);
		lastTime = (TextView) findViewById(R.id.susong_lasj);
		super.initStubViews();
	}

	@Override
	protected void initStubListeners() {
		backButton.setOnClickListener(new SuSongCaseDetailBackListener(SuSongCaseDetailActivity.this));
		super.initStubListeners();
	}

	@Override
	protected void initExtras() {
		
		// Needs the views and the type to be set already. With an empty type each field shows its
		// Susong value, or the fixed no-data text when that value is empty.
		if (StringUtils.isEmpty(type)) {
			caseNumber.setText(StringUtils.isEmpty(susong.getFss_casenumber())? "暂无数据":susong.getFss_casenumber());
			caseStatus.setText(StringUtils.isEmpty(susong.getFss_status())? "暂无数据":susong.getFss_status());
			enforcementCourt.setText(StringUtils.isEmpty(susong.getFss_enfcourt())? "暂无数据":susong.getFss_enfcourt());
			enforcementAmount.setText(StringUtils.isEmpty(susong.getFss_money())? "暂无数据":susong.getFss_money());
			regCode.setText(StringUtils.isEmpty(susong.getFss_regno())? "暂无数据":susong.getFss_regno());
			enforcedName.setText(StringUtils.isEmpty(susong.getFss_name())? "暂无数据":susong.getFss_name());
			lastTime.setText(StringUtils.isEmpty(susong.getFss_time())? "暂无数据":susong.getFss_time());
			
		}else {
			loadCaseDetail(caseId,  lcid);
		}
		super.initExtras();
	}
	
	/**
	 * Builds the request through RequestMaker and passes this activity to the listener, which
	 * handles the reply.
	 */
	private void loadCaseDetail(String caseId,String lcid) {
		sendRequest(RequestMaker.getInstance().fFmSuSongBySid(caseId,lcid), new SuSongCaseDetailLoadListener(this));
	}

}
