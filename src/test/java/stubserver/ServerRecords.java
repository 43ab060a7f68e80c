package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** What the server stand-in was sent, for tests to check (the behaviour log). */
public final class ServerRecords {

    private ServerRecords() {
    }

    /** The page visits uploaded by this user: their targetIds, in the order they came. */
    public static List<Integer> visits(String userId) {
        List<Integer> out = new ArrayList<Integer>();
        synchronized (Store.class) {
            for (JsonObject o : Store.BEHAVIOUR) {
                if (userId.equals(Json.str(o, "userId"))) {
                    out.add(o.get("targetId").getAsInt());
                }
            }
        }
        return out;
    }
}
