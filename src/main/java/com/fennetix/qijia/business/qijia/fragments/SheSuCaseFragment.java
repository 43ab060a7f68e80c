/*
 * Pages through the case records of one company, showing each case's number, time and status. The
 * host sets the company id with setLcid and may set a TwoStringCallback. The first page is
 * requested the first time the fragment is visible. loadCases posts the common app parameters plus
 * lcid and page to the SUSONGCASE_LIST action with xUtils HttpUtils, and SuSongRequestCallback
 * gets the response with this fragment. CaseAdapter reads the same list object as caseList.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.bean.Susong;
import com.fennetix.qijia.business.qijia.callback.TwoStringCallback;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.widget.xswipelistview.XListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * @ClassName: SheSuCaseFragment
 * @Description:涉诉案件
 */
public class SheSuCaseFragment extends SuperBaseLoadingFragment implements XListView.XListViewListener {
	XListView listView;
	CaseAdapter adapter;
	private boolean isFirstLoad = true;
	private String lcid;
	int currentPage = 1;
	/**
	 * Stays -1 until set from elsewhere; while it is -1, any load-more call passes it and only
	 * shows the toast.
	 */
	int totalPages = -1;
	List<Susong> caseList = new ArrayList<Susong>();
	/**
	 * The two count strings start empty, and nothing in this class writes them.
	 */
	String shixinCount = "";
	RelativeLayout emptyLayout;
	String caseCount = "";
	TwoStringCallback callback;

	public void setLcid(String lcid) {
		this.lcid = lcid;
	}

	public void setCallback(TwoStringCallback callback) {
		this.callback = callback;
	}

	@Override
	public int getContentResouceId() {
		return R.layout.fragment_susong_name;
	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void initView(View contentView) {
		emptyLayout = (RelativeLayout) contentView
				.findViewById(R.id.layout_nodata);
		listView = (XListView) contentView.findViewById(R.id.susong_name_list);
		// The list starts with pull-to-refresh and load-more both turned off.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		adapter = new CaseAdapter(caseList);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new SuSongItemClickListener(this));
	}

	@Override
	public void dealLogicAfterInitView(View contentView) {
	}

	@Override
	public void onClickEvent(View v) {

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// lcid is read at this point, so setLcid must come first; isFirstLoad limits the automatic
		// request to one.
		if (isFirstLoad && isVisibleToUser) {
			loadCases(currentPage);
			isFirstLoad = false;
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	/**
	 * 
	 * @Title: loadCases
	 * @Description: 查询列表
	 * @return: void
	 */
	private void loadCases(int type) {

		// 设置查询
		RequestParams params = new RequestParams();
		// 设置postdata
		HashMap<String, String> headers = FenneTixApplication.instance
				.buildRequestParams();
		// The argument is sent as the "page" parameter; common parameters are copied before lcid
		// and page.
		for (String key : headers.keySet()) {
			params.addBodyParameter(key, headers.get(key));
		}
		params.addBodyParameter("lcid", lcid);
		// 设置页码
		params.addBodyParameter("page", Integer.toString(type));
		// 执行请求：
		HttpUtils httpUtils = new HttpUtils();
		// A new HttpUtils is made per request and carries the app's user agent.
		httpUtils.configUserAgent(FenneTixApplication.buildUserAgent());
		httpUtils.send(HttpRequest.HttpMethod.POST, ServerConfig.BASE_URL
				+ ApiDefinition.SUSONGCASE_LIST.getAction(), params,
				new SuSongRequestCallback(this));
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// The page is advanced before the comparison. With totalPages 2 and currentPage 2, it
		// becomes 3, the toast shows and load-more stops; with currentPage 1, it becomes 2 and
		// page 2 is requested.
		currentPage++;
		if (currentPage > totalPages) {
			showToastSmile("已加载完全部数据");
			listView.stopLoadMore();
		} else {
			loadCases(currentPage);
		}

	}

	class CaseAdapter extends BaseAdapter {

		private List<Susong> cases;

		public CaseAdapter(List<Susong> cases) {
			this.cases = cases;
		}

		@Override
		public int getCount() {
			return cases.size();
		}

		@Override
		public Object getItem(int position) {
			return cases.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each recycled row is inflated once, and the holder kept as its tag holds the three
			// TextViews for reuse.
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(mAct).inflate(
						R.layout.item_susong_case_list, null);
				holder = new ViewHolder();
				holder.titleText = (TextView) convertView
						.findViewById(R.id.susong_case_title);
				holder.dateText = (TextView) convertView
						.findViewById(R.id.case_date);
				holder.statusText = (TextView) convertView
						.findViewById(R.id.case_status);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			Susong item = cases.get(position);
			holder.titleText.setText(item.getFss_casenumber());
			holder.dateText.setText(item.getFss_time());
			holder.statusText.setText(item.getFss_status());

			return convertView;
		}
	}

	private class ViewHolder {
		private TextView titleText;
		private TextView dateText;
		private TextView statusText;
	}

}
