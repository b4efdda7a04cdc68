package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;

import tiptop.mb.apps.slideshowvdomaker.R;

/**
 * Where the app keeps its files: saved videos and edited pictures in the public folders, the rest
 * in the app's own storage. init sets the places when the application starts.
 */
public class FileHelper {
    public static File folder;
    public static File imageDir;
    public static File tempDir;
    public static File frameFile;
    private static File appDir;

    public static void init(Context context) {
        String name = context.getString(R.string.app_name);
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), name);
        imageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        appDir = getAppDir(context);
        tempDir = new File(appDir, "tmp");
        frameFile = new File(appDir, "frame.png");
    }

    public static File getAppDir(Context context) {
        return context.getFilesDir();
    }

    /** The folder that a theme's rendered images go to. */
    public static File getThemeFolder(String themeName) {
        return new File(appDir, themeName);
    }

    /** Deletes the file, or the folder with all it holds. */
    public static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    public static void deleteThemeFolder(String themeName) {
        delete(getThemeFolder(themeName));
    }

    public static void clearTemp(Context context) {
        File temp = new File(getAppDir(context), "tmp");
        delete(temp);
        temp.mkdirs();
    }

    /** Keeps the first of each path, in order. */
    public static ArrayList<String> removeDuplicates(ArrayList<String> paths) {
        return new ArrayList<>(new LinkedHashSet<>(paths));
    }
}
