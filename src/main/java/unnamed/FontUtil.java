package unnamed;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtil {
    private static Typeface typeface;

    /**
     * The app's font, read from assets on the first call and kept.
     */
    public static Typeface getTypeface(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "font1.ttf");
        }
        return typeface;
    }
}
