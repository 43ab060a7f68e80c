/*
 * Stands in for the app's server: the home tab - banners, hot companies, brands, the focus items,
 * the headlines (the companies' news, filtered by the user's tags), praise and comments, the
 * companies related to a headline, and the headline tags (the shipped ones and those users make)
 * with their order and selection.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class HomeApi {

    private HomeApi() {
    }

    static void register() {
        StubServer.ROUTES.put("/home/homeBanner", c -> Json.ok(UserApi.absImages(Json.array(home(), "banners"))));
        StubServer.ROUTES.put("/home", HomeApi::homePage);
        StubServer.ROUTES.put("/home/hot", c -> Json.ok(Json.page(CompanyApi.hotCompanies(c.userId()), c.page(), c.rows(6))));
        StubServer.ROUTES.put("/home/brand", c -> Json.ok(Json.page(brands(c.userId()), c.page(), c.rows(6))));
        StubServer.ROUTES.put("/home/focus", c -> Json.ok(Json.page(focusList(c.userId()), c.page(), c.rows(10))));
        StubServer.ROUTES.put("/home/getFocusByDate", HomeApi::focusByDate);
        StubServer.ROUTES.put("/home/focusDetail", HomeApi::focusDetail);
        StubServer.ROUTES.put("/home/queryFocusComment", HomeApi::comments);
        StubServer.ROUTES.put("/home/saveFocusComment", HomeApi::addComment);
        StubServer.ROUTES.put("/home/saveFocusPraise", c -> Json.ok(String.valueOf(praise(c.get("focusId"), c.userId(), true))));
        StubServer.ROUTES.put("/home/focusState", HomeApi::focusState);
        StubServer.ROUTES.put("/companyShare/goodYuqing", c -> praiseStatus(c.get("id"), c.userId(), true));
        StubServer.ROUTES.put("/companyShare/getYuqingGoodStatus", c -> praiseStatus(c.get("id"), c.userId(), false));
        StubServer.ROUTES.put("/home/relatedCompanyList", HomeApi::related);
        StubServer.ROUTES.put("/home/getYuqingByTagAndHy", HomeApi::headlines);
        StubServer.ROUTES.put("/yuqingTag/myTagList", HomeApi::myTags);
        StubServer.ROUTES.put("/yuqingTag/getTagOrder", HomeApi::tagOrder);
        StubServer.ROUTES.put("/yuqingTag/saveTagOrder", HomeApi::saveTagOrder);
        StubServer.ROUTES.put("/user/saveChannel", HomeApi::saveChannel);
        StubServer.ROUTES.put("/yuqingTag/saveTag", c -> saveTag(c, null));
        StubServer.ROUTES.put("/yuqingTag/updateTag", c -> saveTag(c, c.get("tagId")));
        StubServer.ROUTES.put("/yuqingTag/delTag", HomeApi::deleteTag);
        StubServer.ROUTES.put("/yuqingTag/getYuqingTagInfo", HomeApi::tagInfo);
    }

    static JsonObject home() {
        return Data.root.getAsJsonObject("home");
    }

    private static JsonArray brands(String userId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Json.array(home(), "brands")) {
            JsonObject b = e.getAsJsonObject();
            JsonObject co = Data.company(Json.str(b, "lcid"));
            if (co != null) {
                JsonObject s = Data.summary(co, userId);
                s.addProperty("name", Json.str(b, "name"));
                out.add(s);
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ focus items

    /** A focus item as FocusInfo, with its company groups and this user's praise. */
    static JsonObject focus(JsonObject f, String userId) {
        JsonObject x = f.deepCopy();
        x.remove("types");
        for (String k : new String[] {"img", "smallimg"}) {
            x.addProperty(k, Data.abs(Json.str(f, k)));
        }
        x.addProperty("focusUrl", Json.str(f, "focusUrl"));
        String id = Json.str(f, "id");
        JsonArray types = new JsonArray();
        int n = 0;
        for (JsonElement t : Json.array(f, "types")) {
            JsonObject type = t.getAsJsonObject();
            JsonArray details = new JsonArray();
            String typeId = id + "-" + (++n);
            for (JsonElement l : Json.array(type, "lcids")) {
                JsonObject co = Data.company(l.getAsString());
                if (co != null) {
                    details.add(Json.obj("id", typeId + "-" + Json.str(co, "lcid"), "focus_type_id", typeId, "lcid",
                            Json.str(co, "lcid"), "lc_name", Json.str(co, "fei_entname"), "logoName", Json.str(co, "fei_entname"),
                            "img", Data.abs(Json.str(co, "companyLogo")), "description", Json.str(co, "companyDescription")));
                }
            }
            types.add(Json.obj("id", typeId, "focus_id", id, "type_name", Json.str(type, "type_name"), "focusTypeDetailList",
                    details));
        }
        x.add("focusTypeList", types);
        JsonArray rel = new JsonArray();
        if (Json.str(f, "related_title").length() > 0) {
            rel.add(Json.obj("id", id + "-r", "focus_id", id, "related_title", Json.str(f, "related_title"), "related_url",
                    Json.str(f, "related_url")));
        }
        x.add("focusRelatedList", rel);
        x.addProperty("focus_praise_count", String.valueOf(praise(id, userId, false)));
        x.addProperty("isPraise", praised(id, userId) ? "1" : "0");
        return x;
    }

    static JsonArray focusList(String userId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Json.array(home(), "focus")) {
            out.add(focus(e.getAsJsonObject(), userId));
        }
        return out;
    }

    static JsonObject findFocus(String id) {
        for (String k : new String[] {"focus", "banners"}) {
            for (JsonElement e : Json.array(home(), k)) {
                if (Json.str(e.getAsJsonObject(), "id").equals(id)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static Object homePage(Call c) {
        String u = c.userId();
        return Json.ok(Json.obj("focusPage", Json.page(focusList(u), 1, 10), "hotEnterprisePage",
                Json.page(CompanyApi.hotCompanies(u), 1, 6), "brandPage", Json.page(brands(u), 1, 6)));
    }

    /** The focus items of a day (date yyyy-MM-dd; none: the newest day) and the day before that. */
    private static Object focusByDate(Call c) {
        List<JsonObject> items = new ArrayList<JsonObject>();
        for (JsonElement e : Json.array(home(), "focus")) {
            items.add(e.getAsJsonObject());
        }
        String day = Timeline.normalDate(c.get("date"));
        if (day.length() == 0) {
            for (JsonObject f : items) {
                if (Json.str(f, "create_date").compareTo(day) > 0) {
                    day = Json.str(f, "create_date");
                }
            }
        }
        JsonArray list = new JsonArray();
        String next = "";
        for (JsonObject f : items) {
            String d = Json.str(f, "create_date");
            if (d.equals(day)) {
                list.add(focus(f, c.userId()));
            } else if (d.compareTo(day) < 0 && d.compareTo(next) > 0) {
                next = d;
            }
        }
        return Json.ok(Json.obj("list", list, "nextDay", next));
    }

    private static Object focusDetail(Call c) {
        JsonObject f = findFocus(c.any("focusId", "id"));
        if (f == null) {
            return Json.fail(1, "该内容不存在");
        }
        return Json.ok(focus(f, c.userId()));
    }

    // ------------------------------------------------------------------ praise and comments

    /** The praise count of an item (a headline or a focus item); adds this user's when asked. */
    static int praise(String id, String userId, boolean add) {
        synchronized (Store.class) {
            Set<String> s = Store.PRAISE.get(id);
            if (s == null) {
                s = new HashSet<String>();
                Store.PRAISE.put(id, s);
            }
            if (add && userId.length() > 0) {
                s.add(userId);
            }
            return s.size();
        }
    }

    static boolean praised(String id, String userId) {
        synchronized (Store.class) {
            Set<String> s = Store.PRAISE.get(id);
            return s != null && s.contains(userId);
        }
    }

    private static Object praiseStatus(String id, String userId, boolean add) {
        if (add && Store.user(userId) == null) {
            return AttentionApi.expired();
        }
        if (add && praised(id, userId)) {
            // A second 喜欢 takes the like back (the headline page counts it down).
            synchronized (Store.class) {
                Store.PRAISE.get(id).remove(userId);
            }
            add = false;
        }
        int count = praise(id, userId, add);
        return Json.ok(Json.obj("count", String.valueOf(count), "status", praised(id, userId) ? "1" : "0"));
    }

    private static Object focusState(Call c) {
        String id = c.get("focusId");
        int comments;
        synchronized (Store.class) {
            List<JsonObject> l = Store.COMMENTS.get(id);
            comments = l == null ? 0 : l.size();
        }
        return Json.ok(Json.obj("focus_comment_count", String.valueOf(comments), "focus_praise_count",
                String.valueOf(praise(id, c.userId(), false)), "isPraise", praised(id, c.userId()) ? "1" : "0"));
    }

    private static Object comments(Call c) {
        JsonArray all = new JsonArray();
        synchronized (Store.class) {
            List<JsonObject> l = Store.COMMENTS.get(c.get("focusId"));
            if (l != null) {
                for (int i = l.size() - 1; i >= 0; i--) {
                    all.add(l.get(i));
                }
            }
        }
        return Json.ok(Json.page(all, c.page(), c.rows(10)));
    }

    private static Object addComment(Call c) {
        Store.Account a = Store.user(c.userId());
        if (a == null) {
            return AttentionApi.expired();
        }
        if (c.get("comment").length() == 0) {
            return Json.fail(11, "评论内容不能为空");
        }
        String phone = a.mobile.length() == 11 ? a.mobile.substring(0, 3) + "****" + a.mobile.substring(7) : "游客";
        synchronized (Store.class) {
            List<JsonObject> l = Store.COMMENTS.get(c.get("focusId"));
            if (l == null) {
                l = new ArrayList<JsonObject>();
                Store.COMMENTS.put(c.get("focusId"), l);
            }
            l.add(Json.obj("phone", phone, "comment", c.get("comment"), "create_date",
                    String.valueOf(System.currentTimeMillis())));
        }
        return comments(c);
    }

    // ------------------------------------------------------------------ headlines

    /** Every news item of every company, newest first: [company, news]. */
    static List<JsonObject[]> allNews() {
        List<JsonObject[]> out = new ArrayList<JsonObject[]>();
        for (JsonObject co : Data.COMPANIES.values()) {
            for (JsonElement e : Json.array(co, "news")) {
                out.add(new JsonObject[] {co, e.getAsJsonObject()});
            }
        }
        Collections.sort(out, new Comparator<JsonObject[]>() {
            public int compare(JsonObject[] a, JsonObject[] b) {
                return Json.str(b[1], "fyq_fb_date").compareTo(Json.str(a[1], "fyq_fb_date"));
            }
        });
        return out;
    }

    static JsonObject[] findNews(String id) {
        for (JsonObject[] n : allNews()) {
            if (Json.str(n[1], "fyq_id").equals(id)) {
                return n;
            }
        }
        return null;
    }

    /** The companies a headline names: {fei_entname, lcid, companyLogo, relateWords}. */
    private static Object related(Call c) {
        JsonObject[] n = findNews(c.any("id", "fyq_id", "FYQ_ID"));
        if (n == null) {
            return Json.fail(1, "该头条不存在");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : Json.array(n[1], "related")) {
            JsonObject co = Data.company(e.getAsString());
            if (co != null) {
                JsonArray words = new JsonArray();
                for (String w : Json.str(n[1], "fyq_xw_keyword").split(",")) {
                    words.add(w);
                }
                out.add(Json.obj("fei_entname", Json.str(co, "fei_entname"), "lcid", Json.str(co, "lcid"), "companyLogo",
                        Data.abs(Json.str(co, "companyLogo")), "relateWords", words));
            }
        }
        return Json.ok(out);
    }

    /** Whether a headline falls under a tag: a shipped tag by its words, a user's tag by its companies. */
    static boolean underTag(JsonObject[] news, JsonObject tag) {
        if (tag.has("keywords")) {
            String text = Json.str(news[1], "fyq_xw_title") + Json.str(news[1], "fyq_xw_keyword") + Json.str(news[1], "fyq_xw_content");
            for (JsonElement w : Json.array(tag, "keywords")) {
                if (text.contains(w.getAsString())) {
                    return true;
                }
            }
            return false;
        }
        for (JsonElement l : Json.array(tag, "lcids")) {
            if (l.getAsString().equals(Json.str(news[0], "lcid"))) {
                return true;
            }
            for (JsonElement r : Json.array(news[1], "related")) {
                if (r.getAsString().equals(l.getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Headlines as IndexOpinionResponse: the tag's (tagId), or of the user's followed companies
     * (tagId "2" or "attention"), or all (none); type: an industry code; updateNum: the count.
     */
    private static Object headlines(Call c) {
        String tagId = c.get("tagId");
        JsonObject tag = tagId.length() == 0 ? null : findTag(c.userId(), tagId);
        String industry = c.get("type");
        JsonArray all = new JsonArray();
        for (JsonObject[] n : allNews()) {
            if (tag != null && !underTag(n, tag)) {
                continue;
            }
            if (tag == null && ("2".equals(tagId) || "attention".equals(tagId))
                    && Store.follow(c.userId(), Json.str(n[0], "lcid")) == null) {
                continue;
            }
            if (!Data.isAll(industry) && !"1".equals(industry) && !"2".equals(industry)
                    && !Json.str(n[0], "fei_industryphy").equalsIgnoreCase(industry)) {
                continue;
            }
            all.add(Json.obj("fyq_id", Json.str(n[1], "fyq_id"), "lcid", Json.str(n[0], "lcid"), "title",
                    Json.str(n[1], "fyq_xw_title"), "outline", Json.str(n[1], "fyq_xw_outline"), "fb_date_str",
                    Json.str(n[1], "fyq_fb_date"), "keywords", Json.str(n[1], "fyq_xw_keyword"), "relatedNum",
                    String.valueOf(Json.array(n[1], "related").size()), "hyName", Json.str(n[0], "fei_industryphyname")));
        }
        JsonObject page = Json.page(all, c.page(), c.rows(10));
        page.addProperty("updateNum", String.valueOf(all.size()));
        return Json.ok(page);
    }

    // ------------------------------------------------------------------ tags

    static JsonObject findTag(String userId, String tagId) {
        for (JsonElement e : Json.array(Data.root, "tags")) {
            if (Json.str(e.getAsJsonObject(), "tagId").equals(tagId)) {
                return e.getAsJsonObject();
            }
        }
        for (JsonObject t : Store.tags(userId)) {
            if (Json.str(t, "tagId").equals(tagId)) {
                return t;
            }
        }
        return null;
    }

    /** The user's selected tag ids in order (the shipped defaults until they choose). */
    static List<String> selected(String userId) {
        synchronized (Store.class) {
            List<String> s = Store.SELECTED_TAGS.get(userId);
            if (s == null) {
                s = new ArrayList<String>();
                for (JsonElement e : Json.array(Data.root, "defaultSelectedTags")) {
                    s.add(e.getAsString());
                }
                Store.SELECTED_TAGS.put(userId, s);
            }
            return s;
        }
    }

    /** type 1: the selected tags, in order; type 2: the others. Tag type 1 shipped, 2 the user's. */
    private static Object myTags(Call c) {
        List<String> sel = selected(c.userId());
        List<JsonObject> every = new ArrayList<JsonObject>();
        for (JsonElement e : Json.array(Data.root, "tags")) {
            every.add(e.getAsJsonObject());
        }
        every.addAll(Store.tags(c.userId()));
        JsonArray out = new JsonArray();
        if ("2".equals(c.get("type"))) {
            for (JsonObject t : every) {
                if (!sel.contains(Json.str(t, "tagId"))) {
                    out.add(tagJson(t, false));
                }
            }
        } else {
            for (String id : sel) {
                JsonObject t = findTag(c.userId(), id);
                if (t != null) {
                    out.add(tagJson(t, true));
                }
            }
        }
        return Json.ok(out);
    }

    static JsonObject tagJson(JsonObject t, boolean selected) {
        return Json.obj("tagId", Json.str(t, "tagId"), "tagName", Json.str(t, "tagName"), "type", t.has("keywords") ? 1 : 2,
                "state", selected ? 1 : 0);
    }

    private static Object tagOrder(Call c) {
        List<String> sel = selected(c.userId());
        StringBuilder sb = new StringBuilder();
        for (String id : sel) {
            sb.append(sb.length() > 0 ? "," : "").append(id);
        }
        long time;
        synchronized (Store.class) {
            JsonObject o = Store.TAG_ORDER.get(c.userId());
            time = o == null ? 0 : o.get("time").getAsLong();
        }
        return Json.ok(Json.obj("userId", c.userId(), "order", sb.toString(), "time", time));
    }

    private static List<String> ids(String text) {
        List<String> out = new ArrayList<String>();
        for (String s : text.split(",")) {
            if (s.trim().length() > 0 && !out.contains(s.trim())) {
                out.add(s.trim());
            }
        }
        return out;
    }

    /** order: the selected tag ids, comma-joined, in the order chosen. */
    private static Object saveTagOrder(Call c) {
        synchronized (Store.class) {
            List<String> order = new ArrayList<String>();
            for (String id : ids(c.get("order"))) {
                if (findTag(c.userId(), id) != null) {
                    order.add(id);
                }
            }
            Store.SELECTED_TAGS.put(c.userId(), order);
            Store.TAG_ORDER.put(c.userId(), Json.obj("time", System.currentTimeMillis()));
        }
        return Json.ok(new JsonArray());
    }

    /** channelIds: the selected tags (the channel tabs), comma-joined. */
    private static Object saveChannel(Call c) {
        synchronized (Store.class) {
            List<String> order = new ArrayList<String>();
            for (String id : ids(c.get("channelIds"))) {
                if (findTag(c.userId(), id) != null) {
                    order.add(id);
                }
            }
            Store.SELECTED_TAGS.put(c.userId(), order);
        }
        return Json.ok(Json.obj("list", new JsonArray(), "totalPages", 0, "updateNum", "0"));
    }

    /** A user's tag: tagName and its companies (lcid, comma-joined); new ones are selected. */
    private static Object saveTag(Call c, String tagId) {
        if (Store.user(c.userId()) == null) {
            return AttentionApi.expired();
        }
        String name = c.get("tagName");
        List<String> lcids = ids(c.get("lcid"));
        if (name.length() == 0 || lcids.isEmpty()) {
            return Json.fail(11, name.length() == 0 ? "标签名不能为空" : "请至少选择一家企业");
        }
        synchronized (Store.class) {
            JsonObject tag = null;
            for (JsonObject t : Store.tags(c.userId())) {
                if (Json.str(t, "tagId").equals(tagId)) {
                    tag = t;
                } else if (Json.str(t, "tagName").equals(name)) {
                    return Json.fail(18, "标签已存在");
                }
            }
            if (tagId != null && tag == null) {
                return Json.fail(1, "标签不存在");
            }
            if (tag == null) {
                tag = Json.obj("tagId", Store.newId("UT"), "time", Store.dateTime(System.currentTimeMillis()));
                Store.tags(c.userId()).add(tag);
                selected(c.userId()).add(Json.str(tag, "tagId"));
            }
            tag.addProperty("tagName", name);
            JsonArray l = new JsonArray();
            for (String id : lcids) {
                if (Data.company(id) != null) {
                    l.add(id);
                }
            }
            tag.add("lcids", l);
            return Json.okMsg("保存成功", tagJson(tag, selected(c.userId()).contains(Json.str(tag, "tagId"))));
        }
    }

    private static Object deleteTag(Call c) {
        synchronized (Store.class) {
            List<JsonObject> tags = Store.tags(c.userId());
            for (JsonObject t : new ArrayList<JsonObject>(tags)) {
                if (Json.str(t, "tagId").equals(c.get("tagId"))) {
                    tags.remove(t);
                    selected(c.userId()).remove(c.get("tagId"));
                    return Json.okMsg("删除成功", Json.obj("list", new JsonArray(), "totalPages", 0, "updateNum", "0"));
                }
            }
        }
        return Json.fail(1, "只能删除自定义标签");
    }

    /** {relateCompany: [{lcid, fei_entname, companyLogo, relateWords}], tag: {id, name, userId, time, status}}. */
    private static Object tagInfo(Call c) {
        JsonObject t = findTag(c.userId(), c.get("tagId"));
        if (t == null) {
            return Json.fail(1, "标签不存在");
        }
        JsonArray companies = new JsonArray();
        Set<String> lcids = new HashSet<String>();
        if (t.has("lcids")) {
            for (JsonElement e : Json.array(t, "lcids")) {
                lcids.add(e.getAsString());
            }
        } else {
            for (JsonObject[] n : allNews()) {
                if (underTag(n, t)) {
                    lcids.addAll(Arrays.asList(Json.str(n[0], "lcid")));
                }
            }
        }
        for (JsonObject co : Data.COMPANIES.values()) {
            if (lcids.contains(Json.str(co, "lcid"))) {
                companies.add(Json.obj("lcid", Json.str(co, "lcid"), "fei_entname", Json.str(co, "fei_entname"),
                        "companyLogo", Data.abs(Json.str(co, "companyLogo")), "relateWords", Json.str(t, "tagName")));
            }
        }
        return Json.ok(Json.obj("relateCompany", companies, "tag", Json.obj("id", Json.str(t, "tagId"), "name",
                Json.str(t, "tagName"), "userId", t.has("keywords") ? "" : c.userId(), "time", Json.str(t, "time"), "status",
                selected(c.userId()).contains(Json.str(t, "tagId")) ? "1" : "0")));
    }
}
