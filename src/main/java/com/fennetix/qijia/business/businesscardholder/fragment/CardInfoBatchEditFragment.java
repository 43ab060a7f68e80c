package com.fennetix.qijia.business.businesscardholder.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.businesscardholder.adapter.CardImportAdapter;
import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.bean.PinyinComparator;
import com.fennetix.qijia.business.businesscardholder.dao.CardInfoDao;
import com.fennetix.qijia.business.login.bean.LoginResponse;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.JsonUtils;
import com.fennetix.qijia.widget.SideBar;
import com.fennetix.qijia.widget.item.MenuItem2;
import com.fennetix.qijia.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * 批量操作名片(导入，导出，删除名片)
 */
public class CardInfoBatchEditFragment extends SuperBaseLoadingFragment {

    /**
     * 页面启动方式(批量导出名片，导入选中的名片，从通讯录导入)
     */
    private int jumpFrom = 0;
    /**
     * 显示的数据是来自通讯录还是名片夹(0-名片夹,1-通讯录)
     */
    private int dataSource = 0;
    XListView listView;
    private TextView centerDialogText;
    private SideBar sideBar;
    boolean isDataLoaded = false;
    CardImportAdapter adapter;
    ArrayList<CardInfoNew> cardInfos;


    // 企业ID和企业名称
    private String lcid;
    private String companyName;
    private ArrayList<MenuItem2> extraItems;
    //名片类型
    private String cardType = "2";

    @Override
    public int getContentResouceId() {
        return R.layout.fragment_business_card_edit;
    }

    @Override
    protected int getTargetId() {
        // Returns 14 when exporting (jumpFrom 1) and 15 when importing from contacts (jumpFrom 0).
        // Every other mode returns -1.
        int targetId = -1;
        if (jumpFrom == 1) {
            targetId = 14;
        } else if (jumpFrom == 0) {
            targetId = 15;
        }
        return targetId;
    }

    @Override
    public void dealLogicBeforeInitView() {
        jumpFrom = getArguments().getInt("jumpFrom", 0);
        // The key is spelled "dataSorce" and has to match the spelling the caller uses when it
        // puts the argument.
        dataSource = getArguments().getInt("dataSorce", 0);
        lcid = getArguments().getString("lcid");
        companyName = getArguments().getString("companyName");

        adapter = new CardImportAdapter(mAct);

        // This overwrites the default "2" with whatever "type" holds, so it becomes null when the
        // caller omits it.
        cardType = getArguments().getString("type");
    }

    @Override
    public void initView(View v) {
        initConnonHeadView(v);
        setHeadLeftNavIcon(R.drawable.common_head_back);
        setHeadRightFuctionIcon(R.drawable.common_head_bingo);
        listView = (XListView) v.findViewById(R.id.xListView_card_infos);
        initEmptyLayout(listView);
        if (jumpFrom == 0) {
            if (dataSource == 1) {
                //从通讯录导入
                setHeadTitle("通讯录");
                setEmptyLayout(R.layout.common_no_result, "暂无通讯录数据");
            }
        } else if (jumpFrom == 1) {
            //导出名片到手机通讯录
            setHeadTitle("导出到手机");
            setEmptyLayout(R.layout.common_no_result, "暂无名片夹数据");
        } else if (jumpFrom == 2) {
            //批量删除名片操作
            setHeadTitle("批量操作");
            setEmptyLayout(R.layout.common_no_result, "暂无名片夹数据");
        } else if (jumpFrom == 3) {
            setEmptyLayout(R.layout.common_no_result, "暂无名片夹数据");
            if (dataSource == 0) {
                setHeadTitle("名片夹");
            }
        }
        setHeadRightMoreIconVisiable(false);
        // This replaces the adapter created in dealLogicBeforeInitView with one that knows
        // dataSource, so the list is always bound to this instance.
        this.adapter = new CardImportAdapter(mAct, this.dataSource);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new RefreshListener(this));
        listView.setAdapter(adapter);

        centerDialogText = (TextView) v.findViewById(R.id.center_dialog);
        sideBar = (SideBar) v.findViewById(R.id.sidrbar);
        sideBar.setTextView(centerDialogText);
        sideBar.setOnTouchingLetterChangedListener(new SideBarListener(this));
        listView.setOnItemClickListener(new CardItemClickListener4(this));
        // Loading is deferred 500 ms after the views are set up. loadData runs on the list's
        // handler and uses sideBar and adapter, which exist by then.
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }, 500);
    }

    /**
     * dataSource 0 loads cards from the server and 1 loads the phone contacts. Any other value
     * loads nothing.
     */
    final void loadData() {
        if (this.dataSource == 0) {
            // 加载名片夹数据
            requestCardInfos();
        } else if (this.dataSource == 1) {
            // 加载通讯录
            loadContactRecords();
        }
    }

    private void loadContactRecords() {
        new CallLogLoadTask(this).execute();
    }

    private void loadLocalCards() {
        CardInfoDao db = new CardInfoDao(mAct);
        // 先获得所有名片夹数据
        new CardHolderLoadTask(this, db).execute();
    }

    protected void requestCardInfos() {
        Request request = RequestMaker.getInstance().getCardInfoRequest(cardType);
        getNetWorkData(request, new CardInfoLoadListener5(this));
    }

    protected void showToast2(String info) {
        showToastSmile(info);
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void dealLogicAfterInitView(View v) {

    }

    @Override
    protected void onLeftNavClick() {
        super.onLeftNavClick();
        this.popToBack();
    }

    final void updateCardList() {
        PinyinComparator comparator = new PinyinComparator();
        // A null or empty list shows the empty layout and hides the side bar with INVISIBLE, so
        // the layout keeps its space.
        if (cardInfos != null && cardInfos.size() > 0) {
            sideBar.setVisibility(View.VISIBLE);
            //从名片夹导入时(过滤已属于当前公司的名片)
            if (jumpFrom == 3) {
                Iterator<CardInfoNew> iterator = cardInfos.iterator();
                while (iterator.hasNext()) {
                    CardInfoNew cardInfoNew = iterator.next();
                    ArrayList<CardCompanyInfo> entList = cardInfoNew.getEntList();
                    if (entList != null && entList.size() > 0) {
                        for (CardCompanyInfo companyInfo : entList) {
                            String companyId = companyInfo.getLcid();
                            // lcid is dereferenced here without a null check, so when jumpFrom is
                            // 3 the "lcid" argument must be present. Cards with an empty company
                            // id never match.
                            if (!TextUtils.isEmpty(companyId) && lcid.equals(companyId)) {
                                // Removal goes through the iterator because removing from
                                // cardInfos inside the loop would throw
                                // ConcurrentModificationException. The break stops the scan once
                                // one matching company is found, so each card is removed at most
                                // once.
                                iterator.remove();
                                break;
                            }
                        }
                    }
                }
            }

            // The filter above can empty a list that was non-empty, so emptiness is checked again
            // before sorting. In that case the side bar stays visible.
            if (cardInfos.size() == 0) {
                showEmpty();
            } else {
                // Sorting by pinyin keeps the letter sections in order, which the side bar relies
                // on for jumping.
                Collections.sort(cardInfos, comparator);
                this.adapter.setCardList(this.cardInfos);
                this.adapter.notifyDataSetChanged();
            }
        } else {
            this.showEmpty();
            this.sideBar.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    protected void onRightFunctionClick() {
        super.onRightFunctionClick();
        switch (jumpFrom) {
            case 2://批量删除操作
                confirmDeleteCards();
                break;
            case 1:
                //导出名片到手机
                exportToPhone();
                break;
            case 0:
                //保存联系人
                importSelectedCards(jumpFrom);
                break;
            case 3:
                importSelectedCards(jumpFrom);
                break;
            default:
                break;
        }

    }

    private void importSelectedCards(int src) {
        Request request = null;
        ArrayList<CardInfoNew> selectedCardInfos = new ArrayList<>();
        // Only cards in the adapter's list that the user has checked are sent. If the list is null
        // or empty, nothing happens and no toast is shown.
        ArrayList<CardInfoNew> adpaterCardInfos = adapter.getCardList();
        if (adpaterCardInfos != null && adpaterCardInfos.size() > 0) {
            for (CardInfoNew cardInfo : adpaterCardInfos) {
                if (cardInfo.isChecked()) {
                    //emailList
                    ArrayList<String> emailList = cardInfo.getEmailList();
                    if (emailList != null && emailList.size() > 0) {
                        // Each multi-value list is stored as JSON in its single-value field for
                        // the request. An empty or null list leaves the existing single value
                        // untouched.
                        cardInfo.setEmail(JsonUtils.toJson(emailList));
                    }
                    //mobileList
                    ArrayList<String> mobileList = cardInfo.getMobileList();
                    if (mobileList != null && mobileList.size() > 0) {
                        cardInfo.setMobile(JsonUtils.toJson(mobileList));
                    }
                    //telephoneList
                    ArrayList<String> telephoneList = cardInfo.getTelephoneList();
                    if (telephoneList != null && telephoneList.size() > 0) {
                        cardInfo.setTelephone(JsonUtils.toJson(telephoneList));
                    }
                    //addressList
                    ArrayList<String> addressList = cardInfo.getAddressList();
                    if (addressList != null && addressList.size() > 0) {
                        cardInfo.setAddress(JsonUtils.toJson(addressList));
                    }
                    //positionList
                    ArrayList<String> positionList = cardInfo.getPositionList();
                    if (positionList != null && positionList.size() > 0) {
                        cardInfo.setPosition(JsonUtils.toJson(positionList));
                    }
                    //websiteList
                    ArrayList<String> websiteList = cardInfo.getWebsiteList();
                    if (websiteList != null && websiteList.size() > 0) {
                        cardInfo.setWebsite(JsonUtils.toJson(websiteList));
                    }

                    selectedCardInfos.add(cardInfo);
                    // This adds the target company to the card's entList, which must be non-null.
                    // Running an import twice on the same objects would add the company again.
                    addCompanyInfo(cardInfo);
                    fillUserId(cardInfo);
                }
            }
            if (selectedCardInfos.size() > 0) {
                // Only modes 0 and 3 build a request, and importSelectedCards is called only from
                // those modes.
                if (src == 0) {
                    //从通讯录保存名片调用接口
                    request = RequestMaker.getInstance().getImportInfoRequest(cardType, selectedCardInfos);
                }
                if (src == 3) {
                    //从名片夹导入调用接口
                    request = RequestMaker.getInstance().getImportFromCardInfoRequest(cardType, selectedCardInfos);
                }
                getNetWorkData(request, new BatchImportListener(this));
            } else {
                showToastSmile("至少选择一项");
            }
        }


    }

    /**
     * 填充名片数据--用户数据(主要是userId)
     */
    private void fillUserId(CardInfoNew cardInfo) {
        // The return value is discarded. The user comes from the static
        // FenneTixApplication.getUserInfo(), and the card's userId is left unchanged when nobody is
        // logged in.
        getApplication();
        LoginResponse.UserInfo userInfo = FenneTixApplication.getUserInfo();
        if (userInfo != null) {
            cardInfo.setUserId(userInfo.getUserId());
        }
    }

    /**
     * 填充名片数据--公司企业信息(企业ID和名称)
     */
    private void addCompanyInfo(CardInfoNew cardInfo) {
        // The company entry is added only when both the id and the name are present.
        if (!TextUtils.isEmpty(lcid) && !TextUtils.isEmpty(companyName)) {
            CardCompanyInfo cardCompanyInfo = new CardCompanyInfo();
            cardCompanyInfo.setLcid(lcid);
            cardCompanyInfo.setCompanyName(companyName);
            cardInfo.getEntList().add(cardCompanyInfo);
        }
    }


    protected void exportToPhone() {

        new CardExportTask(this).execute();
    }


    protected void confirmDeleteCards() {

        ArrayList<CardInfoNew> selectedCardInfos = getCheckedCards();
        // The toast does not return early. The null or empty check below is what keeps the dialog
        // from showing and deleteCards from running with no ids.
        if (selectedCardInfos == null || selectedCardInfos.size() == 0) {
            showToastSmile("请至少选择一项！");
        }
        StringBuilder ids = new StringBuilder();
        if (selectedCardInfos != null && selectedCardInfos.size() > 0) {
            for (CardInfoNew cardInfoNew : selectedCardInfos) {
                //获取名片id
                ids.append(cardInfoNew.getId());
                ids.append(",");
            }
            // Deletion waits for the user to confirm in the dialog. The callback receives both the
            // comma-joined ids and the cards so they can be removed from the list afterwards.
            showMutiDialog("是否删除已选中的联系人？", new BatchActionCallback(this, ids, selectedCardInfos));
        }

    }

    /**
     * 通知服务器删除联系人
     */
    final void deleteCards(StringBuilder idsBuilder, ArrayList<CardInfoNew> selectedCardInfos) {
        // Drops the final comma that confirmDeleteCards appends after every id, so "12,34,"
        // becomes "12,34". An empty builder would make the end index -1 and throw, so this must
        // only run with at least one selected card.
        String ids = idsBuilder.substring(0, idsBuilder.length() - 1);
        Request request = RequestMaker.getInstance().getCardDeleteRequest(ids);
        getNetWorkData(request, new DeleteCardListener2(this));
    }


    /**
     * 获得已经选中的名片
     */
    protected ArrayList<CardInfoNew> getCheckedCards() {
        ArrayList<CardInfoNew> selectedCardInfos = new ArrayList<>();
        ArrayList<CardInfoNew> adpaterCardInfos = adapter.getCardList();
        if (adpaterCardInfos == null) {
            return null;
        } else {
            for (CardInfoNew cardInfo : adpaterCardInfos) {
                if (cardInfo.isChecked()) {
                    selectedCardInfos.add(cardInfo);
                }
            }
            // No checked cards gives null rather than an empty list, so callers must test for
            // null.
            if (selectedCardInfos.size() <= 0) {
                return null;
            }
        }
        return selectedCardInfos;
    }
}
