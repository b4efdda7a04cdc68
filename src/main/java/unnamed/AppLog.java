/*
 * Static passthroughs to android.util.Log at debug, info and verbose level, with tag and message
 * unchanged.
 */
package unnamed;

import android.util.Log;

public class AppLog {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void verbose(String tag, String message) {
        Log.v(tag, message);
    }
}
