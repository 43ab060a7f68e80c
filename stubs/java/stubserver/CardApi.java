/*
 * Stands in for the app's server: the business-card holder. Each user's cards (their own card,
 * type "1"; others' cards, type "2"; the service card, type "5", which can't be changed), card
 * groups, imports, shared cards, linking a card's company to a company of the data, and uploaded
 * card pictures and avatars (kept in memory, served back under /img/upload/). A card goes out with
 * its lists (mobileList, emailList, entList ...) and, as the app's card cache keeps them, the same
 * lists as JSON text under mobile, telephone, email, position and company.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class CardApi {

    /** Uploaded pictures: id -> bytes. */
    static final Map<String, byte[]> UPLOADS = new HashMap<String, byte[]>();

    private CardApi() {
    }

    static void register() {
        StubServer.ROUTES.put("/businessCard/home", CardApi::home);
        StubServer.ROUTES.put("/businessCard/get", CardApi::get);
        StubServer.ROUTES.put("/businessCard/query", c -> Json.ok(ownCard(c.userId())));
        StubServer.ROUTES.put("/businessCard/save", c -> save(c, null));
        StubServer.ROUTES.put("/businessCard/saveImg", c -> save(c, null));
        StubServer.ROUTES.put("/businessCard/edit", c -> save(c, c.any("id", "cardId")));
        StubServer.ROUTES.put("/businessCard/editImg", c -> save(c, c.any("id", "cardId")));
        StubServer.ROUTES.put("/user/edit", CardApi::editOwn);
        StubServer.ROUTES.put("/businessCard/delete", CardApi::delete);
        StubServer.ROUTES.put("/businessCard/saveBatch", c -> batch(c, false));
        StubServer.ROUTES.put("/businessCard/updateBatch", c -> batch(c, true));
        StubServer.ROUTES.put("/businessCard/saveShareCard", CardApi::saveShared);
        StubServer.ROUTES.put("/passCard/pass", CardApi::pass);
        StubServer.ROUTES.put("/businessCard/matchable", CardApi::matchable);
        StubServer.ROUTES.put("/businessCard/matching", CardApi::match);
        StubServer.ROUTES.put("/businessCard/matchingNew", CardApi::matchNew);
        StubServer.ROUTES.put("/businessCard/uploadPersonImg", CardApi::avatar);
        StubServer.ROUTES.put("/company/businessCardList", CardApi::companyCards);
        StubServer.ROUTES.put("/cardGroup/save", c -> Groups.add(c, Store::cardGroups, 213, CardApi::groupJson));
        StubServer.ROUTES.put("/cardGroup/edit", CardApi::renameGroup);
        StubServer.ROUTES.put("/cardGroup/delete", c -> Groups.delete(c, Store::cardGroups));
        StubServer.ROUTES.put("/cardGroup/addBatch", c -> members(c, true));
        StubServer.ROUTES.put("/cardGroup/delBatch", c -> members(c, false));
        StubServer.ROUTES.put("/cardGroup/getCardsByGroup", CardApi::groupCards);
        StubServer.ROUTES.put("/img/upload", CardApi::image);
    }

    // ------------------------------------------------------------------ cards

    /** The user's cards and the service card (type "5") that every holder has. */
    static List<JsonObject> holder(String userId) {
        List<JsonObject> cards = Store.cards(userId);
        JsonObject service = Data.root.getAsJsonObject("serviceCard");
        if (service != null && Store.user(userId) != null) {
            JsonObject s = service.deepCopy();
            s.addProperty("id", "S-" + userId);
            s.addProperty("userId", userId);
            s.addProperty("type", "5");
            cards.add(finish(s));
        }
        return cards;
    }

    static JsonObject ownCard(String userId) {
        for (JsonObject c : Store.cards(userId)) {
            if ("1".equals(Json.str(c, "type"))) {
                return c;
            }
        }
        return null;
    }

    /** The user's cards linked to a company (the card's lcid or one of its companies). */
    static List<JsonObject> cardsOfCompany(String userId, String lcid) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        if (userId == null || userId.length() == 0 || lcid == null || lcid.length() == 0) {
            return out;
        }
        for (JsonObject c : Store.cards(userId)) {
            boolean linked = lcid.equals(Json.str(c, "lcid"));
            for (JsonElement e : Json.array(c, "entList")) {
                linked |= lcid.equals(Json.str(e.getAsJsonObject(), "lcid"));
            }
            if (linked && !"1".equals(Json.str(c, "type"))) {
                out.add(c);
            }
        }
        return out;
    }

    private static Object home(Call c) {
        if (Store.user(c.userId()) == null) {
            return AttentionApi.expired();
        }
        String type = c.get("type");
        JsonArray cards = new JsonArray();
        for (JsonObject card : holder(c.userId())) {
            if (!"1".equals(Json.str(card, "type")) && ("4".equals(type) || "2".equals(type) || type.length() == 0)) {
                cards.add(card);
            }
        }
        JsonArray groups = new JsonArray();
        synchronized (Store.class) {
            for (Store.Group g : Store.cardGroups(c.userId())) {
                groups.add(groupJson(g));
            }
        }
        JsonObject own = ownCard(c.userId());
        if (own == null) {
            // Every account has its own card from the start: blank (no name) until the user fills it.
            synchronized (Store.class) {
                own = new JsonObject();
                own.addProperty("id", Store.newId("C"));
                own.addProperty("userId", c.userId());
                own.addProperty("type", "1");
                Store.CARDS.put(Json.str(own, "id"), finish(own));
            }
        }
        return Json.ok(Json.obj("selfCard", own, "groups", groups, "cards", cards, "total", cards.size()));
    }

    private static Object get(Call c) {
        JsonObject card = Store.card(c.any("id", "cardId"));
        if (card == null) {
            for (JsonObject s : holder(c.userId())) {
                if (Json.str(s, "id").equals(c.any("id", "cardId"))) {
                    card = s;
                }
            }
        }
        if (card == null) {
            return Json.fail(1, "名片不存在");
        }
        return Json.ok(card);
    }

    /** A new card from the request, or the card id changed by it (the own card when type is "1"). */
    private static Object save(Call c, String id) {
        if (Store.user(c.userId()) == null) {
            return AttentionApi.expired();
        }
        synchronized (Store.class) {
            JsonObject card;
            if (id != null && id.length() > 0) {
                card = Store.card(id);
                if (card == null || !Json.str(card, "userId").equals(c.userId())) {
                    return Json.fail(1, "名片不存在");
                }
            } else {
                card = "1".equals(c.get("type")) ? ownCard(c.userId()) : null;
                if (card == null) {
                    card = new JsonObject();
                    card.addProperty("id", Store.newId("C"));
                    card.addProperty("userId", c.userId());
                    card.addProperty("create_time", String.valueOf(System.currentTimeMillis()));
                    Store.CARDS.put(Json.str(card, "id"), card);
                }
            }
            fill(card, c);
            String img = upload(c, "img");
            if (img != null) {
                card.addProperty("img_path", img);
            }
            return Json.okMsg("保存成功", finish(card));
        }
    }

    /** The user's own card, changed by the profile fields. */
    private static Object editOwn(Call c) {
        if (Store.user(c.userId()) == null) {
            return AttentionApi.expired();
        }
        synchronized (Store.class) {
            JsonObject card = ownCard(c.userId());
            if (card == null) {
                card = new JsonObject();
                card.addProperty("id", Store.newId("C"));
                card.addProperty("userId", c.userId());
                card.addProperty("type", "1");
                card.addProperty("create_time", String.valueOf(System.currentTimeMillis()));
                Store.CARDS.put(Json.str(card, "id"), card);
            }
            if (!c.params.containsKey("entList") && c.params.containsKey("company")) {
                c.params.put("entList", c.get("company"));
            }
            fill(card, c);
            card.addProperty("type", "1");
            return Json.okMsg("保存成功", finish(card));
        }
    }

    /** Copies the request's card fields onto the card (only the fields sent). */
    static void fill(JsonObject card, Call c) {
        if (c.params.containsKey("name")) {
            card.addProperty("name", c.get("name"));
        }
        String[][] lists = {{"mobile", "mobileList"}, {"telephone", "telephoneList"}, {"email", "emailList"},
                {"qq", "qqList"}, {"weixin", "weiXinList"}};
        for (String[] l : lists) {
            if (c.params.containsKey(l[0])) {
                card.add(l[1], Json.strings(c.get(l[0])));
            }
        }
        if (c.params.containsKey("notes")) {
            JsonArray notes = Json.strings(c.get("notes"));
            card.add("notesList", notes);
            card.addProperty("notes", join(notes, "\n"));
        }
        if (c.params.containsKey("entList")) {
            JsonElement e = Json.parse(c.get("entList"));
            card.add("entList", e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray());
        }
        // The profile screens send the first company's fields on their own.
        JsonArray ents = Json.array(card, "entList");
        for (String k : new String[] {"position", "address", "website", "dept", "zip_code"}) {
            if (c.params.containsKey(k) && c.get(k).length() > 0) {
                JsonArray v = Json.strings(c.get(k));
                if (ents.size() == 0) {
                    ents.add(new JsonObject());
                    card.add("entList", ents);
                }
                ents.get(0).getAsJsonObject().addProperty(k, v.size() > 0 ? v.get(0).getAsString() : "");
            }
        }
        for (String k : new String[] {"type", "createType", "personImg", "img_path"}) {
            if (c.params.containsKey(k) && c.get(k).length() > 0) {
                card.addProperty(k, c.get(k));
            }
        }
        if (!card.has("type")) {
            card.addProperty("type", "2");
        }
    }

    /** Fills the derived fields: ids and logos of the companies, the JSON-text columns, pinyin. */
    static JsonObject finish(JsonObject card) {
        JsonArray ents = Json.array(card, "entList");
        JsonArray positions = new JsonArray();
        JsonArray addresses = new JsonArray();
        JsonArray websites = new JsonArray();
        for (JsonElement e : ents) {
            JsonObject ent = e.getAsJsonObject();
            if (Json.str(ent, "id").length() == 0) {
                ent.addProperty("id", Store.newId("E"));
            }
            JsonObject co = Data.company(Json.str(ent, "lcid"));
            ent.addProperty("lcid", co == null ? "" : Json.str(co, "lcid"));
            ent.addProperty("companyLogo", co == null ? "" : Data.abs(Json.str(co, "companyLogo")));
            for (String k : new String[] {"companyName", "position", "dept", "address", "website", "zip_code"}) {
                if (!ent.has(k) || ent.get(k).isJsonNull()) {
                    ent.addProperty(k, "");
                }
            }
            positions.add(Json.str(ent, "position"));
            addresses.add(Json.str(ent, "address"));
            websites.add(Json.str(ent, "website"));
        }
        card.add("entList", ents);
        card.add("positionList", positions);
        card.add("addressList", addresses);
        card.add("websiteList", websites);
        for (String k : new String[] {"mobileList", "telephoneList", "emailList", "qqList", "weiXinList", "notesList"}) {
            if (!card.has(k)) {
                card.add(k, new JsonArray());
            }
        }
        JsonObject first = ents.size() > 0 ? ents.get(0).getAsJsonObject() : new JsonObject();
        card.addProperty("lcid", Json.str(first, "lcid"));
        card.addProperty("dept", Json.str(first, "dept"));
        card.addProperty("address", Json.str(first, "address"));
        card.addProperty("website", Json.str(first, "website"));
        card.addProperty("zip_code", Json.str(first, "zip_code"));
        // The holder's section letters: the capital initial of the company's name (sort by company)
        // and of the person's name (name_pinyin); name_quanpin is the whole name in pinyin.
        card.addProperty("companyCapital", initial(Json.str(first, "companyName")));
        card.addProperty("mobile", card.get("mobileList").toString());
        card.addProperty("telephone", card.get("telephoneList").toString());
        card.addProperty("email", card.get("emailList").toString());
        card.addProperty("position", positions.toString());
        card.addProperty("company", ents.toString());
        JsonArray qq = Json.array(card, "qqList");
        card.addProperty("qq", qq.size() > 0 ? qq.get(0).getAsString() : "");
        for (String k : new String[] {"name", "notes", "personImg", "img_path", "createType"}) {
            if (!card.has(k)) {
                card.addProperty(k, "");
            }
        }
        card.addProperty("name_pinyin", initial(Json.str(card, "name")));
        card.addProperty("name_quanpin", pinyin(Json.str(card, "name")));
        if (!card.has("create_time")) {
            card.addProperty("create_time", String.valueOf(System.currentTimeMillis()));
        }
        card.addProperty("create_time_str", Store.dateTime((long) Data.num(Json.str(card, "create_time"))));
        card.addProperty("checked", false);
        return card;
    }

    static String join(JsonArray a, String sep) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : a) {
            if (sb.length() > 0) {
                sb.append(sep);
            }
            sb.append(e.getAsString());
        }
        return sb.toString();
    }

    /** The upper-case first letter of a name's pinyin, or "#" when it has none. */
    static String initial(String name) {
        String py = pinyin(name);
        return py.equals("#") ? "#" : py.substring(0, 1).toUpperCase();
    }

    private static Method pinyinMethod;
    private static boolean pinyinLooked;

    /**
     * The name in pinyin letters for the holder's A-Z index: by pinyin4j when the class path has it
     * (looked up by name, so this compiles without it); Latin letters as they are; "#" otherwise.
     */
    static synchronized String pinyin(String name) {
        if (!pinyinLooked) {
            pinyinLooked = true;
            try {
                pinyinMethod = Class.forName("net.sourceforge.pinyin4j.PinyinHelper")
                        .getMethod("toHanyuPinyinStringArray", char.class);
            } catch (Exception e) {
                pinyinMethod = null;
            }
        }
        StringBuilder sb = new StringBuilder();
        for (char ch : name.toCharArray()) {
            if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z')) {
                sb.append(Character.toLowerCase(ch));
            } else if (pinyinMethod != null && ch >= '\u4e00' && ch <= '\u9fa5') {
                try {
                    String[] p = (String[]) pinyinMethod.invoke(null, ch);
                    if (p != null && p.length > 0) {
                        sb.append(p[0].replaceAll("[^a-z]", ""));
                    }
                } catch (Exception e) {
                    // no reading: the letter is left out
                }
            }
        }
        return sb.length() == 0 ? "#" : sb.toString();
    }

    private static Object delete(Call c) {
        synchronized (Store.class) {
            int n = 0;
            for (String id : c.any("id", "cardIds").split(",")) {
                JsonObject card = Store.card(id.trim());
                if (card != null && Json.str(card, "userId").equals(c.userId())) {
                    Store.CARDS.remove(id.trim());
                    for (Store.Group g : Store.cardGroups(c.userId())) {
                        g.members.remove(id.trim());
                    }
                    n++;
                }
            }
            if (n == 0) {
                return Json.fail(1, c.get("id").startsWith("S-") ? "服务名片不能删除" : "名片不存在");
            }
            return Json.okMsg("删除成功", null);
        }
    }

    /**
     * cardList: cards as JSON. Import makes new cards (type from the request); the batch update
     * changes the user's cards of those ids (their companies) and adds the rest.
     */
    private static Object batch(Call c, boolean update) {
        if (Store.user(c.userId()) == null) {
            return AttentionApi.expired();
        }
        JsonElement list = Json.parse(c.get("cardList"));
        if (list == null || !list.isJsonArray()) {
            return Json.fail(11, "没有要导入的名片");
        }
        int n = 0;
        synchronized (Store.class) {
            for (JsonElement e : list.getAsJsonArray()) {
                if (!e.isJsonObject()) {
                    continue;
                }
                JsonObject sent = e.getAsJsonObject();
                JsonObject card = update ? Store.card(Json.str(sent, "id")) : null;
                if (card == null || !Json.str(card, "userId").equals(c.userId())) {
                    card = new JsonObject();
                    card.addProperty("id", Store.newId("C"));
                    card.addProperty("userId", c.userId());
                    card.addProperty("create_time", String.valueOf(System.currentTimeMillis()));
                    card.addProperty("type", c.get("type").length() > 0 && !"1".equals(c.get("type")) ? c.get("type") : "2");
                    Store.CARDS.put(Json.str(card, "id"), card);
                }
                for (String k : new String[] {"name", "notes", "personImg", "img_path", "createType"}) {
                    if (Json.str(sent, k).length() > 0) {
                        card.addProperty(k, Json.str(sent, k));
                    }
                }
                for (String k : new String[] {"mobileList", "telephoneList", "emailList", "qqList", "weiXinList",
                        "notesList", "entList"}) {
                    if (sent.has(k) && sent.get(k).isJsonArray()) {
                        card.add(k, sent.get(k).deepCopy());
                    }
                }
                if (!sent.has("mobileList") && sent.has("mobile")) {
                    card.add("mobileList", Json.strings(Json.str(sent, "mobile")));
                }
                if (!sent.has("emailList") && sent.has("email")) {
                    card.add("emailList", Json.strings(Json.str(sent, "email")));
                }
                finish(card);
                n++;
            }
        }
        return Json.okMsg("成功导入" + n + "张名片", null);
    }

    /** cardIds: shared cards (comma-joined) copied into the user's holder. */
    private static Object saveShared(Call c) {
        if (Store.user(c.userId()) == null) {
            return AttentionApi.expired();
        }
        int n = 0;
        synchronized (Store.class) {
            // The app sends the ids it keeps as a JSON array (["C1","C2"]); comma-joined ids also do.
            List<String> ids = new ArrayList<String>();
            for (JsonElement e : Json.strings(c.get("cardIds"))) {
                ids.addAll(java.util.Arrays.asList(e.getAsString().split(",")));
            }
            for (String id : ids) {
                JsonObject shared = Store.card(id.trim());
                if (shared == null || Json.str(shared, "userId").equals(c.userId())) {
                    continue;
                }
                JsonObject copy = shared.deepCopy();
                copy.addProperty("id", Store.newId("C"));
                copy.addProperty("userId", c.userId());
                copy.addProperty("type", "2");
                copy.addProperty("create_time", String.valueOf(System.currentTimeMillis()));
                Store.CARDS.put(Json.str(copy, "id"), finish(copy));
                n++;
            }
        }
        if (n == 0) {
            return Json.fail(1, "分享的名片不存在");
        }
        return Json.okMsg("导入成功", null);
    }

    /** Passes a card to the user of a mobile number (id, mobile). */
    private static Object pass(Call c) {
        JsonObject card = Store.card(c.any("id", "cardId"));
        Store.Account to = Store.account(c.any("mobile", "toMobile"));
        if (card == null || to == null) {
            return Json.fail(1, card == null ? "名片不存在" : "对方还没有注册");
        }
        synchronized (Store.class) {
            JsonObject copy = card.deepCopy();
            copy.addProperty("id", Store.newId("C"));
            copy.addProperty("userId", to.userId);
            copy.addProperty("type", "2");
            Store.CARDS.put(Json.str(copy, "id"), finish(copy));
        }
        return Json.okMsg("传递成功", null);
    }

    /** 207 with {lcid, companyName} when a company of that exact name exists, else 208. */
    private static Object matchable(Call c) {
        JsonObject co = Data.byName(c.get("companyName"));
        if (co == null) {
            return Json.fail(208, "没有可关联的企业");
        }
        return Json.obj("respCode", 207, "respDesc", "可以关联", "data",
                Json.obj("lcid", Json.str(co, "lcid"), "companyName", Json.str(co, "fei_entname")));
    }

    /** Links (lcid given) or unlinks (lcid "") the card's first company. */
    private static Object match(Call c) {
        synchronized (Store.class) {
            JsonObject card = Store.card(c.get("id"));
            // The id is a card's, or one of its companies' (the connections list and the company
            // match screen send the company entry's id): that company is the one (un)linked.
            JsonObject entry = null;
            for (JsonObject each : Store.CARDS.values()) {
                for (JsonElement e : Json.array(each, "entList")) {
                    if (card == null && Json.str(e.getAsJsonObject(), "id").equals(c.get("id"))) {
                        card = each;
                        entry = e.getAsJsonObject();
                    }
                }
            }
            if (card == null) {
                return Json.fail(1, "名片不存在");
            }
            JsonObject co = Data.company(c.get("lcid"));
            if (c.get("lcid").length() > 0 && co == null) {
                return Json.fail(1, "没有找到该企业");
            }
            JsonArray ents = Json.array(card, "entList");
            if (ents.size() == 0) {
                ents.add(Json.obj("companyName", co == null ? "" : Json.str(co, "fei_entname")));
                card.add("entList", ents);
            }
            (entry != null ? entry : ents.get(0).getAsJsonObject()).addProperty("lcid", co == null ? "" : Json.str(co, "lcid"));
            return Json.okMsg(co == null ? "已解除匹配" : "匹配成功", finish(card));
        }
    }

    /** Links the card's company named companyName (or its first) to lcid. */
    private static Object matchNew(Call c) {
        synchronized (Store.class) {
            JsonObject card = Store.card(c.get("cardId"));
            JsonObject co = Data.company(c.get("lcid"));
            if (card == null || co == null) {
                return Json.fail(1, card == null ? "名片不存在" : "没有找到该企业");
            }
            JsonArray ents = Json.array(card, "entList");
            JsonObject target = null;
            for (JsonElement e : ents) {
                if (Json.str(e.getAsJsonObject(), "companyName").equals(c.get("companyName"))) {
                    target = e.getAsJsonObject();
                }
            }
            if (target == null && ents.size() > 0) {
                target = ents.get(0).getAsJsonObject();
            }
            if (target == null) {
                target = new JsonObject();
                ents.add(target);
                card.add("entList", ents);
            }
            target.addProperty("lcid", Json.str(co, "lcid"));
            target.addProperty("companyName", Json.str(co, "fei_entname"));
            return Json.okMsg("匹配成功", finish(card));
        }
    }

    private static Object avatar(Call c) {
        synchronized (Store.class) {
            JsonObject card = Store.card(c.get("cardId"));
            if (card == null) {
                card = ownCard(c.userId());
            }
            if (card == null) {
                return Json.fail(1, "名片不存在");
            }
            String img = upload(c, "img");
            if (img == null) {
                return Json.fail(11, "没有收到图片");
            }
            card.addProperty("personImg", img);
            return Json.okMsg("上传成功", finish(card));
        }
    }

    /** Keeps the first file sent under the field; its address, or null. */
    static String upload(Call c, String field) {
        for (int i = 0; i < c.uploads.size(); i++) {
            if (c.uploadNames.get(i)[0].startsWith(field)) {
                String id = Store.newId("I");
                synchronized (UPLOADS) {
                    UPLOADS.put(id, c.uploads.get(i));
                }
                return Data.abs("/img/upload/" + id + ".jpg");
            }
        }
        return null;
    }

    private static Object image(Call c) {
        String id = c.path.substring(c.path.lastIndexOf('/') + 1).replace(".jpg", "");
        byte[] data;
        synchronized (UPLOADS) {
            data = UPLOADS.get(id);
        }
        return data == null ? Pages.image(c) : new StubServer.Bytes("image/jpeg", data);
    }

    /** The user's cards linked to the company: {list, total, totalPages}. */
    private static Object companyCards(Call c) {
        JsonArray all = new JsonArray();
        for (JsonObject card : cardsOfCompany(c.userId(), c.get("lcid"))) {
            all.add(card);
        }
        return Json.ok(Json.page(all, c.page(), c.rows(20)));
    }

    // ------------------------------------------------------------------ groups

    static JsonObject groupJson(Store.Group g) {
        JsonArray cards = new JsonArray();
        for (String id : g.members) {
            JsonObject card = Store.card(id);
            if (card != null) {
                cards.add(card);
            }
        }
        return Json.obj("id", g.id, "name", g.name, "count", cards.size(), "cards", cards.toString());
    }

    private static Object renameGroup(Call c) {
        synchronized (Store.class) {
            Store.Group g = Store.group(Store.cardGroups(c.userId()), c.any("id", "groupId"));
            if (g == null) {
                return Json.fail(1, "分组不存在");
            }
            if (c.any("groupName", "name").length() == 0) {
                return Json.fail(11, "分组名不能为空");
            }
            for (Store.Group other : Store.cardGroups(c.userId())) {
                if (other != g && other.name.equals(c.any("groupName", "name"))) {
                    return Json.fail(213, "分组名已存在");
                }
            }
            g.name = c.any("groupName", "name");
            return Json.okMsg("修改成功", groupJson(g));
        }
    }

    private static Object members(Call c, boolean add) {
        synchronized (Store.class) {
            Store.Group g = Store.group(Store.cardGroups(c.userId()), c.any("groupId", "id"));
            if (g == null) {
                return Json.fail(1, "分组不存在");
            }
            for (String id : c.get("cardIds").split(",")) {
                String cid = id.trim();
                JsonObject card = Store.card(cid);
                if (!add) {
                    g.members.remove(cid);
                } else if (card != null && Json.str(card, "userId").equals(c.userId()) && !g.members.contains(cid)) {
                    g.members.add(cid);
                }
            }
            return Json.okMsg(add ? "添加成功" : "移除成功", groupJson(g));
        }
    }

    private static Object groupCards(Call c) {
        synchronized (Store.class) {
            Store.Group g = Store.group(Store.cardGroups(c.userId()), c.any("groupId", "id"));
            if (g == null) {
                return Json.fail(1, "分组不存在");
            }
            JsonObject gj = groupJson(g);
            JsonElement cards = Json.parse(Json.str(gj, "cards"));
            return Json.ok(Json.obj("cards", cards, "group", gj, "total", g.members.size()));
        }
    }
}
