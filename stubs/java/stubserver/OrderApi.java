/*
 * Stands in for the app's server: the paid person-relation graph, orders, invoices and the
 * payment set-up. A payment stand-in: every order answers unpaid (payStatus 0, then expired after
 * 30 minutes) unless it is a free-trial order. The Alipay and WeChat set-up answers hold no
 * credentials, so nothing can be paid. Also the relation tables, the e-mail exports and the graph
 * feedback.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class OrderApi {

    static final long PAY_WINDOW = 30L * 60 * 1000;

    private OrderApi() {
    }

    static void register() {
        StubServer.ROUTES.put("/ent/viewEntRelation", OrderApi::viewEnt);
        StubServer.ROUTES.put("/ent/viewPersonRelation", OrderApi::viewPerson);
        StubServer.ROUTES.put("/ent/companyRelationToExcel", OrderApi::companyTable);
        StubServer.ROUTES.put("/ent/personRelationToExcel", OrderApi::personTable);
        StubServer.ROUTES.put("/ent/downloadEntRelationInfo", c -> mail(c, "企业关系"));
        StubServer.ROUTES.put("/ent/downloadPersonRelation", c -> mail(c, "人物关系"));
        StubServer.ROUTES.put("/company/replyCorrect", c -> reply(c, true));
        StubServer.ROUTES.put("/company/replyNoCorrect", c -> reply(c, false));
        StubServer.ROUTES.put("/order/saveOrder", OrderApi::saveOrder);
        StubServer.ROUTES.put("/order/orderCount", c -> Json.ok(String.valueOf(orders(c.userId()).size())));
        StubServer.ROUTES.put("/order/orderlist", c -> Json.ok(Json.page(Json.arr(orders(c.userId())), c.page(), c.rows(10))));
        StubServer.ROUTES.put("/order/invoiceOrderList", OrderApi::invoiceOrders);
        StubServer.ROUTES.put("/order/saveinvoice", OrderApi::saveInvoice);
        StubServer.ROUTES.put("/alipay/getalipayinfo", c -> Json.ok(Json.obj("partner", "", "seller", "", "privatekey", "",
                "notifyURL", Data.abs("/alipay/notify"))));
        StubServer.ROUTES.put("/alipay/notify", c -> Json.fail(1, "支付未完成"));
        StubServer.ROUTES.put("/wxpay/WxPayUnifiedorder", OrderApi::wxOrder);
    }

    /** Where a person stands: [company, role text, share] for each company naming them. */
    static List<String[]> roles(String person) {
        List<String[]> out = new ArrayList<String[]>();
        for (JsonObject co : Data.COMPANIES.values()) {
            String lcid = Json.str(co, "lcid");
            if (Json.str(co, "epp_name").equals(person)) {
                out.add(new String[] {lcid, "法定代表人", ""});
            }
            for (JsonElement e : Json.array(co, "managers")) {
                if (Json.str(e.getAsJsonObject(), "epp_name").equals(person)) {
                    out.add(new String[] {lcid, Json.str(e.getAsJsonObject(), "epp_positionname"), ""});
                }
            }
            for (JsonElement e : Json.array(co, "shareholders")) {
                JsonObject s = e.getAsJsonObject();
                if (Json.str(s, "eii_inv").equals(person)) {
                    out.add(new String[] {lcid, "股东", Json.str(s, "conprop")});
                }
            }
        }
        return out;
    }

    static String payToken(String userId, String person, String ent) {
        return Integer.toHexString((userId + "|" + person + "|" + ent).hashCode());
    }

    static int freeLeft(String userId) {
        int used = 0;
        for (JsonObject o : orders(userId)) {
            used += (int) Data.num(Json.str(o, "isFreeOrder"));
        }
        return Math.max(0, (int) Data.num(Json.str(Data.root.getAsJsonObject("relationPrice"), "freeCount")) - used);
    }

    private static Object viewEnt(Call c) {
        JsonObject co = Data.company(c.get("lcid"));
        if (co == null) {
            co = Data.byName(c.get("entname"));
        }
        if (co == null) {
            return Json.fail(1, "没有找到该企业");
        }
        return Json.ok(Json.obj("lcid", Json.str(co, "lcid"), "entname", Json.str(co, "fei_entname"), "personname",
                Json.str(co, "epp_name"), "state", "1", "type", c.get("type"), "conprop", c.get("conprop"), "position",
                "", "acconam", Json.str(co, "fei_regcap"), "conpropDesc", c.get("conprop"), "subconam", "", "fee", "",
                "paytoken", ""));
    }

    /** state "1": bought (or free), "3": no relation known, "0": to be paid (fee, paytoken, count). */
    private static Object viewPerson(Call c) {
        String person = c.get("personname");
        String ent = c.get("entname");
        List<String[]> roles = roles(person);
        String state;
        if (roles.isEmpty()) {
            state = "3";
        } else {
            state = "0";
            for (JsonObject o : orders(c.userId())) {
                if (Json.str(o, "personname").equals(person) && Json.str(o, "entname").equals(ent)
                        && "1".equals(Json.str(o, "payStatus"))) {
                    state = "1";
                }
            }
        }
        JsonObject price = Data.root.getAsJsonObject("relationPrice");
        String role = roles.isEmpty() ? "" : roles.get(0)[1];
        return Json.ok(Json.obj("personname", person, "entname", ent, "lcid", roles.isEmpty() ? "" : roles.get(0)[0],
                "state", state, "type", c.get("type"), "fee", Json.str(price, "fee"), "paytoken",
                payToken(c.userId(), person, ent), "position", role, "conprop", c.get("conprop"), "conpropDesc",
                c.get("conprop"), "subconam", "", "acconam", "", "count",
                Json.obj("vipType", "0", "activityState", freeLeft(c.userId()) > 0 ? "1" : "0", "remainCount",
                        String.valueOf(freeLeft(c.userId())))));
    }

    private static JsonObject tableRow(JsonObject co, String relation, String obj, String person, String sub, String conprop,
                                       String upordown, String type) {
        return Json.obj("entName", Json.str(co, "fei_entname"), "lcid", Json.str(co, "lcid"), "relation", relation,
                "relationDesc", relation, "relationObj", obj, "conprop", conprop, "conpropDesc", conprop, "acconam", "",
                "personname", person, "eppFlag", person.length() > 0 ? "1" : "0", "sublcid", sub, "upordown", upordown,
                "believeflag", "1", "personId", person.length() > 0 ? Integer.toHexString(person.hashCode()) : "", "type",
                type, "position", "", "queryObj", Json.str(co, "fei_entname"), "fqyEntRaltionid",
                Json.str(co, "lcid") + "-" + relation + "-" + obj);
    }

    /** The company's relations as table rows: shareholders (up), investments and branches (down), people. */
    private static Object companyTable(Call c) {
        JsonObject co = Data.company(c.get("lcid"));
        if (co == null) {
            return Json.fail(1, "没有找到该企业");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : Json.array(co, "shareholders")) {
            JsonObject s = e.getAsJsonObject();
            boolean firm = Json.str(s, "sub_lcid").length() > 0 || !"3".equals(Json.str(s, "type"));
            rows.add(tableRow(co, "股东", Json.str(s, "eii_inv"), firm ? "" : Json.str(s, "eii_inv"), Json.str(s, "sub_lcid"),
                    Json.str(s, "conprop"), "1", firm ? "1" : "2"));
        }
        for (JsonElement e : Json.array(co, "investments")) {
            JsonObject s = Data.linked(e.getAsJsonObject(), c.userId());
            rows.add(tableRow(co, "对外投资", Json.str(s, "fei_entname"), "", Json.str(s, "sub_lcid"), Json.str(s, "conprop"), "0", "1"));
        }
        for (JsonElement e : Json.array(co, "branches")) {
            JsonObject s = e.getAsJsonObject();
            rows.add(tableRow(co, "分支机构", Json.str(s, "fei_entname"), "", Json.str(s, "sub_lcid"), "", "0", "1"));
        }
        for (JsonElement e : Json.array(co, "managers")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject r = tableRow(co, "主要人员", Json.str(s, "epp_name"), Json.str(s, "epp_name"), "", "", "1", "2");
            r.addProperty("position", Json.str(s, "epp_positionname"));
            rows.add(r);
        }
        return Json.ok(rows);
    }

    private static Object personTable(Call c) {
        JsonArray rows = new JsonArray();
        for (String[] r : roles(c.get("personname"))) {
            JsonObject co = Data.company(r[0]);
            JsonObject row = tableRow(co, r[1], Json.str(co, "fei_entname"), c.get("personname"), r[0], r[2], "0", "1");
            row.addProperty("position", r[1]);
            rows.add(row);
        }
        return Json.ok(rows);
    }

    private static Object mail(Call c, String what) {
        String to = c.get("mailAddress");
        if (!to.contains("@")) {
            return Json.fail(11, "邮箱格式不正确");
        }
        synchronized (Store.class) {
            Store.EMAILS.add(Json.obj("userId", c.userId(), "email", to, "what", what, "lcid", c.get("lcid"), "personname",
                    c.get("personname"), "entname", c.get("entname"), "time", Store.dateTime(System.currentTimeMillis())));
        }
        System.out.println("[stub-server] " + what + " table to " + to);
        return Json.okMsg("已发送至" + to, null);
    }

    private static Object reply(Call c, boolean right) {
        synchronized (Store.class) {
            Store.CORRECTIONS.add(Json.obj("userId", c.userId(), "kind", right ? "graph right" : "graph wrong", "entname",
                    c.get("entname"), "personname", c.get("personname"), "content", c.get("content"), "time",
                    Store.dateTime(System.currentTimeMillis())));
        }
        return Json.okMsg("感谢您的反馈", null);
    }

    // ------------------------------------------------------------------ orders

    /** The user's orders, newest first, unpaid ones past their window marked expired (2). */
    static List<JsonObject> orders(String userId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        long now = System.currentTimeMillis();
        synchronized (Store.class) {
            for (JsonObject o : Store.ORDERS.values()) {
                if (!Json.str(o, "userId").equals(userId)) {
                    continue;
                }
                long left = (long) Data.num(Json.str(o, "payFailuretime")) - now;
                if ("0".equals(Json.str(o, "payStatus")) && left <= 0) {
                    o.addProperty("payStatus", 2);
                    o.addProperty("rpaystatus", 2);
                }
                o.addProperty("paytimeleft", "0".equals(Json.str(o, "payStatus")) ? String.valueOf(Math.max(0, left)) : "0");
                out.add(0, o);
            }
        }
        return out;
    }

    private static Object saveOrder(Call c) {
        if (Store.user(c.userId()) == null) {
            return AttentionApi.expired();
        }
        String person = c.get("personname");
        String ent = c.get("entname");
        if (!payToken(c.userId(), person, ent).equals(c.get("paytoken"))) {
            return Json.fail(11, "订单信息已失效，请重新查看");
        }
        boolean free = "1".equals(c.get("isFreeOrder"));
        if (free && freeLeft(c.userId()) <= 0) {
            return Json.fail(19, "免费次数已用完");
        }
        long now = System.currentTimeMillis();
        String fee = Json.str(Data.root.getAsJsonObject("relationPrice"), "fee");
        JsonObject o = Json.obj("orderId", "QJ" + now + Store.newId(""), "userId", c.userId(), "body",
                "查看“" + person + "”的企业关系图谱", "totalFee", free ? "0.00" : fee, "totalMoney", free ? "0.00" : fee,
                "createDate", now, "createTimeStr", Store.dateTime(now), "payStatus", free ? 1 : 0, "rpaystatus", free ? 1 : 0,
                "isFreeOrder", free ? 1 : 0, "realCount", c.get("realCount"), "entname", ent, "personname", person,
                "invoiceStatus", 0, "updatetime", now, "payFailuretime", now + PAY_WINDOW, "payFailuretimestr",
                Store.dateTime(now + PAY_WINDOW), "paytimeleft", free ? "0" : String.valueOf(PAY_WINDOW));
        synchronized (Store.class) {
            Store.ORDERS.put(Json.str(o, "orderId"), o);
        }
        return Json.okMsg(free ? "免费订单已生成" : "订单已生成", o);
    }

    /** Paid orders (not free) that have no invoice yet. */
    private static Object invoiceOrders(Call c) {
        JsonArray all = new JsonArray();
        for (JsonObject o : orders(c.userId())) {
            if ("1".equals(Json.str(o, "payStatus")) && "0".equals(Json.str(o, "isFreeOrder"))
                    && "0".equals(Json.str(o, "invoiceStatus"))) {
                all.add(o);
            }
        }
        return Json.ok(Json.page(all, c.page(), c.rows(10)));
    }

    /** orderListStr: the comma-joined order ids; they must be paid, not invoiced, and 200 yuan at least. */
    private static Object saveInvoice(Call c) {
        List<JsonObject> chosen = new ArrayList<JsonObject>();
        double sum = 0;
        synchronized (Store.class) {
            for (String id : c.get("orderListStr").split(",")) {
                JsonObject o = Store.ORDERS.get(id.trim());
                if (o == null || !Json.str(o, "userId").equals(c.userId()) || !"1".equals(Json.str(o, "payStatus"))
                        || !"0".equals(Json.str(o, "invoiceStatus")) || "1".equals(Json.str(o, "isFreeOrder"))) {
                    return Json.fail(11, "订单不能开具发票：" + id.trim());
                }
                chosen.add(o);
                sum += Data.num(Json.str(o, "totalFee"));
            }
            if (sum < 200) {
                return Json.fail(11, "开票金额需满200元");
            }
            if (c.get("ticketHeader").length() == 0 || c.get("personName").length() == 0 || c.get("mobile").length() == 0
                    || c.get("address").length() == 0) {
                return Json.fail(11, "请填写完整的发票信息");
            }
            for (JsonObject o : chosen) {
                o.addProperty("invoiceStatus", 1);
            }
        }
        return Json.okMsg("发票申请已提交", null);
    }

    private static Object wxOrder(Call c) {
        JsonObject o;
        synchronized (Store.class) {
            o = Store.ORDERS.get(c.get("out_trade_no"));
        }
        if (o == null || !"0".equals(Json.str(o, "payStatus"))) {
            return Json.fail(1, o == null ? "订单不存在" : "订单不是待支付状态");
        }
        return Json.ok(Json.obj("appid", "", "partnerid", "", "prepayid", "prepay_" + Json.str(o, "orderId"), "noncestr",
                Integer.toHexString(Json.str(o, "orderId").hashCode()), "timestamp",
                String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", ""));
    }
}
