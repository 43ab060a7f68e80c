/*
 * Lists news videos for a company name from the arguments, ten per page. With no network the list
 * is hidden and an empty layout with a refresh button takes its place. The button, pull-to-refresh
 * and load-more each call loadVideos with the current page index. Results go to a loading listener
 * that gets this fragment and the requested page. The inner adapter draws each video with a 16:9
 * thumbnail, title, time and formatted length, and sends row taps to a separate listener.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.VideoResponse;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.ImageLoader2;
import com.fennetix.qijia.utils.NetUtil;
import com.fennetix.qijia.utils.Utils;
import com.fennetix.qijia.widget.xswipelistview.XListView;

import java.util.List;

/**
 * 企业新闻视频列表
 */
public class VideoListFragment extends SuperBaseLoadingFragment implements XListView.XListViewListener {
	XListView listView;
	VideoAdapter adapter;
	RelativeLayout emptyLayout;
	TextView errorText;
	Button refreshButton;
	String entName;
	int pageSize = 10;
	/**
	 * Starts at 1; refresh and the refresh button reset it to 1, and load-more raises it by one
	 * before requesting.
	 */
	int pageIndex = 1;

	@Override
	public int getContentResouceId() {
		return R.layout.fragment_video;
	}

	@Override
	public void dealLogicBeforeInitView() {
		Bundle bundle = getArguments();
		entName = bundle.getString("entName");
	}

	@Override
	public void initView(View view) {
		initConnonHeadView(view);
		setHeadTitle("企业新闻视频");
		setHeadLeftNavIconVisiable(true);
		setHeadLeftNavIcon(R.drawable.common_head_back);
		setHeadRightFuctionIconVisiable(false);
		setHeadRightMoreIconVisiable(false);
		listView = (XListView) view.findViewById(R.id.xListView_video_list);
		emptyLayout = (RelativeLayout) view.findViewById(R.id.conent_empty);

		listView.setXListViewListener(this);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		errorText = (TextView) view.findViewById(R.id.tv_error);
		refreshButton = (Button) view.findViewById(R.id.button_click_refresh);
		refreshButton.setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView(View view) {
		// Only the first load checks connectivity here; with no network the empty layout replaces
		// the list and no request is sent.
		if (!NetUtil.isNetworkAvailable(mAct)) {
			listView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			loadVideos(entName, pageSize, pageIndex);
		}
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.button_click_refresh:
			pageIndex = 1;
			loadVideos(entName, pageSize, pageIndex);
			// Called straight after the request is issued, not from its result.
			listView.stopRefresh();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onLeftNavClick() {
		super.onLeftNavClick();
		popToBack();
	}

	@Override
	public void onRefresh() {
		if (!NetUtil.isNetworkAvailable(mAct)) {
			listView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			pageIndex = 1;
			loadVideos(entName, pageSize, pageIndex);
			listView.stopRefresh();
		}
	}

	@Override
	public void onLoadMore() {
		if (!NetUtil.isNetworkAvailable(mAct)) {
			showToastCry("网络不可用,请检查网络连接");
		} else {
			// The index goes up before the request; with no network it stays the same and only a
			// toast appears.
			pageIndex++;
			loadVideos(entName, pageSize, pageIndex);
			listView.stopLoadMore();
		}
	}

	private void loadVideos(String companyName, int pageSize, int pageIndex) {
		// The listener gets the page that was asked for, for example 1 after a refresh or 2 after
		// one load-more from the first page.
		getNetWorkData(RequestMaker.getInstance().getVideo(companyName, pageSize, pageIndex),
				new VideoListLoadingListener(this, pageIndex));
	}

	/**
	 * 视频列表适配器. <br/>
	 */
	public class VideoAdapter extends BaseAdapter {

		/** The page this adapter belongs to. */
		final VideoListFragment fragment = VideoListFragment.this;
		/**
		 * context:上下文. <br/>
		 */
		private Context context;
		/**
		 * holder:VideoFragment列表项Item缓存数据
		 */
		private VideoItemViewHolder holder;
		/**
		 * videos:VideoFragment列表JSON数据
		 */
		List<VideoResponse.VideoResponseData.VideoResponseBody> videos;

		/**
		 * Creates a new instance of VideoAdapter.
		 */
		public VideoAdapter(Context context, List<VideoResponse.VideoResponseData.VideoResponseBody> videos) {
			super();
			this.context = context;
			this.videos = videos;
		}

		public List<VideoResponse.VideoResponseData.VideoResponseBody> getVideos() {
			return videos;
		}

		public void setVideos(List<VideoResponse.VideoResponseData.VideoResponseBody> videos) {
			this.videos = videos;
		}

		@Override
		public int getCount() {
			// A null video list counts as empty, so no rows are shown.
			return videos != null ? videos.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// Items are not available through getItem; row data is read straight from videos by
			// position.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		class VideoItemViewHolder {
			ImageView thumbView;
			TextView titleView;
			TextView timeView;
			TextView lengthView;
			LinearLayout videoLayout;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// View-holder reuse: a new row is inflated once and its child views are cached in its
			// tag, and recycled rows take the cached views back. The holder is kept in a field but
			// used only within this call.
			if (null == convertView) {
				holder = new VideoItemViewHolder();
				convertView = View.inflate(context, R.layout.fragment_video_item, null);
				holder.thumbView = (ImageView) convertView.findViewById(R.id.imageView1);
				holder.titleView = (TextView) convertView.findViewById(R.id.textView1);
				holder.timeView = (TextView) convertView.findViewById(R.id.textView2);
				holder.lengthView = (TextView) convertView.findViewById(R.id.textView4);
				holder.videoLayout = (LinearLayout) convertView.findViewById(R.id.video_layout);
				convertView.setTag(holder);
			} else {
				holder = (VideoItemViewHolder) convertView.getTag();
			}

			// Thumbnail width is the screen width minus the margin_4 dimension, and height is
			// width / 16 * 9 in integer math. Example: 1080 - 32 = 1048, 1048 / 16 = 65, 65 * 9 =
			// 585.
			int imageWidth = Utils.getScreenWidth(mAct)
					- getResources().getDimensionPixelOffset(R.dimen.margin_4);

			// A width of zero or less leaves the layout's own size in place.
			if (imageWidth > 0) {
				RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(imageWidth, imageWidth / 16 * 9);
				holder.thumbView.setLayoutParams(param);
			}

			String imgUrl = videos.get(position).getImgUrl();
			ImageLoader2.displayImage(context, imgUrl, holder.thumbView, R.color.editgroup_bg);
			holder.titleView.setText(videos.get(position).getVideoTitle());
			holder.timeView.setText(videos.get(position).getPublishTime());
			holder.lengthView.setText(Utils.formatDuration(videos.get(position).getVideoLength()));
			// A new click listener is made on every bind, so a recycled row always carries its
			// current position.
			holder.videoLayout.setOnClickListener(new VideoItemClickListener(this, position));
			return convertView;
		}
	}

}
