/*
 * Builds one outgoing Request for each server operation the app calls, from accounts and company
 * lookups to business cards, orders, home-page feeds and tags. A single shared RequestMaker is
 * reached through getInstance(), and each builder method makes a fresh HashMap of string
 * parameters from its arguments. It then passes that map, an ApiDefinition operation constant and
 * a response class to the Request constructor. Nearly every builder wraps this in a try/catch that
 * prints the exception and returns null, so a caller gets either a ready Request or null and must
 * check before sending. Login, register, change-password, find-password and visitor mode all
 * encode passwords the same way, so the server sees one format.
 */
package com.fennetix.qijia.framework.network;

import a_vcard.android.util.Log;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.attentioncompany.bean.AttentionCompanyChangePersonResponse;
import com.fennetix.qijia.business.attentioncompany.bean.AttentionCompanyChangeResponse;
import com.fennetix.qijia.business.attentioncompany.bean.AttentionCompanyResponse;
import com.fennetix.qijia.business.attentioncompany.bean.AttentionDynamicResponse;
import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoResponse;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.business.businesscardholder.bean.KeyPeopleResponse;
import com.fennetix.qijia.business.login.bean.LoginResponse;
import com.fennetix.qijia.business.main.bean.UpdateResponse;
import com.fennetix.qijia.business.qijia.bean.AddFavoriteResponse;
import com.fennetix.qijia.business.qijia.bean.AuthenticationDescResponse;
import com.fennetix.qijia.business.qijia.bean.AuthenticationInfoListResponse;
import com.fennetix.qijia.business.qijia.bean.BiaoqianTagCompanyResponse;
import com.fennetix.qijia.business.qijia.bean.BiaoqianTagResponse;
import com.fennetix.qijia.business.qijia.bean.BidDetailResponse;
import com.fennetix.qijia.business.qijia.bean.BiddingListResponse;
import com.fennetix.qijia.business.qijia.bean.BranchListResponse;
import com.fennetix.qijia.business.qijia.bean.CardInfoNewResponse;
import com.fennetix.qijia.business.qijia.bean.CardInfoSaveResponse;
import com.fennetix.qijia.business.qijia.bean.CityListResponse;
import com.fennetix.qijia.business.qijia.bean.CommentResponse;
import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse;
import com.fennetix.qijia.business.qijia.bean.CompanyNewsInfoResponse;
import com.fennetix.qijia.business.qijia.bean.CompanySearchResponse;
import com.fennetix.qijia.business.qijia.bean.CooperateResponse;
import com.fennetix.qijia.business.qijia.bean.CopyrightDetailResponse;
import com.fennetix.qijia.business.qijia.bean.CopyrightListResponse;
import com.fennetix.qijia.business.qijia.bean.CreditRankResponse;
import com.fennetix.qijia.business.qijia.bean.FocusInfoResponse;
import com.fennetix.qijia.business.qijia.bean.FocusInfosResponse;
import com.fennetix.qijia.business.qijia.bean.FocusListInfoResponse;
import com.fennetix.qijia.business.qijia.bean.FocusPraiseStatusResponse;
import com.fennetix.qijia.business.qijia.bean.FocusPraiseStatusResponseOld;
import com.fennetix.qijia.business.qijia.bean.HeadlineResponse;
import com.fennetix.qijia.business.qijia.bean.HomeBannerResponse;
import com.fennetix.qijia.business.qijia.bean.HomeBrandInfoResponse;
import com.fennetix.qijia.business.qijia.bean.HomeFocusDataResponse;
import com.fennetix.qijia.business.qijia.bean.HomeHotEntResponse;
import com.fennetix.qijia.business.qijia.bean.HomePageDataResponse;
import com.fennetix.qijia.business.qijia.bean.HomeTagOrderResponse;
import com.fennetix.qijia.business.qijia.bean.HomeTagResponse;
import com.fennetix.qijia.business.qijia.bean.HotSearchResponse;
import com.fennetix.qijia.business.qijia.bean.IknowResponse;
import com.fennetix.qijia.business.qijia.bean.ImageCaptchaResponse;
import com.fennetix.qijia.business.qijia.bean.IndexOpinionResponse;
import com.fennetix.qijia.business.qijia.bean.InvestmentListResponse;
import com.fennetix.qijia.business.qijia.bean.InvoiceResponse;
import com.fennetix.qijia.business.qijia.bean.JobDetailResponse;
import com.fennetix.qijia.business.qijia.bean.JobListResponse;
import com.fennetix.qijia.business.qijia.bean.MyOrderResponse;
import com.fennetix.qijia.business.qijia.bean.NianbaoListResponse;
import com.fennetix.qijia.business.qijia.bean.OrderCountResponse;
import com.fennetix.qijia.business.qijia.bean.OrderImportantInfoResponse;
import com.fennetix.qijia.business.qijia.bean.OrderSuccessResponse;
import com.fennetix.qijia.business.qijia.bean.PatentDetailResponse;
import com.fennetix.qijia.business.qijia.bean.PatentFlResponse;
import com.fennetix.qijia.business.qijia.bean.PatentListResponse;
import com.fennetix.qijia.business.qijia.bean.PraiseResponse;
import com.fennetix.qijia.business.qijia.bean.StatisticDataResponse;
import com.fennetix.qijia.business.qijia.bean.StockHolderResponse;
import com.fennetix.qijia.business.qijia.bean.VideoResponse;
import com.fennetix.qijia.business.qijia.bean.ViewPersonRelationResponse;
import com.fennetix.qijia.business.qijia.bean.WXPayResponse;
import com.fennetix.qijia.business.qijia.bean.WorkCopyrightDetailResponse;
import com.fennetix.qijia.business.qijia.bean.WorkCopyrightListResponse;
import com.fennetix.qijia.business.qijia.bean.ZoneDataResponse;
import com.fennetix.qijia.business.qijia.bean.ZuPuTableResponse;
import com.fennetix.qijia.business.regist.bean.RegisterResponse;
import com.fennetix.qijia.framework.network.bean.BaseResponse;
import com.fennetix.qijia.framework.network.bean.NoDataResponse;
import com.fennetix.qijia.utils.JsonUtils;
import com.fennetix.qijia.utils.PasswordUtil;
import com.ralvazo.aes.utils.AESUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RequestMaker {
    /**
     * Holds the one shared builder. It stays null until the first getInstance() call creates it,
     * and from then on it is never replaced.
     */
    private static RequestMaker requestMaker = null;

    private FenneTixApplication softApplication;

    private static final String PARAM_OPT = "opt";
    private static final String PARAM_AUTH = "auth";
    private static final String PARAM_INFO = "info";

    /**
     * Reads FenneTixApplication.instance once, at the first getInstance() call, and keeps it for
     * the life of the singleton. If that first call happens before the application instance is
     * set, the field stays null from then on.
     */
    private RequestMaker() {
        softApplication = FenneTixApplication.instance;
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call. The
     * constructor, and with it the read of the application instance, runs only on that first call.
     */
    public static RequestMaker getInstance() {
        if (null == requestMaker) {
            requestMaker = new RequestMaker();
        }
        return requestMaker;
    }

    /**
     * Returns null if anything in building throws, for example PasswordUtil.encode. The exception
     * is only printed, so callers must test the result for null before using it.
     */
    public Request getLoginRequest(String username, String password) {
        Request request = null;
        try {
            // A new map is made on every call, so two requests built one after the other never
            // share or overwrite each other's parameters.
            Map<String, String> paramsMap = new HashMap<String, String>();
            // The account is identified by the mobile number, so the same string is used both as
            // the "mobile" value and as the braced suffix inside the encoded password.
            paramsMap.put("mobile", username);
            // The stored password is the plain password followed by the username in braces, then
            // passed through PasswordUtil.encode. For password "abc" and username "u1" the encoded
            // text is "abc{u1}". The password is joined outside the format pattern, so a '%' in
            // it is kept as is. The server only matches if register, login, change and
            // find-password all build the string the same way.
            paramsMap.put("pwd", PasswordUtil.encode(password + String.format("{%s}", username)));
            // OPT_LOGIN picks the server operation, and LoginResponse.class is the type the reply
            // is handled as. The same response type is used by getFreeManModeRequest.
            request = new Request(ApiDefinition.OPT_LOGIN, paramsMap, LoginResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Uses the same password pattern as getLoginRequest, so an account registered here can later
     * log in. If username is null, String.format renders it as "{null}", and that text becomes
     * part of the encoded password.
     */
    public Request getRegisterRequest(String username, String code, String password, String appChannel) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("mobile", username);
            paramsMap.put("pwd", PasswordUtil.encode(password + String.format("{%s}", username)));
            // The SMS or captcha code entered by the user goes under "captcha", and appChannel is
            // sent unchanged for the server to record.
            paramsMap.put("captcha", code);
            paramsMap.put("appChannel", appChannel);
            request = new Request(ApiDefinition.OPT_REGIST, paramsMap, RegisterResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    //获取热搜词汇
    public Request getHotSearchRequest(int page, int rows) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            // String.valueOf gives the same decimal text as the page + "" form used by the other
            // builders. For example, page 3 and rows 20 are sent as "3" and "20".
            paramsMap.put("page", String.valueOf(page));
            paramsMap.put("rows", String.valueOf(rows));
            request = new Request(ApiDefinition.GETHOTSEARCH, paramsMap, HotSearchResponse.class);
            // This is the only builder in this class that turns on caching for its Request. The
            // other builders leave the cache setting at whatever Request uses by default.
            request.setCache(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Adding a favorite is read as AddFavoriteResponse, while removing one with
     * getCancelFavoriteRequest expects a NoDataResponse. Each uses the company's lcid as its only
     * parameter.
     */
    public Request getAddFavoriteRequest(String lcid) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("lcid", lcid);
            request = new Request(ApiDefinition.OPT_ADD_FAVORITE, paramsMap, AddFavoriteResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Sends just the company lcid. The reply is a NoDataResponse, so the caller only learns
     * whether the call succeeded.
     */
    public Request getCancelFavoriteRequest(String lcid) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("lcid", lcid);
            request = new Request(ApiDefinition.OPT_CANCEL_FAVORITE, paramsMap, NoDataResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * This overload and getFavoriteRequest(String) use the same OPT_GET_ATTENTION operation. This
     * one asks for a page of the list: currentPage 2 with limit 10 sends page "2" and rows "10".
     */
    public Request getFavoriteRequest(int currentPage, int limit) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("page", currentPage + "");
            paramsMap.put("rows", limit + "");
            request = new Request(ApiDefinition.OPT_GET_ATTENTION, paramsMap, AttentionCompanyResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * The isRed argument is sent under the key "isFirst", unchanged and with no paging parameters.
     * It shares the operation and response type of the paged overload above.
     */
    public Request getFavoriteRequest(String isRed) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("isFirst", isRed);
            request = new Request(ApiDefinition.OPT_GET_ATTENTION, paramsMap, AttentionCompanyResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Get ALL GROUP LIST AND ITEM
     */
    public Request getAttentionListRequest() {
        // appId is always the literal "qijia". The reply uses the same AttentionCompanyResponse
        // type as the other attention-group builders in this part of the class.
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("appId", "qijia");
            request = new Request(ApiDefinition.GET_ALL_ATTENTION_LIST, paramsMap, AttentionCompanyResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Post ATTENTION ENT DATA TO GROUP
     */
    public Request postAttentionEntData(String lcid, String newGroupId) {
        // The company identified by lcid is sent with the target groupId. role is always the
        // literal "qijiakeji", as in the other group and red-dot builders.
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("lcid", lcid);
            paramsMap.put("role", "qijiakeji");
            paramsMap.put("groupId", newGroupId);
            request = new Request(ApiDefinition.Add_ATTENTION_ENT_TO_GROUP, paramsMap, AttentionCompanyResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * GET ATTENTION ALL GROUP DATA
     */
    public Request getAttentionByAllGroup() {
        // Only the fixed role value is sent. There is no paging, so the server decides how much
        // group data comes back.
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("role", "qijiakeji");
            request = new Request(ApiDefinition.GET_ATTENTION_ALL_GROUP, paramsMap, AttentionCompanyResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * POST IS HAVE RED DOT TO SERVER
     */
    public Request isHaveRedDot() {
        // Sends only the fixed role. The reply is read as AttentionCompanyResponse, like the
        // surrounding attention builders, rather than as a dedicated type.
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("role", "qijiakeji");
            request = new Request(ApiDefinition.IS_HAVE_UPDATE, paramsMap, AttentionCompanyResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * CLICK RED DOT
     */
    public Request clickRedDot() {
        // Uses the same fixed role as isHaveRedDot but the CLICK_RED_DOT operation. Callers can
        // build the two requests independently, since neither depends on the other.
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("role", "qijiakeji");
            request = new Request(ApiDefinition.CLICK_RED_DOT, paramsMap, AttentionCompanyResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * GET ATTENTION LIST ITEM BY ID
     */
    public Request getAttentionGroupById(String id) {
        // page is always the literal "1", so this builder can only fetch the first page of the
        // group identified by id.
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("groupId", id);
            paramsMap.put("page", "1");
            request = new Request(ApiDefinition.GET_ATTENTION_LIST_BY_ID, paramsMap, AttentionCompanyResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * GET UPDATE NEWS REQUEST
     * GET ALL TYPE NEWS
     */
    public Request getUpdateNewsByLcid(String lcid, int total) {
        // total is converted to decimal text, so 50 becomes "50". No type is sent here, unlike
        // getUpdateNewsByType, which uses a different operation.
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("lcid", lcid);
            paramsMap.put("total", total + "");
            request = new Request(ApiDefinition.GET_ATTENTION_DYNAMIC, paramsMap, AttentionDynamicResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * GET UPDATE NEWS REQUEST
     * GET ONE OF TYPE NEWS
     */
    public Request getUpdateNewsByType(String lcid, int total, int type) {
        // Sends the same lcid and total as getUpdateNewsByLcid, plus the numeric type as text, to
        // the GET_ATTENTION_DYNAMIC_TYPE operation. For example, type 4 is sent as "4".
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("lcid", lcid);
            paramsMap.put("total", total + "");
            paramsMap.put("type", type + "");
            request = new Request(ApiDefinition.GET_ATTENTION_DYNAMIC_TYPE, paramsMap, AttentionDynamicResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * GET LIST DATA
     * GET TYPE DATA
     */
    public Request getUpdateNewschange_other(String lcid, int type, String time) {
        // Takes the same lcid, type and time parameters as getUpdateNewschange_person. It differs
        // only in the operation and in reading the reply as AttentionCompanyChangeResponse. time
        // is passed through as given, with no formatting.
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("lcid", lcid);
            paramsMap.put("type", type + "");
            paramsMap.put("time", time);
            request = new Request(ApiDefinition.GET_ATTENTION_CHANGE_OTHER, paramsMap, AttentionCompanyChangeResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * GET PERSON LIST DATA
     * GET TYPE DATA
     */
    public Request getUpdateNewschange_person(String lcid, int type, String time) {
        // Mirrors getUpdateNewschange_other but targets GET_ATTENTION_CHANGE_PERSON and reads the
        // reply as AttentionCompanyChangePersonResponse.
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("lcid", lcid);
            paramsMap.put("type", type + "");
            paramsMap.put("time", time);
            request = new Request(ApiDefinition.GET_ATTENTION_CHANGE_PERSON, paramsMap, AttentionCompanyChangePersonResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * CLEAR HISTORY DATA
     */
    public Request clearHistoryData(String lcid) {
        // The user id comes from FenneTixApplication.getUserInfo() at build time. If that yields
        // null, the resulting NullPointerException is caught and the method returns null. The
        // response is parsed as a raw String.
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("role", "qijiakeji");
            paramsMap.put("userId", FenneTixApplication.getUserInfo().getUserId());
            paramsMap.put("lcid", lcid);
            request = new Request(ApiDefinition.CLEARHISTORYDATA, paramsMap, String.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * SET TOP(是否置顶)
     */
    public Request settop(String lcid, String flag) {
        // Like clearHistoryData, this reads the user id from FenneTixApplication.getUserInfo()
        // while building. If no user is stored, the call throws inside the try and the method
        // returns null. flag is sent as given.
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("userId", FenneTixApplication.getUserInfo().getUserId());
            paramsMap.put("lcid", lcid);
            paramsMap.put("flag", flag);
            request = new Request(ApiDefinition.ISTOP, paramsMap, String.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * READ ALL
     */
    public Request readAllCompany() {
        // Sends an empty parameter map and reads the reply as a plain String.
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            request = new Request(ApiDefinition.READ_ALL_MES, paramsMap, String.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Both the stored user's id and the company name are needed. Without a stored user, the
     * getUserInfo() call throws inside the try and the builder returns null.
     */
    public Request getCompanyRiskRequest(String companyName) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("userId", FenneTixApplication.getUserInfo().getUserId());
            paramsMap.put("entName", companyName);
            request = new Request(ApiDefinition.OPT_GET_COMPANY_RISK, paramsMap, CreditRankResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * This overload and the two-argument one below use the same OPT_GET_COMPANY_DETAIL operation.
     * This one sends only lcid.
     */
    public Request getCompanyDetailRequest(String lcid) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("lcid", lcid);
            request = new Request(ApiDefinition.OPT_GET_COMPANY_DETAIL, paramsMap, CompanyDetailResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Adds "type" to the lcid-only overload. The server sees the same operation, so the type value
     * alone decides how the two requests differ.
     */
    public Request getCompanyDetailRequest(String lcid, String type) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("lcid", lcid);
            paramsMap.put("type", type);
            request = new Request(ApiDefinition.OPT_GET_COMPANY_DETAIL, paramsMap, CompanyDetailResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * page is taken as a string and sent unchanged. This builds the same operation, parameters and
     * response type as getSearchResultByMoreCondition.
     */
    public Request getCheckRequest(String page) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("page", page);
            request = new Request(ApiDefinition.SEARCH_AND_SEARCH_MORE, paramsMap, CompanyDetailResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Sends only the page text to SEARCH_AND_SEARCH_MORE. The reply is read as
     * CompanyDetailResponse, not as a search-result type.
     */
    public Request getSearchResultByMoreCondition(String page) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("page", page);
            request = new Request(ApiDefinition.SEARCH_AND_SEARCH_MORE, paramsMap, CompanyDetailResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Company and person names go under the lower-case keys "entname" and "personname". The reply
     * is checked only as a BaseResponse.
     */
    public Request postRightToServer(String entname, String personname) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("entname", entname);
            paramsMap.put("personname", personname);
            request = new Request(ApiDefinition.POST_RIGHT_ORDER, paramsMap, BaseResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * lcid names the company and mailAddress the destination address. The reply is only a
     * BaseResponse, so the builder itself gets no file content back.
     */
    public Request getCompanyExcel(String lcid, String mailAddress) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("lcid", lcid);
            paramsMap.put("mailAddress", mailAddress);
            request = new Request(ApiDefinition.GET_COMPANY_EXCEL, paramsMap, BaseResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * entName and personName are sent under the lower-case keys "entname" and "personname", the
     * same keys postRightToServer uses, together with mailAddress.
     */
    public Request getPersonExcel(String entName, String personName, String mailAddress) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("entname", entName);
            paramsMap.put("personname", personName);
            paramsMap.put("mailAddress", mailAddress);
            request = new Request(ApiDefinition.GET_PERSON_EXCEL, paramsMap, BaseResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Same fields as postRightToServer plus the free-text content, sent to the POST_NO_RIGHT_ORDER
     * operation.
     */
    public Request postNoRightToServer(String entname, String personname, String content) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("entname", entname);
            paramsMap.put("personname", personname);
            paramsMap.put("content", content);
            request = new Request(ApiDefinition.POST_NO_RIGHT_ORDER, paramsMap, BaseResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Takes no arguments and sends an empty map. The reply is read as OrderCountResponse.
     */
    public Request getOrderCountRequest() {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            request = new Request(ApiDefinition.GET_ORDER_COUNT, paramsMap, OrderCountResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    //获取企业合作信息
    public Request getCooperateRequest() {
        // Sends an empty map to GET_COOPERATE and reads the reply as CooperateResponse.
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            request = new Request(ApiDefinition.GET_COOPERATE, paramsMap, CooperateResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }


    /**
     * Some argument names differ from the server keys. orderType goes to "ticketHeaderType",
     * orderHeader to "ticketHeader", orderContent to "ticketContent", orderAmount to
     * "ticketMoneyCount" and phoneNum to "mobile". orderListStr is forwarded as the caller built
     * it.
     */
    public Request getSaveInvoiceRequest(String orderType, String orderHeader, String orderContent, String orderAmount,
                                         String personName, String phoneNum, String address, String province,
                                         String city, String area, String orderListStr) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("ticketHeaderType", orderType);
            paramsMap.put("ticketHeader", orderHeader);
            paramsMap.put("ticketContent", orderContent);
            paramsMap.put("ticketMoneyCount", orderAmount);
            paramsMap.put("personName", personName);
            paramsMap.put("mobile", phoneNum);
            paramsMap.put("address", address);
            paramsMap.put("province", province);
            paramsMap.put("city", city);
            paramsMap.put("area", area);
            paramsMap.put("orderListStr", orderListStr);
            request = new Request(ApiDefinition.POST_SAVE_INVOICE, paramsMap, BaseResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Note the argument order, rows before page. A call with (10, 1) sends rows "10" and page "1".
     */
    public Request getInvoiceOrderRequest(int rows, int page) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("rows", rows + "");
            paramsMap.put("page", page + "");
            request = new Request(ApiDefinition.GET_INVOICE_ORDER_LIST, paramsMap, InvoiceResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Sends only the company lcid. The reply is read as ZuPuTableResponse, the same type
     * getPersonRelationToExcel uses.
     */
    public Request getCompanyRelationToExcel(String lcid) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("lcid", lcid);
            request = new Request(ApiDefinition.GET_COMPANY_RELATION_TO_EXCEL, paramsMap, ZuPuTableResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Identifies the person by name together with the company name, rather than by an id.
     */
    public Request getPersonRelationToExcel(String personname, String entname) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("personname", personname);
            paramsMap.put("entname", entname);
            request = new Request(ApiDefinition.GET_PERSON_RELATION_TO_EXCEL, paramsMap, ZuPuTableResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    //获取订单列表
    public Request getOrderList(int rows, int page) {
        // Arguments arrive as rows then page but are put into the map page first. HashMap keeps no
        // order, so the insertion order does not matter to the request.
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("page", page + "");
            paramsMap.put("rows", rows + "");
            request = new Request(ApiDefinition.GET_ORDER_LIST, paramsMap, MyOrderResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    //获取支付宝支付所需要的信息
    public Request getAlipayInfo() {
        // Sends no parameters. The payment details come back as OrderImportantInfoResponse.
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            request = new Request(ApiDefinition.GET_ALIPAY_INFO, paramsMap, OrderImportantInfoResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * The app's order number is sent under the key "out_trade_no". The reply is read as
     * WXPayResponse.
     */
    public Request getWXPayOrder(String orderNo) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("out_trade_no", orderNo);
            request = new Request(ApiDefinition.GET_WXPAY_ORDER, paramsMap, WXPayResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Copies the caller's entries into a new HashMap, so later changes to the caller's map do not
     * alter this request. A null argument makes putAll throw inside the try, and the method
     * returns null.
     */
    public Request getPersonRelationView(Map<String, String> paramsMap) {
        Request request = null;
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.putAll(paramsMap);
            request = new Request(ApiDefinition.GET_VIEW_PERSON_RELATION, params, ViewPersonRelationResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Built the same way as getPersonRelationView, by copying the caller's map, but sent to
     * GET_VIEW_ENT_RELATION. Both read the reply as ViewPersonRelationResponse.
     */
    public Request getViewEntRelation(Map<String, String> paramsMap) {
        Request request = null;
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.putAll(paramsMap);
            request = new Request(ApiDefinition.GET_VIEW_ENT_RELATION, params, ViewPersonRelationResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Sends only lcid. The reply is read as CompanyDetailResponse, the same type used by the
     * company-detail builders.
     */
    public Request getStructMesRequest(String lcid) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("lcid", lcid);
            request = new Request(ApiDefinition.STRUCT_MES, paramsMap, CompanyDetailResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * currentPage becomes decimal text, so 1 is sent as "1". No rows value is sent, so the server
     * chooses the page size.
     */
    public Request getCompanyDetailNews(String lcid, int currentPage) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("lcid", lcid);
            paramsMap.put("page", currentPage + "");
            request = new Request(ApiDefinition.NEWS_MES, paramsMap, CompanyNewsInfoResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Both passwords use the same username suffix. For oldPwd "a", newPwd "b" and username "u",
     * the texts "a{u}" and "b{u}" are encoded and sent as pwd and newPwd. No mobile key is sent.
     */
    public Request getChangePWDRequest(String oldPwd, String newPwd, String username) {
        Request request = null;
        Map<String, String> paramsMap = new HashMap<String, String>();
        try {
            paramsMap.put("pwd", PasswordUtil.encode(oldPwd + String.format("{%s}", username)));
            paramsMap.put("newPwd", PasswordUtil.encode(newPwd + String.format("{%s}", username)));
            request = new Request(ApiDefinition.OPT_RETRIEVE_PWD, paramsMap, NoDataResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Encodes the new password the same way as registration, so the account can log in with
     * getLoginRequest afterwards. The code from the user goes under "captcha".
     */
    public Request getfindPWDRequest(String username, String code, String password) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("mobile", username);
            paramsMap.put("pwd", PasswordUtil.encode(password + String.format("{%s}", username)));
            paramsMap.put("captcha", code);
            request = new Request(ApiDefinition.OPT_FIND_PWD, paramsMap, RegisterResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Reads the UMENG_CHANNEL value from the app's manifest meta-data. If the package lookup
     * throws NameNotFoundException, or metaData is null because no meta-data is declared, the
     * exception is caught and null is returned.
     */
    public Request getAutoUpdateRequest(Context context) {
        Request request = null;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String channelId = applicationInfo.metaData.getString("UMENG_CHANNEL");
            Log.v("channelId", channelId);
            Map<String, String> paramsMap = new HashMap<String, String>();
            //渠道
            paramsMap.put("offical", channelId);
            request = new Request(ApiDefinition.OPT_AUTO_UPDATE, paramsMap, UpdateResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * getAddFeedbackRequest
     * 添加意见反馈
     */
    public Request getAddFeedbackRequest(String content, String type) {
        // Sends content and type as given. The reply is a NoDataResponse, so only success or
        // failure comes back.
        Request request = null;
        Map<String, String> paramsMap;
        try {
            paramsMap = new HashMap<String, String>();
            paramsMap.put("content", content);
            paramsMap.put("type", type);
            request = new Request(ApiDefinition.OPT_ADD_FEEDBACK, paramsMap, NoDataResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    //SAVE_CARD_INFO
    //保存名片
    public Request getSaveCardInfoRequest(String type, CardInfoNew cardInfo, String cardType) {
        Request request = null;
        Map<String, String> paramsMap;
        try {
            paramsMap = new HashMap<String, String>();
            // Each list field on the card is turned into JSON text by JsonUtils.toJson. A null
            // list is sent as an empty string, so the key is always present.
            ArrayList<String> email = cardInfo.getEmailList();
            if (email != null) {
                paramsMap.put("email", JsonUtils.toJson(email));
            } else {
                paramsMap.put("email", "");
            }
            String name = cardInfo.getName();
            // name is put as is, without a null check, unlike notes below.
            paramsMap.put("name", name);
            ArrayList<String> mobile = cardInfo.getMobileList();
            if (mobile != null) {
                paramsMap.put("mobile", JsonUtils.toJson(mobile));
            } else {
                paramsMap.put("mobile", "");
            }
            ArrayList<String> telephone = cardInfo.getTelephoneList();
            if (telephone != null) {
                paramsMap.put("telephone", JsonUtils.toJson(telephone));
            } else {
                paramsMap.put("telephone", "");
            }
            ArrayList<CardCompanyInfo> entList = cardInfo.getEntList();
            if (entList != null) {
                paramsMap.put("entList", JsonUtils.toJson(entList));
            } else {
                paramsMap.put("entList", "");
            }
            // notes is a plain string, not a list, so it goes in without JSON encoding. null
            // becomes an empty string.
            String notes = cardInfo.getNotes();
            if (notes != null) {
                paramsMap.put("notes", notes);
            } else {
                paramsMap.put("notes", "");
            }
            ArrayList<String> qq = cardInfo.getQQList();
            if (qq != null) {
                paramsMap.put("qq", JsonUtils.toJson(qq));
            } else {
                paramsMap.put("qq", "");
            }
            ArrayList<String> weixin = cardInfo.getWeiXinList();
            if (weixin != null) {
                paramsMap.put("weixin", JsonUtils.toJson(weixin));
            } else {
                paramsMap.put("weixin", "");
            }
            paramsMap.put("type", type);
            // cardType is sent under "createType", next to type. getEditCardInfoRequest sends no
            // createType.
            paramsMap.put("createType", cardType);
            request = new Request(ApiDefinition.SAVE_CARD_INFO, paramsMap, CardInfoSaveResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    public Request getEditCardInfoRequest(String type, CardInfoNew cardInfo, String id) {
        Request request = null;
        Map<String, String> paramsMap;
        try {
            paramsMap = new HashMap<String, String>();
            // Uses the same null-to-empty and JSON rules as getSaveCardInfoRequest for email,
            // mobile, telephone, entList, notes, qq and weixin.
            ArrayList<String> email = cardInfo.getEmailList();
            if (email != null) {
                paramsMap.put("email", JsonUtils.toJson(email));
            } else {
                paramsMap.put("email", "");
            }
            String name = cardInfo.getName();
            paramsMap.put("name", name);
            // Unlike saving, editing also sends the image fields personImg and img_path, taken
            // straight from the card.
            paramsMap.put("personImg", cardInfo.getPersonImg());
            paramsMap.put("img_path", cardInfo.getImg_path());
            ArrayList<String> mobile = cardInfo.getMobileList();
            if (mobile != null) {
                paramsMap.put("mobile", JsonUtils.toJson(mobile));
            } else {
                paramsMap.put("mobile", "");
            }
            ArrayList<String> telephone = cardInfo.getTelephoneList();
            if (telephone != null) {
                paramsMap.put("telephone", JsonUtils.toJson(telephone));
            } else {
                paramsMap.put("telephone", "");
            }
            ArrayList<CardCompanyInfo> entList = cardInfo.getEntList();
            if (entList != null) {
                paramsMap.put("entList", JsonUtils.toJson(entList));
            } else {
                paramsMap.put("entList", "");
            }
            String notes = cardInfo.getNotes();
            if (notes != null) {
                paramsMap.put("notes", notes);
            } else {
                paramsMap.put("notes", "");
            }
            ArrayList<String> qq = cardInfo.getQQList();
            if (qq != null) {
                paramsMap.put("qq", JsonUtils.toJson(qq));
            } else {
                paramsMap.put("qq", "");
            }
            ArrayList<String> weixin = cardInfo.getWeiXinList();
            if (weixin != null) {
                paramsMap.put("weixin", JsonUtils.toJson(weixin));
            } else {
                paramsMap.put("weixin", "");
            }
            // The card being edited is identified by cardInfo.getId(), which goes under "id", and
            // the request targets UPDATE_CARD_INFO.
            paramsMap.put("id", cardInfo.getId());
            paramsMap.put("type", type);
            request = new Request(ApiDefinition.UPDATE_CARD_INFO, paramsMap, CardInfoSaveResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }


    //getCardInfoRequest
    //获取名片列表
    public Request getCardInfoRequest(String type) {
        // Sends only type to CARDINFO_MAIN. The reply is read as CardInfoResponse.
        Request request = null;
        Map<String, String> paramsMap;
        try {
            paramsMap = new HashMap<String, String>();
            paramsMap.put("type", type);
            request = new Request(ApiDefinition.CARDINFO_MAIN, paramsMap, CardInfoResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Sends only the page number as text. The reply uses the same CardInfoResponse type as the
     * card list.
     */
    public Request getQuestionList(int page) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("page", page + "");
            request = new Request(ApiDefinition.QUESTIONLIST, paramsMap, CardInfoResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * type is fixed to "2".
     */
    public Request getMoreRenMai(String lcid, String page) {
        // page is already a string and is sent unchanged. lcid names the company.
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("type", "2");
            paramsMap.put("lcid", lcid);
            paramsMap.put("page", page);
            request = new Request(ApiDefinition.MOREBRANCH, paramsMap, CardInfoResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    //获取单个名片
    public Request getSingleCardInfoNewRequest(String cardId) {
        // The card id goes under "id". The single card comes back as CardInfoNewResponse, the same
        // type getSavePersonalInfoRequest uses.
        Request request = null;
        Map<String, String> paramsMap;
        try {
            paramsMap = new HashMap<String, String>();
            paramsMap.put("id", cardId);
            request = new Request(ApiDefinition.GET_SINGLE_CARD_INFO, paramsMap, CardInfoNewResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Paging and keyword are all sent as text. For example, searchKey "abc", page 1 and limit 20
     * give keyword "abc", page "1" and rows "20".
     */
    public Request getCompanySearchRequest(String searchKey, int currentPage, int currentLimit) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("keyword", searchKey);
            paramsMap.put("page", currentPage + "");
            paramsMap.put("rows", currentLimit + "");
            request = new Request(ApiDefinition.COMPANY_SEARCH, paramsMap, CompanySearchResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Arguments map to server fields as follows: operateState becomes "operate", entGist becomes
     * "fund", time becomes "createtime" and industry becomes "hy". Page and rows are sent as decimal
     * strings, for example page 2 becomes "2".
     */
    public Request getCompanySearchByAreaRequest(String keyword, String areaCode,
                                                 int currentPage, int currentLimit, int orderType, String searchRange,
                                                 String operateState, String entGist, String time, String industry) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("keyword", keyword);
            paramsMap.put("areaCode", areaCode);
            paramsMap.put("page", currentPage + "");
            paramsMap.put("rows", currentLimit + "");
            // orderType is the only numeric filter besides paging. It is sent as decimal text, so
            // 2 becomes "2".
            paramsMap.put("orderType", orderType + "");
            paramsMap.put("searchRange", searchRange);
            paramsMap.put("operate", operateState);
            paramsMap.put("fund", entGist);
            paramsMap.put("createtime", time);
            paramsMap.put("hy", industry);
            request = new Request(ApiDefinition.COMPANY_SEARCH_BY_AREA, paramsMap, CompanySearchResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Uses the same endpoint as the area search, with searchType fixed to "2". areaCode is sent
     * under "areaId".
     */
    public Request getCompanySearchByFrdbRequest(String companyName, String areaCode, int currentPage, int currentLimit) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("keyword", companyName);
            paramsMap.put("areaId", areaCode);
            paramsMap.put("page", currentPage + "");
            paramsMap.put("rows", currentLimit + "");
            paramsMap.put("searchType", "2");
            request = new Request(ApiDefinition.COMPANY_SEARCH_BY_AREA, paramsMap, CompanySearchResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * No parameter map is built. The Request is constructed with a null map rather than an empty
     * one.
     */
    public Request getZoneDataRequest() {
        Request request = null;
        Map<String, String> paramsMap = null;
        try {
            request = new Request(ApiDefinition.OPT_ZONE_DATA, paramsMap, ZoneDataResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }


    //getSavePersonalInfoRequest 更新个人信息
    public Request getSavePersonalInfoRequest(String type, CardInfoNew card) {
        Request request = null;
        Map<String, String> paramsMap;
        try {
            paramsMap = new HashMap<String, String>();
            // Each card getter value is put directly, so any field that is null on the card is
            // sent as null.
            paramsMap.put("address", card.getAddress());
            paramsMap.put("dept", card.getDept());
            paramsMap.put("email", card.getEmail());
            paramsMap.put("name", card.getName());
            paramsMap.put("position", card.getPosition());
            paramsMap.put("website", card.getWebsite());
            paramsMap.put("zip_code", card.getZip_code());


            paramsMap.put("name", card.getName());
            // The card's company value is sent under both "userEntList" and "company".
            paramsMap.put("userEntList", card.getCompany());
            paramsMap.put("company", card.getCompany());


            paramsMap.put("type", type);
            request = new Request(ApiDefinition.UPDATE_PERSONAL_INFO, paramsMap, CardInfoNewResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Sends only the card id under "id". The reply is a NoDataResponse.
     */
    public Request getCardDeleteRequest(String cardId) {
        Request request = null;
        Map<String, String> paramsMap;
        try {
            paramsMap = new HashMap<String, String>();
            paramsMap.put("id", cardId);
            request = new Request(ApiDefinition.CARDDELETE, paramsMap, NoDataResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * The whole list is turned into one JSON string under "cardList", with type alongside.
     */
    public Request getImportInfoRequest(String type, ArrayList<CardInfoNew> cardInfos) {
        Request request = null;
        Map<String, String> paramsMap;
        try {
            paramsMap = new HashMap<String, String>();
            paramsMap.put("cardList", JsonUtils.toJson(cardInfos));
            paramsMap.put("type", type);
            request = new Request(ApiDefinition.IMPORTINFO, paramsMap, NoDataResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Paging follows the usual pattern, with currentPage under "page" and currentLimit under
     * "rows", both as decimal text.
     */
    public Request getKeyPeopleRequest(String lcid, int currentPage, int currentLimit) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("lcid", lcid);
            paramsMap.put("page", currentPage + "");
            paramsMap.put("rows", currentLimit + "");
            request = new Request(ApiDefinition.GET_KEY_PEOPLE, paramsMap, KeyPeopleResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    public Request getEditImageRequest() {
        Request request = null;
        return request;
    }

    /**
     * companyId is sent as "lcid" and personId as "id" to MATCH_COMPANY. getUnMatchCompany uses
     * the same operation.
     */
    public Request getMatchCompany(String companyId, String personId) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("lcid", companyId);
            paramsMap.put("id", personId);
            request = new Request(ApiDefinition.MATCH_COMPANY, paramsMap, CardInfoSaveResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    public Request getNewMatchCompany(String companyName, String cardId, String tag) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("lcid", companyName);
            paramsMap.put("cardId", cardId);
            paramsMap.put("companyName", tag);
            request = new Request(ApiDefinition.NEW_MATCH_COMPANY, paramsMap, CardInfoSaveResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Uses the MATCH_COMPANY operation of getMatchCompany, with lcid set to an empty string in
     * place of a company id.
     */
    public Request getUnMatchCompany(String id) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("lcid", "");
            paramsMap.put("id", id);
            request = new Request(ApiDefinition.MATCH_COMPANY, paramsMap, CardInfoSaveResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }
    //企业统计信息
    public Request getStaticDataRequest(String lcid,String type) {
        // Sends lcid and type as given. The reply is read as StatisticDataResponse.
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("lcid", lcid);
            paramsMap.put("type", type);
            request = new Request(ApiDefinition.GET_STATISTIC_DATA, paramsMap, StatisticDataResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Sends lcid, page and rows to GET_STOCK_INFO. length is the page size, so (lcid, 2, 15, ...)
     * asks for page "2" with rows "15".
     */
    public Request getStockHodlerInfoRequest(String lcid, int currentPage, int length, String searchKey) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("lcid", lcid);
            paramsMap.put("page", currentPage + "");
            paramsMap.put("rows", length + "");
            request = new Request(ApiDefinition.GET_STOCK_INFO, paramsMap, StockHolderResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * The first of several builders with the same shape: lcid, page, rows, and a filter as "type"
     * plus "value". They differ only in operation and response class.
     */
    public Request getBranchInfoRequest(String lcid, int currentPage, int length, String filterType, String filterValue) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("lcid", lcid);
            paramsMap.put("page", currentPage + "");
            paramsMap.put("rows", length + "");
            paramsMap.put("type", filterType);
            paramsMap.put("value", filterValue);
            request = new Request(ApiDefinition.GET_BRANCH_INFO, paramsMap, BranchListResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Same filter shape as getBranchInfoRequest, sent to GET_JOB_LIST_INFO and read as
     * JobListResponse.
     */
    public Request getJobInfoRequest(String lcid, int currentPage, int length, String filterType, String filterValue) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("lcid", lcid);
            paramsMap.put("page", currentPage + "");
            paramsMap.put("rows", length + "");
            paramsMap.put("type", filterType);
            paramsMap.put("value", filterValue);
            request = new Request(ApiDefinition.GET_JOB_LIST_INFO, paramsMap, JobListResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Same filter shape, sent to GET_BIDDING_LIST_INFO and read as BiddingListResponse.
     */
    public Request getBiddingInfoRequest(String lcid, int currentPage, int length, String filterType, String filterValue) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("lcid", lcid);
            paramsMap.put("page", currentPage + "");
            paramsMap.put("rows", length + "");
            paramsMap.put("type", filterType);
            paramsMap.put("value", filterValue);
            request = new Request(ApiDefinition.GET_BIDDING_LIST_INFO, paramsMap, BiddingListResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Pages like the filtered list builders but sends no type or value.
     */
    public Request getIknowPeopleRequest(String lcid, int currentPage, int length) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("lcid", lcid);
            paramsMap.put("page", currentPage + "");
            paramsMap.put("rows", length + "");
            request = new Request(ApiDefinition.GET_I_KNOW, paramsMap, IknowResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Same filter shape, sent to GET_INVESTMENT_INFO and read as InvestmentListResponse.
     */
    public Request getInvestMentRequest(String lcid, int currentPage, int length, String filterType, String filterValue) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("lcid", lcid);
            paramsMap.put("page", currentPage + "");
            paramsMap.put("rows", length + "");
            paramsMap.put("type", filterType);
            paramsMap.put("value", filterValue);
            request = new Request(ApiDefinition.GET_INVESTMENT_INFO, paramsMap, InvestmentListResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Same filter shape, sent to GET_WORK_COPYRIGHT_INFO. The detail for one entry comes from
     * getWorkCopyrightDetailInfo.
     */
    public Request getWorkCopyrightInfoRequest(String lcid, int currentPage, int length, String filterType, String filterValue) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("lcid", lcid);
            paramsMap.put("page", currentPage + "");
            paramsMap.put("rows", length + "");
            paramsMap.put("type", filterType);
            paramsMap.put("value", filterValue);
            request = new Request(ApiDefinition.GET_WORK_COPYRIGHT_INFO, paramsMap, WorkCopyrightListResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Same filter shape, sent to GET_COPYRIGHT_INFO. Single entries are fetched with
     * getCopyrightDetailInfo.
     */
    public Request getCopyrightInfoRequest(String lcid, int currentPage, int length, String filterType, String filterValue) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("lcid", lcid);
            paramsMap.put("page", currentPage + "");
            paramsMap.put("rows", length + "");
            paramsMap.put("type", filterType);
            paramsMap.put("value", filterValue);
            request = new Request(ApiDefinition.GET_COPYRIGHT_INFO, paramsMap, CopyrightListResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Same filter shape, sent to GET_PATENT_INFO. Single patents are fetched with
     * getPatentDetailInfoRequest.
     */
    public Request getPatentInfoRequest(String lcid, int currentPage, int length, String filterType, String filterValue) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("lcid", lcid);
            paramsMap.put("page", currentPage + "");
            paramsMap.put("rows", length + "");
            paramsMap.put("type", filterType);
            paramsMap.put("value", filterValue);
            request = new Request(ApiDefinition.GET_PATENT_INFO, paramsMap, PatentListResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Detail builders like this one send just the record id, taken from an item in the matching
     * list response.
     */
    public Request getPatentDetailInfoRequest(String id) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("id", id);
            request = new Request(ApiDefinition.GET_PATENT_DEATAIL_INFO, paramsMap, PatentDetailResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    public Request getCopyrightDetailInfo(String id) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("id", id);
            request = new Request(ApiDefinition.GET_COPYRIGHT_DETAIL_INFO, paramsMap, CopyrightDetailResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    public Request getWorkCopyrightDetailInfo(String id) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("id", id);
            request = new Request(ApiDefinition.GET_WORK_COPYRIGHT_DETAIL_INFO, paramsMap, WorkCopyrightDetailResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Sends only the job record id. The reply is read as JobDetailResponse.
     */
    public Request getJobDetailRequest(String id) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("id", id);
            request = new Request(ApiDefinition.GET_JOB_DETAIL_INFO, paramsMap, JobDetailResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * The numeric type is sent as decimal text with the mobile number. The reply is a
     * NoDataResponse, so no code value comes back in it.
     */
    public Request getSendSmsRequest(String mobile, int type) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("mobile", mobile);
            paramsMap.put("type", type + "");
            request = new Request(ApiDefinition.GET_GET_SMS_CODE, paramsMap, NoDataResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Sends only the bid record id. The reply is read as BidDetailResponse.
     */
    public Request getBidDetailInfoRequest(String id) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("id", id);
            request = new Request(ApiDefinition.GET_BID_DETAIL_INFO, paramsMap, BidDetailResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * The patent identifier is sent under the short key "sqh", along with paging as text.
     */
    public Request getPatentFlDataRequest(String patentSqh, int page, int rows) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("sqh", patentSqh);
            paramsMap.put("page", page + "");
            paramsMap.put("rows", rows + "");
            request = new Request(ApiDefinition.GET_PATENTFL_DATA, paramsMap, PatentFlResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * lcid and type go to GET_AUTHENTICATION_INFO. The reply is read as
     * AuthenticationInfoListResponse.
     */
    public Request getAuthenticationInfoData(String lcid, String userId, String type) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("lcid", lcid);
            paramsMap.put("type", type);
            request = new Request(ApiDefinition.GET_AUTHENTICATION_INFO, paramsMap, AuthenticationInfoListResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Uses the same lcid and type keys as getAuthenticationInfoData, but targets
     * GET_AUTHENTICATION_DESC.
     */
    public Request getAuthenticationDesc(String lcid, String userId, String type) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("lcid", lcid);
            paramsMap.put("type", type);
            request = new Request(ApiDefinition.GET_AUTHENTICATION_DESC, paramsMap, AuthenticationDescResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Sends the free text with both the company's lcid and its name. The reply is a
     * NoDataResponse.
     */
    public Request getErrorRequest(String content, String lcid, String companyName) {
        Request request = null;
        Map<String, String> paramsMap;
        try {
            paramsMap = new HashMap<String, String>();
            paramsMap.put("content", content);
            paramsMap.put("lcid", lcid);
            paramsMap.put("companyName", companyName);
            request = new Request(ApiDefinition.GET_ERROR_SUBMIT, paramsMap, NoDataResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }


    public Request getFreeManModeRequest() {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            // With no stored user (a fresh install) the visitor goes by the common parameters' imei.
            if (FenneTixApplication.getUserInfo() != null) {
                paramsMap.put("mobile", FenneTixApplication.getUserInfo().getMobile());
                // The logged-in mobile number is used as both the password and the braced suffix. For
                // mobile "m" the encoded text is "m{m}", built with the same pattern as
                // getLoginRequest. getUserInfo() is read three times, so all three reads must return
                // the same mobile for the password and validateStr to agree.
                paramsMap.put("pwd", PasswordUtil.encode(String.format(FenneTixApplication.getUserInfo().getMobile() + "{%s}", FenneTixApplication.getUserInfo().getMobile())));
                // validateStr is worked out from the stored mobile number by
                // AESUtils.getImportantInfoByJNI.
                paramsMap.put("validateStr", AESUtils.getImportantInfoByJNI(FenneTixApplication.getUserInfo().getMobile()));
            }
            // The request is built whether or not a user is stored. With no user the map stays
            // empty, and the reply is still read as LoginResponse.
            request = new Request(ApiDefinition.OPT_FREE_MAN_MODE, paramsMap, LoginResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Differs from getHomePageTagIsSelected only in the type value, "2" here and "1" there, both
     * sent to HOME_TAG.
     */
    public Request getHomePageTagIsNotSelected() {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("type", "2");
            request = new Request(ApiDefinition.HOME_TAG, paramsMap, HomeTagResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Names use the lower-case keys "entname" and "personname", as in the other order builders.
     * payToken is sent as "paytoken", and realCount and isFreeOrder are forwarded as strings.
     */
    public Request saveOrderRequest(String personName, String entName, String payToken, String realCount, String isFreeOrder) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("entname", entName);
            paramsMap.put("personname", personName);
            paramsMap.put("paytoken", payToken);
            paramsMap.put("realCount", realCount);

            paramsMap.put("isFreeOrder", isFreeOrder);
            request = new Request(ApiDefinition.POST_SAVE_ORDER, paramsMap, OrderSuccessResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * The hy argument is sent under the key "type", not "hy". tagId and paging go with it.
     */
    public Request getHomePageFocusData(int rows, int page, String hy, String tagId) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("type", hy);
            paramsMap.put("page", page + "");
            paramsMap.put("tagId", tagId);
            paramsMap.put("rows", rows + "");
            request = new Request(ApiDefinition.HOME_TAG_AND_HY, paramsMap, IndexOpinionResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Sends type "1" to HOME_TAG. Compare getHomePageTagIsNotSelected, which sends "2".
     */
    public Request getHomePageTagIsSelected() {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("type", "1");
            request = new Request(ApiDefinition.HOME_TAG, paramsMap, HomeTagResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Sends an empty map. The current order comes back as HomeTagOrderResponse, while
     * postTagOrderToServer saves a new order.
     */
    public Request getTagOrder() {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            request = new Request(ApiDefinition.HOME_GET_TAG_ORDER, paramsMap, HomeTagOrderResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * appId is always "qijia". The reply is read as HomeTagResponse, the type the home-tag
     * builders use.
     */
    public Request sendEmailToCompany(String email, String lcid) {
        Request request = null;
        Map<String, String> paramsMap = null;
        try {
            paramsMap = new HashMap<String, String>();
            paramsMap.put("email", email);
            paramsMap.put("appId", "qijia");
            paramsMap.put("lcid", lcid);
            request = new Request(ApiDefinition.SEND_EMAIL_TO_COMPANYT, paramsMap, HomeTagResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Takes no arguments and sends an empty map to HOME_BANNER.
     */
    public Request getHomeBannerData() {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            request = new Request(ApiDefinition.HOME_BANNER, paramsMap, HomeBannerResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * orderString is forwarded as is under "order". Its format is whatever the caller builds,
     * since it is not checked here.
     */
    public Request postTagOrderToServer(String orderString) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("order", orderString);
            request = new Request(ApiDefinition.HOME_TAG_ORDER, paramsMap, HomeTagResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Sends only the fixed appId "qijia". The reply is read as HomeFocusDataResponse.
     */
    public Request getNotificationAfterReceiverRedDot() {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("appId", "qijia");
            request = new Request(ApiDefinition.NOTIFICATION_ATTENTION, paramsMap, HomeFocusDataResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * visitJsonStr must already be JSON text, because this method forwards it without encoding.
     */
    public Request sendShareData(String visitJsonStr) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("visitJsonStr", visitJsonStr);
            request = new Request(ApiDefinition.OPT_POST_SEND_SHAREINFO, paramsMap, HomeFocusDataResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Sends an empty map to OPT_HOME_PAGE and reads the reply as HomePageDataResponse.
     */
    public Request getHomePageData() {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            request = new Request(ApiDefinition.OPT_HOME_PAGE, paramsMap, HomePageDataResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * page and rows become decimal text. getRefreshBrandInfo has the same shape for the brand
     * list.
     */
    public Request getRefreshHotEnt(int page, int rows) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("page", page + "");
            paramsMap.put("rows", rows + "");
            request = new Request(ApiDefinition.REFRESH_HOT_ENT, paramsMap, HomeHotEntResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Same paging shape as getRefreshHotEnt, sent to REFRESH_BRAND_INFO.
     */
    public Request getRefreshBrandInfo(int page, int rows) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("page", page + "");
            paramsMap.put("rows", rows + "");
            request = new Request(ApiDefinition.REFRESH_BRAND_INFO, paramsMap, HomeBrandInfoResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Pages through FOCUS_LIST. The reply is read as FocusInfosResponse.
     */
    public Request getFocusListRequest(int page, int rows) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("page", page + "");
            paramsMap.put("rows", rows + "");
            request = new Request(ApiDefinition.FOCUS_LIST, paramsMap, FocusInfosResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * date is sent unchanged as a string, so the caller decides its format.
     */
    public Request getFocusInfoListRequest(String date) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("date", date);
            request = new Request(ApiDefinition.FOCUS__INFO_LIST, paramsMap, FocusListInfoResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * The type argument is sent under "visitType".
     */
    public Request getFocusDetailRequest(String focusId, String type) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("focusId", focusId);
            paramsMap.put("visitType", type);
            request = new Request(ApiDefinition.FOCUS_DETAIL, paramsMap, FocusInfoResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * page is a string here, not an int. This builder and getDataEmployArea share COMPANY_EMPLOY.
     */
    public Request getDataEmployRequest(String lcid, String type,String page) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("lcid", lcid);
            paramsMap.put("type", type);
            paramsMap.put("page", page);
            request = new Request(ApiDefinition.COMPANY_EMPLOY, paramsMap, FocusInfoResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Adds "value" to getDataEmployRequest's parameters, for the same COMPANY_EMPLOY operation.
     */
    public Request getDataEmployArea(String lcid, String type, String value,String page) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("lcid", lcid);
            paramsMap.put("type", type);
            paramsMap.put("value", value);
            paramsMap.put("page", page);
            request = new Request(ApiDefinition.COMPANY_EMPLOY, paramsMap, FocusInfoResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }
    /**
     * The issue id is sent under "focusId". Arguments come as limit then page, so (20, 1) sends
     * rows "20" and page "1".
     */
    public Request getCommentsRequest(String issueId, int currentLimit, int currentPage) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("focusId", issueId);
            paramsMap.put("page", String.valueOf(currentPage));
            paramsMap.put("rows", String.valueOf(currentLimit));
            request = new Request(ApiDefinition.QUERY_FOCUS_COMMENT, paramsMap, CommentResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Posts the comment text under "comment" for the focus item given as issueId.
     */
    public Request getPublishComment(String issueId, String text) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("focusId", issueId);
            paramsMap.put("comment", text);
            request = new Request(ApiDefinition.SAVE_FOCUS_COMMENT, paramsMap, CommentResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * This builder sends the id under "id" and expects FocusPraiseStatusResponse.
     * getSaveFocusPraiseRequestOld sends "focusId" and expects PraiseResponse.
     */
    public Request getSaveFocusPraiseRequest(String focusId) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("id", focusId);
            request = new Request(ApiDefinition.SAVE_FOCUS_PRAISE, paramsMap, FocusPraiseStatusResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }
    /**
     * Uses the SAVE_FOCUS_PRAISE_OLD operation with the key "focusId".
     */
    public Request getSaveFocusPraiseRequestOld(String focusId) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("focusId", focusId);
            request = new Request(ApiDefinition.SAVE_FOCUS_PRAISE_OLD, paramsMap, PraiseResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    public Request getImportFromCardInfoRequest(String cardsInfo, ArrayList<CardInfoNew> cardInfoList) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            // A null list skips everything, so the method returns null without throwing. An empty
            // list is still sent, as JSON for an empty array.
            if (cardInfoList != null) {
                for (int i = 0; i < cardInfoList.size(); i++) {
                    ArrayList<CardCompanyInfo> entList = cardInfoList.get(i).getEntList();
                    if (entList != null && entList.size() > 0) {
                        for (int j = 0; j < entList.size(); j++) {
                            // Clears the id on each company entry of the caller's own card objects
                            // before they are turned into JSON. The caller's list is changed in
                            // place.
                            entList.get(j).setId(null);
                        }
                    }

                }
                paramsMap.put("cardList", JsonUtils.toJson(cardInfoList));
                request = new Request(ApiDefinition.IMPORT_FROM_CARDINFO_URL, paramsMap, NoDataResponse.class);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * cardIds is forwarded as one string, already joined in whatever form the caller chose.
     */
    public Request getImportShareCardRequest(String cardIds) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("cardIds", cardIds);
            request = new Request(ApiDefinition.SVAE_SHARD_CARD, paramsMap, NoDataResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * The code typed by the user goes under "code". The reply uses the same ImageCaptchaResponse
     * type as getChangeCaptchaCodeRequest.
     */
    public Request getVerifyCaptchaCodeRequest(String inputCode) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("code", inputCode);
            request = new Request(ApiDefinition.VERIFYCAPTCHACODE_URL, paramsMap, ImageCaptchaResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Sends an empty map to CHANGECAPTCHACODE_URL.
     */
    public Request getChangeCaptchaCodeRequest() {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            request = new Request(ApiDefinition.CHANGECAPTCHACODE_URL, paramsMap, ImageCaptchaResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Newer status check using key "id" and FocusPraiseStatusResponse, the same pair as
     * getSaveFocusPraiseRequest.
     */
    public Request getFocusPraiseStatusRequest(String issueId) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("id", issueId);
            request = new Request(ApiDefinition.PRAISE_STATUS, paramsMap, FocusPraiseStatusResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Older status check using key "focusId" and FocusPraiseStatusResponseOld, the pair used by
     * getSaveFocusPraiseRequestOld.
     */
    public Request getFocusPraiseStatusRequestOld(String focusId) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("focusId", focusId);
            request = new Request(ApiDefinition.PRAISE_STATUS_OLD, paramsMap, FocusPraiseStatusResponseOld.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Sends no parameters. The reply is read as CityListResponse.
     */
    public Request getCityList() {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            request = new Request(ApiDefinition.GET_CITY_LIST, paramsMap, CityListResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    //获取年报列表
    public Request getyearlyReportByLcid(String lcid) {
        // Sends only lcid. The reply is read as NianbaoListResponse.
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("lcid", lcid);
            request = new Request(ApiDefinition.YEARLYREPORT_LIST, paramsMap, NianbaoListResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * 记录用户的行为轨迹
     * @param visitJsonStr
     */

    public Request getLogUserBehavior(String userid,String visitJsonStr) {
        // userid is taken from the argument, not from getUserInfo(), so this can be built when no
        // user is stored.
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("userId",userid);
            paramsMap.put("visitJsonStr",visitJsonStr);
            request = new Request(ApiDefinition.LOG_USER_BEHAVIOR, paramsMap, BaseResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Forwards the given text under "encrypt" unchanged. The reply is read as a plain String.
     */
    public Request sengAse(String encrypt) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("encrypt", encrypt);
            request = new Request(ApiDefinition.ANDROID_ASE, paramsMap, String.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;

    }

    /**
     * 获取舆论风向标的所有频道
     * @return
     */
    public Request getHyList(){
        // Sends an empty map to GETHYLIST. The reply is read as IndexOpinionResponse.
        Request request=null;
        HashMap<String, String> paramsMap=new HashMap<String, String>();
        try {
            request =new Request(ApiDefinition.GETHYLIST,paramsMap,IndexOpinionResponse.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        return  request;
    }

    /**
     * 保存选中的频道
     * @param channelIds
     * @return
     */
    public Request saveChannel(String channelIds){
        // channelIds is forwarded as a single string under "channelIds".
        Request request=null;
        Map<String, String> paramsMap = new HashMap<String, String>();
        try {
            paramsMap.put("channelIds",channelIds);
            request =new Request(ApiDefinition.SAVECHANNEL,paramsMap,IndexOpinionResponse.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        return  request;
    }

    /**
     * 删除自定义标签
     * @param tagId
     * @return
     */

    public Request deleteZiDingYiTag(String tagId){
        // Sends only tagId. The reply uses the same IndexOpinionResponse type as the channel
        // builders.
        Request request=null;
        Map<String, String> paramsMap = new HashMap<String, String>();
        try {
            paramsMap.put("tagId",tagId);
            request =new Request(ApiDefinition.DELETEZIDINGYITAG,paramsMap,IndexOpinionResponse.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        return  request;
    }

    //获取招投标的详情
    public Request fTsIpodetailinfoByFeiid(String feiid,String lcid) {
        // The detail builders from here on read their replies as HttpResponse. This one sends the
        // record id as "id" together with the company lcid.
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("lcid", lcid);
            paramsMap.put("id", feiid);
            request =new Request(ApiDefinition.GET_ATTENNTION_BIDDINGDETAIL,paramsMap,HttpResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    //获取诉讼的详情
    public Request fFmSuSongBySid(String sid,String lcid) {
        // Sends the record id and the company lcid to GET_ATTENNTION_SUSONGDETAIL.
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("lcid", lcid);
            paramsMap.put("id", sid);
            request =new Request(ApiDefinition.GET_ATTENNTION_SUSONGDETAIL,paramsMap,HttpResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    //获取工商变更的详情
    public Request getEntRegInfo(String company_regMessage,String lcid) {
        // The company_regMessage argument is sent under "id" together with lcid.
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("lcid", lcid);
            paramsMap.put("id", company_regMessage);
            request =new Request(ApiDefinition.GET_ATTENNTION_ENTREGDETAIL,paramsMap,HttpResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    //获取品牌信息的详情
    public Request getFSbTardMarkByMarkcodekey(String id) {
        // Unlike most detail builders here, this one sends only the id, with no lcid.
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("id", id);
            request =new Request(ApiDefinition.GET_ATTENNTION_BRANDNTDETAIL,paramsMap,HttpResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    //获取企业简介的详情
    public Request getEntBrief(String id,String lcid) {
        // Sends both the id and the lcid to GET_ATTENNTION_ENTINTRODUCEDETAIL.
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("lcid", lcid);
            paramsMap.put("id", id);
            request =new Request(ApiDefinition.GET_ATTENNTION_ENTINTRODUCEDETAIL,paramsMap,HttpResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }
    //获取专利信息的详情
    public Request fProPatentdetailinfoBySid(String id,String lcid) {
        // Sends the id and the lcid to GET_ATTENNTION_PATENTDETAIL. The reply is read as
        // HttpResponse.
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("lcid", lcid);
            paramsMap.put("id", id);
            request =new Request(ApiDefinition.GET_ATTENNTION_PATENTDETAIL,paramsMap,HttpResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    //获取招聘信息的详情
    public Request fZpTalentdemandinfo(String id) {
        // Sends only the id, with no lcid.
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("id", id);
            request =new Request(ApiDefinition.GET_ATTENNTION_JOB,paramsMap,HttpResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }
    //获取最新的失信人信息的详情
    public Request get_attenntion_shixinren(String id) {
        // Sends only the id to GET_ATTENNTION_SHIXINREN.
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("id", id);
            request =new Request(ApiDefinition.GET_ATTENNTION_SHIXINREN,paramsMap,HttpResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * 获取视频列表
     */
    public Request getVideo(String entName,int page,int rows) {
        // entName names the company whose videos are listed. getVideoTotal uses the same
        // VIDEO_LIST operation.
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("entName", entName);
            paramsMap.put("rows", page + "");
            paramsMap.put("page", rows + "");
            request = new Request(ApiDefinition.VIDEO_LIST, paramsMap, VideoResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }


    /**
     * Shares VIDEO_LIST and its parameter handling with getVideo, and adds a "type" value.
     */
    public Request getVideoTotal(String entName,int page,int rows,String type) {
        Request request = null;
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("entName", entName);
            paramsMap.put("rows", page + "");
            paramsMap.put("page", rows + "");
            paramsMap.put("type",type);
            request = new Request(ApiDefinition.VIDEO_LIST, paramsMap, VideoResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }


    /**
     * 获取相关企业
     * @param id
     * @return
     */
    public Request getHeadline_CorrelationEnt(String id) {
        // Sends the id under "id" to RELATEDCOMPANYLIST. The reply is read as HeadlineResponse.
        Request request=null;
        Map<String,String> map =new HashMap<String, String>();
        try {
            map.put("id",id);
            request = new Request(ApiDefinition.RELATEDCOMPANYLIST,map, HeadlineResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Sends only tagId. The reply is read as BiaoqianTagCompanyResponse.
     */
    public Request getBiaoqianCompany(String tagId){

        Request request=null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        try {
            paramsMap.put("tagId",tagId);
            request=new Request(ApiDefinition.GETTAG, paramsMap, BiaoqianTagCompanyResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  request;
    }

    /**
     * Creating a tag sends the tag name with the company lcid. No tag id is sent, unlike
     * updataBiaoqian.
     */
    public Request SaveBiaoqian(String tagName,String lcid){

        Request request=null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        try {
            paramsMap.put("lcid",lcid);
            paramsMap.put("tagName",tagName);
            request=new Request(ApiDefinition.SAVETAG, paramsMap, BiaoqianTagResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  request;
    }

    /**
     * The id argument goes under "tagId", next to the new tagName and the lcid.
     */
    public Request updataBiaoqian(String id ,String tagName,String lcid){

        Request request=null;
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        try {
            paramsMap.put("lcid",lcid);
            paramsMap.put("tagName",tagName);
            paramsMap.put("tagId",id);
            request=new Request(ApiDefinition.UPDATATAG, paramsMap, BiaoqianTagResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  request;
    }
}
