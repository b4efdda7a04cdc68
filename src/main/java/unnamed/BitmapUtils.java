package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class BitmapUtils {
    /** The picture at the path, upright. */
    public static Bitmap load(String path) {
        return ImageUtils.loadRotatedBitmap(path);
    }

    /** A picture already decoded, as a bitmap that can be scaled and drawn. */
    public static Bitmap load(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    /** The two pictures side by side in one. */
    public static Bitmap combine(Bitmap left, Bitmap right) {
        Bitmap both = Bitmap.createBitmap(left.getWidth() + right.getWidth(),
                Math.max(left.getHeight(), right.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(both);
        canvas.drawBitmap(left, 0, 0, null);
        canvas.drawBitmap(right, left.getWidth(), 0, null);
        return both;
    }
}
