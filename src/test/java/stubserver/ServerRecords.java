package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** What the server stand-in was sent, for tests to check (the behaviour log, the comments). */
public final class ServerRecords {

    private ServerRecords() {
    }

    /** The page visits uploaded by this user: their targetIds, in the order they came. */
    public static List<Integer> visits(String userId) {
        List<Integer> out = new ArrayList<Integer>();
        synchronized (Store.class) {
            for (JsonObject o : Store.BEHAVIOUR) {
                // Entries of other users are skipped; the order is that of Store.BEHAVIOUR.
                if (userId.equals(Json.str(o, "userId"))) {
                    // Each entry of this user must carry a numeric targetId.
                    out.add(o.get("targetId").getAsInt());
                }
            }
        }
        return out;
    }

    /** The comments sent on a headline or focus item (/home/saveFocusComment), oldest first. */
    public static List<String> comments(String focusId) {
        List<String> out = new ArrayList<String>();
        synchronized (Store.class) {
            List<JsonObject> l = Store.COMMENTS.get(focusId);
            // A focus item with no comments gives an empty list.
            if (l != null) {
                for (JsonObject o : l) {
                    out.add(Json.str(o, "comment"));
                }
            }
        }
        return out;
    }
}
