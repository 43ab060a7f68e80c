/*
 * Stands in for the app's server: the pages its WebViews open and its share links point at - plain
 * HTML showing what was asked for: relation views of a company or a person (node links in the
 * app's own schemes: viewEntRelation, viewPersonRelation), headlines with their related-company and
 * company-detail links, shared companies, cards, focus items and time axes, annual reports, FAQ
 * answers, the app share page and videos; and the pictures (logos, banners) as small plain PNGs (Png).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.util.List;

final class Pages {

    private Pages() {
    }

    static void register() {
        StubServer.ROUTES.put("/company/companyRelationView", c -> relation(c, false));
        StubServer.ROUTES.put("/ent/companyRelationView", c -> relation(c, true));
        StubServer.ROUTES.put("/ent/personRelationView", c -> person(c, false));
        StubServer.ROUTES.put("/ent/viewPrePersonRelation", c -> person(c, true));
        StubServer.ROUTES.put("/companyShare/fQyPublicOpinionFront", c -> news(c, false));
        StubServer.ROUTES.put("/companyShare/fQyPublicOpinionShare", c -> news(c, true));
        StubServer.ROUTES.put("/companyShare/newShareCompany", Pages::company);
        StubServer.ROUTES.put("/user/cardShare", Pages::card);
        StubServer.ROUTES.put("/user/focusShare", Pages::focus);
        StubServer.ROUTES.put("/home/focusPage", Pages::focus);
        StubServer.ROUTES.put("/user/getTimeAxisShareNew", Pages::timeline);
        StubServer.ROUTES.put("/yearlyReport/getDetailInfo", Pages::annualReport);
        StubServer.ROUTES.put("/suggestion/queryQuestionAnswer", Pages::answer);
        StubServer.ROUTES.put("/entplusshare/appShare.html", Pages::app);
        StubServer.ROUTES.put("/android", Pages::app);
        StubServer.ROUTES.put("/download/app.apk", Pages::app);
        StubServer.ROUTES.put("/video/play", Pages::video);
        StubServer.ROUTES.put("/img", Pages::image);
    }

    /** The graph screen calls these: delSeries('1,2,') hides those series; changeRelateValue(0|1|2) shows the lower half, the upper half or all. */
    static final String FILTER_SCRIPT = "<script>function delSeries(t){var s=String(t).split(',');"
            + "var e=document.querySelectorAll('[data-series]');for(var i=0;i<e.length;i++){"
            + "e[i].style.display=s.indexOf(e[i].getAttribute('data-series'))>=0?'none':'';}}"
            + "function changeRelateValue(d){var e=document.querySelectorAll('[data-side]');for(var i=0;i<e.length;i++){"
            + "var u=e[i].getAttribute('data-side')=='up';e[i].style.display=(d==2||(d==1&&u)||(d==0&&!u))?'':'none';}}</script>";

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return s;
        }
    }

    static StubServer.Page page(String title, String body) {
        return new StubServer.Page("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + esc(title)
                + "</title><style>body{font-family:sans-serif;margin:12px;color:#222}h1{font-size:20px}"
                + "h2{font-size:16px;margin-top:18px}li{margin:4px 0}.dim{color:#777}</style></head><body><h1>" + esc(title)
                + "</h1>" + body + "</body></html>");
    }

    static StubServer.Page missing(String what) {
        return page("没有找到", "<p>" + esc(what) + "</p>");
    }

    private static String kv(String k, String v) {
        return "<li>" + esc(k) + "：" + esc(v) + "</li>";
    }

    // ------------------------------------------------------------------ relation views

    /**
     * A company's relations. In the plain view (relation map screen) a related company links to its
     * own view; in the graph screen's view the nodes use the viewEntRelation / viewPersonRelation
     * links that the screen catches.
     */
    private static Object relation(Call c, boolean nodes) {
        JsonObject co = Data.company(c.get("lcid"));
        if (co == null) {
            return missing("企业不存在");
        }
        String name = Json.str(co, "fei_entname");
        // Sections carry the graph screen's filter codes: data-series 1 legal person, 2 shareholders,
        // 0 key people, 3 investments; data-side up (owners) or down (what it owns).
        StringBuilder b = new StringBuilder();
        b.append("<div data-side=\"up\"><p data-series=\"1\">").append(esc(Json.str(co, "fei_entstatusname")))
                .append(" · 法定代表人 ").append(personLink(Json.str(co, "epp_name"), name, nodes)).append("</p>");
        b.append("<div data-series=\"2\"><h2>股东</h2><ul>");
        for (JsonElement e : Json.array(co, "shareholders")) {
            JsonObject s = e.getAsJsonObject();
            String who = Json.str(s, "sub_lcid").length() > 0 ? companyLink(Json.str(s, "sub_lcid"), Json.str(s, "eii_inv"),
                    Json.str(s, "conprop"), nodes, c) : "3".equals(Json.str(s, "type"))
                    ? personLink(Json.str(s, "eii_inv"), name, nodes) : esc(Json.str(s, "eii_inv"));
            b.append("<li>").append(who).append(" <span class=dim>").append(esc(Json.str(s, "conprop"))).append("</span></li>");
        }
        b.append("</ul></div><div data-series=\"0\"><h2>主要人员</h2><ul>");
        for (JsonElement e : Json.array(co, "managers")) {
            JsonObject m = e.getAsJsonObject();
            b.append("<li>").append(personLink(Json.str(m, "epp_name"), name, nodes)).append(" <span class=dim>")
                    .append(esc(Json.str(m, "epp_positionname"))).append("</span></li>");
        }
        b.append("</ul></div></div><div data-side=\"down\"><div data-series=\"3\"><h2>对外投资</h2><ul>");
        for (JsonElement e : Json.array(co, "investments")) {
            JsonObject s = Data.linked(e.getAsJsonObject(), c.userId());
            b.append("<li>").append(companyLink(Json.str(s, "sub_lcid"), Json.str(s, "fei_entname"), Json.str(s, "conprop"), nodes, c))
                    .append(" <span class=dim>").append(esc(Json.str(s, "conprop"))).append("</span></li>");
        }
        b.append("</ul></div><div><h2>分支机构</h2><ul>");
        for (JsonElement e : Json.array(co, "branches")) {
            b.append("<li>").append(esc(Json.str(e.getAsJsonObject(), "fei_entname"))).append("</li>");
        }
        b.append("</ul></div></div>").append(FILTER_SCRIPT);
        if ("1".equals(c.get("isShare"))) {
            b.append("<p class=dim>来自企+的分享</p>");
        }
        return page(name + " 关系族谱", b.toString());
    }

    private static String companyLink(String lcid, String name, String conprop, boolean nodes, Call c) {
        if (lcid.length() == 0) {
            return esc(name);
        }
        String href = nodes ? "qijia://viewEntRelation?lcid=" + enc(lcid) + "&entname=" + enc(name) + "&conprop=" + enc(conprop)
                + "&type=1" : Data.abs("/company/companyRelationView?lcid=" + enc(lcid) + "&userId=" + enc(c.userId()));
        return "<a href=\"" + esc(href) + "\">" + esc(name) + "</a>";
    }

    private static String personLink(String person, String ent, boolean nodes) {
        if (!nodes || person.length() == 0) {
            return esc(person);
        }
        return "<a href=\"" + esc("qijia://viewPersonRelation?personname=" + enc(person) + "&entname=" + enc(ent) + "&type=2")
                + "\">" + esc(person) + "</a>";
    }

    /** A person's companies; the preview (before paying) names how many, not which. */
    private static Object person(Call c, boolean preview) {
        String person = c.get("personname");
        List<String[]> roles = OrderApi.roles(person);
        if (roles.isEmpty()) {
            return missing("没有找到“" + person + "”的关联企业");
        }
        StringBuilder b = new StringBuilder("<ul>");
        if (preview) {
            b.append("<li>“").append(esc(person)).append("”关联 ").append(roles.size()).append(" 条企业关系</li>");
        } else {
            for (String[] r : roles) {
                JsonObject co = Data.company(r[0]);
                String series = "法定代表人".equals(r[1]) ? "3" : "股东".equals(r[1]) ? "2" : "0";
                b.append("<li data-series=\"").append(series).append("\">")
                        .append(companyLink(r[0], Json.str(co, "fei_entname"), r[2], true, c)).append(" <span class=dim>")
                        .append(esc(r[1])).append(r[2].length() > 0 ? " " + esc(r[2]) : "").append("</span></li>");
            }
        }
        b.append("</ul>").append(FILTER_SCRIPT);
        return page(person + " 的企业关系" + (preview ? "（预览）" : ""), b.toString());
    }

    // ------------------------------------------------------------------ shares

    private static Object news(Call c, boolean share) {
        JsonObject[] n = HomeApi.findNews(c.any("id", "FYQ_ID", "fyq_id"));
        if (n == null) {
            return missing("该头条不存在");
        }
        JsonObject co = n[0];
        JsonObject item = n[1];
        String id = Json.str(item, "fyq_id");
        StringBuilder b = new StringBuilder();
        b.append("<p class=dim>").append(esc(Json.str(item, "fyq_fb_date"))).append(" · ").append(esc(Json.str(item, "fyq_xw_soruce")))
                .append(" · ").append(esc(Json.str(item, "fyq_yq_type"))).append("</p>");
        b.append("<p>").append(esc(Json.str(item, "fyq_xw_content"))).append("</p>");
        b.append("<p>赞 ").append(HomeApi.praise(id, c.userId(), false)).append("</p>");
        if (!share) {
            b.append("<p><a href=\"qijia://openCompanyDetail?").append(esc(Json.str(co, "lcid"))).append("\">")
                    .append(esc(Json.str(co, "fei_entname"))).append("</a></p>");
            b.append("<p><a href=\"qijia://relateCompany?").append(esc(id)).append("\">相关企业（")
                    .append(Json.array(item, "related").size()).append("）</a></p>");
            b.append("<p><a href=\"qijia://sharePublicOpinion?").append(esc(enc(id + "?1?" + Json.str(item, "fyq_xw_title") + "?"
                    + Json.str(item, "fyq_xw_outline")))).append("\">分享</a></p>");
        }
        return page(Json.str(item, "fyq_xw_title"), b.toString());
    }

    private static Object company(Call c) {
        JsonObject co = Data.company(c.get("lcid"));
        if (co == null) {
            return missing("企业不存在");
        }
        String b = "<ul>" + kv("法定代表人", Json.str(co, "epp_name")) + kv("成立时间", Json.str(co, "fei_esdate"))
                + kv("注册资本", Data.moneyRange(co)) + kv("经营状态", Json.str(co, "fei_entstatusname"))
                + kv("业务领域", Json.str(co, "fei_indcodename_lv2")) + kv("地址", Json.str(co, "fei_dom")) + "</ul><p>"
                + esc(Json.str(co, "companyDescription")) + "</p>";
        return page(Json.str(co, "fei_entname"), b);
    }

    private static Object card(Call c) {
        JsonObject card = Store.card(c.any("cardId", "cardid"));
        if (card == null) {
            return missing("名片不存在");
        }
        StringBuilder b = new StringBuilder("<ul>");
        for (JsonElement e : Json.array(card, "entList")) {
            JsonObject ent = e.getAsJsonObject();
            b.append(kv("公司", Json.str(ent, "companyName"))).append(kv("职位", Json.str(ent, "position")));
        }
        b.append(kv("手机", CardApi.join(Json.array(card, "mobileList"), "，")))
                .append(kv("邮箱", CardApi.join(Json.array(card, "emailList"), "，"))).append("</ul>");
        b.append("<p><a href=\"").append(esc(Data.abs("/user/cardShare?jumpFrom=1&cardid=" + enc(Json.str(card, "id")))))
                .append("\">保存到名片夹</a></p>");
        return page(Json.str(card, "name") + " 的名片", b.toString());
    }

    private static Object focus(Call c) {
        JsonObject f = HomeApi.findFocus(c.any("focusId", "id"));
        if (f == null) {
            return missing("该内容不存在");
        }
        JsonObject x = HomeApi.focus(f, c.userId());
        StringBuilder b = new StringBuilder("<p>" + esc(Json.str(f, "description")) + "</p>");
        if (Json.str(f, "overview").length() > 0) {
            b.append("<p>").append(esc(Json.str(f, "overview"))).append("</p>");
        }
        for (JsonElement t : Json.array(x, "focusTypeList")) {
            b.append("<h2>").append(esc(Json.str(t.getAsJsonObject(), "type_name"))).append("</h2><ul>");
            for (JsonElement d : Json.array(t.getAsJsonObject(), "focusTypeDetailList")) {
                JsonObject o = d.getAsJsonObject();
                b.append("<li><a href=\"qijia://openCompanyDetail?").append(esc(Json.str(o, "lcid"))).append("\">")
                        .append(esc(Json.str(o, "lc_name"))).append("</a></li>");
            }
            b.append("</ul>");
        }
        return page(Json.str(f, "title"), b.toString());
    }

    private static Object timeline(Call c) {
        JsonObject co = Data.company(c.get("lcid"));
        if (co == null) {
            return missing("企业不存在");
        }
        StringBuilder b = new StringBuilder("<ul>");
        for (Timeline.Entry e : Timeline.entries(co, 0)) {
            b.append("<li>").append(esc(e.date)).append(" ").append(esc(e.title)).append("</li>");
        }
        b.append("</ul>");
        return page(Json.str(co, "fei_entname") + " 企业动态", b.toString());
    }

    private static Object annualReport(Call c) {
        JsonObject[] found = Data.find("annualReports", c.get("ancheid"), "ancheid");
        if (found == null) {
            return missing("年报不存在");
        }
        JsonObject r = found[1];
        String b = "<ul>" + kv("企业名称", Json.str(found[0], "fei_entname")) + kv("报送日期", Json.str(r, "anchedate_str"))
                + kv("从业人数", Json.str(r, "employees")) + kv("资产总额", Json.str(r, "totalAssets"))
                + kv("营业总收入", Json.str(r, "revenue")) + kv("通信地址", Json.str(r, "address"))
                + kv("联系电话", Json.str(r, "phone")) + kv("电子邮箱", Json.str(r, "email")) + "</ul>";
        return page(Json.str(r, "ancheyear") + "年度报告", b);
    }

    private static Object answer(Call c) {
        for (JsonElement e : Json.array(Data.root, "questions")) {
            JsonObject q = e.getAsJsonObject();
            if (Json.str(q, "id").equals(c.get("id"))) {
                return page(Json.str(q, "title"), "<p>" + esc(Json.str(q, "answer"))
                        + "</p><p><a href=\"qijia://feedback\">没有解决？意见反馈</a></p>");
            }
        }
        return missing("问题不存在");
    }

    private static Object app(Call c) {
        JsonObject v = Data.root.getAsJsonObject("appVersion");
        return page("企+", "<p>企业查询、名片管理与企业关注。</p><p class=dim>最新版本 " + esc(Json.str(v, "version"))
                + "：" + esc(Json.str(v, "upd_content")) + "</p><p class=dim>安装包由应用商店提供。</p>");
    }

    private static Object video(Call c) {
        for (JsonObject co : Data.COMPANIES.values()) {
            for (JsonElement e : Json.array(co, "videos")) {
                JsonObject v = e.getAsJsonObject();
                if (Json.str(v, "link").endsWith("id=" + c.get("id"))) {
                    return page(Json.str(v, "videoTitle"), "<p>" + esc(Json.str(co, "fei_entname")) + " · "
                            + esc(Json.str(v, "publishTime")) + " · " + Json.str(v, "videoLength") + "秒</p>");
                }
            }
        }
        return missing("视频不存在");
    }

    /** A small plain PNG whose colour comes from the picture's path (logos, banners, marks). */
    static Object image(Call c) {
        return new StubServer.Bytes("image/png", Png.solid(64, (c.path.hashCode() & 0x7f7f7f) | 0x404040));
    }
}
