/*
 * Shows one job posting chosen by the "id" argument. initView finds the views, and a task is
 * posted on the WebView 500 ms later. loadDetail sends the detail request with a JobDetailCallback
 * that holds this fragment, and showDetail fills the screen from the returned JobInfo. The
 * description is rendered as HTML in the WebView; the other fields go into text views.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.JobInfo;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.RequestMaker;

public class JobDetailFragment extends SuperBaseLoadingFragment{

	private TextView titleView;
	private TextView timeView;
	private TextView salaryView;
	private TextView natureView;
	private TextView headcountView;
	private TextView addressView;
	private TextView typeView;
	
	private WebView descWebView;
	
	private String jobId;
	
	@Override
	public int getContentResouceId() {
		// The inherited flag is set while the layout id is looked up, before any view is inflated.
		isNeedBackTofinish = true;
		
		return R.layout.fragment_job_detail_fragment;
	}

	@Override
	protected int getTargetId() {
		return 32;
	}

	@Override
	public void dealLogicBeforeInitView() {
		jobId = getArguments().getString("id");
	}

	@Override
	public void initView(View v) {
		initConnonHeadView(v);
		setHeadLeftNavIcon(R.drawable.common_head_back);
		setHeadRightFuctionIconVisiable(false);
		setHeadRightMoreIconVisiable(false);
		
		setHeadTitle("招聘详情");
		
		titleView = (TextView)v.findViewById(R.id.tv_name);
		timeView = (TextView)v.findViewById(R.id.tv_time);
		salaryView = (TextView)v.findViewById(R.id.tv_salary);
		natureView = (TextView)v.findViewById(R.id.tv_xingzi);
		headcountView = (TextView)v.findViewById(R.id.tv_renshu);
		addressView = (TextView)v.findViewById(R.id.tv_address);
		typeView = (TextView)v.findViewById(R.id.tv_type);
		
		descWebView = (WebView)v.findViewById(R.id.wv_desc);
		
	}

	@Override
	public void dealLogicAfterInitView(View v) {
		// Posting on the WebView defers the task to the UI thread 500 ms after setup, not during
		// initView.
		descWebView.postDelayed(new JobDetailDelayTask(this), 500);
	}

	@Override
	public void onClickEvent(View v) {
		
	}
	
	@Override
	protected void onLeftNavClick() {
		super.onLeftNavClick();
		popToBack();
	}
	
	final void loadDetail(){
		// The request is built from jobId, which dealLogicBeforeInitView reads from the "id"
		// argument.
		getNetWorkData(RequestMaker.getInstance().getJobDetailRequest(jobId), new JobDetailCallback(this));
	}

	protected void showDetail(JobInfo item){
		
		// UTF-8 is set as the default here and also named in the load call below, so non-ASCII
		// text in the description decodes the same way in both.
		descWebView.getSettings().setDefaultTextEncodingName("UTF-8");
		String description = item.getFzl_zwms();
		String data = "<font color='#777777'>" + description + "</font>";
		// With a null base URL and a null history URL, the description loads as a standalone
		// text/html page.
		descWebView.loadDataWithBaseURL(null, description, "text/html", "UTF-8", null);
		// Spaces are removed before the empty check, so a value made only of spaces counts as
		// empty and the view keeps its layout text. For example, " 5 " becomes "5".
		String jobType = item.getFzl_zwlb().replaceAll(" ", "");
		if (!TextUtils.isEmpty(jobType)) {
			typeView.setText(jobType);
		}
		
		String jobTitle = item.getFzl_zwmc().replaceAll(" ", "");
		if (!TextUtils.isEmpty(jobTitle)) {
			titleView.setText(jobTitle);
		}
		
		String publishDate = item.getFzl_fbdate().replaceAll(" ", "");
		if (!TextUtils.isEmpty(publishDate)) {
			timeView.setText(publishDate);
		}
		
		String salary = item.getFzl_zwyx().replaceAll(" ", "");
		if (!TextUtils.isEmpty(salary)) {
			salaryView.setText(salary);
		}
		
		String nature = item.getFzl_gzxz().replaceAll(" ", "");
		if (!TextUtils.isEmpty(nature)) {
			natureView.setText(nature);
		}
		
		String headcount = item.getFzl_zprs().replaceAll(" ", "");
		if (!TextUtils.isEmpty(headcount)) {
			headcountView.setText(headcount);
		}
		
		// Unlike the fields above, the address is checked before spaces are removed. An address of
		// "  " passes the check and is shown as an empty string.
		String address = item.getFzl_gzdd();
		if (!TextUtils.isEmpty(address)) {
			addressView.setText(address.replaceAll(" ", ""));
		}
	}

	
}
