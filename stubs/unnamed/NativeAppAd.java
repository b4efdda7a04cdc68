package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/* Stand-in for the ad SDK's app-install ad (not served here); the stand-in loader never has one. */
public interface NativeAppAd {
    void handleClick(Context context);

    void trackImpression(Context context);

    Bitmap getIconBitmap();

    String getTitle();
}
