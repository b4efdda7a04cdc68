/*
 * isLocked checks only the read permission, while requestUnlock asks for read and write together
 * with request code 1. The answer arrives in the activity's onRequestPermissionsResult with that
 * code.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Holds the app's start until it may read the device's pictures.
 */
public class StartGate {
    private final Activity activity;

    public StartGate(Activity activity) {
        this.activity = activity;
    }

    public boolean isLocked() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED;
    }

    public void requestUnlock() {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }
}
