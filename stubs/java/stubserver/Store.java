/*
 * Stands in for the app's server: what users send, kept in memory while it runs - accounts and
 * SMS codes, followed companies and their groups, business cards and card groups, tags, praise
 * and comments, feedback, corrections, the behaviour log, orders.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

final class Store {

    static final class Account {
        String userId;
        String mobile;
        String pwd;
        /** "1" a registered user, "3" a visitor (PageAccessManager blocks state "3"). */
        String state;
        long created;
    }

    static final class Follow {
        String id;
        String lcid;
        long time;
        boolean top;
        boolean read;
    }

    static final class Group {
        String id;
        String name;
        long time;
        final List<String> members = new ArrayList<String>();
    }

    private static final AtomicInteger SEQ = new AtomicInteger(1000);

    static final Map<String, Account> BY_MOBILE = new HashMap<String, Account>();
    static final Map<String, Account> BY_ID = new HashMap<String, Account>();
    static final Map<String, String> CAPTCHAS = new HashMap<String, String>();
    static final Map<String, LinkedHashMap<String, Follow>> FOLLOWS = new HashMap<String, LinkedHashMap<String, Follow>>();
    static final Map<String, List<Group>> COMPANY_GROUPS = new HashMap<String, List<Group>>();
    static final Map<String, Long> CHECK_TIME = new HashMap<String, Long>();
    /** Every card by id; each card's "userId" names its holder. */
    static final Map<String, JsonObject> CARDS = new LinkedHashMap<String, JsonObject>();
    static final Map<String, List<Group>> CARD_GROUPS = new HashMap<String, List<Group>>();
    static final Map<String, List<JsonObject>> TAGS = new HashMap<String, List<JsonObject>>();
    static final Map<String, List<String>> SELECTED_TAGS = new HashMap<String, List<String>>();
    static final Map<String, JsonObject> TAG_ORDER = new HashMap<String, JsonObject>();
    static final Map<String, Set<String>> PRAISE = new HashMap<String, Set<String>>();
    static final Map<String, List<JsonObject>> COMMENTS = new HashMap<String, List<JsonObject>>();
    static final List<JsonObject> FEEDBACK = new ArrayList<JsonObject>();
    static final List<JsonObject> CORRECTIONS = new ArrayList<JsonObject>();
    static final List<JsonObject> BEHAVIOUR = new ArrayList<JsonObject>();
    static final List<JsonObject> APP_STARTS = new ArrayList<JsonObject>();
    static final List<JsonObject> EMAILS = new ArrayList<JsonObject>();
    static final Map<String, JsonObject> ORDERS = new LinkedHashMap<String, JsonObject>();
    /** userId|date -> lcids of company details opened that day. */
    static final Map<String, Set<String>> VISITS = new HashMap<String, Set<String>>();
    /** userId -> the image captcha code it must type, while one is pending. */
    static final Map<String, String> IMAGE_CAPTCHA = new HashMap<String, String>();
    static final Set<String> CAPTCHA_PASSED = new HashSet<String>();

    private Store() {
    }

    static synchronized void reset() {
        BY_MOBILE.clear();
        BY_ID.clear();
        CAPTCHAS.clear();
        FOLLOWS.clear();
        COMPANY_GROUPS.clear();
        CHECK_TIME.clear();
        CARDS.clear();
        CARD_GROUPS.clear();
        TAGS.clear();
        SELECTED_TAGS.clear();
        TAG_ORDER.clear();
        PRAISE.clear();
        COMMENTS.clear();
        FEEDBACK.clear();
        CORRECTIONS.clear();
        BEHAVIOUR.clear();
        APP_STARTS.clear();
        EMAILS.clear();
        ORDERS.clear();
        VISITS.clear();
        IMAGE_CAPTCHA.clear();
        CAPTCHA_PASSED.clear();
    }

    static String newId(String prefix) {
        return prefix + SEQ.incrementAndGet();
    }

    static String date(long t) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
    }

    static String dateTime(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    // ------------------------------------------------------------------ accounts

    static synchronized Account account(String mobile) {
        return BY_MOBILE.get(mobile);
    }

    static synchronized Account user(String userId) {
        return userId == null ? null : BY_ID.get(userId);
    }

    static synchronized Account addAccount(String mobile, String pwd, String state) {
        Account a = new Account();
        a.userId = newId("U");
        a.mobile = mobile;
        a.pwd = pwd;
        a.state = state;
        a.created = System.currentTimeMillis();
        BY_MOBILE.put(mobile, a);
        BY_ID.put(a.userId, a);
        return a;
    }

    static synchronized void putCaptcha(String mobile, String type, String code) {
        CAPTCHAS.put(mobile + "|" + type, code);
    }

    static synchronized String captcha(String mobile, String type) {
        return CAPTCHAS.get(mobile + "|" + type);
    }

    static synchronized void dropCaptcha(String mobile, String type) {
        CAPTCHAS.remove(mobile + "|" + type);
    }

    // ------------------------------------------------------------------ follows

    static synchronized LinkedHashMap<String, Follow> follows(String userId) {
        LinkedHashMap<String, Follow> m = FOLLOWS.get(userId);
        if (m == null) {
            m = new LinkedHashMap<String, Follow>();
            FOLLOWS.put(userId, m);
        }
        return m;
    }

    static synchronized Follow follow(String userId, String lcid) {
        if (userId == null || userId.length() == 0) {
            return null;
        }
        LinkedHashMap<String, Follow> m = FOLLOWS.get(userId);
        return m == null ? null : m.get(lcid);
    }

    static synchronized void markUnread(String lcid) {
        for (Map<String, Follow> follows : FOLLOWS.values()) {
            Follow f = follows.get(lcid);
            if (f != null) {
                f.read = false;
            }
        }
    }

    static synchronized List<Group> companyGroups(String userId) {
        List<Group> g = COMPANY_GROUPS.get(userId);
        if (g == null) {
            g = new ArrayList<Group>();
            COMPANY_GROUPS.put(userId, g);
        }
        return g;
    }

    static synchronized List<Group> cardGroups(String userId) {
        List<Group> g = CARD_GROUPS.get(userId);
        if (g == null) {
            g = new ArrayList<Group>();
            CARD_GROUPS.put(userId, g);
        }
        return g;
    }

    static Group group(List<Group> groups, String id) {
        for (Group g : groups) {
            if (g.id.equals(id)) {
                return g;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ cards

    /** The user's cards, newest first. */
    static synchronized List<JsonObject> cards(String userId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : CARDS.values()) {
            if (Json.str(c, "userId").equals(userId)) {
                out.add(0, c);
            }
        }
        return out;
    }

    static synchronized JsonObject card(String id) {
        return CARDS.get(id);
    }

    // ------------------------------------------------------------------ tags

    static synchronized List<JsonObject> tags(String userId) {
        List<JsonObject> t = TAGS.get(userId);
        if (t == null) {
            t = new ArrayList<JsonObject>();
            TAGS.put(userId, t);
        }
        return t;
    }
}
