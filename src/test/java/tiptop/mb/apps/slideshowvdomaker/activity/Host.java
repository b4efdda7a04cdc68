/*
 * Prepares the test device for the screen tests. setUp writes three solid-colour JPEGs into
 * DCIM/Camera, registers the media store provider under the "media" authority, gives every played
 * media a three-second length and, when asked, grants storage permissions. The other helpers drive
 * Robolectric's paused main looper and read what a screen started or shows.
 */
package tiptop.mb.apps.slideshowvdomaker.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import unnamed.MediaStoreProvider;

/** The host's part for the screens' tests: pictures on the device, its media store, the user's Allow. */
public final class Host {
    public static void setUp(boolean allowStorage) throws Exception {
        for (int i = 0; i < 3; i++) {
            // Each picture gets one channel at 0x50, all opaque: i=0 gives 0xff000050, i=1 gives
            // 0xff005000 and i=2 gives 0xff500000.
            picture(Environment.DIRECTORY_DCIM + "/Camera", "p" + i + ".jpg", 0xff000000 | (0x50 << (8 * i)));
        }
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Every data source reports a length of 3000 ms and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        if (allowStorage) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    public static File picture(String folder, String name, int color) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Runs the main looper until the condition holds, for at most a minute. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 600 rounds of a 100 ms sleep make up the minute. The loop stops early once done holds,
        // and returns without failing if it never does.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // One last idle runs whatever the final check's work posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static View child(Activity activity, int listId, int position, int viewId) {
        // position counts the list's attached children, not adapter positions, so it equals the
        // adapter position only while the first item is the first child shown.
        return ((ViewGroup) activity.findViewById(listId)).getChildAt(position).findViewById(viewId);
    }
}
