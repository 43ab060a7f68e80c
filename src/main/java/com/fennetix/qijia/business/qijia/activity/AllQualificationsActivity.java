/*
 * Shows a paged list of qualification records for one lcid taken from the launching intent.
 * initStubData stores lcid. initStubViews binds the XListView to QualificationsAdapter over the
 * shared qualifications list and requests page 1. Each POST reply goes to
 * AllQualificationsLoadCallback together with this activity. onLoadMore advances page and either
 * requests that page or, once past maxPage, shows a toast and stops the footer, while the inner
 * adapter draws rows through a per-row view holder.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.bean.Qualifications;
import com.fennetix.qijia.framework.base.SuperStubActivity;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.utils.StringUtils;
import com.fennetix.qijia.widget.xswipelistview.XListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllQualificationsActivity extends SuperStubActivity implements
		XListView.XListViewListener {
	
	private ImageButton backButton;
	List<Qualifications> pendingList;
	private TextView titleView;
	XListView qualificationsList;
	QualificationsAdapter adapter;
	private String lcid;

	/**
	 * Page last requested. It starts at 1 to match the initial loadPage(1, true) in initStubViews.
	 */
	int page = 1;
	/**
	 * Stays -1 until the first page answers with totalPages. While it is -1, onLoadMore sees
	 * page > maxPage and only shows the "all loaded" toast.
	 */
	int maxPage = -1;
	
	@Override
	protected void initStubData() {
		// lcid is stored here and read by loadPage for every page request.
		lcid = getIntent().getStringExtra("lcid");
		super.initStubData();
	}

	@Override
	protected void initStubViews() {
		setContentView(R.layout.activity_all_qualifications);
		qualificationsList = (XListView) findViewById(R.id.xListView_Qualifications_list);
		qualificationsList.setDividerHeight(0);
		qualificationsList.setPullRefreshEnable(false);
		qualificationsList.setPullLoadEnable(false);
		qualificationsList.setXListViewListener(this);
		titleView = (TextView) findViewById(R.id.tv_common_head_title);
		backButton = (ImageButton) findViewById(R.id.title_back);
		// The adapter holds the same list object as the qualifications field, so whatever is
		// placed in that field is what the adapter counts and draws.
		adapter = new QualificationsAdapter(qualifications);
		qualificationsList.setAdapter(adapter);
		titleView.setText("全部认证");
		// This runs before the header or the back listener are wired, so the request uses the lcid
		// read in initStubData. That means initStubData must run before initStubViews.
		loadPage(1, true);
		super.initStubViews();
	}

	@Override
	protected void initStubListeners() {
		backButton.setOnClickListener(new AllQualificationsBackListener(this));
		super.initStubListeners();
	}
	
	@Override
	protected void initExtras() {
		super.initExtras();
	}

	/**
	 * This is declared after initStubViews but initialised with the instance, so it is already
	 * non-null when the adapter is built.
	 */
	List<Qualifications> qualifications = new ArrayList<Qualifications>();

	private void loadPage(int pageNumber, boolean pullDialog) {

		RequestParams params = new RequestParams();
		// Every request starts from the application's signed parameters, copied key by key into
		// the POST body. It then adds lcid, the page number as a decimal string (page 3 becomes
		// "3") and a type fixed to the literal "全部".
		HashMap<String, String> userMap = FenneTixApplication.instance.buildSignedParams();
		for (String key : userMap.keySet()) {
			params.addBodyParameter(key, userMap.get(key));
		}
		params.addBodyParameter("lcid", lcid);
		params.addBodyParameter("page", "" + pageNumber);
		params.addBodyParameter("type", "全部");

		// A new HttpUtils is built per call with the app's user agent, and the reply is handled
		// asynchronously by AllQualificationsLoadCallback, which receives this activity.
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configUserAgent(FenneTixApplication.buildUserAgent());
		httpUtils.send(HttpRequest.HttpMethod.POST,
				ServerConfig.BASE_URL + ApiDefinition.QUALIFICATION.getAction(),
				params, new AllQualificationsLoadCallback(this));

	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// page is raised before the check. With maxPage 4 and page 4, the next call makes page 5,
		// shows the toast and stops the footer. page stays at 5 and keeps rising on later calls.
		page++;
		if (page > maxPage) {
			showToast("已加载完全部数据");
			qualificationsList.stopLoadMore();
		} else
			loadPage(page, true);
	}

	class QualificationsAdapter extends BaseAdapter {

		private List<Qualifications> items;

		public QualificationsAdapter(List<Qualifications> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View itemView;
			QualificationViewHolder holder;

			// A row is inflated only when the list offers no recycled view. Otherwise the holder
			// stored as the row's tag is reused, so findViewById runs once per row view.
			if (convertView == null) {

				itemView = View.inflate(AllQualificationsActivity.this,
						R.layout.item_all_qualifications, null);
				holder = new QualificationViewHolder();
				holder.titleView = (TextView) itemView
						.findViewById(R.id.qua_title);
				holder.typeView = (TextView) itemView.findViewById(R.id.qua_type);
				holder.dateView = (TextView) itemView.findViewById(R.id.qua_comeout_date);
				holder.numView = (TextView) itemView.findViewById(R.id.qua_num);
				itemView.setTag(holder);

			} else {

				itemView = convertView;
				holder = (QualificationViewHolder) itemView.getTag();

			}

			// Each of the four fields falls back to the placeholder text "暂无数据" when
			// StringUtils.isEmpty reports it empty.
			Qualifications qualification = items.get(position);
			holder.titleView.setText(StringUtils.isEmpty(qualification.getAutName()) ? "暂无数据" : qualification
					.getAutName());
			holder.typeView.setText(StringUtils.isEmpty(qualification.getAutType()) ? "暂无数据" : qualification
					.getAutType());
			holder.dateView.setText(StringUtils.isEmpty(qualification.getAutDate()) ? "暂无数据" : qualification
					.getAutDate());
			holder.numView.setText(StringUtils.isEmpty(qualification.getAutCode()) ? "暂无数据" : qualification
					.getAutCode());

			return itemView;

		}

	}

	/**
	 * Caches the four TextViews of one row so rebinding a recycled row needs no lookups.
	 */
	private class QualificationViewHolder {
		private TextView titleView;
		private TextView typeView;
		private TextView dateView;
		private TextView numView;
	}


}
