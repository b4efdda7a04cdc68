/*
 * Rendering runs on a new thread for each start command. createImages copies the selection, then
 * for each picture writes, in playback order, the transition frames from the previous picture and
 * then the picture itself, all through save. save is the only place that writes files, appends to
 * videoImages and reports progress, and it rechecks MyApplication.selectedTheme before every
 * write. The output size comes from MyApplication.videoWidth and videoHeight.
 */
package tiptop.mb.apps.slideshowvdomaker.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import tiptop.mb.apps.slideshowvdomaker.foldergallery.MyApplication;
import unnamed.FileHelper;
import unnamed.ImageItem;
import unnamed.ImageUtils;
import unnamed.ProgressListener;
import unnamed.ThemeType;

/**
 * Renders the selected pictures for the theme named by "selected_theme": each picture upright over
 * a blurred copy of itself, then the theme's transition frames to the next one. Each file joins
 * MyApplication.videoImages as it is written. A theme change stops the run; the service stops
 * itself when done.
 */
public class ImageCreatorService extends Service {
    /**
     * Frames between two pictures. Frame k is drawn at progress k/9, so with 8 the fractions run
     * from 1/9 to 8/9 and never repeat either picture.
     */
    public static final int TRANSITION_FRAMES = 8;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // valueOf throws on a missing or unknown theme name, in onStartCommand itself and before
        // any rendering starts.
        final ThemeType theme = ThemeType.valueOf(intent.getStringExtra("selected_theme"));
        new Thread() {
            public void run() {
                try {
                    createImages(theme);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // stopSelf(startId) stops the service only if no later start has come in, so an
                // older run that finishes does not end a newer one.
                stopSelf(startId);
            }
        }.start();
        return START_NOT_STICKY;
    }

    private void createImages(ThemeType theme) throws IOException {
        MyApplication app = MyApplication.getInstance();
        ArrayList<ImageItem> images = new ArrayList<>(app.getSelectedImages());
        File dir = FileHelper.getThemeFolder(theme.toString());
        dir.mkdirs();
        int width = MyApplication.videoWidth;
        int height = MyApplication.videoHeight;
        // This is n pictures plus 8 frames for each of the n - 1 gaps: 3 pictures give 3 * 9 - 8 =
        // 19 files.
        int steps = images.size() * (TRANSITION_FRAMES + 1) - TRANSITION_FRAMES;
        int done = 0;
        Bitmap previous = null;
        for (int i = 0; i < images.size(); i++) {
            Bitmap upright = ImageUtils.loadRotatedBitmap(images.get(i).imagePath);
            Bitmap background = ImageUtils.centerCrop(upright.copy(Bitmap.Config.ARGB_8888, true), width, height);
            Bitmap picture = ImageUtils.drawOnBlurredBackground(upright, background, width, height);
            for (int k = 1; previous != null && k <= TRANSITION_FRAMES; k++) {
                Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                theme.drawFrame(new Canvas(frame), previous, picture, k / (float) (TRANSITION_FRAMES + 1));
                // A false result ends the whole run, and files already written stay. For example,
                // i = 2 and k = 5 give tr_002_05.jpg.
                if (!save(app, theme, frame, new File(dir, String.format(Locale.US, "tr_%03d_%02d.jpg", i, k)), ++done, steps)) {
                    return;
                }
            }
            if (!save(app, theme, picture, new File(dir, String.format(Locale.US, "pic_%03d.jpg", i)), ++done, steps)) {
                return;
            }
            previous = picture;
        }
    }

    /** Writes one image and adds it to videoImages; false, writing nothing, once the theme has changed. */
    private boolean save(MyApplication app, ThemeType theme, Bitmap image, File file, int done, int steps) throws IOException {
        // The theme is compared by identity with the one taken at start, so a new choice stops
        // this run at its next file.
        if (theme != app.selectedTheme) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        app.videoImages.add(file.getAbsolutePath());
        ProgressListener listener = app.getProgressListener();
        if (listener != null) {
            listener.onPrepareProgress(100f * done / steps);
        }
        return true;
    }
}
