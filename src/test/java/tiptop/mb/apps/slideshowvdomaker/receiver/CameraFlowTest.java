/*
 * Drives the camera-triggered movie offer end to end under Robolectric. shoot writes a JPEG into
 * DCIM/Camera and hands the new-picture broadcast straight to CameraStateReceiver, which is
 * expected to start CameraStateService. That service's watcher schedules an alarm whose intent
 * starts CameraHelpingService, which posts notification 307; tapping it opens
 * Ssm_ImageEditActivity with the pictures already selected. Both tests read static AppUtils
 * fields, which setUp resets before each one.
 */
package tiptop.mb.apps.slideshowvdomaker.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import tiptop.mb.apps.slideshowvdomaker.R;
import tiptop.mb.apps.slideshowvdomaker.activity.Host;
import tiptop.mb.apps.slideshowvdomaker.activity.Ssm_ImageEditActivity;
import tiptop.mb.apps.slideshowvdomaker.activity.Ssm_ImageSelectionActivity;
import tiptop.mb.apps.slideshowvdomaker.activity.Ssm_SettingsActivity;
import tiptop.mb.apps.slideshowvdomaker.foldergallery.MyApplication;
import unnamed.AppUtils;
import unnamed.ImageItem;
import unnamed.MediaStoreProvider;
import unnamed.PrefManager;

/**
 * NATIVE graphics makes Bitmap drawing and JPEG compression produce real pixels, which the shot
 * files and the square preview check rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraFlowTest {
    private MyApplication app;
    private AlarmManager alarms;

    @Before
    public void setUp() {
        app = MyApplication.getInstance();
        alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The announced URIs use the media authority, so the provider must answer it before any
        // picture is announced.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // -1 in both times means no capture window is open; the first test later waits for
        // startTime to return to -1. These statics outlive a test, so without the reset one test's
        // captured paths would carry into the next.
        AppUtils.startTime = -1;
        AppUtils.endTime = -1;
        AppUtils.capturedPaths.clear();
        AppUtils.cameraImages = null;
    }

    /** The host's part: the camera saves a picture and the system announces it. */
    private File shoot(String name) throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff000000 | name.hashCode());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        announce(file);
        return file;
    }

    private void announce(File file) {
        // Masking with 0x7fffffffL drops the sign, so a path whose hash is -5 gets id 2147483643.
        // The same path always gives the same URI, which the repeat announcement in the second
        // test depends on.
        Uri uri = Uri.parse("content://media/external/images/media/" + (file.getPath().hashCode() & 0x7fffffffL));
        // The system's broadcast, delivered as it would be: Robolectric's manifest reader drops the
        // filter's mimeType, so it can't route this intent to the receiver itself.
        new CameraStateReceiver().onReceive(app, new Intent("android.hardware.action.NEW_PICTURE").setDataAndType(uri, "image/jpeg"));
    }

    private ServiceController<CameraStateService> startWatcher() {
        // The receiver is expected to have asked for CameraStateService; this takes that start
        // intent off Robolectric's queue.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(CameraStateService.class.getName(), start.getComponent().getClassName());
        ServiceController<CameraStateService> watcher = Robolectric.buildService(CameraStateService.class, start).create().startCommand(0, 1);
        // The platform takes no foreground notification under id 0.
        assertNotEquals(0, shadowOf(watcher.get()).getLastForegroundNotificationId());
        return watcher;
    }

    @Test
    public void threeNewPicturesOfferAMovieThatOpensThemReadyToArrange() throws Exception {
        // The user's settings: vibrate on, sound off.
        Ssm_SettingsActivity settings = Robolectric.buildActivity(Ssm_SettingsActivity.class).setup().get();
        // Each click toggles its switch from the stored value; the vibrate pattern and the cleared
        // sound bit checked on the notification follow from these two clicks.
        settings.findViewById(R.id.swVibrate).performClick();
        settings.findViewById(R.id.swRing).performClick();

        // IMG_0 to IMG_2 are shot in sorted order, so this list can be compared with the sorted
        // selection below.
        ArrayList<String> shots = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            shots.add(shoot("IMG_" + i + ".jpg").getPath());
        }
        ServiceController<CameraStateService> watcher = startWatcher();
        // The watcher's scan of the three pictures ends in a scheduled alarm; the test polls for
        // it rather than assuming any timing.
        Host.idleUntil(() -> shadowOf(alarms).peekNextScheduledAlarm() != null);
        assertEquals("YES", PrefManager.getInstance(app).getString("OPEN_CAMERA_BUCKET", ""));
        assertEquals(3, app.getImagesByFolder("Camera").size());

        // The alarm's PendingIntent carries the intent that starts CameraHelpingService, so
        // starting the service here plays the part of the alarm firing.
        Intent helping = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        CameraHelpingService helper = Robolectric.buildService(CameraHelpingService.class, helping).create().startCommand(0, 1).get();
        assertNotEquals(0, shadowOf(helper).getLastForegroundNotificationId());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Host.idleUntil(() -> shadowOf(notifications).getNotification(307) != null);
        Notification offer = shadowOf(notifications).getNotification(307);
        assertEquals("Create " + AppUtils.getTimeOfDayGreeting() + " Movie?",
                offer.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Bitmap preview = (Bitmap) offer.extras.getParcelable(Notification.EXTRA_PICTURE);
        assertEquals(preview.getWidth(), preview.getHeight());
        assertArrayEquals(new long[]{100, 500, 100, 500, 100, 1000}, offer.vibrate);
        assertEquals(0, offer.defaults & Notification.DEFAULT_SOUND);

        Intent open = shadowOf(offer.contentIntent).getSavedIntent();
        assertTrue(open.getBooleanExtra("isFromCameraNotification", false));
        Robolectric.buildActivity(Ssm_ImageEditActivity.class, open).setup();
        ArrayList<String> selected = new ArrayList<>();
        for (ImageItem item : app.getSelectedImages()) {
            selected.add(item.imagePath);
        }
        Collections.sort(selected);
        assertEquals(shots, selected);

        // The selection screen opens on the Camera folder once.
        Robolectric.buildActivity(Ssm_ImageSelectionActivity.class).setup();
        assertEquals("Camera", app.getSelectedFolderId());
        assertEquals("", PrefManager.getInstance(app).getString("OPEN_CAMERA_BUCKET", ""));

        // Two more pictures are not enough: the watcher scans their window and offers nothing.
        shoot("IMG_5.jpg");
        shoot("IMG_6.jpg");
        // startTime back at -1 marks the end of the watcher's scan of the new window. With only
        // two pictures, no alarm follows and the folder still reports its 3.
        Host.idleUntil(() -> AppUtils.startTime == -1);
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
        assertEquals(3, app.getImagesByFolder("Camera").size());

        // Once the service is destroyed its watcher ends.
        watcher.destroy();
        // join with a timeout returns either way, so the liveness check is what fails when the
        // thread still runs.
        watcher.get().watcherThread.join(5000);
        assertFalse(watcher.get().watcherThread.isAlive());
    }

    @Test
    public void aRepeatOfTheLastPictureIsRecordedOnceAndAGoneOneNotAtAll() throws Exception {
        File shot = shoot("IMG_c.jpg");
        // This is the same file, so it gets the same URI as the announcement inside shoot, and the
        // repeat must not add a second path.
        announce(shot);
        // Deleted before the broadcast came: the media store has no row for it.
        announce(new File(shot.getParentFile(), "IMG_gone.jpg"));
        assertEquals(Collections.singletonList(shot.getPath()), AppUtils.capturedPaths);
        assertNotNull(AppUtils.lastPictureFolder);
    }
}
