package com.fennetix.qijia.business.qijia.activity;

/**
 * 招聘详情（按发布时间列表进入）: the job is named only by its id (extra "jobid"), so it is fetched by
 * id, the path that JobDetailActivity takes when a "type" extra is present.
 */
public class EmployDetailsActivity extends JobDetailActivity {

	@Override
	protected void initStubData() {
		getIntent().putExtra("id", getIntent().getStringExtra("jobid"));
		getIntent().putExtra("type", "jobid");
		super.initStubData();
	}
}
