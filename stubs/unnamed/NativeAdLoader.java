package unnamed;

import android.content.Context;

import java.util.ArrayList;

/* Stand-in for the ad SDK's native ad loader (not served here): nothing is fetched, so each load
 * reports that there is no ad. */
public class NativeAdLoader {
    private final ArrayList<NativeAppAd> ads = new ArrayList<>();

    public NativeAdLoader(Context context) {
    }

    public void load(NativeAdOptionsBuilder options, NativeAdLoadListener listener) {
        listener.onNativeAdFailedToLoad(new NativeAd());
    }

    public ArrayList<NativeAppAd> getAds() {
        return ads;
    }
}
