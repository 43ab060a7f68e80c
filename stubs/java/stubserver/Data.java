/*
 * Stands in for the app's server: the shipped data (stubs/server/data.json, read from the working
 * directory - the project root - or the file that system property "qijia.server.data" names).
 * A few made-up companies with what the detail screens show, plus home-page items, tags, the FAQ
 * and the city list. Lookups by lcid and by record id, the company summary that lists show, and
 * the company search.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Data {

    static JsonObject root = new JsonObject();
    static final Map<String, JsonObject> COMPANIES = new LinkedHashMap<String, JsonObject>();

    private Data() {
    }

    static synchronized void load() {
        if (!COMPANIES.isEmpty()) {
            return;
        }
        String name = System.getProperty("qijia.server.data", "stubs/server/data.json");
        File file = new File(name);
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            root = JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("server stand-in: cannot read " + file.getAbsolutePath(), e);
        }
        for (JsonElement e : Json.array(root, "companies")) {
            JsonObject c = e.getAsJsonObject();
            COMPANIES.put(Json.str(c, "lcid"), c);
        }
    }

    static JsonObject company(String lcid) {
        return COMPANIES.get(lcid == null ? "" : lcid.trim());
    }

    /** The company whose name is exactly this, or null. */
    static JsonObject byName(String name) {
        for (JsonObject c : COMPANIES.values()) {
            if (Json.str(c, "fei_entname").equals(name == null ? "" : name.trim())) {
                return c;
            }
        }
        return null;
    }

    static JsonArray section(JsonObject company, String name) {
        return Json.array(company, name);
    }

    /** A record of a section of any company whose key field equals id; [company, record] or null. */
    static JsonObject[] find(String section, String id, String... keys) {
        for (JsonObject c : COMPANIES.values()) {
            for (JsonElement e : section(c, section)) {
                JsonObject r = e.getAsJsonObject();
                for (String k : keys) {
                    if (Json.str(r, k).length() > 0 && Json.str(r, k).equals(id)) {
                        return new JsonObject[] {c, r};
                    }
                }
            }
        }
        return null;
    }

    /** A path of the server as a full address (images, pages). */
    static String abs(String path) {
        if (path == null || path.length() == 0 || path.startsWith("http")) {
            return path;
        }
        return StubServer.base() + path;
    }

    static String moneyRange(JsonObject c) {
        String cap = Json.str(c, "fei_regcap");
        return cap.length() == 0 ? "" : cap + "万" + Json.str(c, "fei_regcapcurname");
    }

    /**
     * The company as the lists show it (SimpleCompnayInfo and the list rows of
     * CompanyDetailResponseBody), with this user's follow state.
     */
    static JsonObject summary(JsonObject c, String userId) {
        JsonObject s = new JsonObject();
        for (String k : new String[] {"lcid", "fei_entname", "fei_entname_py", "fei_regcap", "fei_regcapcurname",
                "fei_entstatusname", "entstatus", "fei_esdate", "fei_indcodename_lv2", "fei_industryphyname",
                "fei_province", "epp_name", "companyDescription", "fei_dom"}) {
            s.addProperty(k, Json.str(c, k));
        }
        s.addProperty("companyLogo", abs(Json.str(c, "companyLogo")));
        s.addProperty("moneyRange", moneyRange(c));
        s.addProperty("createTimeStr", Json.str(c, "fei_esdate"));
        s.addProperty("sub_lcid", Json.str(c, "lcid"));
        Store.Follow f = Store.follow(userId, Json.str(c, "lcid"));
        s.addProperty("collectid", f == null ? "" : f.id);
        if (f != null) {
            s.addProperty("attentionId", f.id);
            s.addProperty("attentionTimeStr", Store.dateTime(f.time));
            s.addProperty("attentionTimeStr_ymd", Store.date(f.time));
            s.addProperty("collect_time", Store.dateTime(f.time));
            s.addProperty("time", f.time);
            s.addProperty("isTop", f.top ? "1" : "0");
            s.addProperty("isRead", f.read ? "1" : "0");
            s.addProperty("updateTimeStr", latestDate(c));
            s.addProperty("userId", userId);
        }
        return s;
    }

    /** The newest date among a company's dated records (its last change), or its founding date. */
    static String latestDate(JsonObject c) {
        String best = Json.str(c, "fei_esdate");
        for (Timeline.Entry e : Timeline.entries(c, 0)) {
            if (e.date.compareTo(best) > 0) {
                best = e.date;
            }
        }
        return best;
    }

    /** A list record that links to a company (sub_lcid) with that company's summary merged in. */
    static JsonObject linked(JsonObject record, String userId) {
        JsonObject r = record.deepCopy();
        JsonObject target = company(Json.str(record, "sub_lcid"));
        if (target != null) {
            JsonObject s = summary(target, userId);
            for (Map.Entry<String, JsonElement> e : s.entrySet()) {
                if (!r.has(e.getKey()) || Json.str(r, e.getKey()).length() == 0) {
                    r.add(e.getKey(), e.getValue());
                }
            }
            r.addProperty("lcid", Json.str(target, "lcid"));
        } else {
            if (!r.has("lcid")) {
                r.addProperty("lcid", "");
            }
            r.addProperty("collectid", "");
            r.addProperty("createTimeStr", Json.str(r, "fei_esdate"));
        }
        return r;
    }

    // ------------------------------------------------------------------ search

    /**
     * The companies that a search asks for, in the order asked. range: entname, person, mark,
     * operate, or all/"" (name, people and trademarks).
     */
    static List<JsonObject> search(String keyword, String range, String areaCode, String status, String fund,
                                   String founded, String industry, int order) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        String key = keyword == null ? "" : keyword.trim().toLowerCase();
        for (JsonObject c : COMPANIES.values()) {
            if (key.length() > 0 && !matches(c, key, range)) {
                continue;
            }
            if (!isAll(areaCode) && !sameArea(Json.str(c, "areaCode"), areaCode)) {
                continue;
            }
            if (!isAll(status) && !Json.str(c, "fei_entstatusname").equals(status)) {
                continue;
            }
            if (!isAll(industry) && !Json.str(c, "fei_industryphy").equalsIgnoreCase(industry)) {
                continue;
            }
            if (!isAll(fund) && !inFund(Json.str(c, "fei_regcap"), fund)) {
                continue;
            }
            if (!isAll(founded) && !inYears(Json.str(c, "fei_esdate"), founded)) {
                continue;
            }
            out.add(c);
        }
        if (order >= 1 && order <= 4) {
            final int o = order;
            Collections.sort(out, new Comparator<JsonObject>() {
                public int compare(JsonObject a, JsonObject b) {
                    if (o <= 2) {
                        int r = Double.compare(num(Json.str(a, "fei_regcap")), num(Json.str(b, "fei_regcap")));
                        return o == 1 ? -r : r;
                    }
                    int r = Json.str(a, "fei_esdate").compareTo(Json.str(b, "fei_esdate"));
                    return o == 3 ? -r : r;
                }
            });
        }
        return out;
    }

    static boolean isAll(String v) {
        return v == null || v.trim().length() == 0 || v.trim().equalsIgnoreCase("all") || v.trim().equals("全部");
    }

    /** Same province: area codes share their first two digits (110000 is Beijing). */
    static boolean sameArea(String code, String wanted) {
        String w = wanted.trim();
        if (code.length() < 2 || w.length() < 2) {
            return code.equals(w);
        }
        return code.substring(0, 2).equals(w.substring(0, 2));
    }

    private static boolean matches(JsonObject c, String key, String range) {
        boolean all = isAll(range);
        if ((all || "entname".equals(range))
                && (has(c, "fei_entname", key) || has(c, "fei_entname_py", key) || has(c, "fei_enname", key))) {
            return true;
        }
        if (all || "person".equals(range)) {
            if (has(c, "epp_name", key) || people(c, key)) {
                return true;
            }
        }
        if (all || "mark".equals(range)) {
            for (JsonElement e : section(c, "trademarks")) {
                if (has(e.getAsJsonObject(), "markname", key)) {
                    return true;
                }
            }
        }
        return "operate".equals(range) && has(c, "fei_opscope", key);
    }

    /** The legal person, a key person or a natural-person shareholder's name holds the key. */
    static boolean people(JsonObject c, String key) {
        if (has(c, "epp_name", key)) {
            return true;
        }
        for (JsonElement e : section(c, "managers")) {
            if (has(e.getAsJsonObject(), "epp_name", key)) {
                return true;
            }
        }
        for (JsonElement e : section(c, "shareholders")) {
            JsonObject s = e.getAsJsonObject();
            if (Json.str(s, "sub_lcid").length() == 0 && has(s, "eii_inv", key)) {
                return true;
            }
        }
        return false;
    }

    private static boolean has(JsonObject o, String field, String key) {
        return Json.str(o, field).toLowerCase().contains(key);
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** "0-100", "100-500" ... in 万; a single number means that much or more. */
    private static boolean inFund(String capText, String range) {
        double cap = num(capText);
        String[] p = range.replace(" ", "").split("-");
        if (p.length == 1) {
            return cap >= num(p[0]);
        }
        return cap >= num(p[0]) && cap < num(p[1]);
    }

    /** thisyear, lastyear, "3-5", "5-10" (years since founding), "10" (10 or more). */
    private static boolean inYears(String esdate, String range) {
        if (esdate.length() < 4) {
            return false;
        }
        int year = (int) num(esdate.substring(0, 4));
        int now = Calendar.getInstance().get(Calendar.YEAR);
        int age = now - year;
        if ("thisyear".equals(range)) {
            return age == 0;
        }
        if ("lastyear".equals(range)) {
            return age == 1;
        }
        String[] p = range.split("-");
        if (p.length == 1) {
            return age >= num(p[0]);
        }
        return age >= num(p[0]) && age < num(p[1]);
    }
}
