package tiptop.mb.apps.slideshowvdomaker.foldergallery;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import unnamed.FileHelper;
import unnamed.ImageItem;
import unnamed.PrefManager;
import unnamed.ProgressListener;
import unnamed.SelectionCallback;
import unnamed.ThemeType;

/**
 * The app's state: the device's pictures by folder, the selection, the music, the theme and the
 * rendered images of the project under way.
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    public static boolean isEditMode;
    public static boolean selectionMode;
    public static boolean isImageRemoved;
    public static int editPosition;
    public static int videoWidth = 480;
    public static int videoHeight = 480;

    public int minPosition = Integer.MAX_VALUE;
    public int selectedMusicIndex;
    public ThemeType selectedTheme;
    /** The rendered images of the selected theme, in the order the video shows them. */
    public final ArrayList<String> videoImages = new ArrayList<>();

    private final LinkedHashMap<String, ArrayList<ImageItem>> imageFolders = new LinkedHashMap<>();
    private final ArrayList<ImageItem> selectedImages = new ArrayList<>();
    private String selectedFolderId;
    private SelectionCallback music;
    private SelectionCallback selectionCallback;
    private ProgressListener progressListener;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FileHelper.init(this);
        selectedTheme = ThemeType.valueOf(getCurrentTheme());
    }

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** Reads the device's pictures from the media store, newest first, by folder. */
    public void loadImageFolders() {
        imageFolders.clear();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            ImageItem item = new ImageItem();
            item.imagePath = cursor.getString(0);
            item.bucketName = cursor.getString(1);
            addImage(item);
        }
        cursor.close();
        if (selectedFolderId == null && !imageFolders.isEmpty()) {
            selectedFolderId = getImageFolders().get(0);
        }
    }

    public ArrayList<String> getImageFolders() {
        return new ArrayList<>(imageFolders.keySet());
    }

    public ArrayList<ImageItem> getImagesByFolder(String folderId) {
        ArrayList<ImageItem> images = imageFolders.get(folderId);
        return images != null ? images : new ArrayList<ImageItem>();
    }

    public String getSelectedFolderId() {
        return selectedFolderId;
    }

    public void setSelectedFolderId(String folderId) {
        selectedFolderId = folderId;
    }

    /** A picture joins its folder, the folder made when it is new. */
    public void addImage(ImageItem item) {
        if (!imageFolders.containsKey(item.bucketName)) {
            imageFolders.put(item.bucketName, new ArrayList<ImageItem>());
        }
        imageFolders.get(item.bucketName).add(item);
    }

    public ArrayList<ImageItem> getSelectedImages() {
        return selectedImages;
    }

    public void addSelectedImage(ImageItem item) {
        selectedImages.add(item);
        item.selectedCount++;
    }

    public void removeSelectedImage(int index) {
        selectedImages.remove(index).selectedCount--;
    }

    /** Starts a new project: nothing selected, nothing rendered. */
    public void resetSession() {
        for (ImageItem item : selectedImages) {
            item.selectedCount = 0;
        }
        selectedImages.clear();
        videoImages.clear();
        minPosition = Integer.MAX_VALUE;
    }

    /** Only the phone makers whose auto-start screen the launcher opens need the prompt. */
    public boolean needsAutoStartPrompt(String screenName, int attempts) {
        return "Xiaomi".equals(Build.MANUFACTURER) || "asus".equals(Build.MANUFACTURER);
    }

    /** The device's songs from the media store. */
    public ArrayList<SelectionCallback> getMusicList() {
        ArrayList<SelectionCallback> songs = new ArrayList<>();
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DURATION},
                null, null, MediaStore.Audio.Media.TITLE);
        if (cursor == null) {
            return songs;
        }
        while (cursor.moveToNext()) {
            SelectionCallback song = new SelectionCallback();
            song.path = cursor.getString(0);
            song.title = cursor.getString(1);
            song.duration = cursor.getLong(2);
            songs.add(song);
        }
        cursor.close();
        return songs;
    }

    public SelectionCallback getMusic() {
        return music;
    }

    public void setMusic(SelectionCallback music) {
        this.music = music;
    }

    public void setSelectionCallback(SelectionCallback selectionCallback) {
        this.selectionCallback = selectionCallback;
    }

    public String getCurrentTheme() {
        return PrefManager.getInstance(this).getString("current_theme", ThemeType.FADE.toString());
    }

    public void setCurrentTheme(String theme) {
        PrefManager.getInstance(this).putString("current_theme", theme);
    }

    public ProgressListener getProgressListener() {
        return progressListener;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }
}
