/*
 * Shows a paged, pull-to-refresh list of focus items whose thumbnails are loaded through a shared
 * ImageLoader. dealLogicBeforeInitView must run before initView, because it builds the image
 * options and the adapter that initView binds to the list. initView hands the adapter the same
 * focusList instance that the request callback fills, then starts the first page load. When a page
 * arrives, onFocusListLoaded stops the refresh and load-more indicators, decides whether more
 * pages can be pulled, and either redraws the list or shows the empty layout.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.FocusInfo;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.Utils;
import com.fennetix.qijia.widget.xswipelistview.XListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;

@Deprecated
public class FocusListFragment extends SuperBaseLoadingFragment{

    /**
     * The adapter holds a reference to this list rather than a copy, so items added here show up
     * after notifyDataSetChanged.
     */
    ArrayList<FocusInfo> focusList = new ArrayList<FocusInfo>();
    com.fennetix.qijia.business.qijia.adapter.FocusInfoAdapter adapter;
    private XListView listView;


    /**
     * Page numbering starts at 1; pageIndex and pageSize go into every list request.
     */
    int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Total number of items reported for the whole list; used to decide whether load-more stays
     * enabled.
     */
    protected int totalCount;

    private DisplayImageOptions displayOptions;
    private ImageLoader imageLoader;

    @Override
    public int getContentResouceId() {
        isNeedBackTofinish = true;

        return R.layout.fragment_focus_list;
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Every placeholder case uses the same default image; RGB_565 uses 2 bytes per pixel, and
        // a 0 dp radius with 0 margin leaves corners square.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_focus_img) //设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.default_focus_img)//设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.default_focus_img)  //设置图片加载/解码过程中错误时候显示的图片
                .resetViewBeforeLoading(false)
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(Utils.dpToPx(mAct, 0.0F), 0))
                .build();
        imageLoader = ImageLoader.getInstance();
        adapter = new com.fennetix.qijia.business.qijia.adapter.FocusInfoAdapter(mAct, displayOptions, imageLoader);
    }

    @Override
    public void initView(View rootView) {
        initConnonHeadView(rootView);
        setHeadLeftNavIcon(R.drawable.common_head_back);
        setHeadRightFuctionIconVisiable(false);
        setHeadRightMoreIconVisiable(false);

        setHeadTitle("焦点");

        listView = (XListView) rootView.findViewById(R.id.xListView_focus_list);
        // Binding must happen before loadFocusList so the callback's additions reach the visible
        // adapter.
        adapter.setFocusList(focusList);
        listView.setAdapter(adapter);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);


        listView.setXListViewListener(new FocusListRefreshListener(this));

        initEmptyLayout(listView);
        // The loading state is shown before the empty layout is set and the request is sent, so
        // the first screen is a spinner rather than "no result".
        showLoading();
        setEmptyLayout(R.layout.common_no_result);
        loadFocusList();
        listView.setOnItemClickListener(new FocusListItemClickListener(this));
        // Passing true, true pauses image loading both while scrolling and while flinging.
        listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
    }

    @Override
    public void dealLogicAfterInitView(View rootView) {

    }

    @Override
    public void onClickEvent(View v) {
    }

    @Override
    protected void onLeftNavClick() {
        super.onLeftNavClick();
        popToBack();
    }

    final void loadFocusList() {

        getNetWorkData(RequestMaker.getInstance().getFocusListRequest(pageIndex, pageSize), new FocusListCallback(this));
    }

    protected void onFocusListLoaded() {

        listView.stopRefresh();
        listView.stopLoadMore();
        // Load-more stays enabled only while fewer items are held than the server total, e.g. 10
        // of 25 keeps it on and 25 of 25 turns it off.
        if (focusList.size() < totalCount) {
            listView.setPullLoadEnable(true);
        } else {
            listView.setPullLoadEnable(false);
        }
        if (focusList != null && focusList.size() > 0) {
            adapter.notifyDataSetChanged();
        } else {
            showEmpty();
        }
    }


}
