package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** What the server stand-in received, for the account tests to check (copies of its Store lists). */
public final class AccountRecords {

    private AccountRecords() {
    }

    /** The start/stop logs (/log/appStart) and first-active logs: userId, imei, threadId, type, kind. */
    public static List<JsonObject> appStarts() {
        return copy(Store.APP_STARTS);
    }

    /** The feedback sent (/suggestion/save, /suggestion/seven/save): userId, type, content, images. */
    public static List<JsonObject> feedback() {
        return copy(Store.FEEDBACK);
    }

    /** The data-error reports (/corrections/saveCorrection): lcid, companyName, functionName, content, images. */
    public static List<JsonObject> corrections() {
        return copy(Store.CORRECTIONS);
    }

    /** The user id of a registered mobile, or null. */
    public static String userId(String mobile) {
        synchronized (Store.class) {
            Store.Account a = Store.account(mobile);
            return a == null ? null : a.userId;
        }
    }

    /** The cards a user holds on the server (each card's fields as the app reads them). */
    public static List<JsonObject> cards(String userId) {
        return copy(Store.cards(userId));
    }

    private static List<JsonObject> copy(List<JsonObject> from) {
        synchronized (Store.class) {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject o : from) {
                out.add(o.deepCopy());
            }
            return out;
        }
    }
}
