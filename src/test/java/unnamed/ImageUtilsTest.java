/*
 * Checks ImageUtils on bitmaps drawn here. centerCrop is tested against a red and blue split,
 * loadRotatedBitmap against a JPEG whose EXIF orientation asks for a quarter turn, and
 * drawOnBlurredBackground against a black background with a white strip.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Red on the left half, blue on the right. */
    private static Bitmap halves(int width, int height) {
        Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        canvas.drawColor(Color.RED);
        // Clipping to the right half makes the second fill blue only there.
        canvas.clipRect(width / 2, 0, width, height);
        canvas.drawColor(Color.BLUE);
        return bm;
    }

    @Test
    public void centerCropCutsTheOverflowEquallyFromBothSides() {
        // 200x100 into 100x100 loses 50 px on each side, so the halves meet in the middle.
        Bitmap dst = ImageUtils.centerCrop(halves(200, 100), 100, 100);
        assertEquals(100, dst.getWidth());
        assertEquals(Color.RED, dst.getPixel(45, 50));
        assertEquals(Color.BLUE, dst.getPixel(55, 50));

        Bitmap same = halves(100, 100);
        // A bitmap already the target size comes back as the same object, not as a copy.
        assertSame(same, ImageUtils.centerCrop(same, 100, 100));
    }

    @Test
    public void loadRotatedBitmapTurnsThePictureAsItsExifSays() throws Exception {
        File jpeg = folder.newFile("rotated.jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            halves(40, 20).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ExifInterface exif = new ExifInterface(jpeg.getPath());
        // The pixels stay 40x20 landscape; only the EXIF tag says to turn them.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        Bitmap upright = ImageUtils.loadRotatedBitmap(jpeg.getPath());
        assertEquals(20, upright.getWidth());
        assertEquals(40, upright.getHeight());
        // Turned a quarter clockwise, the left (red) half is now on top.
        assertEquals(255, Color.red(upright.getPixel(10, 5)), 8);
        assertEquals(255, Color.blue(upright.getPixel(10, 35)), 8);
    }

    @Test
    public void drawOnBlurredBackgroundFitsThePictureOverTheBlurredBackground() {
        Bitmap background = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(background);
        canvas.drawColor(Color.BLACK);
        canvas.clipRect(0, 0, 12, 100);
        // White covers x 0 to 11 and black the rest.
        canvas.drawColor(Color.WHITE);
        Bitmap picture = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GREEN);

        Bitmap result = ImageUtils.drawOnBlurredBackground(picture, background, 100, 100);

        // As its comment says: a 100x200 picture in 100x100 is halved and starts at x = 25.
        assertSame(background, result);
        // x = 26 and x = 73 lie just inside the picture's span of 25 to 75, away from its edges.
        assertEquals(Color.GREEN, result.getPixel(26, 50));
        assertEquals(Color.GREEN, result.getPixel(73, 50));
        // x = 90 is outside the picture and far from the white strip, so it stays black.
        assertEquals(Color.BLACK, result.getPixel(90, 50));
        // The white edge at x = 12 is blurred into grey beside it.
        int grey = Color.red(result.getPixel(5, 50));
        assertNotEquals(255, grey);
        assertNotEquals(0, grey);
    }
}
