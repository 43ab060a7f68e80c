/*
 * Stands in for the app's server: one request as the handlers see it. Reads the query string and
 * the body (a UTF-8 form, or multipart/form-data as xUtils and loopj send with files); a field
 * sent without '=' (the app's null userId) counts as empty. Files come with their bytes.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Call {

    String method;
    String path;
    final Map<String, String> params = new LinkedHashMap<String, String>();
    /** Field name -> file names sent under it. */
    final Map<String, List<String>> files = new LinkedHashMap<String, List<String>>();
    /** The files' bytes, in the order sent: {field name, file name} and the data. */
    final List<String[]> uploadNames = new ArrayList<String[]>();
    final List<byte[]> uploads = new ArrayList<byte[]>();

    static Call read(HttpExchange ex) throws IOException {
        Call c = new Call();
        c.method = ex.getRequestMethod();
        c.path = ex.getRequestURI().getRawPath();
        c.path = URLDecoder.decode(c.path, "UTF-8");
        c.form(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0) {
            if (type != null && type.toLowerCase().startsWith("multipart/")) {
                c.multipart(body, type);
            } else {
                c.form(new String(body, StandardCharsets.UTF_8));
            }
        }
        return c;
    }

    /** The field's value, or "" when it wasn't sent. */
    String get(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    /** The first of the names that was sent with a value. */
    String any(String... names) {
        for (String n : names) {
            String v = get(n);
            if (v.length() > 0) {
                return v;
            }
        }
        return "";
    }

    int num(String name, int fallback) {
        try {
            return Integer.parseInt(get(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    String userId() {
        return get("userId");
    }

    int page() {
        return Math.max(1, num("page", 1));
    }

    int rows(int fallback) {
        int r = num("rows", fallback);
        return r <= 0 ? fallback : r;
    }

    private void form(String text) throws IOException {
        if (text == null || text.length() == 0) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private void multipart(byte[] body, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = type.substring(b + 9).split(";")[0].trim();
        if (boundary.startsWith("\"")) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        // ISO-8859-1 keeps one char per byte, so offsets found here are byte offsets.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String marker = "--" + boundary;
        int pos = all.indexOf(marker);
        while (pos >= 0) {
            int start = pos + marker.length();
            if (all.startsWith("--", start)) {
                break;
            }
            int next = all.indexOf(marker, start);
            if (next < 0) {
                break;
            }
            String part = all.substring(start, next);
            int split = part.indexOf("\r\n\r\n");
            if (split >= 0) {
                String head = part.substring(0, split);
                String value = part.substring(split + 4);
                if (value.endsWith("\r\n")) {
                    value = value.substring(0, value.length() - 2);
                }
                String name = attr(head, "name");
                String fileName = attr(head, "filename");
                if (name != null) {
                    if (fileName != null) {
                        List<String> list = files.get(name);
                        if (list == null) {
                            list = new ArrayList<String>();
                            files.put(name, list);
                        }
                        String fname = new String(fileName.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                        list.add(fname + " (" + value.length() + " bytes)");
                        uploadNames.add(new String[] {name, fname});
                        uploads.add(value.getBytes(StandardCharsets.ISO_8859_1));
                    } else {
                        params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                    }
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        String lower = head.toLowerCase();
        int i = lower.indexOf("; " + key + "=\"");
        if (i < 0) {
            i = lower.indexOf(";" + key + "=\"");
            if (i < 0) {
                return null;
            }
            i += key.length() + 3;
        } else {
            i += key.length() + 4;
        }
        int end = head.indexOf('"', i);
        return end < 0 ? null : head.substring(i, end);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
