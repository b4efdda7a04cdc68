/*
 * Turns a set of picked images into numbered, media-scanned JPEG frames in the app's tmp folder,
 * then posts a picture notification that offers to make a movie from them. onStartCommand goes
 * foreground and hands the "imglist" extra to ImageFrameTask, whose constructor stores it in
 * AppUtils.cameraImages. Its background step is empty, so control passes straight to
 * finishProcessing, which calls FileHelper.clearTemp and starts NotificationTask. NotificationTask
 * records the screen size, writes one frame per entry of AppUtils.imagePaths and rebuilds
 * AppUtils.framePaths, then on the main thread shows the notification and stops the service. The
 * steps share state through static AppUtils fields and PrefManager keys; every task result is
 * null.
 */
package tiptop.mb.apps.slideshowvdomaker.receiver;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

import tiptop.mb.apps.slideshowvdomaker.R;
import tiptop.mb.apps.slideshowvdomaker.activity.Ssm_ImageEditActivity;

import unnamed.AppUtils;
import unnamed.BitmapUtils;
import unnamed.FileHelper;
import unnamed.AppLog;
import unnamed.PrefManager;

public class CameraHelpingService extends Service {
    Context context;
    PrefManager prefs;
    /**
     * Cleared on each start and filled only from the "imglist" extra; it is passed on to
     * ImageFrameTask and not read anywhere else in this class.
     */
    String[] imageList = null;
    /**
     * Holds the latest NotificationTask, set in finishProcessing; a later start replaces the
     * reference without cancelling an earlier task.
     */
    ImageFrameTask.NotificationTask notificationTask;
    Handler handler = new Handler();


    /**
     * Returning null means the service can only be started, never bound.
     */
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        AppLog.debug("CAM", "onCreate");
        context = getApplicationContext();
        prefs = PrefManager.getInstance(context);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @SuppressLint({"NewApi", "ResourceType"})
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Goes foreground under notification id 2 before any work begins, and tapping it opens
        // Ssm_ImageEditActivity. showNotification takes it down again with stopForeground(true).
        startForeground(2, new Notification.Builder(getApplicationContext())
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setOngoing(true)
                .setContentTitle(getString(R.string.slide_show))
                .setContentText(getString(R.string.create_good_slieshow_))
                .setContentIntent(
                        PendingIntent.getActivity(this, 0, new Intent(getApplicationContext(), Ssm_ImageEditActivity.class), 0))
                .build());


        // The list is cleared first so that a start without the extra passes null instead of the
        // previous start's list. Because the method returns START_STICKY, the system may recreate
        // the service and call this with a null intent, and the null check turns that into a null
        // list.
        imageList = null;

        if (intent != null && intent.hasExtra("imglist")) {
            imageList = intent.getStringArrayExtra("imglist");
        }
        new ImageFrameTask(context, imageList).execute();

        return START_STICKY;
    }

    @SuppressLint({"NewApi", "WrongConstant"})
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // When the app's task is swiped away, this schedules the same service to start again one
        // second later. It uses a one-shot PendingIntent with request code 1, and ELAPSED_REALTIME
        // counts from boot without waking the device.
        Intent restartService = new Intent(getApplicationContext(),
                getClass());
        restartService.setPackage(getPackageName());
        PendingIntent restartServicePI = PendingIntent.getService(
                getApplicationContext(), 1, restartService,
                PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmService = (AlarmManager) getApplicationContext()
                .getSystemService(Context.ALARM_SERVICE);
        alarmService.set(
                AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + 1000,
                restartServicePI);
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public ComponentName startService(Intent service) {
        return super.startService(service);
    }

    @Override
    public boolean stopService(Intent name) {
        return super.stopService(name);
    }


    /**
     * An AsyncTask whose background work is empty. Its only effects are the constructor's write to
     * AppUtils.cameraImages and, afterwards on the main thread, finishProcessing.
     */
    public class ImageFrameTask extends AsyncTask<Void, Void, Void> {

        PrefManager prefs;
        Context context;

        public ImageFrameTask(Context context, String[] list) {
            this.prefs = PrefManager.getInstance(this.context);
            this.context = context;
            // The list goes into the shared static AppUtils.cameraImages, not a field, so each
            // new start overwrites what onFramesBuilt later reads.
            AppUtils.cameraImages = list;
        }

        protected Void runBackground(Void... params) {
            return null;
        }


        /**
         * Blinking starts only when the device reports a camera flash. It runs on its own
         * TorchThread so that the 100 ms sleeps never block the caller.
         */
        @SuppressLint("NewApi")
        public void startFlashlight() {
            if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                new TorchThread().start();
            }
        }

        class TorchThread extends Thread {
            String torchMode = null;
            CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            Camera cam;
            Camera.Parameters p;

            @SuppressLint("WrongConstant")
            @Override
            public void run() {
                // Blink pattern: '0' switches the torch on, '1' switches it off
                for (int i = 0; i < "010101".length(); i++) {
                    if ("010101".charAt(i) == '0') {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            try {
                                // From API 23 on, the torch is switched through CameraManager
                                // using camera id "0". The pattern begins with '0', so torchMode
                                // is set before the first off step reads it.
                                torchMode = "0";
                                cameraManager.setTorchMode(torchMode, true);
                            } catch (CameraAccessException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Before API 23, the legacy Camera is opened and given torch flash
                            // mode with a running preview. Each '1' step stops and releases it, so
                            // every on step opens the camera afresh.
                            cam = Camera.open();
                            p = cam.getParameters();
                            p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                            cam.setParameters(p);
                            cam.startPreview();
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            try {
                                cameraManager.setTorchMode(torchMode, false);
                            } catch (CameraAccessException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            cam.stopPreview();
                            cam.release();
                        }
                    }
                    try {
                        // Each step, on or off, waits 100 ms, so the six-step pattern lasts about
                        // 600 ms.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }


                // One last off call after the loop. On the legacy path the final '1' step has
                // already released the camera, so only the reference is dropped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    try {
                        cameraManager.setTorchMode(torchMode, false);
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    cam = null;
                }
            }
        }


        /**
         * Runs on the main thread after the empty background step. FileHelper.clearTemp completes
         * here before NotificationTask starts writing frames into the tmp folder.
         */
        protected void finishProcessing(Void result) {

            FileHelper.clearTemp(context);

            notificationTask = new NotificationTask();
            notificationTask.execute();

            super.onPostExecute(result);
        }

        /**
         * Builds frames in doInBackground and handles the notification in onPostExecute.
         * onPreExecute stores the screen size first because renderFrame reads it on the background
         * thread.
         */
        public class NotificationTask extends AsyncTask<Void, Void, Void> {
            protected Void buildFrames(Void... params) {

                // Frames are written to <app dir>/tmp, the same folder that is listed later to
                // rebuild framePaths.
                String directory = FileHelper.getAppDir(context) + "/tmp";

                for (int i = 0; i < (AppUtils.imagePaths.size()); i++) {
                    String imageNamePath = null;
                    if ((AppUtils.imagePaths.get(i)).startsWith("/")) {

                        imageNamePath = AppUtils.imagePaths.get(i);

                        imageNamePath = Uri.fromFile(new File(imageNamePath)).toString();

                    } else {

                        imageNamePath = AppUtils.imagePaths.get(i);
                    }

                    AppUtils.imagePaths.set(i, imageNamePath);

                }

                for (int i = 0; i < AppUtils.imagePaths.size(); i++) {

                    String imageNamePath = null;

                    if ((AppUtils.imagePaths.get(i)).startsWith("file:///")) {

                        imageNamePath = AppUtils.imagePaths.get(i).substring(8, AppUtils.imagePaths.get(i).length()).replace("%20", " ");

                    } else {

                        imageNamePath = getPathFromUri(Uri.parse(AppUtils.imagePaths.get(i)));

                    }

                    Bitmap bitmap = BitmapFactory.decodeFile(imageNamePath, null);
                    // An image that fails to decode is skipped, but i still advances, so its frame
                    // number stays unused. For example, a bad second image means no
                    // frame_00002.jpg is written.
                    if (bitmap == null) {
                        continue;
                    }

                    bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);


                    // IS_ORIGNAL defaults to true. When it is set, each image is redrawn onto a
                    // square canvas by renderFrame; otherwise it is saved at its decoded size.
                    if (prefs.getBoolean("IS_ORIGNAL", true)) {
                        bitmap = renderFrame(bitmap);
                    }

                    try {
                        // Frames are numbered from 1 with five-digit zero padding, so index 0
                        // gives frame_00001.jpg and index 11 gives frame_00012.jpg, each at JPEG
                        // quality 70.
                        File frameFile = new File(directory, "frame_" + String.format(Locale.US, "%05d", i + 1) + ".jpg");
                        FileOutputStream out = new FileOutputStream(frameFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
                        out.close();

                        // The first image is also saved as frame_00000.jpg, and that copy is kept
                        // out of framePaths below.
                        if (i == 0) {
                            File firstFrameFile = new File(directory, "frame_" + String.format(Locale.US, "%05d", 0) + ".jpg");
                            out = new FileOutputStream(firstFrameFile);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
                            out.close();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                Uri contentUri = Uri.fromFile(firstFrameFile);
                                mediaScanIntent.setData(contentUri);
                                context.sendBroadcast(mediaScanIntent);
                            } else {
                                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(firstFrameFile)));
                            }
                        }

                        // Each frame is announced to the media scanner. Before KitKat, a
                        // MEDIA_MOUNTED broadcast for the file is sent instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri contentUri = Uri.fromFile(frameFile);
                            mediaScanIntent.setData(contentUri);
                            context.sendBroadcast(mediaScanIntent);
                        } else {
                            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(frameFile)));
                        }

                        // framePaths is rebuilt from the directory listing after every frame, so
                        // only the last pass matters. listFiles gives no order guarantee.
                        File dir = new File(FileHelper.getAppDir(context) + "/tmp");
                        if (dir.isDirectory()) {
                            if (AppUtils.framePaths.size() > 0)
                                AppUtils.framePaths.clear();
                            File[] listFile = dir.listFiles();

                            if (listFile.length > 0) {
                                for (File file : listFile) {
                                    String fPath = file.getAbsolutePath();
                                    String fileName = fPath.substring(fPath.lastIndexOf("/") + 1);
                                    // The name filter keeps only frame_00000.jpg out, so any other
                                    // file in the folder is added, frame or not.
                                    if (!fileName.startsWith("frame_00000")) {
                                        AppUtils.framePaths.add(fPath);
                                    }

                                }

                            }
                        }

                    } catch (IOException e) {
                        // A failed write only prints the stack trace. The loop moves on to the
                        // next image, and no error reaches onFramesBuilt.
                        e.printStackTrace();
                    }

                }

                return null;
            }

            /**
             * Runs on the main thread, so the one-second sleep holds the UI thread before
             * framePaths is deduplicated.
             */
            protected void onFramesBuilt(Void result) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                AppUtils.framePaths = FileHelper.removeDuplicates(AppUtils.framePaths);

                // When AppUtils.isPremium is true, this path neither notifies nor stops the
                // service. Otherwise, a null cameraImages (a start without the extra) stops the
                // service without any notification.
                if (!AppUtils.isPremium) {
                    if (AppUtils.cameraImages != null) {
                        showNotification(AppUtils.cameraImages);
                    } else {
                        stopSelf();
                    }
                }


                // The flag is cleared on every path, after showNotification (if it ran) has
                // already posted and called stopSelf.
                prefs.putBoolean("pref_key_saveing_cam_img", false);

                super.onPostExecute(result);
            }

            /**
             * Needs at least two entries. imagelist[0] and imagelist[1] are each scaled to 512×512
             * and joined by BitmapUtils.combine, and the result is scaled to 1024×1024 for the big
             * picture.
             */
            @SuppressLint({"NewApi", "WrongConstant"})
            public void showNotification(String[] imagelist) {

                Bitmap bMap1 = BitmapUtils.load(imagelist[0]);

                bMap1 = Bitmap.createScaledBitmap(bMap1, 512, 512, true);

                Bitmap bMap2 = BitmapFactory.decodeFile(imagelist[1]);

                bMap2 = Bitmap.createScaledBitmap(BitmapUtils.load(bMap2), 512, 512, true);

                Bitmap bitmap = BitmapUtils.combine(bMap1, bMap2);

                bitmap = Bitmap.createScaledBitmap(bitmap, 1024, 1024, true);

                // The tap intent marks the launch as coming from the camera notification. The
                // imglist extra here is an empty String, not a String[], and CLEAR_TOP removes
                // activities stacked above an existing Ssm_ImageEditActivity.
                Intent intent = new Intent(context, Ssm_ImageEditActivity.class);
                intent.putExtra("isFromCameraNotification", true);
                intent.putExtra("KEY", "FromCameraService");
                intent.putExtra("imglist", "");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The PendingIntent request code comes from the current time, so each notification
                // gets its own PendingIntent instead of matching an earlier one.
                NotificationCompat.Builder build = new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.icon)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText("Create " + AppUtils.getTimeOfDayGreeting() + " Movie?").setAutoCancel(true).setContentIntent(PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, 0));

                NotificationCompat.BigPictureStyle mNotifyStyle = new NotificationCompat.BigPictureStyle();
                mNotifyStyle.bigPicture(bitmap);
                mNotifyStyle.setBigContentTitle(getString(R.string.app_name));
                mNotifyStyle.setSummaryText("Create " + AppUtils.getTimeOfDayGreeting() + " Movie?");
                build.setStyle(mNotifyStyle);
                // notification_vibrate defaults to false and notification_ring to true. The
                // pattern alternates wait and buzz in milliseconds: wait 100, buzz 500, wait 100,
                // buzz 500, wait 100, buzz 1000.
                if (prefs.getBoolean("notification_vibrate", false)) {
                    build.setVibrate(new long[]{100, 500, 100, 500, 100, 1000});
                }
                if (prefs.getBoolean("notification_ring", true)) {
                    build.setDefaults(Notification.DEFAULT_SOUND);
                }

                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                Notification notification = build.build();

                try {
                    // A second one-second pause on the main thread before posting.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // The fixed id 307 means a new notification replaces any earlier one still
                // showing.
                notificationManager.notify(307, notification);

                // notification_flesh defaults to false, so the torch blinks only when it has been
                // switched on.
                if (prefs.getBoolean("notification_flesh", false)) {
                    startFlashlight();
                }

                // Removes the id-2 foreground notification and ends the service. The id-307
                // notification is separate and stays up.
                stopForeground(true);
                stopSelf();

            }

            @Override
            protected Void doInBackground(Void... params) {
                return buildFrames(params);
            }

            @Override
            protected void onPostExecute(Void result) {
                onFramesBuilt(result);
            }

            @Override
            protected void onPreExecute() {
                Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                // renderFrame uses the screen width for both sides, so a 1080-px-wide screen gives
                // 1080×1080 frames.
                AppUtils.screenWidth = display.getWidth();
                AppUtils.screenHeight = display.getHeight();

                super.onPreExecute();
            }
        }


        /**
         * Draws the image onto a new square RGB_565 bitmap with screenWidth pixels per side,
         * placed at the bounds AppUtils.getCropBounds returns for that width. Anything drawn
         * outside the square is clipped by the canvas.
         */
        public Bitmap renderFrame(Bitmap originalBitmap) {
            Bitmap outputBitmap = Bitmap.createBitmap(AppUtils.screenWidth, AppUtils.screenWidth, Bitmap.Config.RGB_565);
            Canvas outputCanvas = new Canvas(outputBitmap);
            Drawable originalImage = new BitmapDrawable(originalBitmap);
            int[] cropRect = AppUtils.getCropBounds(originalBitmap, AppUtils.screenWidth);
            originalImage.setBounds(cropRect[0], cropRect[1], cropRect[2], cropRect[3]);
            originalImage.draw(outputCanvas);
            return outputBitmap;
        }

        /**
         * Reads the MediaStore DATA column from the first row for the URI. With no row, the result
         * is null.
         */
        public String getPathFromUri(Uri uri) {
            String filepath = null;
            Cursor cursor = context.getContentResolver().query(uri, new String[]{android.provider.MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(android.provider.MediaStore.Images.ImageColumns.DATA);
                filepath = cursor.getString(columnIndex);
            }
            cursor.close();
            return filepath;
        }

        /**
         * doInBackground and onPostExecute only forward, so the real order is empty background
         * work followed by finishProcessing on the main thread.
         */
        protected Void doInBackground(Void... params) {
            return runBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            finishProcessing(result);
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
    }
}
