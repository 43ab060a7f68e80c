/*
 * Lists each module on the company detail page with its display name, its request action code and
 * the fully qualified class name of its list fragment. BaseStatisticFragment gets one of these
 * from the "biztype" argument. It uses getType for the title and getTargetId, getAction for the
 * statistics request, and getClassName to create the detail fragment by reflection. STOCK_HOLDER
 * has an empty action string.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.business.qijia.fragment.AuthenticationInfoListFragment;
import com.fennetix.qijia.business.qijia.fragment.BiddingListFragment;
import com.fennetix.qijia.business.qijia.fragment.BranchListFragment;
import com.fennetix.qijia.business.qijia.fragment.CopyrightListFragment;
import com.fennetix.qijia.business.qijia.fragment.InvestmentListFragment;
import com.fennetix.qijia.business.qijia.fragment.JobListFragment;
import com.fennetix.qijia.business.qijia.fragment.OtherStockHolderListFragment;
import com.fennetix.qijia.business.qijia.fragment.PatentListFragment;
import com.fennetix.qijia.business.qijia.fragment.WorkCopyrightListFragment;

/**
 * 企业详情下所有模块的业务类型
 *
 */
public enum CompanyDetailBizType {
    /** 股东 */
    STOCK_HOLDER("股东","",OtherStockHolderListFragment.class.getName()),
    /** 分支机构 */
    BRANCH_GROUP("分支机构","F_QY_FENZHHIJIGOU", BranchListFragment.class.getName()),
    /** 对外投资 */
    INVESTMENTS("对外投资","F_QY_MAININVEST", InvestmentListFragment.class.getName()),
    /** 招聘 */
    JOBS("招聘","F_ZP_TALENT" , JobListFragment.class.getName()),
    /** 招投标 */
    BID("招投标","F_TS_IPO", BiddingListFragment.class.getName()),
    /** 软件著作权 */
    COPYRIGHT("软件著作权","F_PRO_SOFTWARE", CopyrightListFragment.class.getName()),
    /** 作品著作权 */
    WROK_COPYRIGHT("作品著作权","F_PRO_WORKS", WorkCopyrightListFragment.class.getName()),
    /** 专利 */
    PATENT("专利","F_PRO_PATENT", PatentListFragment.class.getName()),
    /** 认证 */
    ATTESTATION("认证","F_AUT", AuthenticationInfoListFragment.class.getName());
    
    /**
     * The Chinese display name. BaseStatisticFragment.getTargetId compares it as a literal string,
     * so renaming a type changes that mapping.
     */
    private String type;
    /**
     * Order of arguments: display name, request action, fragment class name. The fields are
     * declared further down, which Java allows.
     */
    private CompanyDetailBizType(String type,String action,String className){
        this.type=type;
        this.action=action;
        this.className=className;
    }
    /**
     * @return 业务类型名称
     */
    public String getType() {
        return type;
    }
    private String className;
    private String action;
    
    /**
     * The class named here is created with Class.forName(...).newInstance(), so it needs a public
     * no-argument constructor.
     */
    public String getClassName() {
        return className;
    }
    /**
     * @return 业务类型请求action参数
     */
    public String getAction() {
        return action;
    }
}
