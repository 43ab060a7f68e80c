/*
 * Stands in for the app's server: followed companies (follow, unfollow, the lists, pinning, read
 * marks, the red dot), their groups, and each followed company's time axis and change details
 * (computed by Timeline from the shipped data).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class AttentionApi {

    private AttentionApi() {
    }

    static void register() {
        StubServer.ROUTES.put("/user/attention", AttentionApi::follow);
        StubServer.ROUTES.put("/user/cancelAttention", AttentionApi::unfollow);
        StubServer.ROUTES.put("/user/queryAttention", c -> Json.ok(Json.page(followed(c.userId()), c.page(), c.rows(20))));
        StubServer.ROUTES.put("/user/getAttentionList", c -> Json.ok(followed(c.userId())));
        StubServer.ROUTES.put("/user/getAttentionListWithUpdateNews", c -> Json.ok(followed(c.userId())));
        StubServer.ROUTES.put("/user/getAttentionUpdateInfoNew", AttentionApi::updates);
        StubServer.ROUTES.put("/user/updateCheckTime", AttentionApi::checked);
        StubServer.ROUTES.put("/user/setAllRead", AttentionApi::readAll);
        StubServer.ROUTES.put("/user/isTop", AttentionApi::top);
        StubServer.ROUTES.put("/user/clearHistoryData", AttentionApi::clearHistory);
        StubServer.ROUTES.put("/user/getTimeAxisDetailByLcid", c -> timeline(c, 0));
        StubServer.ROUTES.put("/user/getTimeAxisByType", c -> timeline(c, c.num("type", 0)));
        StubServer.ROUTES.put("/user/getUpdateDetailOther", AttentionApi::changes);
        StubServer.ROUTES.put("/user/getUpdateDetailPerson", AttentionApi::personChanges);
        StubServer.ROUTES.put("/pushToken/getDynamicEnt", AttentionApi::dynamicCompanies);
        StubServer.ROUTES.put("/companyGroup/home", AttentionApi::groups);
        StubServer.ROUTES.put("/companyGroup/queryCompanyByGroupId", AttentionApi::groupCompanies);
        StubServer.ROUTES.put("/companyGroup/save", c -> Groups.add(c, Store::companyGroups, 18, AttentionApi::groupJson));
        StubServer.ROUTES.put("/companyGroup/update", AttentionApi::renameGroup);
        StubServer.ROUTES.put("/companyGroup/delete", c -> Groups.delete(c, Store::companyGroups));
        StubServer.ROUTES.put("/companyGroup/addCompanyInGroup", c -> members(c, true));
        StubServer.ROUTES.put("/companyGroup/deleteCompanyInGroup", c -> members(c, false));
    }

    private static Store.Account user(Call c) {
        return Store.user(c.userId());
    }

    static Object expired() {
        return Json.fail(201, "登录状态已失效，请重新登录！");
    }

    /** Followed companies, pinned first, then newest first. */
    static JsonArray followed(String userId) {
        List<Store.Follow> list;
        synchronized (Store.class) {
            list = new ArrayList<Store.Follow>(Store.follows(userId).values());
        }
        Collections.sort(list, new Comparator<Store.Follow>() {
            public int compare(Store.Follow a, Store.Follow b) {
                if (a.top != b.top) {
                    return a.top ? -1 : 1;
                }
                return Long.compare(b.time, a.time);
            }
        });
        JsonArray out = new JsonArray();
        for (Store.Follow f : list) {
            JsonObject co = Data.company(f.lcid);
            if (co != null) {
                out.add(Data.summary(co, userId));
            }
        }
        return out;
    }

    /** data: the new follow's collect id ("id") and the company as the followed list shows it. */
    private static Object follow(Call c) {
        if (user(c) == null) {
            return expired();
        }
        JsonObject co = Data.company(c.get("lcid"));
        if (co == null) {
            return Json.fail(1, "没有找到该企业");
        }
        synchronized (Store.class) {
            Map<String, Store.Follow> m = Store.follows(c.userId());
            Store.Follow f = m.get(c.get("lcid"));
            if (f == null) {
                f = new Store.Follow();
                f.id = Store.newId("F");
                f.lcid = c.get("lcid");
                f.time = System.currentTimeMillis();
                f.read = true;
                m.put(f.lcid, f);
            }
        }
        JsonObject d = Data.summary(co, c.userId());
        d.addProperty("id", Json.str(d, "collectid"));
        return Json.okMsg("关注成功", d);
    }

    private static Object unfollow(Call c) {
        if (user(c) == null) {
            return expired();
        }
        synchronized (Store.class) {
            for (String lcid : c.get("lcid").split(",")) {
                Store.follows(c.userId()).remove(lcid.trim());
                for (Store.Group g : Store.companyGroups(c.userId())) {
                    g.members.remove(lcid.trim());
                }
            }
        }
        return Json.okMsg("已取消关注", null);
    }

    /** data: how many followed companies have news unread or entries newer than the user's last look. */
    private static Object updates(Call c) {
        int n = 0;
        synchronized (Store.class) {
            Long checked = Store.CHECK_TIME.get(c.userId());
            for (Store.Follow f : Store.follows(c.userId()).values()) {
                long since = checked == null ? f.time : Math.max(checked, f.time);
                JsonObject co = Data.company(f.lcid);
                if (co != null && (!f.read || Timeline.millis(Data.latestDate(co)) > since)) {
                    n++;
                }
            }
        }
        return Json.ok(n);
    }

    private static Object checked(Call c) {
        synchronized (Store.class) {
            Store.CHECK_TIME.put(c.userId(), System.currentTimeMillis());
        }
        return Json.ok();
    }

    private static Object readAll(Call c) {
        synchronized (Store.class) {
            for (Store.Follow f : Store.follows(c.userId()).values()) {
                f.read = true;
            }
        }
        return Json.ok();
    }

    private static Object top(Call c) {
        synchronized (Store.class) {
            Store.Follow f = Store.follow(c.userId(), c.get("lcid"));
            if (f == null) {
                return Json.fail(1, "尚未关注该企业");
            }
            f.top = "1".equals(c.get("flag")) || "true".equalsIgnoreCase(c.get("flag"));
        }
        return Json.ok();
    }

    private static Object clearHistory(Call c) {
        synchronized (Store.class) {
            Store.Follow f = Store.follow(c.userId(), c.get("lcid"));
            if (f == null) {
                return Json.fail(1, "尚未关注该企业");
            }
            f.read = true;
            f.time = System.currentTimeMillis();
        }
        return Json.ok();
    }

    private static Object timeline(Call c, int type) {
        JsonObject co = Data.company(c.get("lcid"));
        if (co == null) {
            return Json.fail(1, "没有找到该企业");
        }
        synchronized (Store.class) {
            Store.Follow f = Store.follow(c.userId(), c.get("lcid"));
            if (f != null) {
                f.read = true;
            }
        }
        return Json.ok(Timeline.page(co, type, Math.max(0, c.num("total", 0))));
    }

    /**
     * The registration, branch, shareholder or linked-company changes of a company on a day. A
     * registration change (11) comes as recorded (fdc_type: its field, 1-5); the others list each
     * member once: fdc_type "xz" added (in fdc_aft), "cc" gone (in fdc_bef), "sm" kept.
     */
    private static Object changes(Call c) {
        JsonObject co = Data.company(c.get("lcid"));
        if (co == null) {
            return Json.fail(1, "没有找到该企业");
        }
        String day = Timeline.normalDate(c.get("time"));
        JsonArray out = new JsonArray();
        for (com.google.gson.JsonElement e : Json.array(co, "changes")) {
            JsonObject r = e.getAsJsonObject();
            if (Json.str(r, "fdc_class").equals(c.get("type")) && (day.length() == 0 || Json.str(r, "fdc_date").equals(day))) {
                JsonObject x = r.deepCopy();
                x.addProperty("fdc_qjid", Json.str(co, "lcid"));
                x.addProperty("fdc_entname", Json.str(co, "fei_entname"));
                if ("11".equals(Json.str(r, "fdc_class"))) {
                    out.add(x);
                    continue;
                }
                List<String> before = members(Json.str(r, "fdc_bef"));
                List<String> after = members(Json.str(r, "fdc_aft"));
                for (String m : after) {
                    out.add(change(x, before.contains(m) ? "sm" : "xz", m));
                }
                for (String m : before) {
                    if (!after.contains(m)) {
                        out.add(change(x, "cc", m));
                    }
                }
            }
        }
        return Json.ok(out);
    }

    private static List<String> members(String list) {
        List<String> out = new ArrayList<String>();
        for (String m : list.split(";")) {
            if (m.trim().length() > 0) {
                out.add(m.trim());
            }
        }
        return out;
    }

    private static JsonObject change(JsonObject record, String type, String member) {
        JsonObject x = record.deepCopy();
        x.addProperty("fdc_type", type);
        x.addProperty("fdc_bef", "cc".equals(type) ? member : "");
        x.addProperty("fdc_aft", "cc".equals(type) ? "" : member);
        return x;
    }

    /**
     * Key-people changes on a day: {other: people who came ("xz", epp_name_new / position_new) or
     * left ("cc", epp_name_old / position_old), bg: [{name, before, after}] for a person whose
     * position changed (before: position_old, after: position_new)}.
     */
    private static Object personChanges(Call c) {
        JsonObject co = Data.company(c.get("lcid"));
        if (co == null) {
            return Json.fail(1, "没有找到该企业");
        }
        String day = Timeline.normalDate(c.get("time"));
        JsonArray other = new JsonArray();
        JsonArray bg = new JsonArray();
        int seq = 0;
        for (com.google.gson.JsonElement e : Json.array(co, "personChanges")) {
            JsonObject r = e.getAsJsonObject();
            if (day.length() > 0 && !Json.str(r, "udt").equals(day)) {
                continue;
            }
            JsonObject x = r.deepCopy();
            x.addProperty("fdc_qjid", Json.str(co, "lcid"));
            x.addProperty("fdc_class", "14");
            x.addProperty("cou_old", "1");
            x.addProperty("cou_new", "1");
            String oldName = Json.str(r, "epp_name_old");
            String newName = Json.str(r, "epp_name_new");
            if (oldName.equals(newName)) {
                x.addProperty("seq", String.valueOf(++seq));
                JsonArray before = new JsonArray();
                JsonArray after = new JsonArray();
                before.add(x);
                after.add(x);
                bg.add(Json.obj("name", newName, "before", before, "after", after));
                continue;
            }
            if (newName.length() > 0) {
                JsonObject in = x.deepCopy();
                in.addProperty("seq", String.valueOf(++seq));
                in.addProperty("fdc_type", "xz");
                other.add(in);
            }
            if (oldName.length() > 0) {
                JsonObject out = x.deepCopy();
                out.addProperty("seq", String.valueOf(++seq));
                out.addProperty("fdc_type", "cc");
                other.add(out);
            }
        }
        return Json.ok(Json.obj("other", other, "bg", bg));
    }

    /** The followed companies that have something new (the push's "dynamic" companies). */
    private static Object dynamicCompanies(Call c) {
        JsonArray out = new JsonArray();
        synchronized (Store.class) {
            for (Store.Follow f : Store.follows(c.userId()).values()) {
                JsonObject co = Data.company(f.lcid);
                if (co != null && !f.read) {
                    out.add(Data.summary(co, c.userId()));
                }
            }
        }
        return Json.ok(Json.obj("backgroundImg", "", "focusList", new JsonArray(), "list", out));
    }

    // ------------------------------------------------------------------ groups

    static JsonObject groupJson(Store.Group g) {
        return Json.obj("id", g.id, "name", g.name, "count", g.members.size(), "cards", "");
    }

    private static Object groups(Call c) {
        JsonArray out = new JsonArray();
        int total;
        synchronized (Store.class) {
            for (Store.Group g : Store.companyGroups(c.userId())) {
                out.add(groupJson(g));
            }
            total = Store.follows(c.userId()).size();
        }
        return Json.ok(Json.obj("totalCount", String.valueOf(total), "companyGroups", out));
    }

    private static Object groupCompanies(Call c) {
        JsonArray out = new JsonArray();
        synchronized (Store.class) {
            Store.Group g = Store.group(Store.companyGroups(c.userId()), c.get("groupId"));
            if (g == null) {
                return Json.fail(1, "分组不存在");
            }
            for (String lcid : g.members) {
                JsonObject co = Data.company(lcid);
                if (co != null) {
                    out.add(Data.summary(co, c.userId()));
                }
            }
        }
        return Json.ok(out);
    }

    private static Object renameGroup(Call c) {
        String name = c.any("groupName", "name");
        synchronized (Store.class) {
            Store.Group g = Store.group(Store.companyGroups(c.userId()), c.any("id", "groupId"));
            if (g == null) {
                return Json.fail(1, "分组不存在");
            }
            if (name.length() == 0) {
                return Json.fail(11, "分组名不能为空");
            }
            g.name = name;
            return Json.okMsg("修改成功", groupJson(g));
        }
    }

    /** lcid: one or more comma-joined followed companies to put in (or take out of) the group. */
    private static Object members(Call c, boolean add) {
        synchronized (Store.class) {
            Store.Group g = Store.group(Store.companyGroups(c.userId()), c.any("groupId", "id"));
            if (g == null) {
                return Json.fail(1, "分组不存在");
            }
            for (String lcid : c.get("lcid").split(",")) {
                String id = lcid.trim();
                if (id.length() == 0) {
                    continue;
                }
                if (!add) {
                    g.members.remove(id);
                } else if (!g.members.contains(id) && Store.follow(c.userId(), id) != null) {
                    g.members.add(id);
                }
            }
            return Json.ok(groupJson(g));
        }
    }
}
