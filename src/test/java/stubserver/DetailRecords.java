package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** What the server stand-in received, for the company detail tests (copies of its Store lists). */
public final class DetailRecords {

    private DetailRecords() {
    }

    /** The decision reports asked for (/company/sendCompany): userId, email, lcid. */
    public static List<JsonObject> reportEmails() {
        synchronized (Store.class) {
            return new ArrayList<JsonObject>(Store.EMAILS);
        }
    }

    /** The image captcha the server last gave this user (what its picture shows), or null. */
    public static String imageCaptcha(String userId) {
        synchronized (Store.class) {
            return Store.IMAGE_CAPTCHA.get(userId);
        }
    }

    /**
     * A test's stand-in for a busy day: the server counts this user as having already looked at
     * this many other companies today (the daily captcha and limit rules count them).
     */
    public static void visitedToday(String userId, int companies) {
        synchronized (Store.class) {
            // Visits are kept per user per day, under "userId|" followed by today's date.
            String key = userId + "|" + Store.date(System.currentTimeMillis());
            Set<String> seen = Store.VISITS.get(key);
            if (seen == null) {
                seen = new HashSet<String>();
                Store.VISITS.put(key, seen);
            }
            // Names OTHER0, OTHER1 and so on are added until the set holds the number asked for.
            // Visits already there count towards it, so a set already that large gains none.
            for (int i = 0; seen.size() < companies; i++) {
                seen.add("OTHER" + i);
            }
        }
    }
}
