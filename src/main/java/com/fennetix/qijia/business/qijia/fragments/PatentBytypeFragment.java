/*
 * Loads the patent count for each class of one company once, the first time the fragment is
 * visible, and lists each class name with its count. The host passes the company id through
 * setLcid before that. loadTypes posts the common app parameters plus lcid and the fixed type
 * "F_PRO_PATENT" to the REGLOGOList action with xUtils HttpUtils. PatentBytypeRequestCallback gets
 * the response with this fragment, and TypeAdapter holds the same list object as typeList.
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
import com.fennetix.qijia.business.qijia.bean.PatentByType;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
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

/**
 * 
 * @ClassName: PatentBytypeFragment
 * @Description:按类型分类专利
 */
public class PatentBytypeFragment extends SuperBaseLoadingFragment implements
		XListView.XListViewListener {
	String lcid;
	private RelativeLayout emptyLayout;
	private XListView listView;
	TypeAdapter adapter;
	/**
	 * Limits the automatic load to one; it is cleared right after the first visible call.
	 */
	private boolean isFirstLoad = true;
	private int currentPage = 1;

	List<PatentByType> typeList = new ArrayList<PatentByType>();

	@Override
	public int getContentResouceId() {
		return R.layout.fragment_patent_by_type;
	}

	public void setLcid(String lcid) {
		this.lcid = lcid;
	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void initView(View contentView) {
		listView = (XListView) contentView
				.findViewById(R.id.patent_by_type);
		listView.setDividerHeight(0);
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		adapter = new TypeAdapter(typeList);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new PatentBytypeItemClickListener(this));

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// lcid is read here, so setLcid must have been called by then.
		if (isFirstLoad && isVisibleToUser) {
			loadTypes(currentPage);
			isFirstLoad = false;
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	// 加载分类数目
	private void loadTypes(int currentPage) {
		RequestParams params = new RequestParams();
		// 设置公共参数
		HashMap<String, String> headers = FenneTixApplication.instance
				.buildRequestParams();
		// Common parameters are copied first, then lcid and type are added.
		for (String key : headers.keySet()) {
			params.addBodyParameter(key, headers.get(key));
		}
		// 设置查询lcid和类型
		params.addBodyParameter("lcid", lcid);
		params.addBodyParameter("type", "F_PRO_PATENT");
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configUserAgent(FenneTixApplication.buildUserAgent());
		httpUtils.send(HttpRequest.HttpMethod.POST, ServerConfig.BASE_URL
				+ ApiDefinition.REGLOGOList.getAction(), params,
				new PatentBytypeRequestCallback(this));
	}

	@Override
	public void dealLogicAfterInitView(View contentView) {

	}

	@Override
	public void onClickEvent(View v) {

	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	class TypeAdapter extends BaseAdapter {

		/**
		 * A scratch field that each getView call overwrites with the item being bound.
		 */
		private PatentByType currentItem;
		private List<PatentByType> types;

		public TypeAdapter(List<PatentByType> types) {
			this.types = types;
		}

		@Override
		public int getCount() {
			return types.size();
		}

		@Override
		public Object getItem(int position) {
			return types.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Each recycled row is inflated once, and its two TextViews are cached in the holder
			// kept as its tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(mAct).inflate(
						R.layout.item_arealist, null);
				holder = new ViewHolder();
				holder.nameText = (TextView) convertView
						.findViewById(R.id.area_name);
				holder.numText = (TextView) convertView
						.findViewById(R.id.area_num);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			currentItem = types.get(position);
			
			// When StringUtils.isEmpty reports the name empty, the placeholder text is shown;
			// otherwise the name gets two leading spaces and the suffix 类, so "A" shows as "  A类".
			// The count follows the same placeholder rule and otherwise shows its text as is.
			holder.nameText
					.setText(StringUtils.isEmpty(currentItem.getClass_name()) ? "暂无数据"
							: "  " + currentItem.getClass_name() + "类");
			holder.numText.setText(StringUtils
					.isEmpty(currentItem.getClass_sum()) ? "暂无数据" : currentItem
					.getClass_sum());
			return convertView;
		}
	}

	private class ViewHolder {
		private TextView nameText;
		private TextView numText;
	}

}
