// Stand-in for the vCard library's text helper (a_vcard.android.text.TextUtils).
package a_vcard.android.text;

public class TextUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
