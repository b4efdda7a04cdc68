package unnamed;

import android.graphics.Bitmap;

public class BlurUtils {
    /**
     * Box-blurs the bitmap with the given radius, across then down. The bitmap itself is blurred
     * when canReuseInBitmap and it is mutable; otherwise a copy is.
     */
    public static Bitmap blur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable() ? sentBitmap
                : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            blurLine(pixels, y * w, 1, w, radius);
        }
        for (int x = 0; x < w; x++) {
            blurLine(pixels, x, w, h, radius);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    // Each pixel of the line becomes the mean of the pixels within radius of it, channel by channel.
    private static void blurLine(int[] pixels, int start, int step, int length, int radius) {
        int[] line = new int[length];
        for (int i = 0; i < length; i++) {
            line[i] = pixels[start + i * step];
        }
        for (int i = 0; i < length; i++) {
            int from = Math.max(0, i - radius);
            int to = Math.min(length - 1, i + radius);
            int result = 0;
            for (int shift = 0; shift < 32; shift += 8) {
                int sum = 0;
                for (int j = from; j <= to; j++) {
                    sum += (line[j] >>> shift) & 0xff;
                }
                result |= (sum / (to - from + 1)) << shift;
            }
            pixels[start + i * step] = result;
        }
    }
}
