/*
 * Shows one company's detail page and routes the user from it to sub-pages about that company.
 * Arguments give the company id and options, and a local broadcast receiver is registered before
 * the views are bound. Half a second after the views are ready, a posted runnable starts the
 * loading. The network callbacks, each built around this fragment, feed bindBaseInfo and
 * bindMenuInfo, which fill the header and the count tiles. Tiles with a positive count get this
 * fragment as click listener, and onClickEvent opens the matching page with the company id. The
 * detail record stored in bindBaseInfo is read later by the map, phone and website clicks, and
 * onDestroy unregisters the receiver.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.access.PageAccessManager;
import com.fennetix.qijia.business.attentioncompany.cache.AttentionCompanyCache;
import com.fennetix.qijia.business.businesscardholder.fragment.WebSiteFragment;
import com.fennetix.qijia.business.main.fragment.HomeFragment;
import com.fennetix.qijia.business.mine.fragment.ErrorRecoveryFragment;
import com.fennetix.qijia.business.qijia.activity.AllBrandActivity;
import com.fennetix.qijia.business.qijia.activity.AllCopyRightActivity;
import com.fennetix.qijia.business.qijia.activity.AllGudongActivity;
import com.fennetix.qijia.business.qijia.activity.AllMainMemActivity;
import com.fennetix.qijia.business.qijia.activity.AllPatentActivity;
import com.fennetix.qijia.business.qijia.activity.AllQualificationsActivity;
import com.fennetix.qijia.business.qijia.activity.EntNewsListActivity;
import com.fennetix.qijia.business.qijia.activity.QiYeTuPuActivity;
import com.fennetix.qijia.business.qijia.activity.ShowMapActivity;
import com.fennetix.qijia.business.qijia.bean.BrowsingHistoryCompnayInfo;
import com.fennetix.qijia.business.qijia.bean.CompanyDetailMenuInfo;
import com.fennetix.qijia.business.qijia.bean.CompanyDetailOpinions;
import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse;
import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse.CompanyDetailResponseBody;
import com.fennetix.qijia.business.qijia.bean.CreditRankResponse;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.business.qijia.db.BrowsingHistoryDao;
import com.fennetix.qijia.business.qijia.db.LogUserBehaviorDao;
import com.fennetix.qijia.business.qijia.fragments.AllBranchStructFragment;
import com.fennetix.qijia.business.qijia.fragments.AllLinkEntFragment;
import com.fennetix.qijia.business.qijia.fragments.BiddingFragment;
import com.fennetix.qijia.business.qijia.fragments.EmployFragment;
import com.fennetix.qijia.business.qijia.fragments.MoreRenMaiFragment;
import com.fennetix.qijia.business.qijia.fragments.SheSuFragment;
import com.fennetix.qijia.business.share.fragment.ShareNewFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.AppSettings;
import com.fennetix.qijia.utils.NetUtil;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.utils.SharedPrefsUtil;
import com.fennetix.qijia.utils.StringUtils;
import com.lidroid.xutils.exception.DbException;

/**
 * 公司详情界面
 */
public class CompanyDetailFragment extends SuperBaseLoadingFragment {

    // 公司id
    String companyId;
    /**
     * Read from the "type" argument, which createTypeArguments writes; the other argument builders
     * leave it null.
     */
    private String companyType;
    /**
     * Detail record last passed to bindBaseInfo. The phone, map, geo-map and website actions read
     * it, so they need bindBaseInfo to have run first.
     */
    private CompanyDetailResponse.CompanyDetailResponseBody detailBody;
    /**
     * Favorite button whose top drawable and label bindBaseInfo switches between the followed and
     * not-followed states, based on the record's collectid.
     */
    TextView favoriteButton;
    /**
     * Read from the "collecId" argument key, spelled exactly as the builders below write it.
     */
    String collectId;

    // 公司名字
    private String companyName;

    // 公司简介详情收起展开
    private View openLayout;
    /**
     * Its visibility is the expand or collapse state of the extra company details; the rl_open
     * click reads it to choose which way to toggle.
     */
    LinearLayout moreInfoLayout;
    ImageView expandIcon;

    long lastClickTime = 0L;

    // 指南
    LinearLayout guideLayout;

    Dialog dialog;
    String tempText;

    // 基本信息
    // 公司名字
    private TextView companyNameText;
    // 公司状态
    private TextView statusText;
    // 企业类型
    private TextView entTypeText;
    // 地址
    private LinearLayout addressLayout;
    private TextView addressText;
    // 成立日期
    private TextView buildTimeText;
    // 法人代表
    private TextView legalPersonText;
    // 注册资金
    private TextView registCapitalText;
    /**
     * Views of the headline tile; the count comes from the opinions total of the detail record,
     * not from the menu info.
     */
    private TextView companyTopText;
    private TextView companyTopIcon;
    private LinearLayout companyTopLayout;
    // 公司简介
    private LinearLayout introLayout;
    TextView companyIntroText;
    // 描述
    private LinearLayout descriptionLayout;
    // 联系电话
    private LinearLayout phoneLayout;
    private TextView phoneText;
    //注册地址
    private LinearLayout registerAddressLayout;
    private TextView  workAddressText;
    private LinearLayout workAddressLayout;
    //网址
    private LinearLayout webUrlLayout;
    private TextView webUrlText;
    // 公司信息
    private LinearLayout companyInfoLayout;

    // 股东Layout
    private RelativeLayout stockholderLayout;
    private TextView stockholderText;
    private TextView stockholderIcon;

    // 主要成员Layout
    private RelativeLayout managerLayout;
    private TextView managerText;
    private TextView managerIcon;

    // 分支机构Layout
    private RelativeLayout branchLayout;
    private TextView branchText;
    private TextView branchIcon;

    // 对外投资Layout
    private RelativeLayout overseasInvestLayout;
    private TextView overseasInvestText;
    private TextView overseasInvestIcon;

    // 招聘Layout
    private LinearLayout recruitmentLayout;
    private TextView recruitmentText;
    private TextView recruitmentIcon;

    // 用户的关注数
    private TextView favoriteCountText;

    // 跳转Intent
    private Intent navIntent;

    // 投标招投标
    private LinearLayout biddingLayout;
    private TextView biddingText;
    private TextView biddingIcon;

    // 著作权
    private LinearLayout copyRightLayout;
    private TextView copyRightText;
    private TextView copyRightIcon;

    // 专利
    private LinearLayout patentLayout;
    private TextView patentText;
    private TextView patentIcon;

    // 资质认证
    private LinearLayout certificationLayout;
    private TextView certificationText;
    private TextView certificationIcon;

    // 我的人脉Layout
    private LinearLayout myRenmaiLayout;
    private TextView myRenmaiText;
    private TextView myRenmaiIcon;

    // 家族图谱
    private RelativeLayout familyTreeLayout;
    private TextView familyTreeText;
    private TextView familyTreeIcon;

    // 商标
    private LinearLayout brandLayout;
    private TextView brandText;
    private TextView brandIcon;

    // 法律诉讼
    private LinearLayout lawsuitLayout;
    private TextView lawsuitText;
    private TextView lawsuitIcon;

    // 年报
    private LinearLayout yearLayout;
    private TextView yearText;
    private TextView yearIcon;

    /**
     * Views held as fields but never looked up in initView or bindViews, so they stay null unless
     * assigned elsewhere.
     */
    private LinearLayout extraLayout;
    private RelativeLayout extraRelativeLayout;
    private RelativeLayout spareRelativeLayout;
    private TextView extraText;
    private TextView extraText2;
    private TextView extraText3;
    private TextView extraText4;

    private TextView scanText;//浏览
    private TextView attentionText;//关注
    private LinearLayout introduceLayout;
    private LinearLayout staffScaleLayout;
    private TextView companyDescriptionText;//公司简介
    private TextView staffScaleText;//人员规模

    private TextView industryText;//行业
    private LinearLayout industryLayout;

    // 信用评级
     LinearLayout creditScoreLayout;
     TextView creditRankText;
     TextView creditScoreIcon;
     /**
      * Credit rating response body, kept with the other credit fields below.
      */
     CreditRankResponse.CreditRankResponseBody creditRankBody;

    // 视频
     LinearLayout videoLayout;
     TextView videoText;
     TextView videoIcon;


     /**
      * Separate from detailBody. The favorite click and shareCompany do nothing while it is null,
      * and its collectid decides whether a favorite click cancels or adds.
      */
     CompanyDetailResponse.CompanyDetailResponseBody companyDetail;
    int bsid;

    private LinearLayout spareLayout;
    private ImageView spareIcon;

    private TextView  companyFavText;

     /**
      * These three strings are forwarded unchanged as "rank", "score" and "risk" when the credit
      * tile is clicked; a null value travels as a null extra.
      */
     String creditRank;// 信用等级
     String creditScore;// 信用评分
     String creditRisk;// 风险指数
     int creditLevel;// 信用评分的数值

    //是否显示Home
    private boolean  showHome = false;
    /**
     * From the "isOpen" argument. Only the exact value "yes", together with a guide-shown setting
     * of 1, makes bindBaseInfo open the details already expanded.
     */
    private String openFlag;
    RelativeLayout headBgLayout;
    private LinearLayout baseInfoLayout;
    private ScrollView detailScrollView;
    TextView titleText;
    private ImageButton leftNavButton;
    private ImageButton rightMoreButton;


    @Override
    public int getContentResouceId() {
        // Sets the base-class back flag as a side effect of the layout query, so it is set before
        // the layout is inflated.
        isNeedBackTofinish = true;
        return R.layout.fragment_company_detail;
    }

    /**
     * Writes "lcid", "collecId", "companyName" and "isShowHome". These are the keys
     * dealLogicBeforeInitView reads, so a key changed here must also change there.
     */
    public static Bundle createArguments(boolean isHome,String lcId, String companyName, String collectId) {
        Bundle bundle = new Bundle();
        bundle.putString("lcid", lcId);
        bundle.putString("collecId", collectId);
        bundle.putString("companyName", companyName);
        bundle.putBoolean("isShowHome",isHome);
        return bundle;
    }

    @Override
    protected int getTargetId() {
        // The base class reads this fixed target id; its meaning is defined outside this code.
        return 6;
    }
    /**
     * Same bundle as createArguments(true, lcId, companyName, collectId).
     */
    public static Bundle createDefaultArguments(String lcId, String companyName, String collectId) {
        Bundle bundle = new Bundle();
        bundle.putString("lcid", lcId);
        bundle.putString("collecId", collectId);
        bundle.putString("companyName", companyName);
        bundle.putBoolean("isShowHome",true);
        return bundle;
    }

    /**
     * 公司信息界面参数组装
     *
     * @param lcid
     *            公司id
     * @param type
     *            类型
     * @return
     */
    public static Bundle createTypeArguments(String lcid, String type) {
        // Holds no company name, so loadCompanyRisk falls back to the name shown on screen, and
        // "isShowHome" takes its default of true.
        Bundle bundle = new Bundle();
        bundle.putString("lcid", lcid);
        bundle.putString("type", type);
        return bundle;
    }

    @Override
    public void dealLogicBeforeInitView() {
        // With null arguments nothing is read and no receiver is registered, yet onDestroy still
        // unregisters and reads the arguments.
        Bundle extras = getArguments();
        if (extras != null) {
            // All later argument reads return null when their key is absent, except "isShowHome",
            // which defaults to true.
            showHome = extras.getBoolean("isShowHome", true);
            companyId = extras.getString("lcid");
            companyName = extras.getString("companyName");
            collectId = extras.getString("collecId");
            companyType = extras.getString("type");
            openFlag = extras.getString("isOpen");
            // 分享入口
            if (extras.getBoolean("isFromShare", false)) {
                // When the page was opened from a share, the stored "shareCompanyFromJS" value is
                // cleared, so it is consumed once.
                SharedPrefsUtil.putString("shareCompanyFromJS", "");
            }
            // 注册广播
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_refresh_attention_list_data");
            filter.addAction("add_ren_mai");
            filter.addAction("VistorRefresh");
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            // Registered here and unregistered in onDestroy, so the receiver lives as long as the
            // fragment.
            FenneTixApplication.getLocalBroadcastManager().registerReceiver(refreshReceiver, filter);
        }

    }

    @Override
    public void initView(View view) {
        // Looks up the header, basic-info and action-bar views. Clickable views route to
        // onClickEvent, and the menu tiles are bound in bindViews at the end.
        guideLayout = (LinearLayout) view.findViewById(R.id.company_detail_guide);

        headBgLayout = (RelativeLayout) view.findViewById(R.id.rl_head_bg);
        leftNavButton = (ImageButton) view.findViewById(R.id.ib_common_head_left_nav);
        leftNavButton.setOnClickListener(this);
        rightMoreButton = (ImageButton) view.findViewById(R.id.ib_common_head_right_more);
        rightMoreButton.setOnClickListener(this);
        baseInfoLayout = (LinearLayout) view.findViewById(R.id.ll_company_base_info);
        detailScrollView = (ScrollView) view.findViewById(R.id.sv_company_detail);
        titleText = (TextView) view.findViewById(R.id.tv_company_title);
        // The scroll view's touch listener holds this fragment, so scrolling can act on the title
        // views bound just above.
        detailScrollView.setOnTouchListener(new ScrollTitleTouchListener(this));
        addressLayout = (LinearLayout) view.findViewById(R.id.layout_company_address);
        addressText = (TextView) view.findViewById(R.id.tv_fei_dom);
        descriptionLayout = (LinearLayout) view.findViewById(R.id.ll_miao_shu);
        workAddressText = (TextView) view.findViewById(R.id.tv_workAddress);
        workAddressLayout = (LinearLayout) view.findViewById(R.id.layout_workAddress);
        webUrlText = (TextView) view.findViewById(R.id.tv_fei_weburl);
        webUrlLayout = (LinearLayout) view.findViewById(R.id.layout_fei_weburl);
        // The same view as introduceLayout below; both fields point at layout_company_introduce.
        introLayout = (LinearLayout) view.findViewById(R.id.layout_company_introduce);
        registerAddressLayout = (LinearLayout) view.findViewById(R.id.layout_register_address);
        companyNameText = (TextView) view.findViewById(R.id.tv_company_name);
        companyNameText.setOnClickListener(this);
        entTypeText = (TextView) view.findViewById(R.id.company_desc);
        statusText = (TextView) view.findViewById(R.id.tv_company_status);
        companyFavText = (TextView) view.findViewById(R.id.tv_company_fav);
        companyFavText.setOnClickListener(this);
        buildTimeText = (TextView) view.findViewById(R.id.tv_company_build_time1);
        legalPersonText = (TextView) view.findViewById(R.id.tv_fa_ren1);
        registCapitalText = (TextView) view.findViewById(R.id.tv_regist_money1);

        industryText = (TextView) view.findViewById(R.id.tv_ling_yu);
        industryLayout = (LinearLayout) view.findViewById(R.id.layout_company_lingyu);
        companyIntroText = (TextView) view.findViewById(R.id.tv_miao_shu);

        openLayout = view.findViewById(R.id.rl_open);
        expandIcon = (ImageView) view.findViewById(R.id.tv_detail);
        openLayout.setOnClickListener(this);
        moreInfoLayout = (LinearLayout) view.findViewById(R.id.ll_more_company_info);

        phoneText = (TextView) view.findViewById(R.id.tv_entTelphone);
        phoneText.setOnClickListener(this);
        phoneLayout = (LinearLayout) view.findViewById(R.id.layout_entTelphone);

        companyDescriptionText = (TextView) view.findViewById(R.id.tv_companyDescription);
        introduceLayout = (LinearLayout) view.findViewById(R.id.layout_company_introduce);

        staffScaleText = (TextView) view.findViewById(R.id.tv_rygm);
        staffScaleLayout = (LinearLayout) view.findViewById(R.id.layout_rygm);

        attentionText = (TextView) view.findViewById(R.id.tv_company_attention);
        scanText = (TextView) view.findViewById(R.id.tv_company_scan);
         //信用等级
         creditScoreLayout=(LinearLayout) view.findViewById(R.id.ll_credit_score);
        // bindViews looks up this same id again and replaces the reference, but the click listener
        // stays on the view itself.
        creditScoreLayout.setOnClickListener(this);
        companyInfoLayout = (LinearLayout) view.findViewById(R.id.ll_company_info);
        myRenmaiText = (TextView) view.findViewById(R.id.tv_my_renmai);
        // The correction, favorite, share and report buttons all dispatch through onClickEvent by
        // view id.
        view.findViewById(R.id.tv_company_detail_jiucuo).setOnClickListener(this);
        favoriteButton =(TextView) view.findViewById(R.id. tv_company_detail_favorite);
        favoriteButton.setOnClickListener(this);
        view.findViewById(R.id. tv_company_detail_share).setOnClickListener(this);
        view.findViewById(R.id. tv_company_detail_report).setOnClickListener(this);
        bindViews(view);

        // getArguments() is dereferenced here without a null check. A blocked user from the home
        // logo resets the logo state (initCount) and sets the from-home-logo flag (initialized).
        if(getArguments().getBoolean("isFromHomeLogo",false)){
            // Read before the page starts loading, so the application flags are set by the time
            // the delayed refresh runs.
            if(PageAccessManager.getInstance().isUserBlocked(getApplication())){
                FenneTixApplication.initCount = 0;
                FenneTixApplication.initialized = true;
            }else{
                FenneTixApplication.initialized = false;
            }
        }else{
            FenneTixApplication.initialized = false;
        }

    }

    /**
     * Each menu tile has three views: a container, a count text and an icon text. bindMenuInfo
     * later replaces the icon text's top drawable with a grey one when the count is zero.
     */
    private void bindViews(View rootView) {
        // 股东
        stockholderLayout = (RelativeLayout) rootView.findViewById(R.id.ll_stockholder);
        stockholderText = (TextView) rootView.findViewById(R.id.tv_stockholder);
        stockholderIcon = (TextView) rootView.findViewById(R.id.tv_stockholder_img);

        // 主要成员
        managerLayout = (RelativeLayout) rootView.findViewById(R.id.ll_manager);
        managerText = (TextView) rootView.findViewById(R.id.tv_manager);
        managerIcon = (TextView) rootView.findViewById(R.id.tv_manager_img);

        // 分支机构
        branchLayout = (RelativeLayout) rootView.findViewById(R.id.ll_fenzhijiguo);
        branchText = (TextView) rootView.findViewById(R.id.tv_fenzhijiguo);
        // A RelativeLayout, like the stockholder, manager, investment and family-tree containers.
        // The other tiles use LinearLayout, and the casts here must match the layout file.
        branchIcon = (TextView) rootView.findViewById(R.id.tv_fenzhijiguo_img);

        // 对外投资
        overseasInvestLayout = (RelativeLayout) rootView.findViewById(R.id.ll_duiwaitouzhi);
        overseasInvestText = (TextView) rootView.findViewById(R.id.tv_duiwaitouzhi);
        overseasInvestIcon = (TextView) rootView.findViewById(R.id.tv_duiwaitouzhi_img);

        // 招聘
        recruitmentLayout = (LinearLayout) rootView.findViewById(R.id.ll_recruitment);
        recruitmentText = (TextView) rootView.findViewById(R.id.tv_recruitment);
        recruitmentIcon = (TextView) rootView.findViewById(R.id.tv_recruitment_img);

        // 招投标
        biddingLayout = (LinearLayout) rootView.findViewById(R.id.ll_tou_biao);
        biddingText = (TextView) rootView.findViewById(R.id.tv_tou_biao);
        biddingIcon = (TextView) rootView.findViewById(R.id.tv_tou_biao_img);

        // 著作权
        copyRightLayout = (LinearLayout) rootView.findViewById(R.id.ll_copy_right);
        copyRightText = (TextView) rootView.findViewById(R.id.tv_copy_right);
        copyRightIcon = (TextView) rootView.findViewById(R.id.tv_copy_right_img);

        // 专利
        patentLayout = (LinearLayout) rootView.findViewById(R.id.ll_patent);
        patentText = (TextView) rootView.findViewById(R.id.tv_patent);
        patentIcon = (TextView) rootView.findViewById(R.id.tv_patent_img);

        //  企业头条
        companyTopLayout = (LinearLayout)rootView.findViewById(R.id.ll_companytop);
        companyTopText = (TextView) rootView.findViewById(R.id.tv_companytop);
        companyTopIcon = (TextView) rootView.findViewById(R.id.tv_companytop_img);

        // 视频
        videoLayout = (LinearLayout)rootView.findViewById(R.id.ll_company_video);
        videoText = (TextView) rootView.findViewById(R.id.tv_company_video);
        videoIcon = (TextView) rootView.findViewById(R.id.tv_company_video_img);
        //  我的人脉
        myRenmaiLayout = (LinearLayout) rootView.findViewById(R.id.ll_my_renmai);
        myRenmaiText = (TextView) rootView.findViewById(R.id.tv_my_renmai);
        myRenmaiIcon = (TextView) rootView.findViewById(R.id.tv_my_renmai_img);

        // 信用评分
        creditScoreLayout = (LinearLayout) rootView.findViewById(R.id.ll_credit_score);
        // The credit tile's text and icon are bound here, but bindMenuInfo never sets them.
        creditRankText = (TextView) rootView.findViewById(R.id.tv_credit_rank);
        creditScoreIcon = (TextView) rootView.findViewById(R.id.tv_credit_score_img);

        // 资质认证
        certificationLayout = (LinearLayout) rootView.findViewById(R.id.ll_certification);
        certificationText = (TextView) rootView.findViewById(R.id.tv_certification);
        certificationIcon = (TextView) rootView.findViewById(R.id.tv_certification_img);

        // 商标
        brandLayout = (LinearLayout) rootView.findViewById(R.id.ll_sb);
        brandText = (TextView) rootView.findViewById(R.id.tv_sb);
        brandIcon = (TextView) rootView.findViewById(R.id.tv_sb_img);

        // 法律诉讼
        lawsuitLayout = (LinearLayout) rootView.findViewById(R.id.ll_flss);
        lawsuitText = (TextView) rootView.findViewById(R.id.tv_flss);
        lawsuitIcon = (TextView) rootView.findViewById(R.id.tv_flss_img);

        // 年报
        yearLayout = (LinearLayout) rootView.findViewById(R.id.ll_year);
        yearText = (TextView) rootView.findViewById(R.id.tv_year);
        yearIcon = (TextView) rootView.findViewById(R.id.tv_year_img);

        // 家族图谱
        familyTreeLayout = (RelativeLayout) rootView.findViewById(R.id.ll_zupu);
        familyTreeText = (TextView) rootView.findViewById(R.id.tv_zupu);
        familyTreeIcon = (TextView) rootView.findViewById(R.id.tv_zupu_img);
    }

    @Override
    public void dealLogicAfterInitView(View convertView) {
        // 延迟加载
        certificationIcon.postDelayed(new RefreshRunnable(this), 500L);
    }

    /**
     * 加载基本信息
     */
    final void loadCompanyDetail() {
        // Requests the company detail by id with a fixed second argument of "1";
        // CompanyDetailLoadingListener receives the response on behalf of this fragment.
        getNetWorkData(RequestMaker.getInstance().getCompanyDetailRequest(companyId, "1"),
                new CompanyDetailLoadingListener(this));

    }

    /**
     * 查询视频总数
     * @param companyId
     * @param page
     * @param pageCount
     * @param entName
     */
    void loadVideoTotal(String companyId, int page, int pageCount, String entName){
        // Asks for the company's video count with the given paging and name;
        // VideoCountLoadingListener handles the reply.
        getNetWorkData(RequestMaker.getInstance().getVideoTotal(companyId,page,pageCount,entName),
                new VideoCountLoadingListener(this));
    }

    /**
     * 加载信用评级
     */
     final void loadCompanyRisk() {
        // Without a name from the arguments, the name is taken from the on-screen name view, so it
        // is only meaningful once bindBaseInfo has filled that view.
        if (StringUtils.isEmpty(companyName)) {
            companyName = companyNameText.getText().toString();
        }
        // The credit request is keyed by company name, not by id, so the callback gets the rating
        // for whatever name ends up in companyName.
        getNetWorkData(RequestMaker.getInstance().getCompanyRiskRequest(companyName), new CreditRankCallback(this));
    }

    /**
     * 获取新验证码
     */
     final void loadChangeCaptcha() {
        // Requests a new captcha; CaptchaRefreshCallback handles the result.
        getNetWorkData(RequestMaker.getInstance().getChangeCaptchaCodeRequest(), new CaptchaRefreshCallback(this));
    }

    /**
     * 验证码确认
     */
    void loadVerifyCaptcha(String captcha) {
        // Sends the user's captcha text for checking; CaptchaVerifyCallback handles the result.
        getNetWorkData(RequestMaker.getInstance().getVerifyCaptchaCodeRequest(captcha), new CaptchaVerifyCallback(this));
    }

    @Override
    protected void onLeftNavClick() {
        super.onLeftNavClick();
        // After the base handling, the fragment is popped off the back stack.
        popToBack();
    }

    @Override
    protected void onRightMoreClick() {
        super.onRightMoreClick();
        // The right header button opens HomeFragment with no arguments.
        openPage(true, HomeFragment.class.getName(), null, Anim.default_anim);
    }


    /**
     * 保存浏览历史
     *
     * @param item
     *            被浏览的公司
     */
    protected void saveBrowsingHistory(CompanyDetailResponseBody item) {
        // A null record is ignored. Otherwise the record is reduced to a browsing-history entry
        // and handed, with a new DAO, to SaveHistoryTask.
        if (item != null) {
            BrowsingHistoryCompnayInfo info = buildBrowsingInfo(item);
            final BrowsingHistoryDao history = new BrowsingHistoryDao(mAct);
            // 保存到本地缓存
            Runnable saveRunnable = new SaveHistoryTask(this, history, info);
            new Thread(saveRunnable).run();
        }
    }

    /**
     * 创建简单数据信息
     *
     * @param info
     */
    private SimpleCompnayInfo buildSimpleInfo(CompanyDetailResponseBody info) {
        // Copies status, name, status name, founding date, registered capital and lcid, sets an
        // empty collectid and marks the entry unread with "0".
        SimpleCompnayInfo simpleInfo = new SimpleCompnayInfo();
        simpleInfo.setCollectid("");
        simpleInfo.setEntstatus(info.getEntstatus());
        simpleInfo.setFei_entname(info.getFei_entname());
        simpleInfo.setFei_entstatusname(info.getFei_entstatusname());
        simpleInfo.setFei_esdate(info.getFei_esdate());
        simpleInfo.setFei_regcap(info.getFei_regcap());
        simpleInfo.setLcid(info.getLcid());
        simpleInfo.setIsRead("0");
        return simpleInfo;
    }

    /**
     * 创建浏览记录信息
     *
     * @param info
     */
    private BrowsingHistoryCompnayInfo buildBrowsingInfo(CompanyDetailResponseBody info) {
        // Same fields as buildSimpleInfo, with an empty collectid but without the read flag,
        // because the browsing-history type is built separately.
        BrowsingHistoryCompnayInfo simpleInfo = new BrowsingHistoryCompnayInfo();
        simpleInfo.setCollectid("");
        simpleInfo.setEntstatus(info.getEntstatus());
        simpleInfo.setFei_entname(info.getFei_entname());
        simpleInfo.setFei_entstatusname(info.getFei_entstatusname());
        simpleInfo.setFei_esdate(info.getFei_esdate());
        simpleInfo.setFei_regcap(info.getFei_regcap());
        simpleInfo.setLcid(info.getLcid());
        return simpleInfo;
    }

    /**
     * 显示信息提示框
     */
    void showMessageDialog(String msg) {
        // Once the fragment has finished, no dialog is shown, because it would attach to a page
        // that is already closing.
        if (mIsFragmentFinish) {
            return;
        }
        // BackClickListener holds this fragment, so dismissing the dialog can act on the page.
        showSingleDialog(msg, new BackClickListener(this));
    }

    // 企业信息
    protected void bindBaseInfo(CompanyDetailResponseBody item) {
        //给公司基础信息赋值
        detailBody = item;
        // Stores the record first, because the listeners attached further down and the later
        // clicks read detailBody.
        companyNameText.setText(detailBody.getFei_entname());
        String entType = item.getFei_enttypename();
        entTypeText.setText(entType);

        String status = item.getFei_entstatusname();
        if (TextUtils.isEmpty(status)) {
            // A missing status shows "暂无" instead of an empty label.
            statusText.setText("暂无");
        } else {
            statusText.setText(status);
        }

        if (!StringUtils.isEmpty(item.getFei_dom())) {
            addressText.setText(item.getFei_dom());
        } else {
            // The address row is hidden here when empty. It is filled and made tappable again
            // further down, after the coordinate check.
            addressLayout.setVisibility(View.GONE);
        }

        // Empty founding date or legal person falls back to "暂无数据".
        buildTimeText.setText(!StringUtils.isEmpty(item.getFei_esdate()) ? item.getFei_esdate() : "暂无数据");
        legalPersonText.setText(!StringUtils.isEmpty(item.getEpp_name()) ? item.getEpp_name() : "暂无数据");

        String regCapital = item.getFei_regcap();
        String regCapitalCur = item.getFei_regcapcurname();
        // The literal string "null" counts as missing. For example, regcap "500" with currency
        // "人民币" shows "500万人民币", "500" with no currency shows "500万", and "null" shows "暂无数据".
        if (TextUtils.isEmpty(regCapital) || "null".equals(regCapital)) {
            registCapitalText.setText("暂无数据");
        } else if (!TextUtils.isEmpty(regCapitalCur)) {
            registCapitalText.setText(regCapital + "万" + regCapitalCur);
        } else {
            registCapitalText.setText(regCapital + "万");
        }

        // Description, staff scale, phone and work-address rows each show their value or hide the
        // whole row. The hidden rows are not shown again on a later bind.
        if (!StringUtils.isEmpty(detailBody.getCompanyDescription())) {
            companyDescriptionText.setText(detailBody.getCompanyDescription());
        } else {
            introduceLayout.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(detailBody.getRygm())) {
            staffScaleText.setText(detailBody.getRygm());
        } else {
            staffScaleLayout.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(detailBody.getEntTelphone())) {
            phoneText.setText(detailBody.getEntTelphone());
        } else {
            phoneLayout.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(detailBody.getWorkAddress())) {
            workAddressText.setText(detailBody.getWorkAddress());
        } else {
            workAddressLayout.setVisibility(View.GONE);
        }

        // Counts default to zero text. For example, attentionNumber "12" gives "关注 12", and an
        // empty value gives "关注 0".
        attentionText.setText(!StringUtils.isEmpty(detailBody.getAttentionNumber()) ? "关注 " + detailBody.getAttentionNumber() : "关注 0");
        scanText.setText(!StringUtils.isEmpty(detailBody.getVisitNumber()) ? "浏览 " + detailBody.getVisitNumber() : "浏览 0");

        // The company info block is only made visible once it has been filled.
        companyInfoLayout.setVisibility(View.VISIBLE);

        String industryName = item.getFei_indcodename_lv2();
        if (!TextUtils.isEmpty(industryName)) {
            industryText.setText(industryName);
        } else {
            industryLayout.setVisibility(View.GONE);
        }
        String businessScope = item.getFei_totalscpoe();
        if (!TextUtils.isEmpty(businessScope)) {
            companyIntroText.setText(businessScope);
        } else {
            descriptionLayout.setVisibility(View.GONE);
        }
        // The business scope starts limited to three lines. The check runnable is posted so it
        // runs after layout, when the text's real line count is known.
        companyIntroText.setMaxLines(3);
        companyIntroText.post(new DescriptionLineCheckRunnable(this));
        // 办公地址
        String workAddress = item.getWorkAddress();
        // The work address is set again here so the underline style and the click and long-click
        // listeners can be chosen by whether coordinates exist.
        if (!TextUtils.isEmpty(workAddress)) {
            workAddressText.setText(workAddress);
            // 有坐标时加下划线，可点击打开地图
            if(!hasCoordinates(detailBody.getFgg_googlelon(),detailBody.getFgg_googlelat())){
                //无坐标
                workAddressText.getPaint().setFlags(0);
                // Flags of 0 also clear any underline left from an earlier bind, and anti-aliasing
                // is set again because setFlags replaces it.
                workAddressText.getPaint().setAntiAlias(true);
            }else{
                //有坐标
                workAddressText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                workAddressText.getPaint().setAntiAlias(true);
            }
            // Tapping opens the map even without coordinates; openMap then falls back to the text
            // address.
            workAddressText.setOnClickListener(this);
            workAddressText.setOnLongClickListener(new CompanyLongClickListener(this));
        }

        String companyAddress = item.getFei_dom();
        if (!TextUtils.isEmpty(companyAddress)) {
            // The registered address gets the same coordinate-based underline. It uses a different
            // long-click listener class from the work address.
            addressText.setText(companyAddress);
            if(!hasCoordinates(detailBody.getFgg_googlelon(),detailBody.getFgg_googlelat())){
                //无坐标
                addressText.getPaint().setFlags(0);
                addressText.getPaint().setAntiAlias(true);
            }else{
                addressText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                addressText.getPaint().setAntiAlias(true);
            }
            addressText.setOnClickListener(this);
            addressText.setOnLongClickListener(new CompanyAltLongClickListener(this));
        }

        String companyUrl = item.getFei_weburl();
        if (!TextUtils.isEmpty(companyUrl)) {
            try {
                // Only the first comma-separated URL is shown; for example "a.com,b.com" displays
                // "a.com". openWebSite still passes the whole raw string.
                String[] urlArr = companyUrl.split(",");
                if (urlArr != null && urlArr.length >= 1) {
                    webUrlText.setText(urlArr[0]);
                    webUrlText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    webUrlText.getPaint().setAntiAlias(true);
                }
            } catch (Exception e){
                // If splitting throws, the raw URL text is shown without the underline.
                webUrlText.setText(companyUrl);
            }
            webUrlText.setOnClickListener(this);
        } else {
            webUrlLayout.setVisibility(View.GONE);
        }

        // An empty collectid means the company is not followed: grey icon and "关注". Otherwise the
        // followed icon and "已关注" are shown.
        if (TextUtils.isEmpty(detailBody.getCollectid())) {
            favoriteButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.qiyeweiguanzhu, 0, 0);
            favoriteButton.setText("关注");
        } else {
            favoriteButton.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.qiyeguanzhu, 0, 0);
            favoriteButton.setText("已关注");
        }
        // Opens the details already expanded, without the layout animation that the rl_open click
        // plays, and records the same "B_MORE" event and visit log.
        if (!StringUtils.isEmpty(openFlag) && openFlag.equals("yes") && AppSettings.getGuideCompanyDetailShown() == 1) {
            // Lifts the three-line limit by passing the activity's desired wallpaper minimum
            // height as the maximum number of lines, the same value the rl_open click uses.
            companyIntroText.setMaxLines(getActivity().getWallpaperDesiredMinimumHeight());
            moreInfoLayout.setVisibility(View.VISIBLE);
            expandIcon.startAnimation(AnimationUtils.loadAnimation(mAct, R.anim.reverse_anim_up));
            com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "B_MORE");
            try {
                LogUserBehaviorDao logUserBehaviorDao = new LogUserBehaviorDao(mAct);
                // Logging uses a new DAO on the calling thread; a DbException is printed and the
                // expansion still stands.
                logUserBehaviorDao.logVisit(85);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

    }

    // Menu布局信息绑定
    protected void bindMenuInfo(CompanyDetailResponseBody item) {
        // 获取菜单数据集合
        CompanyDetailMenuInfo menuInfo = item.getMenuinfo();
        // 股东
        if (menuInfo != null) {
            // With null menu info, every tile keeps its layout defaults. Each count must be empty
            // or a numeric string, because Integer.valueOf throws on anything else.
            String menuStockholder = menuInfo.getInvestment();
            // Common tile rule: an empty count or one of zero or less turns the tile off, shows
            // "0" and a grey icon; a positive count shows the number and routes clicks to
            // onClickEvent.
            if (TextUtils.isEmpty(menuStockholder) || Integer.valueOf(menuStockholder) <= 0) {
                stockholderLayout.setClickable(false);
                stockholderText.setText("0");
                stockholderIcon.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.wuqiyegudong, 0, 0);
            } else {

                // Only this tile calls setClickable(true) explicitly; the other tiles become
                // clickable through setOnClickListener.
                stockholderLayout.setClickable(true);
                stockholderLayout.setOnClickListener(this);
                stockholderText.setText(menuStockholder);
            }
            // 分支机构
            String menuBranch = menuInfo.getFzjg();
            if (TextUtils.isEmpty(menuBranch) || Integer.valueOf(menuBranch) <= 0) {
                branchLayout.setClickable(false);
                branchText.setText("0");
                branchIcon.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.wuqiyefenzhi, 0, 0);
            } else {
                branchText.setText(menuBranch);
                branchLayout.setOnClickListener(this);
            }

            // 对外投资
            String menuInvestment = menuInfo.getMaininvest();
            if (TextUtils.isEmpty(menuInvestment) || Integer.valueOf(menuInvestment) <= 0) {
                overseasInvestLayout.setClickable(false);
                overseasInvestText.setText("0");
                overseasInvestIcon.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.wuqiyeduiwai, 0, 0);
            } else {
                overseasInvestText.setText(menuInvestment);
                overseasInvestLayout.setOnClickListener(this);
            }

            // 招投标
            String menuIpo = menuInfo.getIpo();
            if (TextUtils.isEmpty(menuIpo) || Integer.valueOf(menuIpo) <= 0) {
                biddingLayout.setClickable(false);
                biddingText.setText("0");
                biddingIcon.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.wuqiyetoubiao, 0, 0);
            } else {
                biddingText.setText(menuIpo);
                biddingLayout.setOnClickListener(this);
            }

            // 专利
            String menuPatent = menuInfo.getPatent();
            if (TextUtils.isEmpty(menuPatent) || Integer.valueOf(menuPatent) <= 0) {
                patentLayout.setClickable(false);
                patentText.setText("0");
                patentIcon.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.wuqiyezhuanli, 0, 0);
            } else {
                patentText.setText(menuPatent);
                patentLayout.setOnClickListener(this);
            }
            // 企业头条
            CompanyDetailOpinions companyTop = item.getOpinions();

            // The total is turned into a string first, so the value decides the case only through
            // the "<= 0" test. The opinions object must not be null here.
            if (TextUtils.isEmpty(""+companyTop.getTotal()) || Integer.valueOf(""+companyTop.getTotal()) <= 0) {
                companyTopLayout.setClickable(false);
                companyTopText.setText("0");
                companyTopIcon.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.xiangqing_companytop_hui_2x, 0, 0);
            } else {
                companyTopText.setText(""+companyTop.getTotal());
                companyTopLayout.setOnClickListener(this);
            }


            // 著作权
            String menuSoftWare = menuInfo.getSoftware();
            String menuWorks = menuInfo.getWorks();
            // Software and works counts are combined. Both empty gives "0"; one present uses that
            // one alone; both present and both zero gives "0"; otherwise the sum, for example
            // software "3" and works "2" gives "5".
            if (StringUtils.isEmpty(menuSoftWare) && StringUtils.isEmpty(menuWorks)) {
                copyRightLayout.setClickable(false);
                copyRightText.setText("0");
                copyRightIcon.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.wuqiyeruanjian, 0, 0);
            } else if (!StringUtils.isEmpty(menuSoftWare) && StringUtils.isEmpty(menuWorks)) {
                if (Integer.valueOf(menuSoftWare) <= 0) {
                    copyRightLayout.setClickable(false);
                    copyRightText.setText("0");
                    copyRightIcon.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.wuqiyeruanjian, 0, 0);
                } else {
                    copyRightText.setText(menuSoftWare);
                    copyRightLayout.setOnClickListener(this);
                }
            } else if (StringUtils.isEmpty(menuSoftWare) && !StringUtils.isEmpty(menuWorks)) {
                if (Integer.valueOf(menuWorks) <= 0) {
                    copyRightLayout.setClickable(false);
                    copyRightText.setText("0");
                    copyRightIcon.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.wuqiyeruanjian, 0, 0);
                } else {
                    copyRightText.setText(menuWorks);
                    copyRightLayout.setOnClickListener(this);
                }
            } else if (Integer.valueOf(menuWorks) == 0 && Integer.valueOf(menuSoftWare) == 0) {
                copyRightLayout.setClickable(false);
                copyRightText.setText("0");
                copyRightIcon.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.wuqiyeruanjian, 0, 0);
            } else {
                // This branch also covers one count being zero and the other positive; for example
                // software "0" and works "4" shows "4".
                String copyRightCount = "" + (Integer.parseInt(menuSoftWare) + Integer.parseInt(menuWorks));
                copyRightText.setText(copyRightCount);
                copyRightLayout.setOnClickListener(this);
            }

            // 招聘
            String menuRecruit = menuInfo.getZp();
            if (TextUtils.isEmpty(menuRecruit) || Integer.valueOf(menuRecruit) <= 0) {
                recruitmentLayout.setClickable(false);
                recruitmentText.setText("0");
                recruitmentIcon.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.wuqiyezhaopin, 0, 0);
            } else {
                recruitmentText.setText(menuRecruit);
                recruitmentLayout.setOnClickListener(this);
            }

            // 资质认证
            String menuCertification = menuInfo.getRz();
            if (TextUtils.isEmpty(menuCertification) || Integer.valueOf(menuCertification) <= 0) {
                certificationLayout.setClickable(false);
                certificationText.setText("0");
                certificationIcon.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.wuqiyerenzheng, 0, 0);
            } else {
                certificationText.setText(menuCertification);
                certificationLayout.setOnClickListener(this);
            }



            // 我的人脉
            String menuMyFriends = menuInfo.getWrsd();
            // The contacts tile stays clickable even at zero, so the user can still open the
            // contacts page.
            if (TextUtils.isEmpty(menuMyFriends) || Integer.valueOf(menuMyFriends) <= 0) {
                myRenmaiLayout.setOnClickListener(this);
                myRenmaiText.setText("0");
            } else {
                myRenmaiLayout.setOnClickListener(this);
                myRenmaiText.setText(menuMyFriends);

            }
            //主要成员
            String menuManager = menuInfo.getZyglry();
            if (TextUtils.isEmpty(menuManager) || Integer.valueOf(menuManager) <= 0) {
                managerLayout.setClickable(false);
                managerText.setText("0");
                managerIcon.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.wuqiyezhuyao, 0, 0);
            } else {
                managerText.setText(menuManager);
                managerLayout.setOnClickListener(this);
            }

            //商标
            String menuBrand = menuInfo.getSb();
            if (TextUtils.isEmpty(menuBrand) || Integer.valueOf(menuBrand) <= 0) {
                brandLayout.setClickable(false);
                brandText.setText("0");
                brandIcon.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.xiangqing_shangbiaohui_3x, 0, 0);
            } else {
                brandText.setText(menuBrand);
                brandLayout.setOnClickListener(this);
            }



            //法律诉讼
            String menuLawsuit = menuInfo.getFlss();
            String menuDishonest= menuInfo.getSxr();

            if (StringUtils.isEmpty(menuLawsuit) && StringUtils.isEmpty(menuDishonest)) {
                lawsuitLayout.setClickable(false);
                lawsuitText.setText("0");
                lawsuitIcon.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.xiangqing_shesuhui_3x, 0, 0);
            } else if (!StringUtils.isEmpty(menuLawsuit) && StringUtils.isEmpty(menuDishonest)) {
                if (Integer.valueOf(menuLawsuit) <= 0 ) {
                    lawsuitLayout.setClickable(false);
                    lawsuitText.setText("0");
                    lawsuitIcon.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.xiangqing_shesuhui_3x, 0, 0);
                } else {
                    lawsuitText.setText(menuLawsuit);
                    lawsuitLayout.setOnClickListener(this);
                }
            } else if (StringUtils.isEmpty(menuLawsuit) && !StringUtils.isEmpty(menuDishonest)) {
                if (Integer.valueOf(menuDishonest) <= 0) {
                    lawsuitLayout.setClickable(false);
                    lawsuitText.setText("0");
                    lawsuitIcon.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.xiangqing_shesuhui_3x, 0, 0);
                } else {
                    lawsuitText.setText(menuDishonest);
                    lawsuitLayout.setOnClickListener(this);
                }
            } else if (Integer.valueOf(menuDishonest) == 0 && Integer.valueOf(menuLawsuit) == 0) {
                lawsuitLayout.setClickable(false);
                lawsuitText.setText("0");
                lawsuitIcon.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.xiangqing_shesuhui_3x, 0, 0);
            } else {
                String lawsuitCount = "" + (Integer.parseInt(menuLawsuit) + Integer.parseInt(menuDishonest));
                lawsuitText.setText(lawsuitCount);
                lawsuitLayout.setOnClickListener(this);
            }


            //年报
            String year = menuInfo.getYear();
            if (TextUtils.isEmpty(year) || Integer.valueOf(year) <= 0) {
                yearLayout.setClickable(false);
                yearText.setText("0");
                yearIcon.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.wuqiyezuopin, 0, 0);
            } else {
                yearText.setText(year);
                yearLayout.setOnClickListener(this);
            }


            // Derived from the texts just written, not from menuInfo, so it must run after the
            // stockholder and investment tiles. For example "3" and "0" shows "3", and both "0"
            // turns the tile off.
            String stockholderNum = stockholderText.getText().toString();
            String overseasInvestNum = overseasInvestText.getText().toString();
            if ("0".equals(stockholderNum) && "0".equals(overseasInvestNum)) {
                familyTreeLayout.setClickable(false);
                familyTreeText.setText("0");
                familyTreeIcon.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.xiangqing_qiyetupu_hui, 0, 0);
            } else {
                String sumOfFamilyTree = "" + (Integer.valueOf(stockholderNum) + Integer.valueOf(overseasInvestNum));
                familyTreeText.setText(sumOfFamilyTree);
                familyTreeLayout.setOnClickListener(this);
            }
        }

    }

    /**
     * Returns true when there is no network, after showing a toast, so callers stop on a true
     * result.
     */
    private boolean checkNetwork() {
        boolean isUnConnected = false;
        if (!NetUtil.isNetworkAvailable(mAct)) {
            showToastCry("网络连接失败，请检查网络");
            isUnConnected = true;
        }
        return isUnConnected;
    }

    @Override
    public void onClickEvent(View v) {
        // Starts with the id under "id"; most branches clear it and write "lcid" instead before
        // opening a page.
        Bundle bundle = new Bundle();
        bundle.putString("id", companyId);
        switch (v.getId()) {

            /**
             *  开启我的人脉
             */
            case R.id.ll_my_renmai:
                // Short-circuit order: the visitor check runs only when the network is up. Either
                // check returning true stops the navigation.
                if (checkNetwork() || showVisitor_Company()) {
                    return;
                }
                bundle.clear();
                bundle.putString("lcid", companyId);
                bundle.putString("companyName", companyName);
                openPage(true, MoreRenMaiFragment.class.getName(),bundle, Anim.default_anim);
                break;

            /**
             * 复制公司名称
             */
            case R.id.tv_company_name:
                // Devices with SDK_INT above 11 use the content ClipboardManager with a ClipData
                // label; older ones use the text ClipboardManager. Both copy the text shown in the
                // name view.
                if (android.os.Build.VERSION.SDK_INT > 11) {
                    // 得到剪贴板管理器
                    android.content.ClipboardManager cmb = (android.content.ClipboardManager) mAct
                            .getSystemService(mAct.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("companyInfo", getCompanyName());
                    cmb.setPrimaryClip(clip);

                } else {
                    android.text.ClipboardManager cmb = (android.text.ClipboardManager) mAct
                            .getSystemService(mAct.CLIPBOARD_SERVICE);
                    cmb.setText(getCompanyName());
                }
                showToastCry("公司信息已复制到剪切板");
                break;

            // Both address views open the same map page; openMap decides between coordinates and
            // the text address.
            case R.id.tv_fei_dom://打开地图
                openMap();
                break;

            case R.id.tv_workAddress://打开地图
                openMap();
                break;

            case R.id.tv_entTelphone:
                // Reads detailBody, so the phone row only works once bindBaseInfo has stored a
                // record; an empty number does nothing.
                if (!StringUtils.isEmpty(detailBody.getEntTelphone())) {
                    showCallDialog(detailBody.getEntTelphone());
                }
                break;
            case R.id.tv_fei_weburl:
                openWebSite();
                break;
            //展开/收起更多信息
            case R.id.rl_open:

                // A visible section collapses back to three lines and an invisible one expands.
                if (moreInfoLayout.getVisibility() == View.VISIBLE) {
                    companyIntroText.setMaxLines(3);
                    // Collapsing resets the three-line limit before hiding the section; the expand
                    // branch shows the section before starting its animation.
                    moreInfoLayout.startAnimation(AnimationUtils.loadAnimation(mAct, R.anim.scale_up));
                    moreInfoLayout.setVisibility(View.GONE);
                    expandIcon.startAnimation(AnimationUtils.loadAnimation(mAct, R.anim.reverse_anim_down));
                } else {
                    companyIntroText.setMaxLines(getActivity().getWallpaperDesiredMinimumHeight());
                    moreInfoLayout.setVisibility(View.VISIBLE);
                    moreInfoLayout.startAnimation(AnimationUtils.loadAnimation(mAct, R.anim.scale_down));
                    expandIcon.startAnimation(AnimationUtils.loadAnimation(mAct, R.anim.reverse_anim_up));
                    com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "B_MORE");
                    try {
                        LogUserBehaviorDao logUserBehaviorDao = new LogUserBehaviorDao(mAct);
                        logUserBehaviorDao.logVisit(85);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
                break;

            // 开启股东
            case R.id.ll_stockholder:
                if (checkNetwork() || showVisitor_Company()) {
                    return;
                }
                // Sub-pages get the company under "lcid". The list pages here start as activities,
                // and others open through openPage as fragments.
                navIntent = new Intent(mAct, AllGudongActivity.class);
                navIntent.putExtra("lcid", companyId);
                mAct.startActivity(navIntent);
                break;

            // 开启主要成员
            case R.id.ll_manager:
                if (checkNetwork() || showVisitor_Company()) {
                    return;
                }
                navIntent = new Intent(mAct, AllMainMemActivity.class);
                navIntent.putExtra("lcid", companyId);
                startActivity(navIntent);
                break;

            //分支机构
            case R.id.ll_fenzhijiguo:
                if (checkNetwork() || showVisitor_Company()) {
                    return;
                }
                bundle.clear();
                bundle.putString("lcid", companyId);
                // These branches swap in a fresh bundle holding only "lcid", because the target
                // fragments read that key.
                openPage(AllBranchStructFragment.class.getName(), bundle, Anim.default_anim, true);
                break;

            // 开启对外投资
            case R.id.ll_duiwaitouzhi:
                if (checkNetwork() || showVisitor_Company()) {
                    return;
                }
                bundle.clear();
                bundle.putString("lcid", companyId);
                openPage(AllLinkEntFragment.class.getName(), bundle, Anim.default_anim, true);
                break;

            //家族图谱
            case R.id.ll_zupu:

                if (checkNetwork() || showVisitor_Company()) {
                    return;
                }
                navIntent = new Intent(mAct, QiYeTuPuActivity.class);
                navIntent.putExtra("lcid", companyId);
                // companyName may be null when the arguments carried none and loadCompanyRisk has
                // not yet filled it in.
                navIntent.putExtra("entname", companyName);
                mAct.startActivity(navIntent);

                break;

            // 开启商标
            case R.id.ll_sb:

                if (checkNetwork() || showVisitor_Company()) {
                    return;
                }
                navIntent = new Intent(mAct, AllBrandActivity.class);
                navIntent.putExtra("lcid", companyId);
                mAct.startActivity(navIntent);


                break;

            // 开启著作权
            case R.id.ll_copy_right:
                if (checkNetwork() || showVisitor_Company()) {
                    return;
                }
                navIntent = new Intent(mAct,
                        AllCopyRightActivity.class);
                navIntent.putExtra("lcid", companyId);
                navIntent.putExtra("isAll", true);
                mAct.startActivity(navIntent);

                break;

            // 资质认证
            case R.id.ll_certification:

                if (checkNetwork() || showVisitor_Company()) {
                    return;
                }
                navIntent = new Intent(mAct,
                        AllQualificationsActivity.class);
                navIntent.putExtra("lcid", companyId);
                mAct.startActivity(navIntent);

                break;

            //企业头条
            case R.id.ll_companytop:

                if (checkNetwork() || showVisitor_Company()) {
                    return;
                }
                navIntent = new Intent(mAct,
                        EntNewsListActivity.class);
                navIntent.putExtra("lcid", companyId);
                startActivity(navIntent);

                break;

            // 开启专利
            case R.id.ll_patent:
                if (checkNetwork() || showVisitor_Company()) {
                    return;
                }
                navIntent = new Intent(mAct,
                        AllPatentActivity.class);
                navIntent.putExtra("lcid", companyId);
                startActivity(navIntent);

                break;

            //法律诉讼
            case R.id.ll_flss:

                if (checkNetwork() || showVisitor_Company()) {
                    return;
                }
                bundle.clear();
                bundle.putString("lcid", companyId);
                bundle.putBoolean("isAll",true);
                openPage(SheSuFragment.class.getName(), bundle, Anim.default_anim, true);

                break;

            // 开启招聘

            case R.id.ll_recruitment:

                if (checkNetwork() || showVisitor_Company()) {
                    return;
                }
                bundle.clear();
                bundle.putString("lcid", companyId);
                openPage(EmployFragment.class.getName(), bundle, Anim.default_anim, true);

                break;

            // 开启招投标

            case R.id.ll_tou_biao:

                if (checkNetwork() || showVisitor_Company()) {
                    return;
                }
                bundle.clear();
                bundle.putString("lcid", companyId);
                openPage(BiddingFragment.class.getName(), bundle, Anim.default_anim, true);

                break;

            // 年报
            case R.id.ll_year:
                if (checkNetwork() || showVisitor_Company()) {
                    return;
                }
                bundle.clear();
                bundle.putString("lcid", companyId);
                openPage(NianbaoFragment.class.getName(), bundle,
                        Anim.default_anim, true);


                break;

            //视频
            case R.id.ll_company_video:
                if (checkNetwork() || showVisitor_Company()) {
                    return;
                }
                bundle.clear();
                bundle.putString("lcid", companyId);
                bundle.putString("entName",companyName);
                // Passes the company name under "entName" alongside the id.
                openPage(true,VideoListFragment.class.getName(), bundle, Anim.default_anim);
                break;

             //信用评级
            case R.id.ll_credit_score:
                if (checkNetwork() || showVisitor_Company()) {
                    return;
                }
                bundle.clear();
                // Sends the stored credit strings as they are; before the credit data arrives,
                // they are null.
                bundle.putString("rank", creditRank);
                bundle.putString("score", creditScore);
                bundle.putString("risk", creditRisk);
                openPage(CreditScoreFragment.class.getName(), bundle, Anim.default_anim, true);

                break;

            // The correction page opens without the network or visitor checks, with the id and
            // name.
            case R.id.tv_company_detail_jiucuo:
                bundle.clear();
                bundle.putString("lcid", companyId);
                bundle.putString("companyName", companyName);
                openPage(ErrorRecoveryFragment.class.getName(), bundle, Anim.default_anim);
                break;

            case R.id. tv_company_detail_favorite:
                // Decides from companyDetail, not from detailBody, which bindBaseInfo fills.
                if (companyDetail != null) {
                    if (!TextUtils.isEmpty(companyDetail.getCollectid())) {
                        // 取消
                        cancelFavorite();
                    } else {//关注
                        addFavorite(companyId);
                    }
                }
                break;

            case R.id.tv_company_detail_share:
                // Share and report open further pages through the helpers below.
                shareCompany();
                break;

            case R.id.tv_company_detail_report:
                openDecisionReport();
                break;
        }
    }

    /**
     * Opens the decision report with only the company id.
     */
    private void openDecisionReport() {
        Bundle bundle = new Bundle();
        bundle.putString("lcid", companyId);
        openPage(DecisionReportFragment.class.getName(), bundle, Anim.default_anim, true);
    }

    /**
     * 拨打电话
     *
     * @param telNum
     */
    private void showCallDialog(final String telNum) {
        // The callback object keeps the number so the confirm action can dial it; the prompt shows
        // the number, for example "是否拨打123?".
        showMutiDialog("是否拨打" + telNum + "?", new DialogActionCallbackImpl(this, telNum));
    }


    /**
     * ACTION_DIAL opens the dialer with the number filled in; it does not place the call, so no
     * call permission is needed.
     */
    void dialPhone(String telNum) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + telNum));
        startActivity(intent);
    }

    /**
     * 开启地图
     */
    private void openMap() {
        // Sends either the coordinate pair under "jingdu" and "weidu", or the work address under
        // "companyAddress" when a coordinate is missing. That is also the case when the registered
        // address was tapped.
        Intent intent = new Intent(getActivity(), ShowMapActivity.class);
        String longitude = detailBody.getFgg_googlelon();//经度
        String latitude = detailBody.getFgg_googlelat();// 纬度

        if (!hasCoordinates(longitude, latitude)) {//无详细经纬度
            intent.putExtra("companyAddress", detailBody.getWorkAddress());
        } else {
            intent.putExtra("jingdu", longitude);
            intent.putExtra("weidu", latitude);
        }
        startActivity(intent);
    }


    /**
     * True only when both strings are non-empty; they are not parsed, so any non-empty text
     * counts.
     */
    private boolean hasCoordinates(String longitude,String latitude) {
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {//无详细经纬度
          return false;
        } else {
            return true;
        }
    }

    /**
     * Checks longitude and latitude one at a time and shows the same toast for either one missing.
     */
    final void openGeoMap() {
        Bundle bundle = new Bundle();
        String longitude = detailBody.getFgg_googlelon();
        if (TextUtils.isEmpty(longitude)) {
            showToastCry("经纬度信息为空...");
        } else {
            bundle.putString("jingdu", longitude);
            String latitude = detailBody.getFgg_googlelat();
            if (TextUtils.isEmpty(latitude)) {
                showToastCry("经纬度信息为空...");
            } else {
                // The geo URI is built latitude first, then longitude, from the raw strings.
                Uri uri = Uri.parse("geo:" + latitude + "," + longitude);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        }

    }

    //打开网址
    private void openWebSite() {
        // Passes the full stored URL string, including any extra comma-separated URLs, with
        // dataFrom 0.
        Bundle bundle = new Bundle();
        bundle.putString("webURL", detailBody.getFei_weburl());
        bundle.putInt("dataFrom", 0);
        openPage(WebSiteFragment.class.getName(), bundle, Anim.default_anim);
    }

    private CharSequence getCompanyName() {
        // Concatenating with "" gives a CharSequence copy of whatever the name view shows at the
        // time of the click.
        return "" + companyNameText.getText().toString();
    }

    /**
     * Created when the fragment is constructed, so it already exists when dealLogicBeforeInitView
     * registers it.
     */
    private BroadcastReceiver refreshReceiver = new AttentionRefreshReceiver(this);

    @Override
    public void onDestroy() {
        // Unregistered first, so the visitor broadcast sent just below does not reach this
        // fragment's own receiver.
        FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(refreshReceiver);
        // 判断是不是访客

        if (getArguments().getBoolean("isV", false)) {
            // When the page was opened with "isV", closing it sends "VistorRefresh" with the
            // default category, so receivers registered like the one above get it.
            Intent registeIntent = new Intent();
            registeIntent.setAction("VistorRefresh");
            registeIntent.addCategory(Intent.CATEGORY_DEFAULT);
            FenneTixApplication.getLocalBroadcastManager().sendBroadcast(registeIntent);
        }

        // Any progress dialog is dismissed before the base teardown.
        dismissProgressDialog();
        super.onDestroy();
    }

    // 分享
    private void shareCompany() {
        // The share event and visit are logged before the record and login checks, so they are
        // recorded even when nothing is shared.
        com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "B_ENT_SHARER");
        try {
            LogUserBehaviorDao logUserBehaviorDao = new LogUserBehaviorDao(mAct);
            logUserBehaviorDao.logVisit(88);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (companyDetail != null) {
            String industry = companyDetail.getFei_indcodename_lv2();
            if (TextUtils.isEmpty(industry)) {
                industry = "";
            }
            String date = companyDetail.getFei_esdate()	;
            if (TextUtils.isEmpty(date)) {
                date = "";
            }
            // Missing fields become empty strings; with both missing, the text is "成立时间：\n业务领域：".
            String shareContent = "成立时间：" + date + "\n" + "业务领域：" + industry;
            String requestUrl = ServerConfig.BASE_URL+ ApiDefinition.SHARE_COMPANY_INFO.getAction();
            // The login check comes after the content is built; without a user, a toast is shown
            // and nothing opens.
            if (FenneTixApplication.getUserInfo() == null) {
                showToastCry("请先登录");
                return;
            }
            // The share link is the share endpoint with the user id and company lcid as query
            // parameters; an empty company name falls back to a fixed title.
            Bundle bundle =
                    ShareNewFragment.createArgsWithTitleMode(
                            shareContent,
                            requestUrl+"?userId=" + FenneTixApplication.getInstance().getUserInfo().getUserId() + "&lcid=" + companyId,TextUtils.isEmpty(companyDetail.getFei_entname())?"来自企+APP的分享":companyDetail.getFei_entname(),4,3);
            // Opened with request code 0; the result comes back through onFragmentResult.
            openPageForResult(ShareNewFragment.class.getName(), bundle, Anim.present, 0);
        }

    }

    /**
     * 取消收藏
     */
    protected void cancelFavorite() {
        // Checks login only; unlike addFavorite, there is no network check before the cancel
        // request.
        getApplication();
        if (FenneTixApplication.getUserInfo() == null) {
            showToastCry("请先登录");
        } else {
            getNetWorkData(RequestMaker.getInstance().getCancelFavoriteRequest(companyId),
                    new CancelAttentionListener(this));
        }

    }

    /**
     * 添加收藏
     *
     * @param companyId
     */
    protected void addFavorite(String companyId) {
        // Checks the network first, then login, before sending the add request.
        if (!NetUtil.isNetworkAvailable(getApplication())) {
            showToastCry(R.string.network_is_not_available);
            return;
        }

        getApplication();
        if (FenneTixApplication.getUserInfo() == null) {
            showToastCry("请先登录");
        } else {
            // Sends the field this.companyId, not the parameter; the favorite click passes the
            // same field, so both hold the same value there.
            getNetWorkData(RequestMaker.getInstance().getAddFavoriteRequest(this.companyId),
                    new AddAttentionListener(this));
        }

    }

    /**
     * 保存收藏信息
     *
     * @param item
     */
    protected void saveAttentionCompany(CompanyDetailResponseBody item, String responseJson) {
        // Runs the cache write on a new background thread, carrying both the reduced info and the
        // raw response JSON.
        if (item != null) {
            SimpleCompnayInfo info = buildSimpleInfo(item);
            final AttentionCompanyCache attentionCache = new AttentionCompanyCache(mAct);

            // 保存到本地缓存
            Runnable saveRunnable = new SaveAttentionInfoRunnable(this, attentionCache, info, responseJson);

            new Thread(saveRunnable).start();
        }
    }

    /**
     * 保存关注的公司
     *
     * @param item
     */
    protected void cacheAttentionCompany(CompanyDetailResponseBody item) {
        // Like saveAttentionCompany but without the response JSON; it also writes on a new
        // background thread.
        if (item != null) {
            SimpleCompnayInfo info = buildSimpleInfo(item);
            final AttentionCompanyCache attentionCache = new AttentionCompanyCache(mAct);
            // 保存到本地缓存
            Runnable saveRunnable = new SaveAttentionRunnable(this, attentionCache, info);
            new Thread(saveRunnable).start();
        }
    }


    @Override
    public void onFragmentResult(int requestCodee, int resultCode,
                                 Intent data) {
        // Results equal to the share type constant are ignored. 100 updates the favorite count
        // from the "count" extra, defaulting to 0, and 600 shows a toast.
        super.onFragmentResult(requestCodee, resultCode, data);
        if(resultCode != ShareNewFragment.TYPE_TEXT){
            if (resultCode == 100) {
                // favoriteCountText is never bound in initView or bindViews, so the count is
                // shown only once it has been assigned.
                if (favoriteCountText != null) {
                    favoriteCountText.setText("" + data.getIntExtra("count", 0));
                }
            } else if (resultCode == 600 ) {
                Toast.makeText(mAct,"注册成功刷新",Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * 显示引导条
     */
    void  showGuideOverlay(){
        // Builds a vertical cover in four parts: a dim strip above the expand button, a row with
        // the button between two weighted fillers, the tip image row, and a 5000 px filler that
        // covers the rest.
        guideLayout.setVisibility(View.VISIBLE);

        // 按钮图片高度
        int btnH = BitmapFactory.decodeResource(getResources(), com.fennetix.qijia.R.drawable.zhezhao_xq_buuton)
                .getHeight();

        LinearLayout coverLayout = new LinearLayout(mAct);
        coverLayout.setOrientation(LinearLayout.VERTICAL);

        int[] location = new int[2];
        // Screen position of the expand control, which must already be laid out. The top strip
        // height is y minus half the button height minus margin_10; for example y 800, button 120
        // and margin 20 gives 720.
        openLayout.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        //上部分透明layout
        LinearLayout coverTopLayout = new LinearLayout(mAct);
        ViewGroup.LayoutParams coverTopParms =  new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                y-(btnH/2)-(getResources().getDimensionPixelOffset(R.dimen.margin_10)));
        coverTopLayout.setLayoutParams(coverTopParms);
        coverTopLayout.setBackgroundResource(com.fennetix.qijia.R.drawable.zhezhao_bg_android);

        //中间layout
        LinearLayout coverCenterLayout = new LinearLayout(mAct);
        coverCenterLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The same weight-1 params are used for both side fillers, so they share the width left
        // beside the button equally.
        LinearLayout.LayoutParams coverLeftParms = new LinearLayout.LayoutParams(0,btnH,1.0F);
        ImageView coverCenterLayoutLeft = new ImageView(mAct);
        coverCenterLayoutLeft.setLayoutParams(coverLeftParms);
        coverCenterLayoutLeft.setBackgroundResource(com.fennetix.qijia.R.drawable.zhezhao_bg_android);
        ImageView coverCenterLayoutCenter = new ImageView(mAct);
        coverCenterLayoutCenter.setBackgroundResource(com.fennetix.qijia.R.drawable.zhezhao_xq_buuton);
        // Tapping the highlighted button expands the description through
        // ExpandDescriptionClickListener, which holds this fragment.
        coverCenterLayoutCenter.setOnClickListener(new ExpandDescriptionClickListener(this));
        ImageView coverCenterLayoutRight = new ImageView(mAct);
        coverCenterLayoutRight.setLayoutParams(coverLeftParms);
        coverCenterLayoutRight.setBackgroundResource(com.fennetix.qijia.R.drawable.zhezhao_bg_android);
        coverCenterLayout.addView(coverCenterLayoutLeft);
        coverCenterLayout.addView(coverCenterLayoutCenter);
        coverCenterLayout.addView(coverCenterLayoutRight);


        //下一部分layout
        LinearLayout coverButtomLayout = new LinearLayout(mAct);
        coverButtomLayout.setOrientation(LinearLayout.HORIZONTAL);
        coverButtomLayout.setGravity(Gravity.CENTER);
        int tipH = BitmapFactory.decodeResource(getResources(),
                com.fennetix.qijia.R.drawable.zhezhao_xiangqingzhijin_android).getHeight();
        coverButtomLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tipH));
        coverButtomLayout.setBackgroundResource(com.fennetix.qijia.R.drawable.zhezhao_bg_android);
        ImageView tipImg = new ImageView(mAct);
        tipImg.setImageResource(com.fennetix.qijia.R.drawable.zhezhao_xiangqingzhijin_android);
        coverButtomLayout.addView(tipImg);

        //下一部分透明layout
        LinearLayout coverButtomNextLayout = new LinearLayout(mAct);
        ViewGroup.LayoutParams coverButtomParms =  new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                5000);
        coverButtomNextLayout.setLayoutParams(coverButtomParms);
        coverButtomNextLayout.setBackgroundResource(com.fennetix.qijia.R.drawable.zhezhao_bg_android);


        coverLayout.addView(coverTopLayout);
        coverLayout.addView(coverCenterLayout);
        coverLayout.addView(coverButtomLayout);
        coverLayout.addView(coverButtomNextLayout);

        // Each call adds another cover to guideLayout, so calling it twice stacks two overlays.
        guideLayout.addView(coverLayout);
        // Tapping anywhere else on the guide layer goes to ClearBannerClickListener.
        guideLayout.setOnClickListener(new ClearBannerClickListener(this));
    }

}
