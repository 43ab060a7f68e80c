// Stand-in for the vCard library's log helper (a_vcard.android.util.Log): writes to Android's log.
package a_vcard.android.util;

public class Log {

    public static int v(String tag, String msg) {
        return android.util.Log.v(tag, String.valueOf(msg));
    }

    public static int i(String tag, String msg) {
        return android.util.Log.i(tag, String.valueOf(msg));
    }

    public static int e(String tag, String msg) {
        return android.util.Log.e(tag, String.valueOf(msg));
    }
}
