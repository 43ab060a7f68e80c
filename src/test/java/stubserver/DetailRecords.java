package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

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
}
