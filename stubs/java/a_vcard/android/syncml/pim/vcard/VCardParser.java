// Stand-in for the vCard library (a_vcard.android.syncml.pim.vcard.VCardParser): reads vCard 2.1
// and 3.0 text into a VDataBuilder, one VNode per BEGIN:VCARD..END:VCARD block. Property names are
// upper-cased without their group prefix; values are kept as written, except that
// quoted-printable values are decoded in their CHARSET (or the charset passed in) and 3.0 escapes
// \n, \, and \\ are undone.
package a_vcard.android.syncml.pim.vcard;

import a_vcard.android.syncml.pim.PropertyNode;
import a_vcard.android.syncml.pim.VDataBuilder;
import a_vcard.android.syncml.pim.VNode;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VCardParser {

    /** Returns false when the text holds no complete BEGIN..END block. */
    public boolean parse(String data, String charset, VDataBuilder builder) throws UnsupportedEncodingException {
        boolean found = false;
        VNode node = null;
        int depth = 0;
        for (String line : unfold(data)) {
            if (line.trim().length() == 0) {
                continue;
            }
            PropertyNode prop = parseLine(line, charset);
            if (prop == null) {
                continue;
            }
            if ("BEGIN".equals(prop.propName)) {
                if (depth++ == 0) {
                    node = new VNode();
                }
            } else if ("END".equals(prop.propName)) {
                if (depth > 0 && --depth == 0) {
                    builder.vNodeList.add(node);
                    node = null;
                    found = true;
                }
            } else if (node != null && depth == 1) {
                node.propList.add(prop);
            }
        }
        return found;
    }

    /** Joins folded lines: a line starting with a space or tab continues the one before, and a
     *  quoted-printable value ending in '=' continues on the next line. */
    private static List<String> unfold(String data) {
        List<String> lines = new ArrayList<String>();
        StringBuilder cur = null;
        for (String raw : data.split("\r\n|\r|\n", -1)) {
            if (cur != null && (raw.startsWith(" ") || raw.startsWith("\t"))) {
                cur.append(raw.substring(1));
                continue;
            }
            if (cur != null && isQuotedPrintable(cur) && cur.length() > 0 && cur.charAt(cur.length() - 1) == '=') {
                cur.setLength(cur.length() - 1);
                cur.append(raw);
                continue;
            }
            if (cur != null) {
                lines.add(cur.toString());
            }
            cur = new StringBuilder(raw);
        }
        if (cur != null) {
            lines.add(cur.toString());
        }
        return lines;
    }

    private static boolean isQuotedPrintable(CharSequence line) {
        String s = line.toString();
        int colon = s.indexOf(':');
        return colon > 0 && s.substring(0, colon).toUpperCase(Locale.US).contains("QUOTED-PRINTABLE");
    }

    private static PropertyNode parseLine(String line, String charset) throws UnsupportedEncodingException {
        int colon = line.indexOf(':');
        if (colon <= 0) {
            return null;
        }
        String[] head = line.substring(0, colon).split(";");
        String name = head[0].trim();
        int dot = name.lastIndexOf('.');
        if (dot >= 0) {
            name = name.substring(dot + 1);
        }
        boolean quotedPrintable = false;
        String valueCharset = charset;
        for (int i = 1; i < head.length; i++) {
            String param = head[i].trim();
            String upper = param.toUpperCase(Locale.US);
            if (upper.equals("QUOTED-PRINTABLE") || upper.equals("ENCODING=QUOTED-PRINTABLE")) {
                quotedPrintable = true;
            } else if (upper.startsWith("CHARSET=")) {
                valueCharset = param.substring("CHARSET=".length());
            }
        }
        String value = line.substring(colon + 1);
        PropertyNode prop = new PropertyNode();
        prop.propName = name.toUpperCase(Locale.US);
        if (quotedPrintable) {
            prop.propValue = decodeQuotedPrintable(value, valueCharset == null ? "UTF-8" : valueCharset);
        } else {
            prop.propValue = unescape(value);
        }
        return prop;
    }

    private static String decodeQuotedPrintable(String value, String charset) throws UnsupportedEncodingException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '=' && i + 2 < value.length() && isHex(value.charAt(i + 1)) && isHex(value.charAt(i + 2))) {
                out.write(Integer.parseInt(value.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                byte[] bytes = String.valueOf(c).getBytes(charset);
                out.write(bytes, 0, bytes.length);
            }
        }
        return new String(out.toByteArray(), charset);
    }

    private static boolean isHex(char c) {
        return Character.digit(c, 16) >= 0;
    }

    private static String unescape(String value) {
        if (value.indexOf('\\') < 0) {
            return value;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' && i + 1 < value.length()) {
                char n = value.charAt(i + 1);
                if (n == 'n' || n == 'N') {
                    sb.append('\n');
                    i++;
                    continue;
                } else if (n == ',' || n == '\\') {
                    sb.append(n);
                    i++;
                    continue;
                }
            }
            sb.append(c);
        }
        return sb.toString();
    }
}
