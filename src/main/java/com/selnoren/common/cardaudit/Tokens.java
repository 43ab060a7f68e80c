/*
 * Shared constants for the card audit screens: intent extra keys, field indices, result codes and
 * action flags. Section is the serializable key/value record that activities pass to each other in
 * intents. EngineCategory turns engine category keys into localized display names, building its
 * lookup map on first use, and turns display names back into keys by reverse search. UiCategory
 * groups engine keys under the UI categories, with four phone kinds collected under tel, and turns
 * a display name into a section id through EngineCategory.
 */
package com.selnoren.common.cardaudit;

import android.content.res.Resources;

import com.selnoren.common.LibApp;
import com.selnoren.common.util.ArrayUtils;
import com.selnoren.common.util.Item;
import com.selnoren.common.util.KeyValue;
import com.selnoren.common.util.Res;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public interface Tokens extends ICardAuditGroup {

    String SECTION = "section";
    String SECTION_ID = "listnameid";
    String SECTION_ITEM_INDEX = "listid";

    /**
     * These indices follow the order of UiCategory.UI_CATEGORIES, so getCat(TEL) gives "tel" and
     * getCat(QQ) gives "qq".
     */
    int NAME = 0;
    int JOBTITLE = 1;
    int COMPANY = 2;
    int TEL = 3;
    int EMAIL = 4;
    int WEB = 5;
    int ADDRESS = 6;
    int POSTCODE = 7;
    int NOTE = 8;
    int QQ = 9;

    String REF_IMG = "refImg";
    int RESULT_CODE_AUDIT_EDIT_ADD = 0;
    int RESULT_CODE_AUDIT_EDIT_DELETE = 1;
    int RESULT_CODE_AUDIT_EDIT_SAVE = 2;
    int FLAG_ACTION_CARD_AUDIT_ADD = 1;
    int FLAG_ACTION_CARD_AUDIT_EDIT = 2;

    /**
     * Serializable so it can be put into an intent extra, as is done under the SECTION key.
     */
    public static class Section implements Serializable {
        public int id;
        public int itemIndex;
        public String key;
        public String value;

        public Section (final int id, final int itemIndex, final String key, final String value) {
            this.id = id;
            this.itemIndex = itemIndex;
            this.key = key;
            this.value = value;
        }

        /**
         * Each setter returns this so calls can be chained, e.g. section.setKey(k).setValue(v).
         */
        public Section setKeyValue (String key, String value) {
            this.key = key;
            this.value = value;
            return this;
        }

        public Section setKey (String key) {
            this.key = key;
            return this;
        }

        public Section setValue (String value) {
            this.value = value;
            return this;
        }

        public KeyValue toKeyValue () {
            return new KeyValue(key, value);
        }

        public Item toItem () {
            // The Item gets id -1 and no reference image data.
            return new Item(-1, key, value, null);
        }

    } 

    public static class EngineCategory {

        /**
         * Null until the first lookup calls initMaps; after that it maps each engine key to its
         * display string.
         */
        private static HashMap<String, String> maps;

        /**
         * The order here sets the order of getEngineDisplayNames; any key missing from this list
         * is shown as a note.
         */
        private static final String[] USEFUL_ENGINE_CATEGORIES = new String[]{
            "name",
            "jobtitle",
            "company",
            "mobile",
            "worktel",
            "hometel",
            "fax",
            "email",
            "web",
            "address",
            "postcode",
            "qq",
            "note"
        };

        public static String getCatDispalyName (String engineCat) {
            // An unlisted key, e.g. "fax2", gets the same display string as "note", and the map is
            // not built.
            if (!ArrayUtils.contains(USEFUL_ENGINE_CATEGORIES, engineCat)) {
                return LibApp.get().getResources().getString(Res.get().getString("ry_audit_note")); // note as other
            }
            if (null == maps) {
                initMaps();
            }
            return maps.get(engineCat);
        }

        public static String getEngineCat (String cat) {
            if (null == maps) {
                initMaps();
            }
            // Linear reverse search by display string that returns null when nothing matches; if
            // two keys share a display string, HashMap iteration order decides which key comes
            // back.
            for (Map.Entry<String, String> entry : maps.entrySet()) {
                if (entry.getValue().equals(cat)) {
                    return entry.getKey();
                }
            }
            return null;
        }

        public static String[] getEngineDisplayNames () {
            if (null == maps) {
                initMaps();
            }
            // Walks the keys in array order and keeps each display string once, so keys that share
            // a display string produce one entry.
            ArrayList<String> res = new ArrayList<String>();
            String display;
            for (String engCat : USEFUL_ENGINE_CATEGORIES) {
                display = getCatDispalyName(engCat);
                if (!res.contains(display)) {
                    res.add(display);
                }
            }
            int i = 0;
            String[] ret = new String[res.size()];
            for (String disp : res) {
                ret[i++] = disp;
            }
            return ret;
        }

        private static void initMaps () {
            // Thirteen entries are put, one for each key of USEFUL_ENGINE_CATEGORIES; the 12 only
            // sizes the initial table.
            maps = new HashMap<String, String>(12);
            Resources res = LibApp.get().getResources();

            maps.put("name", res.getString(Res.get().getString("ry_audit_name")));
            maps.put("jobtitle", res.getString(Res.get().getString("ry_audit_title")));
            maps.put("company", res.getString(Res.get().getString("ry_audit_company")));
            maps.put("mobile", res.getString(Res.get().getString("ry_audit_mobile")));
            maps.put("hometel", res.getString(Res.get().getString("ry_audit_hometel")));
            maps.put("worktel", res.getString(Res.get().getString("ry_audit_worktel")));
            maps.put("fax", res.getString(Res.get().getString("ry_audit_fax")));
            maps.put("email", res.getString(Res.get().getString("ry_audit_email")));
            maps.put("web", res.getString(Res.get().getString("ry_audit_web")));
            maps.put("address", res.getString(Res.get().getString("ry_audit_address")));
            maps.put("postcode", res.getString(Res.get().getString("ry_audit_postcode")));
            maps.put("note", res.getString(Res.get().getString("ry_audit_note")));
            maps.put("qq", res.getString(Res.get().getString("ry_audit_qq")));
        }

        public static String[] getEngineCats () {
            // Returns the internal array itself, so a caller writing into it changes it for every
            // later lookup.
            return USEFUL_ENGINE_CATEGORIES;
        }

        public static String getRandomEngineCat () {
            // Picks one of the 13 keys uniformly and returns its display name, not the key.
            Random rnd = new Random();
            return getCatDispalyName(USEFUL_ENGINE_CATEGORIES[rnd.nextInt(USEFUL_ENGINE_CATEGORIES.length)]);
        }

    }

    /**
     * Represents all category of card audit ui, e.g., {name, jobtitle, company, tel, webs, ...}.
     *
     */
    public static class UiCategory {
        
        /** representing all available categorys of card audit ui field */
        private static final String[] UI_CATEGORIES = new String[] {
            "name",
            "jobtitle",
            "company",
            "tel",
            "email",
            "web",
            "address",
            "postcode",
            "note",
            "qq"
        };

        /**
         * Phone kinds that are merged into the single UI category tel.
         */
        private static String[] TEL_GROUP = new String[]{
            "worktel",
            "hometel",
            "mobile",
            "fax"
        };

        /**
         * Filled once in the static block below: "tel" maps to TEL_GROUP itself, and every other
         * UI category maps to a one-element array holding its own name.
         */
        private static volatile HashMap<String, String[]> ui2engineCatMap = new HashMap<String, String[]>();

        static {

            for (String uiCat : UI_CATEGORIES) {
                if (uiCat.equals("tel")) {
                    ui2engineCatMap.put(uiCat, TEL_GROUP);
                }
                else {
                    ui2engineCatMap.put(uiCat, new String[]{uiCat});
                }
            }
        }

        public static String[] getAllCats () {
            return UI_CATEGORIES;
        }

        public static String getCat (int idx) {
            // Valid only for 0 to 9, matching the field index constants; other values throw
            // ArrayIndexOutOfBoundsException.
            return UI_CATEGORIES[idx];
        }

        public static int getCatsCount () {
            return UI_CATEGORIES.length;
        }

        public static String[] getGroupedEngineKeys (String uiCat) {
            // Returns null for a name that is not a UI category; the tel array is shared, so
            // callers must not write into it.
            return ui2engineCatMap.get(uiCat);
        }

        public static Boolean isEngineCategoryInTelGroup (String engineCategory) {
            return ArrayUtils.contains(TEL_GROUP, engineCategory);
        }

        public static int getSectionId (String engineCategory) {
            // The argument is treated as a display string and turned back into an engine key
            // first. E.g. the display string of "mobile" becomes "mobile", which is not a UI
            // category but is in TEL_GROUP, so the result is 3, the index of "tel".
            engineCategory = EngineCategory.getEngineCat(engineCategory);
            int id = ArrayUtils.indexOf(UI_CATEGORIES, engineCategory);
            if (id > -1) {
                return id;
            }
            else {
                if (isEngineCategoryInTelGroup(engineCategory)) {
                    return ArrayUtils.indexOf(UI_CATEGORIES, "tel");
                }
                else {
                    return -1;
                }
            }
        }

    }

}
