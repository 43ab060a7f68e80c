/*
 * Stands in for the app's server: the small JSON toolkit its handlers share (gson trees). Every
 * answer is the app's BaseResponse: respCode (0 = ok), respDesc and, where a bean reads it, data.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collection;

final class Json {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {
    }

    static JsonObject ok() {
        return obj("respCode", 0, "respDesc", "成功");
    }

    static JsonObject ok(Object data) {
        JsonObject o = ok();
        o.add("data", tree(data));
        return o;
    }

    static JsonObject okMsg(String desc, Object data) {
        JsonObject o = obj("respCode", 0, "respDesc", desc);
        if (data != null) {
            o.add("data", tree(data));
        }
        return o;
    }

    static JsonObject fail(int code, String desc) {
        return obj("respCode", code, "respDesc", desc);
    }

    /** An object from key, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], tree(kv[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object o : items) {
            a.add(tree(o));
        }
        return a;
    }

    static JsonElement tree(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof String) {
            return new JsonPrimitive((String) v);
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof Collection) {
            return arr((Collection<?>) v);
        }
        return GSON.toJsonTree(v);
    }

    /** A paged slice: {list, total, totalPages, page, rows}. */
    static JsonObject page(JsonArray all, int page, int rows) {
        JsonArray list = new JsonArray();
        int from = (page - 1) * rows;
        for (int i = from; i < all.size() && i < from + rows; i++) {
            list.add(all.get(i));
        }
        int pages = (all.size() + rows - 1) / rows;
        return obj("list", list, "total", all.size(), "totalPages", pages, "page", page, "rows", rows);
    }

    /** The member as text ("" when missing or null). */
    static String str(JsonObject o, String key) {
        if (o == null) {
            return "";
        }
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonArray array(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Parses text that the app sent as JSON; null when it isn't. */
    static JsonElement parse(String text) {
        if (text == null || text.trim().length() == 0) {
            return null;
        }
        try {
            return com.google.gson.JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A JSON array of strings sent as text (the card's "mobile" etc.), as its JSON text again. */
    static JsonArray strings(String text) {
        JsonElement e = parse(text);
        JsonArray out = new JsonArray();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (!x.isJsonNull()) {
                    out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
                }
            }
        } else if (text != null && text.trim().length() > 0 && e == null) {
            out.add(text.trim());
        } else if (e != null && e.isJsonPrimitive()) {
            out.add(e.getAsString());
        }
        return out;
    }
}
