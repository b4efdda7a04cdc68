/*
 * Checks AppUtils.getCropBounds on landscape, portrait and fractional sizes, and
 * getTimeOfDayGreeting at each boundary hour by switching the default time zone.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    @Test
    public void getCropBoundsInsetsTheShorterSide() {
        // The worked example of its comment: 400x300 at 200 gives y = 25 and h = 175.
        assertArrayEquals(new int[]{0, 25, 200, 175},
                AppUtils.getCropBounds(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888), 200));
        assertArrayEquals(new int[]{25, 0, 175, 200},
                AppUtils.getCropBounds(Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888), 200));
        // Sizes that aren't whole hundreds: 80x60 fitted to 150 is 112.5 high, an inset of 18.75.
        assertArrayEquals(new int[]{0, 18, 150, 132},
                AppUtils.getCropBounds(Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888), 150));
    }

    @Test
    public void theGreetingNamesTheWeekDayAndThePartOfTheDay() {
        TimeZone saved = TimeZone.getDefault();
        // Epoch milliseconds count UTC, so this is the current UTC hour.
        int utcHour = (int) (System.currentTimeMillis() / 3600000L % 24);
        int[] hours = {4, 5, 11, 12, 17, 18, 23, 0};
        String[] parts = {"Night", "Morning", "Morning", "Noon", "Noon", "Evening", "Evening", "Night"};
        try {
            for (int i = 0; i < hours.length; i++) {
                // A zone in which it is now that hour.
                int offset = Math.floorMod(hours[i] - utcHour + 12, 24) - 12;
                TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT%+03d:00", offset)));
                // Made after the zone change, so it formats the week day in the new zone, just as
                // the greeting does.
                SimpleDateFormat weekDay = new SimpleDateFormat("EEEE", Locale.US);
                String greeting = AppUtils.getTimeOfDayGreeting();
                assertEquals(weekDay.format(new Date()) + " " + parts[i], greeting);
            }
        } finally {
            TimeZone.setDefault(saved);
        }
    }
}
