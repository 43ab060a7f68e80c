/*
 * Pages through the patents of one company. The host sets the id with setLcid, and the first
 * request goes out the first time the fragment becomes visible to the user. loadPatents posts the
 * app's common parameters plus lcid, page and type through xUtils HttpUtils, and
 * PatentByDateRequestCallback receives the response with this fragment. PatentAdapter reads the
 * same list object as patentList, so the rows follow whatever is put in that list.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.bean.PatentByDate;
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
 * @ClassName: PatentByDateFragment
 * @Description: 按时间列出专利
 */
public class PatentByDateFragment extends SuperBaseLoadingFragment implements XListView.XListViewListener {

	XListView listView;
	PatentAdapter adapter;
	private String lcid;
	/**
	 * Cleared after the first visible call, so the automatic load happens only once.
	 */
	private boolean isFirstLoad = true;
	List<PatentByDate> patentList = new ArrayList<PatentByDate>();
	/**
	 * 1-based number of the last requested page; onLoadMore advances it.
	 */
	int currentPage = 1;
	int totalPages;

	@Override
	public int getContentResouceId() {
		return R.layout.fragment_patent_by_date;
	}

	@Override
	public void dealLogicBeforeInitView() {
	}

	@Override
	public void initView(View contentView) {
		listView = (XListView) contentView
				.findViewById(R.id.patent_by_date);
		listView.setDividerHeight(0);
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		adapter = new PatentAdapter(patentList);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new PatentByDateItemClickListener(this));
	}

	@Override
	public void dealLogicAfterInitView(View contentView) {
	}

	@Override
	public void onClickEvent(View v) {

	}

	public void setLcid(String lcid) {
		this.lcid = lcid;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// lcid is read at this point, so setLcid must be called before the fragment first becomes
		// visible.
		if (isFirstLoad && isVisibleToUser) {
			loadPatents(currentPage);
			isFirstLoad = false;
		}
		super.setUserVisibleHint(isVisibleToUser);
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

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each recycled row is inflated once, and its TextViews are cached in a ViewHolder
			// kept as the view's tag.
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(mAct).inflate(
						R.layout.fragmentbydatepatent, null);
				holder = new ViewHolder();
				holder.titleText = (TextView) convertView
						.findViewById(R.id.tv_patent_content);
				holder.typeText = (TextView) convertView
						.findViewById(R.id.tv_patent_type);
				holder.timeText = (TextView) convertView
						.findViewById(R.id.tv_patent_time);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			PatentByDate item = patents.get(position);
			holder.titleText.setText(item.getFpp_mc());
			holder.typeText.setText(item.getFpp_sqr());
			holder.timeText.setText(item.getFpp_type());

			return convertView;
		}
	}

	private class ViewHolder {
		private TextView titleText;
		private TextView typeText;
		private TextView timeText;

	}

	/**
	 * 
	 * @Title: loadPatents
	 * @Description:加载专利
	 * @param page
	 * @return: void
	 */

	private void loadPatents(int page) {
		RequestParams params = new RequestParams();
		// 设置公共参数
		HashMap<String, String> headers = FenneTixApplication.instance
				.buildRequestParams();
		// Every common key-value pair becomes a body parameter before the request-specific ones
		// are added.
		for (String key : headers.keySet()) {
			params.addBodyParameter(key, headers.get(key));
		}
		// 设置查询lcid
		params.addBodyParameter("lcid", lcid);
		// 设置页码
		params.addBodyParameter("page", Integer.toString(page));
		// 设置专利类型
		params.addBodyParameter("type", "全部");
		// A new HttpUtils is made on each call and given the app's user agent; the POST goes to
		// the base URL plus the ALLPATENT action.
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configUserAgent(FenneTixApplication.buildUserAgent());
		httpUtils.send(HttpRequest.HttpMethod.POST, ServerConfig.BASE_URL
				+ ApiDefinition.ALLPATENT.getAction(), params,
				new PatentByDateRequestCallback(this));
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// The page is advanced before the check. With totalPages 3 and currentPage 3, it becomes 4
		// > 3, so a toast shows and load-more stops; a further call goes to 5 and toasts again.
		// totalPages starts at 0 here, so unless it is set elsewhere the first call already
		// toasts.
		currentPage++;
		if (currentPage > totalPages) {
			showToastSmile("已加载完全部数据");
			listView.stopLoadMore();
		} else {
			loadPatents(currentPage);
		}

	}
}
