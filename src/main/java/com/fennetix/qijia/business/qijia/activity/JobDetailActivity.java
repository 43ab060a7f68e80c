/*
 * Shows the details of one job posting in text views. initExtras picks one of two data paths. With
 * no "type" extra, it writes the JobInfo passed as a serialized extra straight into the views.
 * Otherwise it sends a request keyed by the "id" extra, and JobDetailLoadListener handles the
 * reply. initExtras reads fields that initStubData and initStubViews assign, so it depends on
 * those hooks having run first.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.JobInfo;
import com.fennetix.qijia.framework.base.SuperStubActivity;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.StringUtils;

public class JobDetailActivity extends SuperStubActivity {

	ScrollView innerScrollView;
	TextView jobTitle;
	TextView jobDate;
	TextView jobArea;
	TextView jobMoney;
	TextView jobExperience;
	TextView jobProperty;
	TextView jobEducation;
	TextView jobCategory;
	TextView jobContent;
	private ImageButton backButton;
	private JobInfo jobInfo;
	private String jobId;
	private String jobType;
	private ScrollView outerScrollView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initStubData() {
		// getExtras() returns null when the intent has no extras, so the launching intent must
		// carry at least one. jobInfo itself may be null; it is only read in the no-type branch of
		// initExtras.
		jobInfo = (JobInfo) getIntent().getExtras().getSerializable("jobInfo");
		jobId = getIntent().getStringExtra("id");
		// An empty or missing type selects the local jobInfo path, and any non-empty value selects
		// the network request.
		jobType = getIntent().getStringExtra("type");
		super.initStubData();
	}

	@Override
	protected void initStubViews() {
		setContentView(R.layout.activity_job_detail);
		backButton = (ImageButton) findViewById(R.id.title_back);
		jobTitle = (TextView) findViewById(R.id.job_title);
		jobDate = (TextView) findViewById(R.id.job_date);
		jobArea = (TextView) findViewById(R.id.job_area);
		jobMoney = (TextView) findViewById(R.id.job_money);
		jobExperience = (TextView) findViewById(R.id.job_experience);
		jobProperty = (TextView) findViewById(R.id.job_property);
		jobEducation = (TextView) findViewById(R.id.job_education);
		jobCategory = (TextView) findViewById(R.id.job_category);
		jobContent = (TextView) findViewById(R.id.job_content);
		outerScrollView = (ScrollView) findViewById(R.id.scroll_view_out);  
        innerScrollView = (ScrollView) findViewById(R.id.scroll_view_in);
		super.initStubViews();
	}

	@Override
	protected void initStubListeners() {
		backButton.setOnClickListener(new JobDetailBackClickListener(this));
         outerScrollView.setOnTouchListener(new JobDetailTouchListener(this));
         innerScrollView.setOnTouchListener(new JobDetailInnerTouchListener(this));
		super.initStubListeners();
	}

	@Override
	protected void initExtras() {
		// This branch needs jobInfo to be non-null, since every field below is read from it.
		if(StringUtils.isEmpty(jobType)){
			// Each field falls back to the placeholder text 暂无数据 whenever StringUtils.isEmpty
			// holds for its value.
			jobTitle.setText(StringUtils.isEmpty(jobInfo.getFzl_zwmc()) ? "暂无数据" : jobInfo.getFzl_zwmc());
			jobDate.setText(StringUtils.isEmpty(jobInfo.getFzl_fbdate()) ? "暂无数据" : jobInfo.getFzl_fbdate());
			jobArea.setText(StringUtils.isEmpty(jobInfo.getFzl_gzdd()) ? "暂无数据" : jobInfo.getFzl_gzdd());
			jobMoney.setText(StringUtils.isEmpty(jobInfo.getFzl_zwyx()) ? "暂无数据" : jobInfo.getFzl_zwyx());
			jobExperience.setText(StringUtils.isEmpty(jobInfo.getFzl_gzjy()) ? "暂无数据" : jobInfo.getFzl_gzjy());
			jobProperty.setText(StringUtils.isEmpty(jobInfo.getFzl_gzxz())?"暂无数据":jobInfo.getFzl_gzxz());
			// Html.fromHtml drops the markup. The regex then folds a line break, any blank space
			// after it and one or more repeats of the same break into a single break, so "a\n
			// \n\nb" becomes "a\nb".
			jobContent.setText(StringUtils.isEmpty(jobInfo.getFzl_zwms()) ? "暂无数据" : Html
					.fromHtml(jobInfo.getFzl_zwms()).toString().replaceAll("((\r\n)|\n)[\\s\t ]*(\\1)+", "$1"));
			jobCategory.setText(StringUtils.isEmpty(jobInfo.getFzl_zwlb()) ? "暂无数据" : jobInfo.getFzl_zwlb());
			jobEducation.setText(StringUtils.isEmpty(jobInfo.getFzl_zdxl()) ? "暂无数据" : jobInfo.getFzl_zdxl());
		}else{
			// The response is handled in JobDetailLoadListener, so the views stay unfilled
			// until it arrives.
			requestJobDetail(jobId);
		}
		
		super.initExtras();
	}

	/**
	 * 根据 id 请求职位详情
	 * @param id
	 */
	private void requestJobDetail(String id) {
		// The request is built by RequestMaker from the job id alone, and the base class's
		// sendRequest delivers the reply to the listener.
		Request request = RequestMaker.getInstance().fZpTalentdemandinfo(id);
		sendRequest(request, new JobDetailLoadListener(this));
}

}
