/*
 * Shows a paged list of one company's patents in a single category. initViews only reads the
 * intent extras. initData builds the views, fills the title and count from those extras and asks
 * for page 1, so initViews has to run first. loadPage posts the request and
 * PatentByTypeRequestCallback receives the reply, while onLoadMore moves page forward against
 * totalPages, which this class reads but never sets. PatentAdapter draws rows from the same
 * patents list the activity holds.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.bean.PatentByDate;
import com.fennetix.qijia.framework.base.SuperBaseLoadingActivity;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.widget.xswipelistview.XListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

@SuppressWarnings("nls")
public class PatentByTypeActivity extends SuperBaseLoadingActivity implements XListView.XListViewListener {

	private String typeContent;
	private ImageButton backButton;
	XListView listView;
	List<PatentByDate> patents = new ArrayList<PatentByDate>();
	PatentAdapter patentAdapter;
	/**
	 * Starts at 1 to match loadPage(1) in initData, so the first load-more asks for page 2.
	 */
	int page = 1;
	/**
	 * Not set in this class and 0 by default, so while it is 0 the first load-more ends with the
	 * all-loaded prompt.
	 */
	int totalPages;
	private String typeNum;
	private String typeTitle;
	private String lcid;
	private TextView patentNumView;
	private TextView titleView;

	@Override
	public void initViews() {
		typeContent = getIntent().getStringExtra("typecontent");
		typeNum = getIntent().getStringExtra("typenum");
		typeTitle = getIntent().getStringExtra("title");
		lcid = getIntent().getStringExtra("lcid");
	}

	@Override
	public void initData() {
		setContentView(R.layout.activity_patent_by_type);
		titleView = (TextView) findViewById(R.id.tv_common_head_title);
		patentNumView = (TextView) findViewById(R.id.tv_patent_num);
		listView = (XListView) findViewById(R.id.xListView_patent_by_type);
		listView.setDividerHeight(0);
		listView.setPullRefreshEnable(false);
		// Both pull gestures start off. onRefresh and initListeners do nothing, and onLoadMore is
		// only reached once pull-load is turned on.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		backButton = (ImageButton) findViewById(R.id.title_back);
		backButton.setOnClickListener(new PatentByTypeCloseListener(this));
		listView.setOnItemClickListener(new PatentByTypeItemClickListener(this));
		patentAdapter = new PatentAdapter(patents);

		titleView.setText(typeTitle);
		// Shows the count in parentheses, for example "(8)" for a typenum of "8"; a missing extra
		// shows "(null)".
		patentNumView.setText("(" + typeNum + ")");
		listView.setAdapter(patentAdapter);
		loadPage(1);
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// page is raised before the check and never rolled back. With totalPages 2, a call at page
		// 2 moves it to 3, shows the prompt and stops the footer.
		page++;
		if (page > totalPages) {
			showPrompt("已加载完全部数据");
			listView.stopLoadMore();
		} else {
			loadPage(page);
		}

	}

	/**
	 * 根据专利类型获取数据
	 * 
	 * @param pageNum
	 */
	private void loadPage(int pageNum) {
		RequestParams params = new RequestParams();
		HashMap<String, String> paramsMap = FenneTixApplication.instance
				.buildSignedParams();
		Set<String> keys = paramsMap.keySet();
		for (String key : keys) {
			params.addBodyParameter(key, paramsMap.get(key));
		}
		params.addBodyParameter("lcid", lcid);
		params.addBodyParameter("page", Integer.toString(pageNum));
		// The type is fixed to the patent-category value, while value carries the category taken
		// from the intent.
		params.addBodyParameter("type", "专利分类");
		params.addBodyParameter("value", typeContent);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configUserAgent(FenneTixApplication.buildUserAgent());

		httpUtils.send(HttpRequest.HttpMethod.POST, ServerConfig.BASE_URL + ApiDefinition.ALLPATENT.getAction(),
				params, new PatentByTypeRequestCallback(this));
	}

	private class PatentViewHolder {
		private TextView contentView;
		private TextView typeView;
		private TextView timeView;
	}

	class PatentAdapter extends BaseAdapter {

		private List<PatentByDate> patents;

		public PatentAdapter(List<PatentByDate> patents) {
			this.patents = patents;
		}

		@Override
		public int getCount() {
			return patents.size();
		}

		@Override
		public Object getItem(int position) {
			return patents.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PatentViewHolder holder;
			// Rows are recycled: a new row and holder are made only when no view is passed in. All
			// three fields are re-bound on every call, so a reused row shows the patent at its new
			// position.
			if (convertView == null) {
				convertView = LayoutInflater.from(PatentByTypeActivity.this).inflate(
						R.layout.fragmentbydatepatent, null);
				holder = new PatentViewHolder();
				holder.contentView = (TextView) convertView.findViewById(R.id.tv_patent_content);
				holder.typeView = (TextView) convertView.findViewById(R.id.tv_patent_type);
				holder.timeView = (TextView) convertView.findViewById(R.id.tv_patent_time);
				convertView.setTag(holder);
			} else {
				holder = (PatentViewHolder) convertView.getTag();
			}
			PatentByDate pa = patents.get(position);
			holder.contentView.setText(pa.getFpp_mc());
			holder.typeView.setText(pa.getFpp_gkggr());
			holder.timeView.setText(pa.getFpp_type());
			return convertView;
		}
	}
}
