/*
 * Lists the cards of people the user knows at one company, identified by the "id" argument, and
 * keeps them sorted with PinyinComparator. Pages come from getIknowPeopleRequest through
 * IKnowPeopleDataListener. A receiver on the app's LocalBroadcastManager reacts to scan and
 * refresh actions; it is registered in initView and removed in onDestroy. Edit pages report back
 * through onFragmentResult, where code 400 adds a card, 800 replaces one and 100 removes one.
 * Leaving the page returns the card count with RESULT_CODE_CARD_CHANGED, and when the add-member
 * flow's stack empties, onStackEmpty reloads from page 1.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.bean.PinyinComparator;
import com.fennetix.qijia.business.businesscardholder.fragment.AddMemberFragment;
import com.fennetix.qijia.business.businesscardholder.fragment.CardInfoEditFragment;
import com.fennetix.qijia.business.qijia.adapter.CardAdapter;
import com.fennetix.qijia.framework.base.StackCallback;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.DensityUtil;
import com.fennetix.qijia.widget.item.MenuItem2;
import com.fennetix.qijia.widget.xswipelistview.XListView;
import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.client.android.SDKUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * 我认识的
 *
 */
public class IKnowPeopleFragment extends SuperBaseLoadingFragment implements StackCallback {

    ArrayList<CardInfoNew> cardList;
    String companyId;
    String companyName;
    int unknownCount;
    XListView listView;
    CardAdapter adapter;
    View emptyView;
    private int pageSize = 10;
    int pageIndex = 1;

    public static final int RESULT_CODE_CARD_CHANGED = 100;
    public static final int DEFAULT_LIMIT = 600;
    String keyword = "";
    String requestType = "2";

    @Override
    protected int getTargetId() {
        return 18;
    }

    @Override
    public int getContentResouceId() {
        isNeedBackTofinish = true;
        return R.layout.fragment_i_know_people;
    }

    public static final int REQUEST_CODE_SCAN = 1001;
    private Dialog scanOptionsDialog;
    private LinearLayout scanCardButton, scanQrButton, cancelButton;
    private int scanWidth = 0;
    private int scanHeight = 0;

    private ArrayList<MenuItem2> menuItems;

    private int screenWidth;

    @Override
    public void dealLogicBeforeInitView() {
        // If there are no arguments or the "id" is empty, the page pops back, and cardList,
        // adapter and menuItems are not created.
        if (getArguments() == null) {
            popToBack();

        } else {
            // The id is read with get and a String cast, so a value of any other type throws
            // ClassCastException.
            companyId = (String) getArguments().get("id");
            companyName = getArguments().getString("companyName");
            if (TextUtils.isEmpty(companyId)) {
                popToBack();
                return;
            }

            cardList = new ArrayList<>();
            adapter = new CardAdapter(mAct);
            menuItems = new ArrayList<>();
            menuItems.add(new MenuItem2("从名片夹导入", R.drawable.liebiao_daoru_mpj));
        }
    }

    @Override
    public void initView(View contentView) {
        initConnonHeadView(contentView);
        setHeadLeftNavIcon(R.drawable.common_head_back);
        setHeadRightFuctionIconVisiable(false);
        setHeadRightMoreIcon(R.drawable.title_mpjdaoru_selector);// 导入图标
        setHeadTitle("我认识的");
        setHeadTitleColor(Color.BLACK);

        // 为没有数据添加默认页
        initCommonEmptyLayoutView(contentView, "暂无我认识的人");

        listView = (XListView) contentView.findViewById(R.id.xListView_key_people);
        listView.setPullLoadEnable(false);
        // The adapter is attached once here; refreshList only hands it new cards and notifies it.
        listView.setAdapter(adapter);
        emptyView = contentView.findViewById(R.id.ll_no_results);
        listView.setXListViewListener(new IKnowPeopleRefreshListener(this));

        listView.setOnItemClickListener(new IKnowPeopleItemClickListener(this));

        listView.setOnItemLongClickListener(new IKnowPeopleItemLongClickListener(this));

        // The filter covers four actions. Because the receiver is registered with the in-process
        // LocalBroadcastManager, only broadcasts sent through that manager reach it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ScanQRFailWithMADD");
        filter.addAction("ScanQRSucess");
        filter.addAction("Scan_Result");
        filter.addAction("refresh_i_konw");
        filter.addCategory(android.content.Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().registerReceiver(refreshReceiver, filter);

        initScanDialog();
        screenWidth = SDKUtils.getDisplaySize(getActivity());
        // The scan frame is 250dp square, converted to pixels for this device and passed to the
        // scanner in startScan.
        scanWidth = DensityUtil.dip2px(mAct, 250F);
        scanHeight = DensityUtil.dip2px(mAct, 250F);
    }

    /**
     * Created with the fragment, so the same instance is registered in initView and unregistered
     * in onDestroy.
     */
    BroadcastReceiver refreshReceiver = new IKnowPeopleBroadcastReceiver(this);

    /**
     * Sends the unmatch-company request for the given id; IKnowPeopleUnmatchResponseListener
     * handles the reply.
     */
    protected void requestUnMatchCompany(final String id) {

        Request request = RequestMaker.getInstance().getUnMatchCompany(id);
        IKnowPeopleUnmatchResponseListener dataListener = new IKnowPeopleUnmatchResponseListener(this);
        getNetWorkData(request, dataListener);
    }

    /**
     * Uses the current pageIndex and always pageSize 10; isLoadMore tells the listener whether to
     * append to the list or replace it.
     */
    protected void loadData(boolean isLoadMore) {

        Request request = RequestMaker.getInstance().getIknowPeopleRequest(companyId, pageIndex, pageSize);
        IKnowPeopleDataListener dataListener = new IKnowPeopleDataListener(this, isLoadMore);
        getNetWorkData(request, dataListener);
    }

    @Override
    public void dealLogicAfterInitView(View contentView) {
        // The first load is posted on the list view 500 ms after view setup instead of running at
        // once.
        listView.postDelayed(new IKnowPeopleDelayedLoadTask(this), 500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    protected void onLeftNavClick() {
        super.onLeftNavClick();
        Intent resultIntent = new Intent();
        // The count is 0 when cardList was never created, for example after missing arguments.
        resultIntent.putExtra("count", cardList != null ? cardList.size() : 0);
        setFragmentResult(RESULT_CODE_CARD_CHANGED, resultIntent);
        popToBack();
    }

    @Override
    protected void onBackfinish() {
        // Reports the same count result as the left-nav path before the base class finishes.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("count", cardList != null ? cardList.size() : 0);
        setFragmentResult(RESULT_CODE_CARD_CHANGED, resultIntent);
        super.onBackfinish();
    }

    @Override
    protected void onRightMoreClick() {
        super.onRightMoreClick();
        // Passes the company lcid, its name and isFrom 1 to AddMemberFragment, and registers this
        // fragment as its StackCallback so that onStackEmpty runs when that flow ends.
        Bundle bundle = new Bundle();
        bundle.putString("lcid", companyId);
        bundle.putString("companyName", companyName);
        bundle.putInt("isFrom", 1);
        AddMemberFragment addMemberFragment = (AddMemberFragment) openPage(AddMemberFragment.class.getName(), bundle, Anim.default_anim);
        addMemberFragment.setCallback(this);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onFragmentResult(requestCode, resultCode, resultIntent);
        // Code 400 appends the returned card, creating the list if needed; refreshList then
        // re-sorts the list, so the new card takes its pinyin place.
        if (resultCode == 400) {

            CardInfoNew cardInfo = (CardInfoNew) resultIntent.getSerializableExtra("cardInfo");
            if (cardInfo != null) {
                if (cardList == null) {
                    cardList = new ArrayList<CardInfoNew>();
                }
                cardList.add(cardInfo);
                refreshList();
            }
        } else if (resultCode == 800) {

            // Code 800 replaces the card that has the same id, in place.
            CardInfoNew cardInfo = (CardInfoNew) resultIntent.getSerializableExtra("cardInfo");
            if (cardInfo != null && cardList != null) {
                updateCard(cardInfo, false);
            }
        } else if (resultCode == 100) { // 共享
            // Code 100 removes the card that has the same id.
            CardInfoNew cardInfo = (CardInfoNew) resultIntent.getSerializableExtra("cardInfo");
            if (cardInfo != null && cardList != null) {
                updateCard(cardInfo, true);
            }
        }

    }

    /**
     * A null or empty list skips the sort and setCards and only notifies the adapter; otherwise
     * the list is sorted with PinyinComparator and then passed to the adapter.
     */
    final void refreshList() {
        if (cardList != null && cardList.size() > 0) {
            Collections.sort(cardList, new PinyinComparator());
            adapter.setCards(cardList);
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Matches by id and acts only on the first match. Stored card ids must be non-null because
     * equals is called on them. If nothing matches, the list is unchanged but still refreshed.
     */
    private void updateCard(CardInfoNew cardInfoNew, boolean needDel) {
        if (needDel) {
            for (Iterator<CardInfoNew> it = cardList.iterator(); it.hasNext(); ) {
                CardInfoNew card = it.next();
                if (card.getId().equals(cardInfoNew.getId())) {
                    it.remove();
                    break;
                }
            }
        } else {
            for (int i = 0; i < cardList.size(); i++) {
                CardInfoNew old = cardList.get(i);
                if (old.getId().equals(cardInfoNew.getId())) {
                    cardList.set(i, cardInfoNew);
                    break;
                }
            }
        }
        refreshList();
    }

    /**
     * Builds a dialog anchored to the bottom of the screen with three buttons; their clicks go to
     * this fragment as the OnClickListener.
     */
    private void initScanDialog() {
        View dialogView = LayoutInflater.from(mAct).inflate(R.layout.popwindow_scanopt, null);
        scanOptionsDialog = new Dialog(getActivity(), R.style.ProgressDialog);
        scanOptionsDialog.setContentView(dialogView);
        scanOptionsDialog.getWindow().setGravity(Gravity.BOTTOM);
        scanOptionsDialog.getWindow().setWindowAnimations(R.style.popwin_anim_style);

        scanCardButton = (LinearLayout) dialogView.findViewById(R.id.btn_scanCard);
        scanQrButton = (LinearLayout) dialogView.findViewById(R.id.btn_scanQRcode);
        cancelButton = (LinearLayout) dialogView.findViewById(R.id.btn_scancancel);
        scanCardButton.setOnClickListener(this);
        scanQrButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private void showScanDialog() {
        if (scanOptionsDialog != null) {
            scanOptionsDialog.show();
        }
    }

    private void dismissScanDialog() {
        if (scanOptionsDialog != null && scanOptionsDialog.isShowing()) {
            scanOptionsDialog.dismiss();

        }
    }

    /**
     * Builds a blank card whose company, mobile and position lists each hold one empty entry, so
     * the edit page opens with one field of each. It logs the manual-add analytics event and opens
     * CardInfoEditFragment in mode 1 with jumpFrom 7 and type "2".
     */
    final void openManualAdd() {
        Bundle bundle = new Bundle();
        MobclickAgent.onEvent(getActivity(), "Card_ManuallyAdd");

        CardInfoNew cardInfo = new CardInfoNew();
        cardInfo.setName("");
        ArrayList<CardCompanyInfo> entList = new ArrayList<>();
        CardCompanyInfo company = new CardCompanyInfo();
        company.setCompanyName("");
        entList.add(company);
        cardInfo.setEntList(entList);
        ArrayList<String> mobileList = new ArrayList<>();
        mobileList.add("");
        cardInfo.setMobileList(mobileList);
        ArrayList<String> positionList = new ArrayList<>();
        positionList.add("");
        cardInfo.setPositionList(positionList);
        bundle.putSerializable("cardInfo", cardInfo);
        bundle.putInt("jumpFrom", 7);
        bundle.putInt("mode", 1);
        bundle.putString("type", "2");
        openPage(true, CardInfoEditFragment.class.getName(), bundle, Anim.default_anim);
    }

    /**
     * Starts CaptureActivity explicitly with the frame size and flagRequest 3. It is started from
     * the host activity, so the result reaches that activity under REQUEST_CODE_SCAN.
     */
    private void startScan() {
        Intent intent = new Intent();
        intent.setAction("com.google.zxing.client.android.SCAN");
        intent.putExtra("SCAN_WIDTH", scanWidth);
        intent.putExtra("SCAN_HEIGHT", scanHeight);

        intent.putExtra("flagRequest", 3);
        intent.setClass(getActivity(), CaptureActivity.class);

        getActivity().startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    @Override
    public void onStackEmpty() {
        //空栈
        pageIndex = 1;
        // pageIndex is reset first so the reload fetches the first page.
        loadData(false);
    }

    @Override
    public void onFragmentSwitch(String switchKey) {

    }
}
