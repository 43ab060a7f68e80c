/*
 * Stands in for the app's server: company search, the company detail, each detail list
 * (shareholders, key people, branches, linked companies, trademarks, patents, copyrights,
 * qualifications, recruitment, bidding, lawsuits, dishonest debtors, annual reports, news, videos),
 * their by-id details, the "by class / by area" statistics computed from those lists, and the
 * credit score computed from them. Lists are paged (page, rows: 10 unless asked) and filtered by
 * type = a statistic group's name and value = one of its entries, as the group screens ask.
 * Detail views are counted per user and day: visitors get 217 after 3 companies, users a captcha
 * (200) after 30 until they pass it, and the daily limit (203) after 100, which also refuses the
 * lists of a company not looked at that day.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CompanyApi {

    static final int VISITOR_LIMIT = 3;
    static final int CAPTCHA_AFTER = 30;
    static final int DAILY_LIMIT = 100;

    /** Statistic code -> section of the company data. */
    static final Map<String, String> STAT_SECTION = new LinkedHashMap<String, String>();
    /** Section -> statistic group name -> the record field that groups it ("@year:" + field: its year). */
    static final Map<String, Map<String, String>> GROUPS = new LinkedHashMap<String, Map<String, String>>();
    /** section|name -> field: other names the list filters take for a group. */
    static final Map<String, String> ALIASES = new LinkedHashMap<String, String>();
    /** section|group name -> the record field naming an entry (class_name) where the entry itself is a code. */
    static final Map<String, String> LABELS = new LinkedHashMap<String, String>();

    static {
        STAT_SECTION.put("F_SB", "trademarks");
        STAT_SECTION.put("F_PRO_PATENT", "patents");
        STAT_SECTION.put("F_ZP_TALENT", "jobs");
        STAT_SECTION.put("F_TS_IPO", "biddings");
        STAT_SECTION.put("F_QY_FENZHHIJIGOU", "branches");
        STAT_SECTION.put("F_QY_MAININVEST", "investments");
        STAT_SECTION.put("F_PRO_SOFTWARE", "software");
        STAT_SECTION.put("F_PRO_WORKS", "works");
        // A trademark class is its code (type_content, e.g. "9"); the screens show "9类" + its name (class_name).
        group("trademarks", "商标分类", "uniontypecode");
        LABELS.put("trademarks|商标分类", "type_name");
        group("patents", "专利分类", "fpp_type");
        group("jobs", "招聘地区", "fzl_gzdd", "职位类别", "fzl_zwlb");
        group("biddings", "地区", "fti_area", "年份", "@year:fti_publishdate");
        group("branches", "所在地区", "fei_province", "成立时间", "@year:fei_esdate");
        group("investments", "所在地区", "fei_province", "业务领域", "fei_industryphyname");
        group("software", "分类", "frj_classname");
        group("works", "分类", "fzp_zuopintype");
        group("qualifications", "分类", "autType");
        // The older statistic screens filter by these names.
        alias("trademarks", "分类", "type_name");
        alias("patents", "分类", "fpp_type");
        alias("jobs", "地区", "fzl_gzdd");
        alias("branches", "地区", "fei_province");
        alias("investments", "地区", "fei_province");
    }

    private static void alias(String section, String name, String field) {
        ALIASES.put(section + "|" + name, field);
    }

    private static void group(String section, String... nameField) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        for (int i = 0; i + 1 < nameField.length; i += 2) {
            m.put(nameField[i], nameField[i + 1]);
        }
        GROUPS.put(section, m);
    }

    private CompanyApi() {
    }

    static void register() {
        StubServer.ROUTES.put("/company/fQyEnterprisebaseinfoList", CompanyApi::search);
        StubServer.ROUTES.put("/company/fQyEnterprisebaseinfoListMulti", CompanyApi::search);
        StubServer.ROUTES.put("/hotEnt", CompanyApi::hot);
        StubServer.ROUTES.put("/company/searchAndSearch", CompanyApi::searchAndSearch);
        StubServer.ROUTES.put("/company/cityList", c -> Json.ok(Json.array(Data.root, "cities")));
        // OPT_ZONE_DATA's action is empty: the bare base address. Its areas are the city list.
        StubServer.ROUTES.put("/", c -> Json.ok(Json.obj("datas", Json.array(Data.root, "cities"))));
        StubServer.ROUTES.put("/user/getHyList", c -> Json.ok(Json.array(Data.root, "industries")));
        StubServer.ROUTES.put("/company/newfQyEnterprisebaseinfo", CompanyApi::detail);
        StubServer.ROUTES.put("/company/getEntRegInfo", CompanyApi::base);
        StubServer.ROUTES.put("/company/getEntBrief", CompanyApi::base);
        StubServer.ROUTES.put("/riskAssessment/getRiskAssessmentInfo", CompanyApi::risk);
        StubServer.ROUTES.put("/riskAssessment/getUniversalVideoSearchInfo", CompanyApi::videos);
        StubServer.ROUTES.put("/company/statistics", CompanyApi::statistics);
        StubServer.ROUTES.put("/company/structure", CompanyApi::structure);
        StubServer.ROUTES.put("/company/innovation", CompanyApi::innovation);

        StubServer.ROUTES.put("/company/fQyInvestmentList", c -> list(c, "shareholders"));
        StubServer.ROUTES.put("/company/fEnpManagerinfoList", c -> list(c, "managers"));
        StubServer.ROUTES.put("/company/fQyFenzhhijigouList", c -> list(c, "branches"));
        StubServer.ROUTES.put("/company/fQyMaininvestList", c -> list(c, "investments"));
        StubServer.ROUTES.put("/company/fSbTardMarkList", c -> list(c, "trademarks"));
        StubServer.ROUTES.put("/company/fProPatentdetailinfoList", c -> list(c, "patents"));
        StubServer.ROUTES.put("/company/fProSoftwareCopyrightList", c -> withOther(c, "software", "workNumber", "works"));
        StubServer.ROUTES.put("/company/fFProWorksCopyrightList", c -> withOther(c, "works", "workNumber", "software"));
        StubServer.ROUTES.put("/company/aut", c -> list(c, "qualifications"));
        StubServer.ROUTES.put("/company/fZpTalentdemandinfoList", CompanyApi::jobs);
        StubServer.ROUTES.put("/company/fTsIpodetailinfoList", c -> list(c, "biddings"));
        StubServer.ROUTES.put("/company/fFmSusongListWithNum", c -> withOther(c, "lawsuits", "shixinSize", "dishonest"));
        StubServer.ROUTES.put("/company/shixinrenList", c -> withOther(c, "dishonest", "suSongSize", "lawsuits"));
        StubServer.ROUTES.put("/company/fQyPublicOpinionList", c -> list(c, "news"));
        StubServer.ROUTES.put("/yearlyReport/getYearList", CompanyApi::years);

        StubServer.ROUTES.put("/company/fSbTardMark", c -> record(c, "trademarks", "id", "markcode_key"));
        StubServer.ROUTES.put("/company/getFSbTardMarkByMarkcodekey", c -> record(c, "trademarks", "markcode_key", "id"));
        StubServer.ROUTES.put("/company/fProPatentdetailinfo", c -> record(c, "patents", "id", "fpp_sqh"));
        StubServer.ROUTES.put("/company/fProPatentdetailinfoBySid", c -> record(c, "patents", "id", "fpp_sqh"));
        StubServer.ROUTES.put("/company/fProPatentStatusList", CompanyApi::patentStatus);
        StubServer.ROUTES.put("/company/fProSoftwareCopyright", c -> record(c, "software", "id"));
        StubServer.ROUTES.put("/company/fProWorksCopyright", c -> record(c, "works", "id"));
        StubServer.ROUTES.put("/company/fZpTalentdemandinfo", c -> record(c, "jobs", "id"));
        StubServer.ROUTES.put("/company/fTsIpodetailinfo", c -> record(c, "biddings", "id", "feiid"));
        StubServer.ROUTES.put("/company/fTsIpodetailinfoByFeiid", c -> record(c, "biddings", "feiid", "id"));
        StubServer.ROUTES.put("/company/fFmSuSongBySid", c -> record(c, "lawsuits", "fss_sid"));
        StubServer.ROUTES.put("/company/fFmCountAnnouceMentByKey", c -> record(c, "dishonest", "fsx_key", "fsx_id", "fsx_sid"));
        StubServer.ROUTES.put("/company/autDesc", CompanyApi::autDesc);
        StubServer.ROUTES.put("/company/sendCompany", CompanyApi::sendCompany);
    }

    static JsonObject companyOf(Call c) {
        return Data.company(c.any("lcid", "id"));
    }

    // ------------------------------------------------------------------ search

    private static Object search(Call c) {
        long started = System.nanoTime();
        List<JsonObject> found;
        if ("2".equals(c.get("searchType"))) {
            found = new ArrayList<JsonObject>();
            for (JsonObject co : Data.search("", "all", c.get("areaId"), "", "", "", "", 0)) {
                if (c.get("keyword").length() == 0 || Data.people(co, c.get("keyword").toLowerCase())) {
                    found.add(co);
                }
            }
        } else {
            found = Data.search(c.get("keyword"), c.get("searchRange"), c.get("areaCode"), c.get("operate"),
                    c.get("fund"), c.get("createtime"), c.get("hy"), c.num("orderType", 0));
        }
        JsonArray all = new JsonArray();
        for (JsonObject co : found) {
            all.add(Data.summary(co, c.userId()));
        }
        JsonObject page = Json.page(all, c.page(), c.rows(20));
        page.addProperty("date", String.format("%.3f", (System.nanoTime() - started) / 1e9));
        return Json.ok(page);
    }

    /** Hot companies (home data), a page of them as a plain list. */
    private static Object hot(Call c) {
        JsonArray all = hotCompanies(c.userId());
        return Json.ok(Json.page(all, c.page(), c.rows(10)).get("list"));
    }

    static JsonArray hotCompanies(String userId) {
        JsonArray all = new JsonArray();
        for (JsonElement e : Json.array(Data.root.getAsJsonObject("home"), "hot")) {
            JsonObject co = Data.company(e.getAsString());
            if (co != null) {
                all.add(Data.summary(co, userId));
            }
        }
        return all;
    }

    /** "查了又查": the companies linked to this one (shareholders, investments), else the hot ones. */
    private static Object searchAndSearch(Call c) {
        JsonObject co = companyOf(c);
        JsonArray all = new JsonArray();
        if (co != null) {
            for (JsonObject other : related(co)) {
                all.add(Data.summary(other, c.userId()));
            }
        } else {
            all = hotCompanies(c.userId());
        }
        return Json.ok(Json.page(all, c.page(), c.rows(10)));
    }

    /** Companies tied to this one by a shareholding or investment, either way. */
    static List<JsonObject> related(JsonObject co) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        String lcid = Json.str(co, "lcid");
        for (JsonObject other : Data.COMPANIES.values()) {
            if (other == co) {
                continue;
            }
            boolean tied = false;
            for (String s : new String[] {"shareholders", "investments", "branches"}) {
                for (JsonElement e : Json.array(other, s)) {
                    tied |= lcid.equals(Json.str(e.getAsJsonObject(), "sub_lcid"));
                }
                for (JsonElement e : Json.array(co, s)) {
                    tied |= Json.str(other, "lcid").equals(Json.str(e.getAsJsonObject(), "sub_lcid"));
                }
            }
            if (tied) {
                out.add(other);
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ detail

    /** The base registration fields of a company (no lists). */
    static JsonObject baseFields(JsonObject co, String userId) {
        JsonObject d = new JsonObject();
        for (Map.Entry<String, JsonElement> e : co.entrySet()) {
            if (!e.getValue().isJsonArray() && !e.getValue().isJsonObject()) {
                d.add(e.getKey(), e.getValue());
            }
        }
        JsonObject s = Data.summary(co, userId);
        for (Map.Entry<String, JsonElement> e : s.entrySet()) {
            d.add(e.getKey(), e.getValue());
        }
        int followers = 0;
        synchronized (Store.class) {
            for (Map<String, Store.Follow> m : Store.FOLLOWS.values()) {
                if (m.containsKey(Json.str(co, "lcid"))) {
                    followers++;
                }
            }
        }
        d.addProperty("attentionNumber", String.valueOf((int) Data.num(Json.str(co, "attentionNumber")) + followers));
        return d;
    }

    private static Object base(Call c) {
        JsonObject co = companyOf(c);
        if (co == null) {
            return Json.fail(1, "没有找到该企业");
        }
        return Json.ok(baseFields(co, c.userId()));
    }

    private static Object detail(Call c) {
        JsonObject co = companyOf(c);
        if (co == null) {
            // No data: the detail screen says it has no more about the company.
            return Json.okMsg("暂无该企业信息", null);
        }
        String lcid = Json.str(co, "lcid");
        String userId = c.userId();
        Store.Account user = Store.user(userId);
        int views;
        synchronized (Store.class) {
            String key = userId + "|" + Store.date(System.currentTimeMillis());
            Set<String> seen = Store.VISITS.get(key);
            if (seen == null) {
                seen = new HashSet<String>();
                Store.VISITS.put(key, seen);
            }
            boolean visitor = user == null || "3".equals(user.state);
            if (visitor && !seen.contains(lcid) && seen.size() >= VISITOR_LIMIT) {
                return Json.fail(217, "游客访问次数已用完，请注册登录");
            }
            if (!visitor && !seen.contains(lcid) && seen.size() >= DAILY_LIMIT) {
                return Json.fail(203, "您今天访问的次数太多了，请明天再来吧！");
            }
            if (!visitor && !seen.contains(lcid) && seen.size() >= CAPTCHA_AFTER && !Store.CAPTCHA_PASSED.contains(key)) {
                String code = String.format("%04d", new java.util.Random().nextInt(10000));
                Store.IMAGE_CAPTCHA.put(userId, code);
                return Json.obj("respCode", 200, "respDesc", "请输入验证码", "data",
                        Data.abs("/img/captcha?userId=" + userId + "&t=" + System.nanoTime()));
            }
            seen.add(lcid);
            views = 0;
            for (Set<String> s : Store.VISITS.values()) {
                views += s.contains(lcid) ? 1 : 0;
            }
        }
        JsonObject d = baseFields(co, userId);
        d.addProperty("visitNumber", String.valueOf((int) Data.num(Json.str(co, "visitNumber")) + views));
        d.addProperty("type", 1);
        d.add("menuinfo", menu(co, userId));
        JsonObject news = Json.page(rows(co, "news", userId), 1, 10);
        news.addProperty("date", Store.date(System.currentTimeMillis()));
        d.add("opinions", news);
        // The older detail screen reads these from the same answer.
        d.addProperty("companyName", Json.str(co, "fei_entname"));
        d.add("entInfo", baseFields(co, userId));
        d.add("news", news);
        JsonArray mine = new JsonArray();
        for (JsonObject card : CardApi.cardsOfCompany(userId, lcid)) {
            mine.add(card);
        }
        d.add("wrsdList", Json.page(mine, 1, 20));
        JsonArray rec = new JsonArray();
        for (JsonObject other : related(co)) {
            rec.add(Data.summary(other, userId));
        }
        d.add("recommendCompanys", rec);
        return Json.ok(d);
    }

    /** The tile counts of the detail page, from the lists. */
    static JsonObject menu(JsonObject co, String userId) {
        JsonObject m = new JsonObject();
        m.addProperty("lcid", Json.str(co, "lcid"));
        m.addProperty("fei_entname", Json.str(co, "fei_entname"));
        String[][] tiles = {{"investment", "shareholders"}, {"zyglry", "managers"}, {"fzjg", "branches"},
                {"maininvest", "investments"}, {"sb", "trademarks"}, {"patent", "patents"}, {"software", "software"},
                {"works", "works"}, {"rz", "qualifications"}, {"zp", "jobs"}, {"ipo", "biddings"}, {"flss", "lawsuits"},
                {"sxr", "dishonest"}, {"year", "annualReports"}};
        for (String[] t : tiles) {
            m.addProperty(t[0], String.valueOf(Json.array(co, t[1]).size()));
        }
        m.addProperty("wrsd", String.valueOf(CardApi.cardsOfCompany(userId, Json.str(co, "lcid")).size()));
        return m;
    }

    // ------------------------------------------------------------------ lists

    /** A section's records as the lists show them, in list order. */
    static JsonArray rows(JsonObject co, String section, String userId) {
        JsonArray out = new JsonArray();
        List<JsonObject> items = new ArrayList<JsonObject>();
        for (JsonElement e : Json.array(co, section)) {
            items.add(e.getAsJsonObject());
        }
        if ("shareholders".equals(section)) {
            // Company shareholders (type 1 and 2) come first: the list shows them with a logo.
            List<JsonObject> firms = new ArrayList<JsonObject>();
            List<JsonObject> people = new ArrayList<JsonObject>();
            for (JsonObject r : items) {
                String t = Json.str(r, "type");
                ("1".equals(t) || "2".equals(t) ? firms : people).add(r);
            }
            items = firms;
            items.addAll(people);
        }
        for (JsonObject r : items) {
            JsonObject x = r.has("sub_lcid") ? Data.linked(r, userId) : r.deepCopy();
            x.addProperty("main_lcid", Json.str(co, "lcid"));
            if (!x.has("lcid")) {
                x.addProperty("lcid", Json.str(co, "lcid"));
            }
            x.addProperty("pripid", Json.str(co, "pripid"));
            x.addProperty("entname", "managers".equals(section) || !x.has("entname") ? Json.str(co, "fei_entname")
                    : Json.str(x, "entname"));
            if ("shareholders".equals(section)) {
                x.addProperty("eii_inv", Json.str(r, "eii_inv"));
                x.addProperty("fei_enname", Json.str(r, "eii_inv"));
                x.addProperty("lcid", Json.str(r, "sub_lcid").length() > 0 ? Json.str(r, "sub_lcid") : "");
            } else if ("branches".equals(section)) {
                x.addProperty("lcid", Json.str(r, "sub_lcid"));
                x.addProperty("sub_lcid", Json.str(r, "sub_lcid"));
                if (!x.has("collectid")) {
                    x.addProperty("collectid", "");
                }
                x.addProperty("createTimeStr", Json.str(x, "fei_esdate"));
                x.addProperty("sub_entname", Json.str(x, "fei_entname"));
                x.addProperty("esdate", Json.str(x, "fei_esdate"));
                x.addProperty("main_pripid", Json.str(co, "pripid"));
            } else if ("investments".equals(section)) {
                x.addProperty("entname", Json.str(x, "fei_entname"));
                x.addProperty("regcap", Json.str(x, "fei_regcap"));
                x.addProperty("esdate", Json.str(x, "fei_esdate"));
                x.addProperty("industryco", Json.str(x, "fei_industryphyname"));
                x.addProperty("s_ext_nodenum", "1");
            } else if ("trademarks".equals(section)) {
                x.addProperty("markImg", Data.abs(Json.str(x, "markImg").length() > 0 ? Json.str(x, "markImg")
                        : "/img/mark/" + Json.str(x, "id") + ".png"));
            } else if ("patents".equals(section)) {
                x.addProperty("fpp_lcid", Json.str(co, "lcid"));
            } else if ("news".equals(section)) {
                x.addProperty("fyq_qy_entname", Json.str(co, "fei_entname"));
                x.remove("related");
            } else if ("managers".equals(section)) {
                x.addProperty("lcid", Json.str(co, "lcid"));
            } else if ("jobs".equals(section)) {
                // The by-date recruitment list reads the id as fzl_id and the pay range as min / max.
                String[] pay = Json.str(x, "fzl_zwyx").replaceAll("[^0-9-]", "").split("-");
                x.addProperty("fzl_id", Json.str(x, "id"));
                x.addProperty("fzl_zwyxmin", pay[0]);
                x.addProperty("fzl_zwyxmax", pay.length > 1 ? pay[1] : pay[0]);
            }
            out.add(x);
        }
        return out;
    }

    /** The value that puts a record in a group ("@year:field": the field's year). */
    static String groupValue(JsonObject r, String field) {
        if (field.startsWith("@year:")) {
            String d = Json.str(r, field.substring(6));
            return d.length() >= 4 ? d.substring(0, 4) : "";
        }
        return Json.str(r, field);
    }

    /** The section's rows kept by the request's type (a group name) and value. */
    static JsonArray filtered(Call c, JsonObject co, String section) {
        JsonArray rows = rows(co, section, c.userId());
        Map<String, String> groups = GROUPS.get(section);
        String field = groups == null ? null : groups.get(c.get("type"));
        if (field == null) {
            field = ALIASES.get(section + "|" + c.get("type"));
        }
        String value = c.get("value");
        if (field == null || value.length() == 0 || Data.isAll(value)) {
            return rows;
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            if (groupValue(e.getAsJsonObject(), field).equals(value)) {
                out.add(e);
            }
        }
        return out;
    }

    private static Object list(Call c, String section) {
        JsonObject co = companyOf(c);
        if (co == null) {
            return Json.fail(1, "没有找到该企业");
        }
        synchronized (Store.class) {
            Set<String> seen = Store.VISITS.get(c.userId() + "|" + Store.date(System.currentTimeMillis()));
            if (seen != null && !seen.contains(Json.str(co, "lcid")) && seen.size() >= DAILY_LIMIT) {
                return Json.fail(203, "您今天访问的次数太多了，请明天再来吧！");
            }
        }
        return Json.ok(Json.page(filtered(c, co, section), c.page(), c.rows(10)));
    }

    /**
     * Recruitment: the usual page in data, and at the top the page's rows as "result" with
     * "pageinfo": {pageCount} (what the by-date recruitment list reads).
     */
    private static Object jobs(Call c) {
        JsonObject co = companyOf(c);
        if (co == null) {
            return Json.fail(1, "没有找到该企业");
        }
        JsonObject page = Json.page(filtered(c, co, "jobs"), c.page(), c.rows(10));
        JsonObject answer = Json.ok(page);
        answer.add("result", page.get("list").deepCopy());
        answer.add("pageinfo", Json.obj("pageCount", page.get("totalPages")));
        return answer;
    }

    /**
     * The lists whose screens also show a count of the sister list: {result: page, list, total,
     * totalPages, countKey: count of the other section}.
     */
    private static Object withOther(Call c, String section, String countKey, String other) {
        JsonObject co = companyOf(c);
        if (co == null) {
            return Json.fail(1, "没有找到该企业");
        }
        JsonObject page = Json.page(filtered(c, co, section), c.page(), c.rows(10));
        JsonObject d = page.deepCopy();
        d.add("result", page);
        d.addProperty(countKey, Json.array(co, other).size());
        return Json.ok(d);
    }

    private static Object years(Call c) {
        JsonObject co = companyOf(c);
        if (co == null) {
            return Json.fail(1, "没有找到该企业");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : Json.array(co, "annualReports")) {
            JsonObject r = e.getAsJsonObject();
            out.add(Json.obj("ancheid", Json.str(r, "ancheid"), "ancheyear", Json.str(r, "ancheyear"), "anchedate_str",
                    Json.str(r, "anchedate_str")));
        }
        return Json.ok(out);
    }

    /** One record by its id, searched in every company. */
    private static Object record(Call c, String section, String... keys) {
        String id = c.any("id", "sid", "primarykey", "feiId");
        JsonObject[] found = Data.find(section, id, keys);
        if (found == null) {
            return Json.fail(1, "没有找到该信息");
        }
        JsonArray rows = rows(found[0], section, c.userId());
        for (JsonElement e : rows) {
            for (String k : keys) {
                if (Json.str(e.getAsJsonObject(), k).equals(id)) {
                    return Json.ok(e);
                }
            }
        }
        return Json.ok(found[1]);
    }

    /** A patent's legal status history: {list: [{ffl_sqh, ffl_flzt, ffl_flztggr, rn}], total}. */
    private static Object patentStatus(Call c) {
        JsonObject[] found = Data.find("patents", c.get("sqh"), "fpp_sqh", "id");
        JsonArray all = new JsonArray();
        if (found != null) {
            JsonObject p = found[1];
            all.add(Json.obj("ffl_sqh", Json.str(p, "fpp_sqh"), "ffl_flzt", "公开", "ffl_flztggr", Json.str(p, "fpp_gkggr"), "rn", "1"));
            all.add(Json.obj("ffl_sqh", Json.str(p, "fpp_sqh"), "ffl_flzt", Json.str(p, "fpp_flzt"), "ffl_flztggr",
                    Json.str(p, "fpp_gkggr"), "rn", "2"));
        }
        return Json.ok(Json.page(all, c.page(), c.rows(10)));
    }

    private static Object autDesc(Call c) {
        JsonObject co = companyOf(c);
        if (co == null) {
            return Json.fail(1, "没有找到该企业");
        }
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : Json.array(co, "qualifications")) {
            JsonObject q = e.getAsJsonObject();
            if (c.get("type").length() == 0 || Data.isAll(c.get("type")) || Json.str(q, "autType").equals(c.get("type"))) {
                sb.append(Json.str(q, "autName")).append("（").append(Json.str(q, "autCode")).append("，")
                        .append(Json.str(q, "autDate")).append("）\n");
            }
        }
        return Json.ok(sb.toString().trim());
    }

    /** The decision report request: kept as an e-mail to send; data is the list of what was asked. */
    private static Object sendCompany(Call c) {
        JsonObject co = companyOf(c);
        if (co == null) {
            return Json.fail(1, "没有找到该企业");
        }
        if (!c.get("email").contains("@")) {
            return Json.fail(11, "邮箱格式不正确");
        }
        synchronized (Store.class) {
            Store.EMAILS.add(Json.obj("userId", c.userId(), "email", c.get("email"), "lcid", Json.str(co, "lcid"), "time",
                    Store.dateTime(System.currentTimeMillis())));
        }
        System.out.println("[stub-server] report of " + Json.str(co, "fei_entname") + " to " + c.get("email"));
        return Json.okMsg("提交成功", new JsonArray());
    }

    // ------------------------------------------------------------------ statistics

    /**
     * {total, statisticsMap: {group name: [{class_name, class_sum, type_content, class_type, class_key,
     * lcid, id}]}}; the recruitment statistic also gives "resultlist" (its job categories) at the top.
     */
    private static Object statistics(Call c) {
        JsonObject co = companyOf(c);
        String section = STAT_SECTION.get(c.get("type"));
        if (co == null || section == null) {
            return Json.fail(1, co == null ? "没有找到该企业" : "不支持的统计类型");
        }
        JsonArray rows = rows(co, section, c.userId());
        JsonObject map = new JsonObject();
        JsonArray first = null;
        for (Map.Entry<String, String> g : GROUPS.get(section).entrySet()) {
            Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
            Map<String, String> labels = new LinkedHashMap<String, String>();
            String labelField = LABELS.get(section + "|" + g.getKey());
            for (JsonElement e : rows) {
                String v = groupValue(e.getAsJsonObject(), g.getValue());
                if (v.length() == 0) {
                    v = "其他";
                }
                counts.put(v, counts.containsKey(v) ? counts.get(v) + 1 : 1);
                labels.put(v, labelField == null ? v : Json.str(e.getAsJsonObject(), labelField));
            }
            List<Map.Entry<String, Integer>> sorted = new ArrayList<Map.Entry<String, Integer>>(counts.entrySet());
            Collections.sort(sorted, new Comparator<Map.Entry<String, Integer>>() {
                public int compare(Map.Entry<String, Integer> a, Map.Entry<String, Integer> b) {
                    return b.getValue() - a.getValue();
                }
            });
            JsonArray entries = new JsonArray();
            for (Map.Entry<String, Integer> e : sorted) {
                entries.add(Json.obj("class_name", labels.get(e.getKey()), "class_sum", String.valueOf(e.getValue()), "type_content",
                        e.getKey(), "class_type", g.getKey(), "class_tpye", g.getKey(), "class_key", e.getKey(), "lcid",
                        Json.str(co, "lcid"), "id", g.getKey() + ":" + e.getKey()));
            }
            map.add(g.getKey(), entries);
            if ("职位类别".equals(g.getKey())) {
                first = entries;
            }
        }
        JsonObject answer = Json.ok(Json.obj("total", rows.size(), "statisticsMap", map));
        if (first != null) {
            answer.add("resultlist", first);
        }
        return answer;
    }

    // ------------------------------------------------------------------ older detail screens

    private static Object structure(Call c) {
        JsonObject co = companyOf(c);
        if (co == null) {
            return Json.fail(1, "没有找到该企业");
        }
        String u = c.userId();
        return Json.ok(Json.obj("investments", Json.page(rows(co, "shareholders", u), 1, 10), "mainMembers",
                Json.page(rows(co, "managers", u), 1, 10), "linkEnts", Json.page(rows(co, "investments", u), 1, 10),
                "branches", Json.page(rows(co, "branches", u), 1, 10)));
    }

    private static Object innovation(Call c) {
        JsonObject co = companyOf(c);
        if (co == null) {
            return Json.fail(1, "没有找到该企业");
        }
        String u = c.userId();
        return Json.ok(Json.obj("softwareCopyrights", Json.page(rows(co, "software", u), 1, 10), "workCopyrights",
                Json.page(rows(co, "works", u), 1, 10), "qualifications", Json.page(rows(co, "qualifications", u), 1, 10),
                "brandList", Json.page(rows(co, "trademarks", u), 1, 10), "patents", Json.page(rows(co, "patents", u), 1, 10)));
    }

    // ------------------------------------------------------------------ score and videos

    /**
     * The credit score, from the lists: 600, plus innovation (patents, trademarks, copyrights,
     * qualifications) and years in business, less lawsuits, dishonest-debtor records and a
     * revoked or closed status; kept within 300..900.
     */
    static JsonObject score(JsonObject co) {
        int innovation = Math.min(Json.array(co, "patents").size(), 5) * 15
                + Math.min(Json.array(co, "trademarks").size(), 5) * 8
                + Math.min(Json.array(co, "software").size() + Json.array(co, "works").size(), 5) * 8
                + Math.min(Json.array(co, "qualifications").size(), 3) * 15;
        String es = Json.str(co, "fei_esdate");
        int age = es.length() >= 4 ? Calendar.getInstance().get(Calendar.YEAR) - (int) Data.num(es.substring(0, 4)) : 0;
        int business = Math.min(Math.max(age, 0), 10) * 5;
        String status = Json.str(co, "fei_entstatusname");
        if (status.equals("吊销") || status.equals("注销")) {
            business -= 200;
        } else if (status.equals("停业")) {
            business -= 100;
        }
        int lawsuits = -25 * Json.array(co, "lawsuits").size();
        int dishonest = -150 * Json.array(co, "dishonest").size();
        int growth = Math.min(Json.array(co, "jobs").size() + Json.array(co, "biddings").size(), 6) * 5;
        int news = 0;
        for (JsonElement e : Json.array(co, "news")) {
            news += "负面".equals(Json.str(e.getAsJsonObject(), "fyq_yq_type")) ? -10 : 5;
        }
        int score = Math.max(300, Math.min(900, 600 + innovation + business + lawsuits + dishonest + growth + news));
        String rating = score >= 650 ? "A" : score >= 450 ? "B" : "C";
        return Json.obj("score", String.valueOf(score), "rating", rating, "scoredate", Store.date(System.currentTimeMillis()),
                "score_JYQK", String.valueOf(business), "score_CXZZ", String.valueOf(innovation), "score_SFSG",
                String.valueOf(lawsuits), "score_SFTZ", String.valueOf(dishonest), "score_FZQL", String.valueOf(growth),
                "score_XWTX", String.valueOf(news));
    }

    private static Object risk(Call c) {
        JsonObject co = Data.byName(c.get("entName"));
        if (co == null) {
            co = companyOf(c);
        }
        if (co == null) {
            return Json.fail(1, "暂无该企业的信用评分");
        }
        return Json.ok(score(co));
    }

    /** Videos of the company named entName: {list, page, totalPages, total}. */
    private static Object videos(Call c) {
        JsonObject co = Data.byName(c.get("entName"));
        JsonArray all = new JsonArray();
        if (co != null) {
            all = UserApi.absImages(Json.array(co, "videos"));
            for (JsonElement e : all) {
                JsonObject v = e.getAsJsonObject();
                v.addProperty("link", Data.abs(Json.str(v, "link")));
                if (Json.str(v, "imgUrl").length() == 0) {
                    v.addProperty("imgUrl", Data.abs("/img/video/" + Json.str(co, "lcid") + ".png"));
                }
            }
        }
        return Json.ok(Json.page(all, c.page(), c.rows(10)));
    }
}
