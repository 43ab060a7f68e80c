package com.fennetix.qijia.business.qijia.activity;

import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.AreaInfo;

/**
 * 某一职位类别的招聘列表（按职位统计进入）: extras "lcid", "zw_type" (the category's class_key) and
 * "zw_type_name". The jobs are the company's jobs of that "职位类别" group, listed as
 * JobAreaListActivity lists the jobs of one area.
 */
public class EmployJobListActivity extends JobAreaListActivity {

	@Override
	protected void initStubData() {
		AreaInfo info = new AreaInfo();
		info.setLcid(getIntent().getStringExtra("lcid"));
		info.setClass_type("职位类别");
		info.setType_content(getIntent().getStringExtra("zw_type"));
		info.setClass_key(getIntent().getStringExtra("zw_type"));
		info.setClass_name(getIntent().getStringExtra("zw_type_name"));
		getIntent().putExtra("areaInfo", info);
		super.initStubData();
	}

	@Override
	protected void initExtras() {
		super.initExtras();
		// The category's count is not passed in, so the title shows the category name alone.
		((TextView) findViewById(R.id.tv_common_head_title)).setText(getIntent().getStringExtra("zw_type_name"));
	}
}
