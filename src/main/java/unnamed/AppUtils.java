/*
 * Gathers app-wide mutable static state with small stateless helpers: dp-to-pixel conversion,
 * API-level checks, a weekday-plus-part-of-day label, crop bounds for a bitmap and status bar
 * coloring. The fields are public static and set at class load, so every caller in the process
 * reads and writes the same values. The methods keep no state of their own and can be called in
 * any order.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Calendar;

import tiptop.mb.apps.slideshowvdomaker.R;

public class AppUtils {

    /**
     * These are process-wide values with no setter or reset in this class, so each keeps whatever
     * was last assigned until the process ends.
     */
    public static String lastPictureFolder = "";
    public static String appName = "Example Studio";
    public static long startTime = -1L;
    public static long endTime = -1L;
    public static String autoStartAppName = "";

    /**
     * These shared ArrayList instances are not synchronized, so writers on different threads must
     * coordinate on their own.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();
    public static ArrayList<String> capturedPaths = new ArrayList<>();


    public static boolean isFirstCameraAvailable = true;
    public static boolean isDebugMode = false;
    public static boolean isOtherCameraAvailable = true;
    public static boolean isAnimationEnabled = true;
    public static boolean isPremium = false;
    public static int saveDecision = -1;
    public static boolean isProcessing = false;
    public static ArrayList<String> framePaths = new ArrayList<>();
    public static boolean isLoaded = false;
    public static int screenWidth;
    public static int screenHeight;

    public static String[] cameraImages;

    /**
     * Scales by the system display density and truncates toward zero, so 10 dp at density 2.625
     * gives 26 px rather than 26.25.
     */
    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int px = (int) (dp * displayMetrics.density);
        return px;
    }

    public static boolean isLollipopOrNewer() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Matches API 22 only, while isLollipopOrNewer also accepts every later level.
     */
    public static boolean isLollipopMr1() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Joins the weekday name and a part-of-day word taken from the default calendar, so a Tuesday
     * at 14:00 yields "Tuesday Noon".
     */
    public static String getTimeOfDayGreeting() {
        String fullGreet;
        String weekDay = null;
        String dayTime = null;
        Calendar calNow = Calendar.getInstance();
        int day = calNow.get(Calendar.DAY_OF_WEEK);

        if (Calendar.MONDAY == day)
            weekDay = "Monday";
        else if (Calendar.TUESDAY == day)
            weekDay = "Tuesday";
        else if (Calendar.WEDNESDAY == day)
            weekDay = "Wednesday";
        else if (Calendar.THURSDAY == day)
            weekDay = "Thursday";
        else if (Calendar.FRIDAY == day)
            weekDay = "Friday";
        else if (Calendar.SATURDAY == day)
            weekDay = "Saturday";
        else if (Calendar.SUNDAY == day)
            weekDay = "Sunday";

        int hour = calNow.get(Calendar.HOUR_OF_DAY);
        // The buckets cover all 24 hours: 5–11 is Morning, 12–17 is Noon, 18–23 is Evening, and
        // 0–4 falls through to Night.
        if (hour >= 5 && hour < 12) {

            dayTime = "Morning";
        } else if (hour >= 12 && hour < 18) {

            dayTime = "Noon";
        } else if (hour >= 18 && hour < 24) {
            dayTime = "Evening";
        } else {
            dayTime = "Night";
        }

        fullGreet = weekDay + " " + dayTime;
        return fullGreet;
    }

    /**
     * Returns {x, y, w, h} for a frame desiredWidth wide. A 200x100 bitmap with desiredWidth 400
     * gives otherDimension (int)((100 - 50) * 4) / 2 = 100 and so {0, 100, 400, 300}. A bitmap
     * with equal sides takes the else branch with otherDimension 0 and yields {0, 0, desiredWidth,
     * desiredWidth}.
     */
    public static int[] getCropBounds(Bitmap bm, int desiredWidth) {
        int x;
        int y;
        int w;
        int h;
        int[] crop = new int[4];
        int width = bm.getWidth();
        int height = bm.getHeight();
        // inset of one side: half of the space left over when the shorter side is fitted
        int otherDimension;
        if (width > height) {
            float onePercentageOfDimension = desiredWidth / 100f;
            otherDimension = (int) ((100.0f - (float) height / (width / 100f)) * onePercentageOfDimension) / 2;
            x = 0;
            y = otherDimension;
            w = desiredWidth;
            h = desiredWidth - otherDimension;
        } else {
            float onePercentageOfDimension = desiredWidth / 100f;
            otherDimension = (int) ((100.0f - (float) width / (height / 100f)) * onePercentageOfDimension) / 2;
            x = otherDimension;
            y = 0;
            w = desiredWidth - otherDimension;
            h = desiredWidth;
        }

        crop[0] = x;
        crop[1] = y;
        crop[2] = w;
        crop[3] = h;

        return crop;

    }

    @SuppressLint("NewApi")
    public static void setTransparentStatusBar(Activity mActivity) {

        // Below API 21 this does nothing. At or above it, the draw-system-bar-backgrounds flag
        // must be set and the translucent flag cleared, or setStatusBarColor does not show
        // colorPrimaryDark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = mActivity.getWindow();

            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // finally change the color
            window.setStatusBarColor(mActivity.getResources()
                    .getColor(R.color.colorPrimaryDark));

        }
    }
}
