/*
 * Lists a company's registered trademarks in one class, fetched from the server. initViews reads
 * the class, count, lcid and class name from the intent; initData inflates the layout, binds
 * RegisterLogoAdapter over logoList, sets the title, attaches the back and item listeners and
 * requests page 1. loadPage posts the signed common parameters plus the query parameters and hands
 * the reply to RegisterLogoByTypeRequestCallback. Pull-to-refresh and load-more are both switched
 * off, so from this class only page 1 is requested.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.bean.RegisterLogoByDate;
import com.fennetix.qijia.framework.base.SuperBaseLoadingActivity;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.utils.StringUtils;
import com.fennetix.qijia.widget.xswipelistview.XListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class RegisterLogoByTypeActivity extends SuperBaseLoadingActivity {

	private ImageButton backButton;
	private TextView titleView;
	private XListView listView;
	RegisterLogoAdapter logoAdapter;
	private String typeContent;
	private String typeNum;
	private String lcid;
	private String className;
	private int currentPage = 1;

	/**
	 * The adapter keeps this same list instance, so rows change when its contents change and the
	 * adapter is notified; assigning a new list to this field would not reach the adapter.
	 */
	List<RegisterLogoByDate> logoList = new ArrayList<RegisterLogoByDate>();

	@Override
	public void initViews() {
		// initViews only reads extras; the views are created in initData, which also calls
		// loadPage, so the extras must be read first.
		typeContent = getIntent().getStringExtra("typecontent");
		typeNum = getIntent().getStringExtra("typenum");
		lcid = getIntent().getStringExtra("lcid");
		className = getIntent().getStringExtra("classname");
	}

	@Override
	public void initData() {
		setContentView(R.layout.activity_registerlogo_by_type);
		titleView = (TextView) findViewById(R.id.tv_common_head_title);
		listView = (XListView) findViewById(R.id.xListView_brand_by_type);
		listView.setDividerHeight(0);
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		backButton = (ImageButton) findViewById(R.id.title_back);
		logoAdapter = new RegisterLogoAdapter(logoList);
		listView.setAdapter(logoAdapter);
		// For typeContent "25", className "X" and typeNum "12" the title reads "25类X(12)".
		titleView.setText(typeContent + "类" + className + "(" + typeNum + ")");
		backButton.setOnClickListener(new RegisterLogoByTypeCloseListener(this));
		listView.setOnItemClickListener(new RegisterLogoByTypeItemClickListener(this));
		// Both pull gestures are off, so this is the only page request made here.
		loadPage(1);
	}

	@Override
	public void initListeners() {

	}
	
	/**
	 * Each call builds fresh parameters and a fresh HttpUtils, so calls share no request state.
	 */
	private void loadPage(int page) {
		RequestParams params = new RequestParams();
		// 公共参数
		HashMap<String, String> commonsParams = FenneTixApplication.instance
				.buildSignedParams();
		// Every signed common entry is copied into the POST body before the query fields are
		// added.
		Set<String> set = commonsParams.keySet();
		Iterator<String> it = set.iterator();
		String key = null;
		while (it.hasNext()) {
			key = it.next();
			params.addBodyParameter(key, commonsParams.get(key));
		}
		// 业务参数
		params.addBodyParameter("lcid", lcid);
		params.addBodyParameter("type", "商标分类");
		// The page number goes as text, e.g. 1 becomes "1".
		params.addBodyParameter("page", "" + page);
		params.addBodyParameter("value", typeContent);

		HttpUtils http = new HttpUtils();
		http.configUserAgent(FenneTixApplication.buildUserAgent());
		// The action path from ApiDefinition.REGLOGO is appended to BASE_URL, and the callback
		// receives this activity.
		http.send(HttpRequest.HttpMethod.POST, ServerConfig.BASE_URL
				+ ApiDefinition.REGLOGO.getAction(), params,
				new RegisterLogoByTypeRequestCallback(this));
	}
	
	/**
	 * Caches a row's four TextViews so findViewById runs only when a row is first inflated.
	 */
	private class ViewHolder {
		private TextView brandName;
		private TextView brandNumber;
		private TextView brandType;
		private TextView brandDate;
	}

	class RegisterLogoAdapter extends BaseAdapter {

		private List<RegisterLogoByDate> items;

		public RegisterLogoAdapter(List<RegisterLogoByDate> items) {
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
			// Positions double as ids, so ids follow list order rather than the trademark.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A recycled row keeps the holder stored in its tag; only a new row is inflated and
			// tagged.
			if (convertView == null) {
				convertView = View.inflate(RegisterLogoByTypeActivity.this, R.layout.item_brand_by_date,
						null);
				holder = new ViewHolder();
				holder.brandName = (TextView) convertView.findViewById(R.id.tv_brand_name);
				holder.brandNumber = (TextView) convertView.findViewById(R.id.tv_brand_number);
				holder.brandType = (TextView) convertView.findViewById(R.id.tv_brand_type);
				holder.brandDate = (TextView) convertView.findViewById(R.id.tv_brand_date);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			RegisterLogoByDate item = items.get(position);
			// Empty name, number or class shows the placeholder text; a class such as "25" is
			// shown as "25类".
			holder.brandName.setText(StringUtils.isEmpty(item.getMarkname()) ? "暂无数据" : item.getMarkname());
			holder.brandNumber.setText(StringUtils.isEmpty(item.getMarkcode_key()) ? "暂无数据" : item.getMarkcode_key());
			holder.brandType.setText(StringUtils.isEmpty(item.getUniontypecode()) ? "暂无数据" : item.getUniontypecode() + "类");
			// The dates are joined with "--" without an emptiness check, e.g. begin A and end B
			// give "A--B".
			holder.brandDate.setText(item.getBegindate() + "--" + item.getEnddate());
			
			return convertView;
		}

	}
}
