/*
 * Records each camera picture announced by a broadcast and starts CameraStateService.
 * handleCapture reads the picture's path and DATE_TAKEN from the content provider, appends the
 * path to AppUtils.capturedPaths and widens the AppUtils.startTime/endTime span. The service start
 * is skipped while AppUtils.isProcessing is set.
 */
package tiptop.mb.apps.slideshowvdomaker.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;

import unnamed.AppUtils;
import unnamed.AppLog;

@SuppressLint("DefaultLocale")
public class CameraStateReceiver extends BroadcastReceiver {
    static Context appContext;
    String lastPath = "";

    public void handleCapture(Context context, Intent intent) {
        Cursor cursor = context.getContentResolver().query(intent.getData(), null, null, null, null);
        // A picture deleted before the broadcast came has no row.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return;
        }
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        String dateTaken = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN));
        cursor.close();
        // Without DATE_TAKEN the picture has no time, and the watcher's DATE_TAKEN query can't
        // list it.
        if (dateTaken == null) {
            return;
        }
        lastPath = path;
        // For /sdcard/DCIM/Camera/IMG_1.jpg, the folder is /sdcard/DCIM/Camera.
        AppUtils.lastPictureFolder = path.substring(0, path.lastIndexOf("/"));
        // Only a repeat of the last entry is dropped: broadcasts for a, a, b, a leave [a, b, a].
        if (AppUtils.capturedPaths.size() == 0) {
            AppUtils.capturedPaths.add(lastPath);
        } else {
            if (!AppUtils.capturedPaths.get(AppUtils.capturedPaths.size() - 1).equals(lastPath)) {
                AppUtils.capturedPaths.add(lastPath);
            }
        }
        // Only a startTime of -1 is overwritten, so it keeps the first recorded DATE_TAKEN, while
        // endTime follows each new broadcast.
        if (AppUtils.startTime == -1)
            AppUtils.startTime = Long.parseLong(dateTaken);
        AppUtils.endTime = Long.parseLong(dateTaken);

        AppLog.info("CAM", "Camera Code");

        try {
            if (!AppUtils.isProcessing) {
                // A failed start is only logged, and the picture stays recorded.
                context.startService(new Intent(context, CameraStateService.class));
            }
        } catch (Exception e) {
            AppLog.info("CAM", "Exception:- " + e.getMessage());
            e.printStackTrace();
        }

    }

    @SuppressLint("NewApi")
    @Override
    public void onReceive(Context context, Intent intent) {
        AppLog.debug("CAM", "onReceive");
        appContext = context;
        handleCapture(context, intent);
    }
}
