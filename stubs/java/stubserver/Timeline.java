/*
 * Stands in for the app's server: a company's time axis (the followed-company timeline), computed
 * from its dated records. Types as the app labels them: 1 patent, 2 trademark, 3 software
 * copyright, 4 works copyright, 5 lawsuit, 6 recruitment, 7 bidding, 8 news, 10 company intro, 11 registration
 * change, 12 branch, 13 shareholder, 14 key people, 15 linked company, 16 dishonest debtor,
 * 17 founding, 22 annual report.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Timeline {

    static final class Entry {
        String date;
        int type;
        int subtype;
        String relatedId;
        String title;
        String bef = "";
        String aft = "";
    }

    private Timeline() {
    }

    /** Every entry of the company (only those of one type when type > 0), newest first. */
    static List<Entry> entries(JsonObject c, int type) {
        List<Entry> out = new ArrayList<Entry>();
        add(out, c, "patents", 1, "fpp_esdate", "fpp_title", "id");
        add(out, c, "trademarks", 2, "appdate", "markname", "id");
        add(out, c, "software", 3, "frj_regdate", "frj_softname", "id");
        add(out, c, "works", 4, "fzp_regdate", "fzp_zuopinname", "id");
        add(out, c, "lawsuits", 5, "fss_time", "fss_casenumber", "fss_sid");
        add(out, c, "jobs", 6, "fzl_fbdate", "fzl_zwmc", "id");
        add(out, c, "biddings", 7, "fti_publishdate", "fti_title", "id");
        add(out, c, "news", 8, "fyq_fb_date", "fyq_xw_title", "fyq_id");
        add(out, c, "dishonest", 16, "fsx_fbdate", "fsx_ah", "fsx_id");
        add(out, c, "annualReports", 22, "anchedate_str", "ancheyear", "ancheid");
        for (JsonElement e : Json.array(c, "changes")) {
            JsonObject r = e.getAsJsonObject();
            Entry x = entry((int) Data.num(Json.str(r, "fdc_class")), Json.str(r, "fdc_date"),
                    Json.str(r, "fdc_aft").length() > 0 ? Json.str(r, "fdc_aft") : Json.str(r, "fdc_bef"),
                    Json.str(r, "fdc_id"));
            x.subtype = (int) Data.num(Json.str(r, "fdc_type"));
            x.bef = Json.str(r, "fdc_bef");
            x.aft = Json.str(r, "fdc_aft");
            out.add(x);
        }
        for (JsonElement e : Json.array(c, "personChanges")) {
            JsonObject r = e.getAsJsonObject();
            Entry x = entry(14, Json.str(r, "udt"), Json.str(r, "epp_name_new") + " " + Json.str(r, "position_new"),
                    Json.str(r, "fdc_id"));
            x.bef = Json.str(r, "epp_name_old") + " " + Json.str(r, "position_old");
            x.aft = x.title;
            out.add(x);
        }
        out.add(entry(17, Json.str(c, "fei_esdate"), "企业成立", Json.str(c, "lcid")));
        if (type > 0) {
            List<Entry> only = new ArrayList<Entry>();
            for (Entry x : out) {
                if (x.type == type) {
                    only.add(x);
                }
            }
            out = only;
        }
        Collections.sort(out, new Comparator<Entry>() {
            public int compare(Entry a, Entry b) {
                return b.date.compareTo(a.date);
            }
        });
        return out;
    }

    private static void add(List<Entry> out, JsonObject c, String section, int type, String dateKey, String titleKey,
                            String idKey) {
        for (JsonElement e : Json.array(c, section)) {
            JsonObject r = e.getAsJsonObject();
            String title = Json.str(r, titleKey);
            if (type == 22) {
                title = title + "年度报告";
            }
            out.add(entry(type, Json.str(r, dateKey), title, Json.str(r, idKey)));
        }
    }

    private static Entry entry(int type, String date, String title, String id) {
        Entry x = new Entry();
        x.type = type;
        x.date = date;
        x.title = title;
        x.relatedId = id;
        return x;
    }

    static long millis(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime() + 12L * 3600 * 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The app sends dates as yyyy/MM/dd (or millis); the data holds yyyy-MM-dd. */
    static String normalDate(String text) {
        String t = text == null ? "" : text.trim();
        if (t.matches("\\d{10,}")) {
            return Store.date(Long.parseLong(t));
        }
        return t.replace('/', '-');
    }

    /**
     * AttentionDynamic: {current: days returned, result: [{time, timeAxis: [TimeAxi...]}]}, days from
     * offset on until at least 10 (day, type) groups are given.
     */
    static JsonObject page(JsonObject c, int type, int offset) {
        Map<String, List<Entry>> days = new LinkedHashMap<String, List<Entry>>();
        for (Entry x : entries(c, type)) {
            if (x.date.length() == 0) {
                continue;
            }
            List<Entry> d = days.get(x.date);
            if (d == null) {
                d = new ArrayList<Entry>();
                days.put(x.date, d);
            }
            d.add(x);
        }
        JsonArray result = new JsonArray();
        int day = 0;
        int groups = 0;
        int current = 0;
        for (Map.Entry<String, List<Entry>> d : days.entrySet()) {
            if (day++ < offset) {
                continue;
            }
            if (groups >= 10) {
                break;
            }
            JsonArray axis = new JsonArray();
            List<Integer> types = new ArrayList<Integer>();
            for (Entry x : d.getValue()) {
                if (!types.contains(x.type)) {
                    types.add(x.type);
                }
                axis.add(Json.obj("id", x.type + "-" + x.relatedId, "lcid", Json.str(c, "lcid"), "relatedId", x.relatedId,
                        "title", x.title, "subtype", x.subtype, "bef", x.bef, "aft", x.aft, "type", x.type, "time",
                        millis(x.date), "fei_lcid", Json.str(c, "lcid"), "fei_entname", Json.str(c, "fei_entname")));
            }
            groups += types.size();
            current++;
            result.add(Json.obj("time", d.getKey(), "timeAxis", axis));
        }
        return Json.obj("current", current, "total", days.size(), "result", result);
    }
}
