/*
 * Shows one court-listed 失信人 record in labelled text views. When the intent's type extra is empty,
 * the fields are filled from the serialized ShiXinPerson passed in; otherwise the record is
 * requested by id and ShiXinDetailLoadListener receives the reply. Each init hook sets its own
 * state before calling the superclass version, so the views exist and the extras are read before
 * initExtras fills the fields.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.ShiXinPerson;
import com.fennetix.qijia.framework.base.SuperStubActivity;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.StringUtils;

/**
 * 失信人详情界面
 * 
 */
public class ShiXinPersonDetailActivity extends SuperStubActivity {
    private ImageButton backButton;
    TextView titleView;
    TextView orgCodeView;
    TextView executionCourtView;
    TextView executionNoticeView;
    TextView contentView; 
    TextView consumptionRestrictionView;
    TextView breachView;
    TextView caseNoView;
    TextView filingDateView;
    
    private ShiXinPerson shiXinPerson;
    private String personId;
    private String type;
    
    private ScrollView outerScrollView;
    ScrollView innerScrollView;
    
    
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
	
	@Override
    protected void initStubData() {
        // Extras are read before super.initStubData() so the later init steps see the person, id and
        // type.
        shiXinPerson = (ShiXinPerson) getIntent().getExtras().getSerializable("shiXinPerson");
        personId = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        super.initStubData();
    }
    @Override
    protected void initStubViews() {
        // The layout must be set before any findViewById below, and before super.initStubViews().
        setContentView(R.layout.activity_shixinperson_detail);
        backButton = (ImageButton) findViewById(R.id.title_back);
        titleView=(TextView) findViewById(R.id.shixin_title);
        orgCodeView=(TextView) findViewById(R.id.shixin_zzjgdm);
        executionCourtView=(TextView) findViewById(R.id.shixin_zxfy);
        executionNoticeView=(TextView) findViewById(R.id.shixin_zxyjwh);
        contentView=(TextView) findViewById(R.id.shixin_content);
        consumptionRestrictionView=(TextView) findViewById(R.id.shixin_jtqx);
        breachView=(TextView) findViewById(R.id.shixin_lxqk);
        caseNoView=(TextView) findViewById(R.id.shixin_anhao);
        filingDateView=(TextView) findViewById(R.id.shixin_lasj);
        
        outerScrollView=(ScrollView)findViewById(R.id.scroll_view_out);
        innerScrollView=(ScrollView)findViewById(R.id.scroll_view_in);
        
        super.initStubViews();
    }
    
	@Override
	protected void initStubListeners() {
		backButton.setOnClickListener(new ShiXinDetailBackListener(this));
		
		// The scroll touch listeners are attached only when the person exists and its getFsx_sxws
		// text, the same text shown in contentView, is non-empty.
		if (shiXinPerson != null&&!StringUtils.isEmpty(shiXinPerson.getFsx_sxws())) {
			outerScrollView.setOnTouchListener(new ShiXinDetailTouchListener(this));
			innerScrollView.setOnTouchListener(new InnerTouchListener(this));
		}
		
		super.initStubListeners();
	}

	@Override
	protected void initExtras() {
	    // The empty-type path dereferences shiXinPerson, so a caller that omits type must pass the
	    // person. Any blank field shows "暂无数据".
	    if(StringUtils.isEmpty(type)){
	        titleView.setText(StringUtils.isEmpty(shiXinPerson.getFsx_name()) ? "暂无数据" : shiXinPerson.getFsx_name());
	        orgCodeView.setText(StringUtils.isEmpty(shiXinPerson.getFsx_sfzh_all()) ? "暂无数据" : shiXinPerson.getFsx_sfzh_all());
	        executionCourtView.setText(StringUtils.isEmpty(shiXinPerson.getFsx_zxfy()) ? "暂无数据" : shiXinPerson.getFsx_zxfy());
	        executionNoticeView.setText(StringUtils.isEmpty(shiXinPerson.getFsx_zxyj()) ? "暂无数据" : shiXinPerson.getFsx_zxyj());
	        consumptionRestrictionView.setText(StringUtils.isEmpty(shiXinPerson.getFsx_sxjtqx()) ? "暂无数据" : shiXinPerson.getFsx_sxjtqx());
	        breachView.setText(StringUtils.isEmpty(shiXinPerson.getFsx_lxqk()) ? "暂无数据" : shiXinPerson.getFsx_lxqk());
	        // The HTML is first converted to plain text, then runs of the same line break with
	        // whitespace between them collapse to one. For example, "a\n  \n\nb" becomes "a\nb".
	        contentView.setText(StringUtils.isEmpty(shiXinPerson.getFsx_sxws()) ? "暂无数据" : Html.fromHtml(shiXinPerson.getFsx_sxws()).toString().replaceAll("((\r\n)|\n)[\\s\t ]*(\\1)+", "$1"));
	        filingDateView.setText(StringUtils.isEmpty(shiXinPerson.getFsx_lasj()) ? "暂无数据" : shiXinPerson.getFsx_lasj());
	        caseNoView.setText(StringUtils.isEmpty(shiXinPerson.getFsx_ah()) ? "暂无数据" : shiXinPerson.getFsx_ah());
	    }else{
	        // A non-empty type leaves the views unfilled here, and the request uses personId from
	        // the "id" extra.
	        requestPersonDetail(personId);
	    }
		super.initExtras();
	}
	
	private void requestPersonDetail(String id){
	    sendRequest(RequestMaker.getInstance().get_attenntion_shixinren(id), new ShiXinDetailLoadListener(this));
	}
}
