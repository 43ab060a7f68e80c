/*
 * Lists the server API calls as enum constants, each holding a path, an HTTP method and a retry
 * number read through the accessors. A constant given only a path uses POST, and every constant
 * shown keeps retry number 1. Several constants share a path and a method, so they reach the same
 * endpoint while staying distinct values in code.
 */
package com.fennetix.qijia.framework.network;

/**
 * Constants are compared by identity, so constants with the same path can still be told apart in
 * switch statements and maps.
 */
public enum ApiDefinition { // 可额外指定请求方式，不指定则为 POST
	/**
	 * Login and registration rely on the POST default.
	 */
	OPT_LOGIN("/user/login"),// 登陆接口
	OPT_REGIST("/user/reg"), // 注册接口
	OPT_CANCEL_FAVORITE("/user/cancelAttention"),
	OPT_ADD_FAVORITE("/user/attention"),
	OPT_GET_FAVORITE("/user/queryAttention"),
	/**
	 * First constant to pass a method; the constructor assignment replaces the POST initializer.
	 */
	OPT_GET_COMPANY_DETAIL("/company/newfQyEnterprisebaseinfo", RequestMethod.GET),
	OPT_GET_COMPANY_RISK("/riskAssessment/getRiskAssessmentInfo"),
	OPT_POST_SEND_THREADID("/log/appStart"),
	OPT_POST_SEND_SHAREINFO("/shareInfo/save"),
	OPT_RETRIEVE_PWD("/user/updPwd"),
	GETHOTSEARCH("/hotEnt"),
	OPT_FIND_PWD("/user/retrievePwd"),
	OPT_AUTO_UPDATE("/appVersion"),// 检查升级
	OPT_ADD_FEEDBACK("/suggestion/save"),// 添加意见反馈
	OPT_CARD_INFO("/businessCard/query"),// 查询名片信息。
	OPT_ZONE_DATA(""),
	UPDATE_PERSONAL_INFO("/user/edit"),
	UPDATE_PERSONAL_INFO_IMG("/businessCard/editImg"),
	/**
	 * Differs from COMPANY_SEARCH_BY_AREA in both path and method, since that one is GET.
	 */
	COMPANY_SEARCH("/company/fQyEnterprisebaseinfoList"),
	CARDDELETE("/businessCard/delete"),
	UPDATE_CARD_INFO("/businessCard/edit"),
	GET_KEY_PEOPLE("/company/fEnpManagerinfoList"),
	SAVE_CARD_INFO("/businessCard/save"),
	SAVE_CARD_INFO_WITHIMG("/businessCard/saveImg"),
	MATCH_COMPANY("/businessCard/matching"),
	GET_STOCK_INFO("/company/fQyInvestmentList"),
	GET_BRANCH_INFO("/company/fQyFenzhhijigouList"),
	/**
	 * Same path and method as COMPANY_EMPLOY; this block of company list paths is largely repeated
	 * in the blocks that start with COMPANY_BIDDING and MAINMEMLIST.
	 */
	GET_JOB_LIST_INFO("/company/fZpTalentdemandinfoList"),
	GET_BIDDING_LIST_INFO("/company/fTsIpodetailinfoList"),
	GET_I_KNOW("/company/businessCardList"),
	GET_INVESTMENT_INFO("/company/fQyMaininvestList"),
	GET_COPYRIGHT_INFO("/company/fProSoftwareCopyrightList"),
	GET_PATENT_INFO("/company/fProPatentdetailinfoList"),// 公司名称的专利信息
	GET_PATENT_DEATAIL_INFO("/company/fProPatentdetailinfo"),// 专利详细信息
	GET_COPYRIGHT_DETAIL_INFO("/company/fProSoftwareCopyright"),// 软件著作权详细信息
	/**
	 * Same path as GET_ATTENNTION_JOB, which uses GET instead of POST, so the two differ only in
	 * method.
	 */
	GET_JOB_DETAIL_INFO("/company/fZpTalentdemandinfo"),// 招聘详情
	GET_GET_SMS_CODE("/user/sendCaptcha"),// 获取短信验证码
	/**
	 * One of four POST constants on /company/statistics, along with COMPANY_STATICS, REGLOGOList
	 * and BRANCH_STRUCT_BY_ESTABLISH_DATE.
	 */
	GET_STATISTIC_DATA("/company/statistics"),// 数字数据统计
	GET_BID_DETAIL_INFO("/company/fTsIpodetailinfo"),// 招标详情信息
	GET_PATENTFL_DATA("/company/fProPatentStatusList"),// 专利状态列表
	GET_WORK_COPYRIGHT_INFO("/company/fFProWorksCopyrightList"),// 作品著作权
	GET_WORK_COPYRIGHT_DETAIL_INFO("/company/fProWorksCopyright"),// 作品著作权详细信息
	GET_AUTHENTICATION_INFO("/company/aut"),// 资质荣誉认证
	GET_ERROR_SUBMIT("/corrections/save"),// 纠错
	GET_AUTHENTICATION_DESC("/company/autDesc"), // 详情
	GET_COMPANYINFO("/companyShare/fQyPublicOpinionFront"),// 分享企业信息
	GET_ShARECOMPANYINFO("/companyShare/fQyPublicOpinionShare"),
	IMPORTINFO("/businessCard/saveBatch"),// 导入名片
	OPT_FREE_MAN_MODE("/user/visitor"), // 自由人模式
	OPT_HOME_PAGE("/home"),// 首页接口

	REFRESH_HOT_ENT("/home/hot"),// 企业快至
	REFRESH_BRAND_INFO("/home/brand"),// 品牌按大类获取资讯

	GET_SINGLE_CARD_INFO("/businessCard/get"),// 获取单张名片信息
	FOCUS_LIST("/home/focus"),// 聚焦列表
	NEW_MATCH_COMPANY("/businessCard/matchingNew"),// 匹配企业新接口
	IMPORT_FROM_CARDINFO_URL("/businessCard/updateBatch"), // 导入名片：多张 http
																	// 图片地址

	SHARE_CARD_INFO("/user/cardShare"), // 分享名片信息
	SHARE_COMPANY_INFO("/companyShare/newShareCompany"), // 分享企业基本信息
	SVAE_SHARD_CARD("/businessCard/saveShareCard"), // 保存分享的名片
	FOCUS_DETAIL("/home/focusDetail"), // 聚焦详情
	SHARE_FOCUS("/user/focusShare"), // 管理聚焦分享
	SHARE_TIMEAXIS("/user/getTimeAxisShareNew"), // 时间轴分享
	VERIFYCAPTCHACODE_URL("/limit/confirmCaptcha"),// 确认验证码
	CHANGECAPTCHACODE_URL("/limit/captcha"),// 获取验证码
	QUERY_FOCUS_COMMENT("/home/queryFocusComment"), // 聚焦评论
	SAVE_FOCUS_COMMENT("/home/saveFocusComment"), // 保存聚焦评论
	SAVE_FOCUS_PRAISE("/companyShare/goodYuqing"), // 聚焦点赞
	SAVE_FOCUS_PRAISE_OLD("/home/saveFocusPraise"), // 聚焦点赞
	/**
	 * Sent with GET, unlike PRAISE_STATUS_OLD, which keeps the POST default on a different path.
	 */
	PRAISE_STATUS("/companyShare/getYuqingGoodStatus", RequestMethod.GET), // 获取点赞数量和状态
	PRAISE_STATUS_OLD("/home/focusState"), // 获取点赞数量和状态
	GET_CITY_LIST("/company/cityList"), // 城市列表
	FOCUS__INFO_LIST("/home/getFocusByDate"), // 聚焦信息频道列表
	/**
	 * The GET constants from here to COMPANY_SEARCH_BY_AREA are interleaved with POST ones such as
	 * SEND_EMAIL_TO_COMPANYT and HOME_TAG_ORDER, which pass no method.
	 */
	HOME_TAG_AND_HY("/home/getYuqingByTagAndHy",RequestMethod.GET),
	HOME_TAG("/yuqingTag/myTagList",RequestMethod.GET),
	HOME_GET_TAG_ORDER("/yuqingTag/getTagOrder",RequestMethod.GET),
	SEND_EMAIL_TO_COMPANYT("/company/sendCompany"),
	HOME_BANNER("/home/homeBanner",RequestMethod.GET),
	HOME_TAG_ORDER("/yuqingTag/saveTagOrder"),
	COMPANY_SEARCH_BY_AREA("/company/fQyEnterprisebaseinfoListMulti",RequestMethod.GET),
	LOG_USER_BEHAVIOR("/log/user/behavior"),

	CARDINFO_MAIN("/businessCard/home"),// 名片首页
	ADD_GROUP("/cardGroup/save"), // 增加分组
	DELETE_GROUP("/cardGroup/delete"),
	EDIT_GROUP("/cardGroup/edit"),
	ADDMEMBER_TOGROUP("/cardGroup/addBatch"),
	GETCARDS_INGROUP("/cardGroup/getCardsByGroup"),
	DELETEMEMBER_INGROUP("/cardGroup/delBatch"),
	TRANSMIT_CARD_INFO("/passCard/pass"), // 传递名片
	CHECK_IS_MATCHABLE("/businessCard/matchable"), // 判断名片对接次数
	CHECK_IS_FIRST("/log/firstActive"), // 检查是不是第一打开App
	UPLOAD_PERSONIMG("/businessCard/uploadPersonImg"), // 上传个人头像
	UPLOAD_FEEDACKIMG("/suggestion/seven/save"), // 意见反馈上传截图
	UPLOAD_ERROR_RECOVERY("/corrections/saveCorrection"), // 上报纠错信息
	UPLOAD_FEEDACK_QUESTION("/suggestion/queryQuestionAnswer"), // 意见反馈上传问题
	/**
	 * COMPANY_BIDDING, COMPANY_STATICS and COMPANY_EMPLOY repeat the paths and POST method of
	 * GET_BIDDING_LIST_INFO, GET_STATISTIC_DATA and GET_JOB_LIST_INFO.
	 */
	COMPANY_BIDDING("/company/fTsIpodetailinfoList"), // 招投标信息
	COMPANY_STATICS("/company/statistics"), // 基本信息
	COMPANY_EMPLOY("/company/fZpTalentdemandinfoList"), // 工作信息
	SHIXINPERSON_LIST("/company/shixinrenList"), // 失信人
	SUSONGCASE_LIST("/company/fFmSusongListWithNum"), // 司法诉讼

	NEWS_MES("/company/fQyPublicOpinionList"), // 新闻资讯
	STRUCT_MES("/company/structure"), // 企业结构树
	SEARCH_AND_SEARCH_MORE("/company/searchAndSearch"), // 搜人/企/品牌
	COMPANY_INNOVATION("/company/innovation"), // 企业资质
	/**
	 * WORKSCOPYRIGHT, SOFTCOPYRIGHT, ALLPATENT and PATENTDETAIL repeat GET_WORK_COPYRIGHT_INFO,
	 * GET_COPYRIGHT_INFO, GET_PATENT_INFO and GET_PATENT_DEATAIL_INFO, while REGLOGOList reuses
	 * /company/statistics.
	 */
	WORKSCOPYRIGHT("/company/fFProWorksCopyrightList"), // 作品著作
	SOFTCOPYRIGHT("/company/fProSoftwareCopyrightList"), // 软件著作
	REGLOGO("/company/fSbTardMarkList"), // 品牌商标注册
	BRANDDETAIL("/company/fSbTardMark"), // 品牌商标详情
	REGLOGOList("/company/statistics"), // 品牌专利注册列表
	ALLPATENT("/company/fProPatentdetailinfoList"), // 品牌专利注册
	PATENTDETAIL("/company/fProPatentdetailinfo"), // 专利详情

	/**
	 * Each constant in this group passes GET, while the company list constants above keep POST.
	 */
	GET_ATTENNTION_JOB("/company/fZpTalentdemandinfo", RequestMethod.GET), // 招聘详情
	GET_ATTENNTION_PATENTDETAIL("/company/fProPatentdetailinfoBySid", RequestMethod.GET),//专利详情
	GET_ATTENNTION_ENTINTRODUCEDETAIL("/company/getEntBrief", RequestMethod.GET),//企业介绍详情 companyName
	GET_ATTENNTION_BRANDNTDETAIL("/company/getFSbTardMarkByMarkcodekey", RequestMethod.GET),//品牌详情 primarykey
	GET_ATTENNTION_ENTREGDETAIL("/company/getEntRegInfo", RequestMethod.GET),//登记信息详情
	GET_ATTENNTION_SUSONGDETAIL("/company/fFmSuSongBySid", RequestMethod.GET),//诉讼详情
	GET_ATTENNTION_BIDDINGDETAIL("/company/fTsIpodetailinfoByFeiid", RequestMethod.GET),//招投标详情 feiId
	GET_ATTENNTION_SHIXINREN("/company/fFmCountAnnouceMentByKey", RequestMethod.GET),//失信人详情  primaryKey
	
	/**
	 * Each entry down to QUALIFICATION repeats an earlier path with POST: MAINMEMLIST matches
	 * GET_KEY_PEOPLE, ALLINVESTMEMBER GET_STOCK_INFO, ALLINVESTLIST GET_INVESTMENT_INFO,
	 * BRANCHESSTRUCT GET_BRANCH_INFO, MOREBRANCH GET_I_KNOW and QUALIFICATION
	 * GET_AUTHENTICATION_INFO.
	 */
	MAINMEMLIST("/company/fEnpManagerinfoList"), // 基本信息
	ALLINVESTMEMBER("/company/fQyInvestmentList"), // 集团的全部投资列表
	ALLINVESTLIST("/company/fQyMaininvestList"), // 集团其它子公司的投资
	BRANCHESSTRUCT("/company/fQyFenzhhijigouList"), // 集团分支机构列表
	MOREBRANCH("/company/businessCardList"), // 集团其他分支机构
	QUALIFICATION("/company/aut"), // 企业资质
	QUESTIONLIST("/suggestion/queryQuestionAnswerList"), // 常见问题列表
	
	OPT_GET_ATTENTION("/user/getAttentionListWithUpdateNews"), // 获取关注列表
	GET_ATTENTION_ALL_GROUP("/companyGroup/home"),		// 获取关注企业所有分组名
	GET_ATTENTION_LIST_BY_ID("/companyGroup/queryCompanyByGroupId"), 	// 通过分组ID获取关注列表
	ADD_GROUP_NAME("/companyGroup/save"),	// 增加分组名
	DELETE_ATTENTION_GROUP("/companyGroup/delete"),	// 删除分组名
	EDIT_ATTENTION_GROUP("/companyGroup/update"),	// 编辑小组名
	Add_ATTENTION_ENT_TO_GROUP("/companyGroup/addCompanyInGroup"),	// 向小组添加企业
	CLEARHISTORYDATA("/user/clearHistoryData"), // 清除历史数据
	ISTOP("/user/isTop"),
	/**
	 * Same path and method as DELETE_ATTENTION_GROUP.
	 */
	DEL_ATTENTION_BY_GROUP("/companyGroup/delete"), //根据id删除小组
	DEL_COMPANY_IN_GROUP("/companyGroup/deleteCompanyInGroup"), //删除小组中的企业
	ANDROID_ASE("/act",RequestMethod.GET),//安卓活动测试
	IS_HAVE_UPDATE("/user/getAttentionUpdateInfoNew"),// 是不是有更新
	CLICK_RED_DOT("/user/updateCheckTime"),//点击红点
	/**
	 * Fourth POST constant on /company/statistics.
	 */
	BRANCH_STRUCT_BY_ESTABLISH_DATE("/company/statistics"), // 根据成立日期查询到股权结构
	NOTIFICATION_ATTENTION("/pushToken/getDynamicEnt"),//推送消息
	GET_ALL_ATTENTION_LIST("/user/getAttentionList", RequestMethod.GET),//获取用户所有关注
	GETHYLIST("/user/getHyList", RequestMethod.GET), // 获取行业列表
	SAVECHANNEL("/user/saveChannel"), // 保存频道设置，从频道管理页面
	DELETEZIDINGYITAG("/yuqingTag/delTag"),
	GET_ATTENTION_DYNAMIC("/user/getTimeAxisDetailByLcid",RequestMethod.GET),//获取动态详情
	GET_ATTENTION_DYNAMIC_TYPE("/user/getTimeAxisByType",RequestMethod.GET),//获取动态类型
	GET_ATTENTION_CHANGE_OTHER("/user/getUpdateDetailOther",RequestMethod.GET),//获取企业基本信息变更详情
	GET_ATTENTION_CHANGE_PERSON("/user/getUpdateDetailPerson",RequestMethod.GET),//获取人员变更详情
	READ_ALL_MES("/user/setAllRead"),//设置以读
	/**
	 * Uses GET for the year list, while YEARLYREPORT_DETAILINFO on the next line keeps the POST
	 * default.
	 */
	YEARLYREPORT_LIST("/yearlyReport/getYearList",RequestMethod.GET),
	YEARLYREPORT_DETAILINFO("/yearlyReport/getDetailInfo"),
	VIDEO_LIST("/riskAssessment/getUniversalVideoSearchInfo"),
	RELATEDCOMPANYLIST("/home/relatedCompanyList",RequestMethod.GET),
	SAVETAG("/yuqingTag/saveTag"),
	UPDATATAG("/yuqingTag/updateTag"),
	GETTAG("/yuqingTag/getYuqingTagInfo",RequestMethod.GET),
	/**
	 * These three order and correction constants take the POST default.
	 */
	POST_SAVE_ORDER("/order/saveOrder"),
	POST_RIGHT_ORDER("/company/replyCorrect"),
	POST_NO_RIGHT_ORDER("/company/replyNoCorrect"),
	GET_ORDER_COUNT("/order/orderCount",RequestMethod.GET),
	GET_COOPERATE("/company/cooperation",RequestMethod.GET),
	GET_COMPANY_EXCEL("/ent/downloadEntRelationInfo",RequestMethod.GET),
	GET_PERSON_EXCEL("/ent/downloadPersonRelation",RequestMethod.GET),
	/**
	 * The only POST constant in the closing run of GET order and relation calls.
	 */
	POST_SAVE_INVOICE("/order/saveinvoice"),
	GET_VIEW_PERSON_RELATION("/ent/viewPersonRelation",RequestMethod.GET),
	GET_VIEW_ENT_RELATION("/ent/viewEntRelation",RequestMethod.GET),
	GET_ORDER_LIST("/order/orderlist",RequestMethod.GET),
	GET_INVOICE_ORDER_LIST("/order/invoiceOrderList",RequestMethod.GET),
	GET_ALIPAY_INFO("/alipay/getalipayinfo",RequestMethod.GET),
	GET_WXPAY_ORDER("/wxpay/WxPayUnifiedorder",RequestMethod.GET),
	GET_COMPANY_RELATION_TO_EXCEL("/ent/companyRelationToExcel",RequestMethod.GET),
	GET_PERSON_RELATION_TO_EXCEL("/ent/personRelationToExcel",RequestMethod.GET),
	/**
	 * The semicolon closes the constant list; constants get ordinals by position, so inserting one
	 * mid-list shifts the ordinal of every later constant.
	 */
	GET_PERSON_RELATION_VIEW("/ent/personRelationView",RequestMethod.GET);
	
	/**
	 * Field initializers run before the constructor body, so this POST default holds only for
	 * constants built with the one-argument constructor.
	 */
	private RequestMethod requestMethod = RequestMethod.POST;
	/**
	 * Stays 1 unless the three-argument constructor supplies a value.
	 */
	private int retryNumber = 1;
	/**
	 * Endpoint path; each constant's path begins with '/' except OPT_ZONE_DATA's.
	 */
	private String action;
	
	/**
	 * Enum constructors are implicitly private, so the constants above are the only instances.
	 */
	private ApiDefinition(String action) { this.action = action; }
	private ApiDefinition(String action, RequestMethod requestMethod) { this.action = action; this.requestMethod = requestMethod; }
	private ApiDefinition(String action, RequestMethod requestMethod, int retryNumber) {
		this.action = action;
		this.requestMethod = requestMethod;
		this.retryNumber = retryNumber;
	}
	
	// Accessor
	public String getAction() { return action; }
	public RequestMethod getRequestMethod() { return requestMethod; }
	/**
	 * Returns 1 for every constant shown.
	 */
	public int getRetryNumber() { return retryNumber; }
}
