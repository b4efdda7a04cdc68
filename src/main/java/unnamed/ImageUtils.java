/*
 * Produces bitmaps for a target frame. centerCrop scales a bitmap to cover the frame and trims the
 * overflow. drawOnBlurredBackground fits one bitmap inside a frame drawn over a blurred copy of
 * another. loadRotatedBitmap decodes a file and turns it upright from its EXIF orientation. The
 * methods are static and don't depend on each other.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.ExifInterface;

import java.io.IOException;

public class ImageUtils {
    /**
     * Returns src itself when it already has the target size, so callers must not treat the result
     * as an independent copy.
     */
    public static Bitmap centerCrop(Bitmap src, int dstWidth, int dstHeight) {
        int width = src.getWidth();
        int height = src.getHeight();
        if (width != dstWidth || height != dstHeight) {
            // Taking the larger ratio makes the image cover both sides. A 200x100 source into
            // 100x100 gives scale 1, dx -50 and dy 0, so the middle 100 columns are kept.
            float scale = Math.max(((float) dstWidth) / ((float) width),
                    ((float) dstHeight) / ((float) height));
            float scaledWidth = scale * ((float) width);
            float scaledHeight = scale * ((float) height);
            float dx = (((float) dstWidth) - scaledWidth) / 2.0f;
            float dy = (((float) dstHeight) - scaledHeight) / 2.0f;
            RectF dstRect = new RectF(dx, dy, dx + scaledWidth, dy + scaledHeight);
            Bitmap dst = Bitmap.createBitmap(dstWidth, dstHeight, src.getConfig());
            new Canvas(dst).drawBitmap(src, null, dstRect, null);
            return dst;
        }
        return src;
    }

    public static Bitmap drawOnBlurredBackground(Bitmap mainBm, Bitmap bgBm, int width, int height) {
        Bitmap blurred = BlurUtils.blur(bgBm, 25, true);
        Canvas canvas = new Canvas(blurred);


        Paint paint = new Paint();
        int mainImageWidth = mainBm.getWidth();
        int mainImageHeight = mainBm.getHeight();

        float scalex = (float) width / mainImageWidth;
        float scaley = (float) height / mainImageHeight;
        float scale;


        float translateX = 0;
        // First tries fitting to the width and centering vertically. A negative offset means the
        // scaled image is too tall, so it fits to the height and centers horizontally instead. For
        // example, 1000x500 into 1080x1920 gives scale 1.08 and translateY 690.
        float translateY = (height - mainImageHeight * scalex) / 2;
        if (translateY < 0) {
            scale = (float) height / mainImageHeight;
            translateX = (width - mainImageWidth * scaley) / 2;
            translateY = 0;
        } else {
            scale = scalex;
        }

        Matrix transformation = new Matrix();
        transformation.postTranslate(translateX, translateY);
        // Calling preScale after postTranslate makes points scale first and then translate, so the
        // offsets are in destination pixels.
        transformation.preScale(scale, scale);

        canvas.drawBitmap(mainBm, transformation, paint);

        return blurred;


    }

    public static Bitmap loadRotatedBitmap(String path) {
        Bitmap rotatedBitmap = null;

        BitmapFactory.Options opt = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without decoding pixels, and these
        // sizes become the extent of the rotated copy below.
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opt);
        Bitmap bm = BitmapFactory.decodeFile(path, new BitmapFactory.Options());
        try {
            ExifInterface ei = new ExifInterface(path);
            String orientationString = ei.getAttribute(ExifInterface.TAG_ORIENTATION);
            int orientation = orientationString != null ? Integer.parseInt(orientationString) :
                    ExifInterface.ORIENTATION_NORMAL;
            int rotationAngle = 0;
            // Orientation values other than the three rotations, such as the mirrored ones, leave
            // the angle at 0.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
                rotationAngle = 90;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
                rotationAngle = 180;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
                rotationAngle = 270;


            Matrix matrix = new Matrix();
            matrix.setRotate(rotationAngle, (float) bm.getWidth() / 2,
                    (float) bm.getHeight() / 2);
            rotatedBitmap = Bitmap.createBitmap(bm, 0, 0, opt.outWidth, opt.outHeight, matrix,
                    true);
        } catch (IOException e) {
            // When the EXIF data can't be read, the decoded bitmap is dropped and null is
            // returned.
            e.printStackTrace();
        }
        return rotatedBitmap;
    }
}
