/*
 * Runs as a sticky foreground service that collects photos taken during a capture window and hands
 * them to the slideshow gallery. onCreate finds the camera folders, loads preferences and, on API
 * 21 and later, registers for camera availability. onStartCommand then starts a watcher thread
 * that polls every 500 ms for the shared AppUtils start and end times, and queries MediaStore for
 * new images once the cameras are free. When at least three images match, SaveImagesTask adds them
 * to MyApplication's image list, either at once or, for premium users, after StateRunnable sees a
 * save decision. It then schedules CameraHelpingService with the image paths.
 */
package tiptop.mb.apps.slideshowvdomaker.receiver;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import tiptop.mb.apps.slideshowvdomaker.R;
import tiptop.mb.apps.slideshowvdomaker.activity.Ssm_ImageEditActivity;
import tiptop.mb.apps.slideshowvdomaker.foldergallery.MyApplication;

import unnamed.AppLog;
import unnamed.AppUtils;
import unnamed.ImageItem;
import unnamed.PrefManager;

public class CameraStateService extends Service {
    /**
     * Obtained in onCreate; the watcher thread and StateRunnable use it to set or clear the
     * "pref_key_saveing_cam_img" flag.
     */
    PrefManager preferences;

    Context context;

    /**
     * Package names of activities that answer the image-capture intent, replaced on each
     * refreshCameraPackages call.
     */
    ArrayList<String> cameraPackages = new ArrayList<String>();

    int sdkVersion = Build.VERSION.SDK_INT;

    /**
     * Set by findFrontCamera to true when no camera reports front facing.
     */
    boolean noFrontCamera = false;

    /**
     * Built along with the service but started only from onStartCommand. A Thread can be started
     * only once, which is why the NEW state is checked there.
     */
    ImageWatcherThread watcherThread = new ImageWatcherThread();

    /**
     * Created in onCreate before initCameraMonitor runs, so availability callbacks are delivered
     * on the main thread's looper.
     */
    private Handler uiHandler;

    private Runnable idleRunnable;

    private CameraAvailabilityCallback availabilityCallback;

    /**
     * Returns one package name for each activity that resolves the action with MATCH_DEFAULT_ONLY,
     * in PackageManager's order. A package with two matching activities appears twice, and the
     * list is empty when nothing matches.
     */
    public static ArrayList<String> queryPackagesFor(Context c, String action) {
        PackageManager pm = c.getPackageManager();
        Intent i = new Intent(action);
        List<ResolveInfo> list = pm.queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);
        ArrayList<String> cameraPackages = new ArrayList<String>();

        for (int x = 0; x < list.size(); x++) {
            AppLog.debug("CAM", "Package Name : " + list.get(x).activityInfo.packageName);
            cameraPackages.add(list.get(x).activityInfo.packageName);
        }

        return cameraPackages;
    }

    public void refreshCameraPackages() {
        // Replaces the field with a fresh list instead of appending, so repeated calls do not
        // accumulate duplicates.
        cameraPackages = queryPackagesFor(getApplicationContext(), MediaStore.ACTION_IMAGE_CAPTURE);
    }

    @SuppressLint("NewApi")
    public void initCameraMonitor() {
        idleRunnable = new EmptyRunnable();
        // Reads this.context, which onCreate assigns before calling this method; calling it any
        // earlier would throw a NullPointerException here.
        CameraManager cameraManager = (CameraManager) this.context.getSystemService(Context.CAMERA_SERVICE);
        try {
            String[] cameraIds = cameraManager.getCameraIdList();
            for (int x = 0; x < cameraIds.length; x++) {

            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }


        // On registration the camera service reports the current status of every known camera, so
        // both AppUtils availability flags get their first values right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            availabilityCallback = new CameraAvailabilityCallback();
            cameraManager.registerAvailabilityCallback(availabilityCallback, this.uiHandler);
        }
    }


    /**
     * Camera folder on another storage root; it stays null when no other root has a DCIM folder.
     */
    String altCameraDir;
    String cameraDir;

    public void findCameraFolders() {
        // For example, a primary storage at /storage/emulated/0 gives
        // /storage/emulated/0/DCIM/Camera.
        cameraDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        cameraDir += "/Camera";

        // Goes up two levels from the external storage root, for example from /storage/emulated/0
        // to /storage, so that each mounted volume under it is checked for a DCIM folder.
        File f = new File(new File(Environment.getExternalStorageDirectory().getParent()).getParent());
        File[] files = f.listFiles();

        // listFiles returns null when the folder cannot be read; the null test then skips the loop
        // and altCameraDir stays as it was.
        for (int x = 0; files != null && x < files.length; x++) {
            File f2 = new File(files[x].getAbsolutePath() + "/DCIM");
            if (f2.exists()) {
                // Skips the primary folder by comparing path strings. When several volumes
                // qualify, the last one listed wins.
                if (!cameraDir.equals(f2.getAbsolutePath() + "/Camera")) {
                    altCameraDir = f2.getAbsolutePath() + "/Camera";
                }
            }
        }

    }

    /**
     * Returns the index of the first front-facing camera reported by the legacy Camera API, or -1
     * when there is none. onCreate ignores the return value and keeps only noFrontCamera.
     */
    int findFrontCamera() {
        int cameraId = -1;
        // Search for the front facing camera
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                break;
            }
        }

        noFrontCamera = cameraId == -1;
        return cameraId;
    }


    /**
     * Created with the service on the main thread, so runnables that the watcher thread posts here
     * run on the main thread.
     */
    Handler mainHandler = new Handler();

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    @Override
    public void onCreate() {

        AppLog.debug("CAM", "onCreate");

        // Must come before initCameraMonitor, which passes this handler to
        // registerAvailabilityCallback.
        uiHandler = new Handler();
        refreshCameraPackages();

        // Needed before initCameraMonitor and before PrefManager, which both read it.
        context = getApplicationContext();
        preferences = PrefManager.getInstance(context);
        findCameraFolders();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            initCameraMonitor();

        findFrontCamera();

    }

    @Override
    public void onDestroy() {
        // Ends the watcher and the camera callback that onStartCommand and onCreate began.
        watcherThread.interrupt();
        if (availabilityCallback != null) {
            ((CameraManager) getSystemService(Context.CAMERA_SERVICE)).unregisterAvailabilityCallback(availabilityCallback);
        }
        super.onDestroy();
    }

    /**
     * Orders strings by natural String order. Because it is a raw Comparator, a non-String element
     * would throw ClassCastException in compare.
     */
    class StringComparator implements Comparator {
        public int compareNames(String aObj, String aObj1) {
            return aObj.compareTo(aObj1);
        }

        public int compare(Object obj, Object obj1) {
            return compareNames((String) obj, (String) obj1);
        }
    }


    /**
     * Written by the watcher thread on each scan, and read on the main thread by StateRunnable and
     * by each new SaveImagesTask.
     */
    List<String> capturedImages;

    @SuppressLint("NewApi")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The ongoing notification opens Ssm_ImageEditActivity when tapped.
        Notification notification = new Notification.Builder(getApplicationContext())
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setOngoing(true)
                .setContentTitle(getString(R.string.slide_show))
                .setContentText(getString(R.string.create_good_slieshow_))
                .setContentIntent(PendingIntent.getActivity(this, 0, new Intent(getApplicationContext(), Ssm_ImageEditActivity.class), 0))
                .setDefaults(Notification.DEFAULT_SOUND)
                .setAutoCancel(true)
                .build();


        // Uses the same id 1 on every start, so repeated onStartCommand calls update one
        // notification instead of adding more.
        startForeground(1,
                notification
        );

        if (watcherThread.getState() == Thread.State.NEW) {
            watcherThread.start();
        }

        // START_STICKY asks the system to recreate the service after it is killed. The intent is
        // not read here, so the null intent passed on recreation does no harm.
        return START_STICKY;
    }

    @SuppressLint("NewApi")
    @Override
    public void onTaskRemoved(Intent intent) {
        // Schedules the service to start again one second after its task is removed.
        // ELAPSED_REALTIME does not wake a sleeping device, and FLAG_ONE_SHOT lets the
        // PendingIntent fire only once.
        Intent restartIntent = new Intent(getApplicationContext(), this.getClass());
        restartIntent.setPackage(getPackageName());
        PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 1, restartIntent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmService = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        alarmService.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 1000, pendingIntent);

        super.onTaskRemoved(intent);
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public ComponentName startService(Intent intent) {
        return super.startService(intent);
    }

    @Override
    public boolean stopService(Intent name) {
        return super.stopService(name);
    }

    /**
     * Re-posts itself every 500 ms while AppUtils.saveDecision is -1. A value of 1 saves
     * capturedImages and stops polling. A value of 0 clears the saving flag and resets
     * saveDecision to -1, which also ends polling because nothing re-posts the runnable.
     */
    class StateRunnable implements Runnable {
        @Override
        public void run() {
            // saveDecision is only read and reset here; another component sets it to 0 or 1.
            if (AppUtils.saveDecision == 1) {
                // Drops any pending post of this runnable so that the save cannot start twice.
                mainHandler.removeCallbacks(watcherThread.stateRunnable);
                AppUtils.cameraImages = capturedImages.toArray(new String[capturedImages.size()]);
                mainHandler.removeCallbacks(watcherThread.stateRunnable);
                new SaveImagesTask(getApplicationContext()).execute();
            } else if (AppUtils.saveDecision == 0) {
                // The user declined, so the saving flag that the watcher set before posting is
                // cleared.
                preferences.putBoolean("pref_key_saveing_cam_img", false);
                AppUtils.saveDecision = -1;
                mainHandler.removeCallbacks(watcherThread.stateRunnable);
            } else if (AppUtils.saveDecision == -1) {
                mainHandler.postDelayed(watcherThread.stateRunnable, 500);
            }
        }
    }

    class ImageWatcherThread extends Thread {
        final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

        /**
         * A single shared instance, so removeCallbacks with this same reference cancels any
         * pending re-post.
         */
        Runnable stateRunnable = new StateRunnable();

        @SuppressLint("NewApi")
        public List<String> listRecentImages(Context context) {

            String[] columnsToSelectString = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.DATE_TAKEN,};
            Cursor cur = null;
            // Matches paths that begin with cameraDir and have DATE_TAKEN at or after
            // AppUtils.startTime, newest first. DATE_TAKEN is in milliseconds since the epoch, so
            // startTime must use the same unit. For example,
            // /storage/emulated/0/DCIM/Camera/IMG_1.jpg matches the prefix
            // /storage/emulated/0/DCIM/Camera.
            cur = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columnsToSelectString, MediaStore.Images.Media.DATA + " like ? AND " + MediaStore.Images.Media.DATE_TAKEN + ">=?", new String[]{"" + cameraDir + "%", "" + AppUtils.startTime}, MediaStore.Images.Media.DATE_ADDED + " DESC");

            // The second volume is queried only when the primary folder returns no rows.
            if (cur.getCount() <= 0) {
                cur.close();
                cur = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columnsToSelectString, MediaStore.Images.Media.DATA + " like ? AND " + MediaStore.Images.Media.DATE_TAKEN + ">=?", new String[]{"" + altCameraDir + "%", "" + AppUtils.startTime}, MediaStore.Images.Media.DATE_ADDED + " DESC");
            }

            List<String> recentImages = new ArrayList<String>();
            AppLog.verbose("ListingImages", " query count=" + cur.getCount());

            if (cur.moveToFirst()) {
                String imagePath;

                int timeTakenInd = cur.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);

                // Column indexes are looked up once, before the loop, rather than for each row.
                int imagePathInd = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

                do {

                    imagePath = cur.getString(imagePathInd);
                    // A path is kept only if it contains AppUtils.lastPictureFolder, was taken at
                    // or after startTime, and already appears in AppUtils.capturedPaths.
                    if (imagePath.contains(AppUtils.lastPictureFolder) && isRecent(cur.getLong(timeTakenInd)) && isAlreadyListed(imagePath)) {
                        recentImages.add(imagePath);
                    }

                } while (cur.moveToNext());
            }

            // Closed on both paths, whether or not any row matched.
            cur.close();

            return recentImages;
        }


        @SuppressLint("NewApi")
        public boolean isCameraInUse() {
            return false;
        }

        @SuppressLint("SimpleDateFormat")
        public boolean isRecent(long timeOfCapture) {
            // With startTime 1000, a capture at 1500 gives 500 and counts as recent; a capture at
            // exactly 1000 also counts.
            return (timeOfCapture - AppUtils.startTime >= 0);
        }

        /**
         * Linear search by exact string equality, so each checked image costs one pass over
         * AppUtils.capturedPaths.
         */
        public boolean isAlreadyListed(String path) {
            boolean already = false;
            for (int x = 0; x < AppUtils.capturedPaths.size(); x++) {
                if (AppUtils.capturedPaths.get(x).equals(path)) {
                    already = true;
                    break;
                }
            }
            return already;
        }

        @Override
        @SuppressLint("NewApi")
        public void run() {

            // Polls every 500 ms until onDestroy interrupts it. A capture window is processed only
            // after both AppUtils.startTime and AppUtils.endTime are set to something other than -1.
            // Resetting both to -1 after a scan makes each window scanned once, even when fewer
            // than three images were found.
            while (true) {
                try {
                    // An interrupt that arrives during a scan sets the thread's flag, and the next
                    // sleep then throws at once, so the loop ends within one pass.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    return;
                }

                if (AppUtils.startTime == -1 || AppUtils.endTime == -1)
                    continue;


                // Below API 21 there are no availability callbacks, so isCameraInUse acts as the
                // gate.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    AppLog.info("SER", "Else Call");
                    if (!isCameraInUse()) {
                        capturedImages = listRecentImages(getApplicationContext());
                        // At least three matching images are needed before anything is saved.
                        // Premium users go through StateRunnable, which waits for
                        // AppUtils.saveDecision. Others get SaveImagesTask started right away.
                        if (capturedImages.size() >= 3) {
                            // Set before saving starts; StateRunnable clears it when saveDecision
                            // is 0.
                            preferences.putBoolean("pref_key_saveing_cam_img", true);
                            if (AppUtils.isPremium) {
                                AppUtils.isLoaded = true;
                                // Posted to the main-thread handler, so the first check of
                                // saveDecision happens on the main thread.
                                mainHandler.post(stateRunnable);
                            } else {
                                // Publishes the paths as an array in AppUtils; SaveImagesTask
                                // reads its own captured list instead.
                                AppUtils.cameraImages = capturedImages.toArray(new String[capturedImages.size()]);
                                new SaveImagesTask(getApplicationContext()).execute();
                            }
                        }
                        AppUtils.startTime = -1;
                        AppUtils.endTime = -1;
                    } else {
                        AppLog.info("SER", "Wait NOT NOW...");
                    }
                } else {
                    // On API 21+ the scan runs only while both flags are true.
                    // CameraAvailabilityCallback sets isFirstCameraAvailable for camera "0" and
                    // isOtherCameraAvailable for any other camera id, so both cameras must be
                    // reported available, meaning neither is held open.
                    if (AppUtils.isFirstCameraAvailable && AppUtils.isOtherCameraAvailable) {
                        // Same flow as the pre-Lollipop branch, gated by availability flags
                        // instead of isCameraInUse.
                        capturedImages = listRecentImages(getApplicationContext());
                        if (capturedImages.size() >= 3) {
                            preferences.putBoolean("pref_key_saveing_cam_img", true);
                            if (AppUtils.isPremium) {
                                AppUtils.isLoaded = true;
                                mainHandler.post(stateRunnable);
                            } else {
                                AppUtils.cameraImages = capturedImages.toArray(new String[capturedImages.size()]);
                                AppLog.info("SAVE", "run() " + preferences.getBoolean("pref_key_saveing_cam_img", false));
                                new SaveImagesTask(getApplicationContext()).execute();
                            }
                        }
                        AppUtils.startTime = -1;
                        AppUtils.endTime = -1;
                    } else {
                        AppLog.info("SER", " LOL Wait NOT NOW...");
                    }
                }
            }
        }
    }

    class CameraAvailabilityCallback extends CameraManager.AvailabilityCallback {
        @Override
        public void onCameraAvailable(String cameraId) {
            super.onCameraAvailable(cameraId);

            // Only camera id "0" counts as the first camera; every other id shares the single
            // isOtherCameraAvailable flag.
            if (cameraId.equals("0"))
                AppUtils.isFirstCameraAvailable = true;
            else
                AppUtils.isOtherCameraAvailable = true;
        }

        @Override
        public void onCameraUnavailable(String cameraId) {
            super.onCameraUnavailable(cameraId);

            if (cameraId.equals("0"))
                AppUtils.isFirstCameraAvailable = false;
            else
                AppUtils.isOtherCameraAvailable = false;
        }
    }


    /**
     * Copies the captured paths into MyApplication's image list off the main thread. When it
     * finishes, it schedules CameraHelpingService with the same paths.
     */
    public class SaveImagesTask extends AsyncTask<Void, Void, Void> {
        PrefManager prefs;
        Context context;
        // The window this task was made for; the watcher may scan the next one meanwhile.
        final List<String> capturedImages = CameraStateService.this.capturedImages;

        public SaveImagesTask(Context c) {
            prefs = PrefManager.getInstance(context);
            context = c;
        }

        @Override
        protected Void doInBackground(Void... n) {

            if (capturedImages != null) {
                // AppUtils.imagePaths serves as a scratch list here: it is cleared, filled,
                // sorted, copied into MyApplication, then cleared again.
                if (AppUtils.imagePaths.size() > 0)
                    AppUtils.imagePaths.clear();
                for (int x = 0; x < capturedImages.size(); x++) {
                    AppUtils.imagePaths.add(capturedImages.get(x));
                }

                // Sorting is by full path string, so IMG_10.jpg comes before IMG_2.jpg because the
                // character '1' sorts before '2'.
                Collections.sort(AppUtils.imagePaths, new StringComparator());


                for (int i = 0; i < AppUtils.imagePaths.size(); i++) {
                    ImageItem item = new ImageItem();
                    item.imagePath = AppUtils.imagePaths.get(i);
                    // Each image is filed under the "Camera" bucket.
                    item.bucketName = "Camera";
                    MyApplication.getInstance().addImage(item);

                }

                if (AppUtils.imagePaths.size() > 0)
                    AppUtils.imagePaths.clear();

                // Setting OPEN_CAMERA_BUCKET to YES records that camera images were added.
                prefs.putString("OPEN_CAMERA_BUCKET", "YES");
                System.gc();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            // Runs on the main thread after doInBackground. It schedules CameraHelpingService one
            // second later, passing the paths in the "imglist" extra. The request code 1 is also
            // used in onTaskRemoved, but the PendingIntents stay separate because they target
            // different components.
            Intent helperIntent = new Intent(getApplicationContext(), CameraHelpingService.class);
            helperIntent.setPackage(getPackageName());
            helperIntent.putExtra("imglist", capturedImages.toArray(new String[capturedImages.size()]));
            PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 1, helperIntent, PendingIntent.FLAG_ONE_SHOT);
            AlarmManager alarmService = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
            alarmService.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 1000, pendingIntent);

            super.onPostExecute(aVoid);
        }
    }

    /**
     * Does nothing when run; initCameraMonitor assigns an instance to idleRunnable.
     */
    class EmptyRunnable implements Runnable {
        @Override
        public void run() {

        }
    }

}
