/*
 * Loads and lists the companies mentioned in one headline. Before the view is built it reads the
 * "id" argument and requests the related companies for that id, passing the response to a
 * HeadlineListener built with this fragment. initView sets up the shared header with a back icon
 * and finds the list. HeadlineAdapter binds HeadlineResponseBody items to rows showing a logo, the
 * company name and the related words.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.HeadlineResponse;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.ImageLoader2;

import java.util.List;

public class Headline_CorrelationEntFragment extends SuperBaseLoadingFragment {
	String queryId;
	HeadlineAdapter adapter;

	@Override
	public int getContentResouceId() {
		return R.layout.fragment_headline_ent;
	}

	@Override
	public void dealLogicBeforeInitView() {
		// The headline id is expected in the fragment arguments under the key "id" and is the only
		// input to the request.
		Bundle arguments = getArguments();
		queryId = arguments.getString("id");
		if (queryId == null) {
			showToastCry("查询失败");
			popToBack();
		}
		loadCorrelatedEnts(queryId);
	}

	@Override
	public void initView(View view) {
		initConnonHeadView(view);
		setHeadTitle("头条提及企业");
		setHeadLeftNavIconVisiable(true);
		setHeadLeftNavIcon(R.drawable.common_head_back);
		setHeadRightFuctionIconVisiable(false);
		setHeadRightMoreIconVisiable(false);
		// Stored in the listView field declared further down.
		listView = (ListView) view.findViewById(R.id.listView_headline_list);
	}

	@Override
	public void dealLogicAfterInitView(View view) {

	}

	@Override
	public void onClickEvent(View v) {

	}

	ListView listView;

	@Override
	protected void onLeftNavClick() {
		// Base handling runs first, then this fragment is popped so the back icon returns to the
		// previous page.
		super.onLeftNavClick();
		popToBack();
	}

	private void loadCorrelatedEnts(String id) {
		// The request is built for the given id, and its result goes to a HeadlineListener that
		// holds this fragment.
		getNetWorkData(RequestMaker.getInstance().getHeadline_CorrelationEnt(id), new HeadlineListener(this));
	}

	public class HeadlineAdapter extends BaseAdapter {

		/** The page this adapter belongs to. */
		final Headline_CorrelationEntFragment fragment = Headline_CorrelationEntFragment.this;

		/**
		 * One holder field is shared by every row and reassigned on each getView call, so it only
		 * describes the row currently being bound.
		 */
		private ViewHolder holder;
		private Context context;
		List<HeadlineResponse.HeadlineResponseBody> items;

		public HeadlineAdapter(Context context, List<HeadlineResponse.HeadlineResponseBody> items) {
			this.context = context;
			this.items = items;
		}

		public List<HeadlineResponse.HeadlineResponseBody> getItems() {
			return items;
		}

		public void setItems(List<HeadlineResponse.HeadlineResponseBody> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			// A null list counts as zero rows, so the adapter can be created before any data is
			// set.
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A null convertView means no recycled row is available, so a new one is inflated and
			// its child views looked up once.
			if (null == convertView) {
				holder = new ViewHolder();
				convertView = View.inflate(context, R.layout.fragment_headline_ent_item, null);
				holder.logo = (ImageView) convertView.findViewById(R.id.imagelogo);
				holder.nameView = (TextView) convertView.findViewById(R.id.textView1);
				holder.keywordsView = (TextView) convertView.findViewById(R.id.textView2);
				holder.layout = (LinearLayout) convertView.findViewById(R.id.headline_layout);
				// The holder is kept in the view's tag so recycled rows skip findViewById.
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			String logoUrl = items.get(position).getCompanyLogo();
			// R.drawable.gzdt_logo is passed to the loader as the default image for the logo view.
			ImageLoader2.displayImage(context, logoUrl, holder.logo, R.drawable.gzdt_logo);
			holder.nameView.setText(items.get(position).getFei_entname());
			// Each word is followed by two spaces, so {"a", "b"} becomes "a  b  ", trailing spaces
			// included.
			String content = "";
			String[] keywords = items.get(position).getRelateWords();
			for (String string : keywords) {
				content = content + string + "  ";
			}
			holder.keywordsView.setText(content);
			// A fresh listener is set on every bind, so a recycled row's click reports its current
			// position, not the one it was first built for.
			holder.layout.setOnClickListener(new CorrelationEntClickListener(this, position));
			return convertView;
		}

		class ViewHolder {
			ImageView logo;
			TextView nameView;
			TextView keywordsView;
			LinearLayout layout;
		}
	}

}
