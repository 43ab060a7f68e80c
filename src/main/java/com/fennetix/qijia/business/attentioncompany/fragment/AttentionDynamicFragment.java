/*
 * Shows a paged timeline of updates for one followed company, identified by the lcid argument, in
 * an XListView with pull-to-refresh and load-more. Before the views exist a local refresh receiver
 * is registered; afterwards a delayed task starts the first load. Requests are built by
 * RequestMaker and passed to listener classes, which feed responses back into handleDynamicResult.
 * That method creates or extends dynamicList and the adapter, advances currentOffset and decides
 * whether more pages may load. selectedKey picks the unfiltered or the per-type request, a
 * checkbox opens the filter popup, and a popup menu offers pin or unpin and share.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.attentioncompany.adapter.AttentionDynamicAdapter;
import com.fennetix.qijia.business.attentioncompany.adapter.FilterAdapter;
import com.fennetix.qijia.business.attentioncompany.bean.AttentionDynamicList;
import com.fennetix.qijia.business.attentioncompany.bean.AttentionDynamicResponse;
import com.fennetix.qijia.business.qijia.bean.ShareInfo;
import com.fennetix.qijia.business.qijia.fragment.CompanyDetailFragment;
import com.fennetix.qijia.business.share.fragment.ShareNewFragment;
import com.fennetix.qijia.framework.base.StackCallback;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.DensityUtil;
import com.fennetix.qijia.utils.JsonUtils;
import com.fennetix.qijia.utils.NetUtil;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.utils.StringUtils;
import com.fennetix.qijia.utils.Utils;
import com.fennetix.qijia.widget.item.MenuItem2;
import com.fennetix.qijia.widget.item.PopupMenu;
import com.fennetix.qijia.widget.xswipelistview.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttentionDynamicFragment extends SuperBaseLoadingFragment implements FilterAdapter.OnFilterChangedListener, StackCallback, XListView.XListViewListener{

	private ImageButton backButton;
	private TextView titleText;
	XListView listView;
	AttentionDynamicAdapter adapter;
	TextView yearText;
	LinearLayout yearLayout;
	View lineView;
	List<AttentionDynamicList> dynamicList;
	/**
	 * Company id sent with every list, pin and share request; when it is null no automatic first
	 * load is posted.
	 */
	String lcid;
	String istop;
	String updateTimeStr;
	String isRead;
	RelativeLayout emptyLayout;
	RelativeLayout onlyLayout;
	TextView timeText;
	LinearLayout intoCompanyLayout;//进入公司主页layout
	ImageButton intoCompanyButton;
	private ImageView rightMenuIcon;
	ArrayList<MenuItem2> menuItems;
	CheckBox filterCheckBox;
	private PopupWindow filterPopup;
	private List<Map<Integer,String>> filterItems;
	private RelativeLayout topLayout;
	int pageCount =0;
	private String shareText="";
	private StackCallback stackCallback;
	/**
	 * Filter key of the current selection; 0 means the unfiltered request, any other value is sent
	 * as the type of a per-type request.
	 */
	int selectedKey=0;//默认选中位置
	int initialPosition = 0;
	/**
	 * True while the current load came from a refresh, which makes handleDynamicResult judge the
	 * whole list size rather than the last batch when deciding on load-more.
	 */
	boolean isRefreshing = true;
	/**
	 * Offset sent as the start position of the next request; reset to 0 by loadList and increased
	 * by each successful response.
	 */
	int currentOffset = 0;
    /**
     * Records the filter checkbox state, keyed by initialPosition.
     */
    private Map<Integer, Boolean> checkedMap = new HashMap<Integer, Boolean>();
    View viewDynamicLine;
    private String entName;

    @Override
	public int getContentResouceId() {
		return R.layout.fragment_attention_dynamic;
	}

	@Override
	public void initView(View view) {
        topLayout = ((RelativeLayout) view.findViewById(R.id.rl_top));
        viewDynamicLine = (View) view.findViewById(R.id.view_dynamic_line);
        titleText = ((TextView) view.findViewById(R.id.tv_common_head_title));
        backButton = ((ImageButton) view.findViewById(R.id.title_back));
        backButton.setOnClickListener(this);
        // The fragment expects arguments to be set; getArguments() is dereferenced without a null
        // check.
        Bundle bundle=getArguments();
        lcid=bundle.getString("lcid");
        istop=bundle.getString("istop");
        updateTimeStr=bundle.getString("updateTimeStr");
        isRead=bundle.getString("isread");
        menuItems = new ArrayList<MenuItem2>();
		// An istop of "1" means the company is already pinned, so the first menu entry offers
		// unpinning instead of pinning; the share entry is always second.
		if ("1".equals(istop)) {
			 menuItems.add(new MenuItem2("取消置顶"));
			}else {
				menuItems.add(new MenuItem2("置顶"));
			}
		menuItems.add(new MenuItem2("分享"));
        entName=getArguments().getString("fei_entname");
        titleText.setText(StringUtils.isEmpty(entName)?"暂无数据":entName);
        listView = ((XListView) view.findViewById(R.id.xListView_attention_dynamic_list));
        yearText = ((TextView) view.findViewById(R.id.textView_nian));
        yearLayout = ((LinearLayout) view.findViewById(R.id.nian_layout));
        emptyLayout = ((RelativeLayout) view.findViewById(R.id.conent_empty));
        onlyLayout = ((RelativeLayout) view.findViewById(R.id.conent_only));
        timeText = ((TextView) view.findViewById(R.id.textView_time));
        intoCompanyLayout = ((LinearLayout) view.findViewById(R.id.into_conpany));
        intoCompanyButton = ((ImageButton) view.findViewById(R.id.imageButton1));
        intoCompanyLayout.setOnClickListener(this);
        intoCompanyButton.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				// Position is reduced by one so list rows map onto dynamicList indices, treating
				// position 0 as a non-data row.
				String fei_lcid = dynamicList.get(position - 1).getFei_lcid();
				// Rows whose lcid is "0" have no company page to open.
				if ("0".equals(fei_lcid)) {
					return;
				}
				String fei_entName = dynamicList.get(position - 1).getFei_entname();
				// Rows for the company this page already shows are ignored, so tapping them does
				// not reopen the same company.
				if (fei_entName.equals(entName)) {
					return;
				}
				// showVisitor() returning true blocks navigation; otherwise the detail page opens
				// with type "1", while the header button and layout use type "2".
				if (!showVisitor()) {
					Bundle bundle = new Bundle();
					bundle.putString("fei_entname", fei_entName);
					bundle.putString("lcid", fei_lcid);
					bundle.putString("type", "1");
					openPage(CompanyDetailFragment.class.getName(), bundle,Anim.default_anim, true);
				}
			}
		});
        listView.setXListViewListener(this);
        rightMenuIcon = ((ImageView) view.findViewById(R.id.head_right_menu_layout));
        rightMenuIcon.setOnClickListener(this);
        filterCheckBox = ((CheckBox) view.findViewById(R.id.cb_shaixuan));
        filterCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checking the box opens the filter popup and unchecking closes it, so the box
				// state mirrors the popup's visibility.
				if (isChecked) {
					checkedMap.put(initialPosition, true);
					showFilterPopup();
					
				}else{
					checkedMap.put(initialPosition, false);
					dismissFilterPopup();
				}
			}
		});
	}
	
	/**
	 * 显示筛选项弹窗
	 */
	final void showFilterPopup() {
        LayoutInflater inflater = LayoutInflater.from(mAct);
		View filterView = inflater.inflate(R.layout.showwindow_attention_shaixuan, null);
		int width = filterCheckBox.getWidth();
		int height = filterCheckBox.getHeight();
    	// The popup is sized from the checkbox, four widths by seven heights; a 60x40 px box gives
    	// a 240x280 px window.
    	filterPopup = new PopupWindow(filterView, width*4, height*7, true);
    	filterPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        filterPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        filterPopup.setFocusable(true);

        // A background drawable lets the PopupWindow handle outside touches and the back key.
        filterPopup.setBackgroundDrawable(new BitmapDrawable());

        ListView mListView = (ListView) filterView.findViewById(R.id.lv_more_menu);
        String[] filterNames = {"全部", "注册信息", "股东成员", "主要成员", "诉讼案件", "失信人", "企业简介", "关联企业", "分支机构", "商标", "企业头条", "专利", "软著", "作著", "招聘", "招投标", "成立日期"};
        // dynamic type key for each filter name above
        int[] filterIds = {0, 11, 13, 14, 5, 16, 10, 15, 12, 2, 8, 1, 3, 4, 6, 7, 17};
        // Each filter becomes a single-entry map from its type key to its name, keeping list order
        // equal to the order of the two arrays, which must stay the same length.
        filterItems = new ArrayList<Map<Integer, String>>();
        for (int k = 0; k < filterNames.length; k++) {
			Map<Integer, String> map = new HashMap<Integer, String>();
			map.put(filterIds[k], filterNames[k]);
			filterItems.add(map);
		}
       
        // The adapter receives the current key and position so it can mark the active filter, and
        // this fragment as the listener so a choice closes the popup.
        mListView.setAdapter(new FilterAdapter(mAct, filterItems, selectedKey, initialPosition, this));
        // Anchored under the checkbox with a vertical offset of 10.5 dp converted to pixels.
        filterPopup.showAsDropDown(filterCheckBox,0,DensityUtil.dip2px(mAct, 10.5));
    }
	
	final void dismissFilterPopup() {
		if (filterPopup != null && filterPopup.isShowing()) {
			filterPopup.dismiss();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver added in dealLogicBeforeInitView; clearing the field keeps a
		// second onDestroy from unregistering it again.
		if (refreshReceiver != null) {
			FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(refreshReceiver);
			refreshReceiver = null;
		}
	}

    private BroadcastReceiver refreshReceiver;

	@Override
	public void dealLogicBeforeInitView() {
        refreshReceiver = new AttentionDynamicRefreshReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        // Listens for the "refresh_add_dynamic" action on the application's local broadcast
        // manager.
        intentFilter.addAction("refresh_add_dynamic");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().registerReceiver(refreshReceiver, intentFilter);
	}

	@Override
	public void dealLogicAfterInitView(View rootView) {
        if (lcid != null) {
            // The first load starts 300 ms after the views are built and only when an lcid was
            // passed.
            listView.postDelayed(new DynamicRefreshTask(this), 300L);
        }

    }

	void clearState() {
		
	}

	@Override
	public void onClickEvent(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
        case R.id.title_back:
            popToBack();
            // The filter popup is closed on leaving so it does not outlive the page.
            dismissFilterPopup();
            break;
        case R.id.head_right_menu_layout:
        	showMoreMenu();
            break;
        case R.id.imageButton1:
        	if(!showVisitor()) {
            	bundle.putString("lcid", lcid);
                bundle.putString("type", "2");
                openPage(CompanyDetailFragment.class.getName(), bundle, Anim.default_anim, true);
            }
        	break;
        case R.id.into_conpany:
        	if(!showVisitor()) {
        		bundle.putString("lcid", lcid);
                bundle.putString("type", "2");
                openPage(CompanyDetailFragment.class.getName(), bundle, Anim.default_anim, true);
            }
        	break;
        default:
        	break;
		}
	}
	
	private void showMoreMenu() {
		 // Menu taps go to PopupMenuItemListener, which holds this fragment.
		 PopupMenu.showMenuBelow(mAct, menuItems, 70, 70, rightMenuIcon, new PopupMenuItemListener(this), 1,true);
	}
	/**
	 * 分享关注动态
	 */
	final void shareAttentionDynamic() {
		if (shareText != null) {
			// The share text embeds entName, and the shared link carries lcid, the current user id
			// and total=0.
			shareText="企业足迹,每天记录！快来围观"+entName+"公司最新走过的足迹！";
			FenneTixApplication.getInstance();
			Bundle bundle = ShareNewFragment.createArgsWithImage(shareText, ServerConfig.BASE_URL+ApiDefinition.SHARE_TIMEAXIS.getAction()+"?lcid="+lcid+"&userId="+FenneTixApplication.getUserInfo().getUserId()+"&total="+"0", R.drawable.app_icon, TextUtils.isEmpty(entName)?"关注动态":entName, 4, 4);
			// Opened for a result with request code 0 and the present animation.
			openPageForResult(ShareNewFragment.class.getName(),bundle,Anim.present,0);
		 
			long currentTime = System.currentTimeMillis();
			Date date = new Date(currentTime);
			// The share record is timestamped in yyyy-MM-dd HH:mm:ss format from the current time.
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String nowDate = df.format(date);
			FenneTixApplication.getInstance();
			// A one-element list holding this company's share record with type "6" is serialised
			// to JSON and posted by shareData.
			ShareInfo shareInfo = new ShareInfo(entName, FenneTixApplication.getUserInfo().getUserId(), lcid, "6", nowDate);
			ArrayList<ShareInfo> shareInfos = new ArrayList<ShareInfo>();
			shareInfos.add(shareInfo);
			String json = JsonUtils.toJson(shareInfos);
			shareData(json);
		}
	}
	//分享数据请求
	private void shareData(String shareInfo){
		Request request = RequestMaker.getInstance().sendShareData(shareInfo);
		getNetWorkData(request,new HomeFocusLoadListener(this));
	}



	/**
	 * Unfiltered page request; its page argument receives currentOffset. The response is marked
	 * cacheable and handled by AttentionDynamicLoadListener.
	 */
	final void loadUpdateNewsByLcid(String lcid,int page,boolean isRefresh){

	        Request request = RequestMaker.getInstance().getUpdateNewsByLcid(lcid, page);
	        request.setCache(true);
	        getNetWorkDataNotHideKeyBoard(request, new AttentionDynamicLoadListener(this,isRefresh,lcid));
	}

	/**
	 * Per-type request for the filter key in type, starting at begin; the response goes to
	 * AttentionDynamicReloadListener.
	 */
	final void loadUpdateNewsByType(String lcid,int begin,int type,boolean isRefresh){

	        Request request = RequestMaker.getInstance().getUpdateNewsByType(lcid, begin,type);
	        request.setCache(true);
	        getNetWorkDataNotHideKeyBoard(request, new AttentionDynamicReloadListener(this,isRefresh,lcid));
	}

    /**
     * 加载列表数据结果处理
     */
	final void handleDynamicResult(String responseString,String lastRequest){
    	try{
    		// The read-status and tab-refresh notifications are sent before parsing, even when the
    		// response is null or empty.
    		Utils.sendAttentionListIsRead(lastRequest);
    		Utils.sendAttentionRefreshTab();
    		if (responseString==null) {
    			emptyLayout.setVisibility(View.VISIBLE);
    			listView.setPullLoadEnable(false);
    		}
    		if (responseString!=null) {
    			onlyLayout.setVisibility(View.GONE);
    			AttentionDynamicResponse response = JsonUtils.fromJson(responseString, AttentionDynamicResponse.class);
    			if (response==null) {
    				emptyLayout.setVisibility(View.VISIBLE);
        			listView.setPullLoadEnable(false);
				} else {
					// The offset advances by the response's current value; with an offset of 0 and
					// a current of 10 the next load-more starts at 10.
					currentOffset+= response.getData().getCurrent();
					if (response.getData().getResult()!=null&&response.getData().getResult().size()>0) {
						emptyLayout.setVisibility(View.GONE);
						// A null list means a fresh load (onRefresh clears it), so a new adapter
						// is created and the year label takes the first four characters of the
						// first item's time string; otherwise the batch is appended.
						if (dynamicList==null) {
							dynamicList= AttentionDynamicList.getlist(response.getData());
							yearText.setText(dynamicList.get(0).getTime_str().substring(0, 4));
							adapter = new AttentionDynamicAdapter(this, view.getContext(), dynamicList,entName,updateTimeStr,isRead);
							listView.setAdapter(adapter);
						}else {
							dynamicList.addAll(AttentionDynamicList.getlist(response.getData()));
							adapter.notifyDataSetChanged();
						}
						// A list whose only item has type 17, the key the filter table pairs with
						// the founding-date entry, is shown as a single-date layout instead of the
						// list.
						if (dynamicList.size()==1&& dynamicList.get(dynamicList.size()-1).getType()==17) {
							onlyLayout.setVisibility(View.VISIBLE);
							timeText.setText(dynamicList.get(0).getTime_str());
							listView.setVisibility(View.GONE);
						}else{
							onlyLayout.setVisibility(View.GONE);
							listView.setVisibility(View.VISIBLE);
							listView.setPullRefreshEnable(true);
							// A last item of type 17 ends the timeline, so load-more is turned
							// off.
							if ( dynamicList.get(dynamicList.size()-1).getType()==17) {
								listView.setPullLoadEnable(false);
							}else {
								// Ten is treated as a full page: after a refresh a list of 7
								// disables load-more, and during load-more a new batch of 4
								// disables it while a batch of 10 keeps it on.
								if (isRefreshing) {
									if (dynamicList!=null&&dynamicList.size()<10) {
										 listView.setPullLoadEnable(false);
									}else {
										listView.setPullLoadEnable(true);
									}
								}else {
									if (AttentionDynamicList.getlist(response.getData()).size()<10) {
										listView.setPullLoadEnable(false);
									}else {
										listView.setPullLoadEnable(true);
									}
								}
							}
						}
						listView.setOnScrollListener(new AttentionDynamicScrollListener(this));
					}else {
						// An empty batch keeps existing rows visible and only stops further
						// loading; with no rows yet the empty layout is shown.
						if (dynamicList!=null) {
							emptyLayout.setVisibility(View.GONE);
							listView.setPullLoadEnable(false);
						}else {
							emptyLayout.setVisibility(View.VISIBLE);
							listView.setPullLoadEnable(false);
						}
					}
				}
    		}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	@Override
	public void onRefresh() {
		// Dropping the list makes handleDynamicResult rebuild the adapter rather than append to
		// old rows.
		dynamicList=null;
		isRefreshing =true;
		loadList(true);
	}
	
	void loadList(boolean isFreshed) {
		if (!NetUtil.isNetworkAvailable(mAct)) {
			showToastCry("网络不可用,请检查网络连接");
		}else {
			// Every load through here starts from offset 0, so the filter key alone decides which
			// request is sent.
			currentOffset = 0;
			if (selectedKey==0) {
				loadUpdateNewsByLcid(lcid, currentOffset,true);
			}else {
				loadUpdateNewsByType(lcid, currentOffset,selectedKey,true);
			}
			listView.stopRefresh();
		}
		
	}


	@Override
	public void onLoadMore() {
		if (!NetUtil.isNetworkAvailable(mAct)) {
			showToastCry("网络不可用,请检查网络连接");
		}else {
			// Load-more keeps currentOffset, continuing from where the previous response left off.
			isRefreshing =false;
			if (selectedKey==0) {
				loadUpdateNewsByLcid(lcid, currentOffset,true);
			}else {
				loadUpdateNewsByType(lcid, currentOffset,selectedKey,true);
			}
			listView.stopLoadMore();
		}
	}

	/**
	 * 类别选择更改 回调接口
	 */
	@Override
	public void onFilterChanged() {
		if (filterPopup!=null&&filterPopup.isShowing()) {
			filterPopup.dismiss();
		}
	}

	public StackCallback getStackCallback() {
		return stackCallback;
	}

	public void setStackCallback(StackCallback stackCallback) {
		this.stackCallback = stackCallback;
		
	}

	@Override
	public void onStackEmpty() {
		// When the back stack empties, the list is reloaded from the first page.
		loadList(true);
		
	}

	@Override
	public void onFragmentSwitch(String fragmentClassName) {
		
	}

	/**
	 * Sums the top of the first visible row and the height of the year-node image; with no visible
	 * row the offset is 0.
	 */
	public int getHeaderOffset(){
		int offset = 0;
		View view = listView.getChildAt(0);
		if(view!=null){
			int top = view.getTop();
			// The drawable is decoded on each call only to read its height.
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.guanzhuxiangqing_nianfenjiedian);
			int height = bitmap.getHeight();
			offset = top + height;
		}
		return offset;
	}

    /**
     * Sends the pin or unpin request with the given istop value; TopSettingListener handles the
     * result for this lcid.
     */
    final void setTop(String lcid, String istop) {
        Request request = RequestMaker.getInstance().settop(lcid, istop);
        request.setCache(true);
        getNetWorkDataNotHideKeyBoard(request, new TopSettingListener(this,lcid));
    }

}
