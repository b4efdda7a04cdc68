package unnamed;

/* Stand-in for the ad SDK's native ad callbacks (not served here). */
public interface NativeAdLoadListener {
    void onNativeAdLoaded(NativeAd ad);

    void onNativeAdFailedToLoad(NativeAd ad);
}
