/*
 * No instance is cached: getInstance builds a fresh wrapper on every call, and all of them read
 * and write one default store.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import tiptop.mb.apps.slideshowvdomaker.foldergallery.MyApplication;

/**
 * The app's default SharedPreferences. A null context still answers: the application's store is
 * the same one.
 */
public class PrefManager {
    private final SharedPreferences prefs;

    private PrefManager(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static PrefManager getInstance(Context context) {
        return new PrefManager(context != null ? context : MyApplication.getInstance());
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply returns before the disk write; the new value is visible to get calls at once, but
        // a crash right after may lose it.
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
