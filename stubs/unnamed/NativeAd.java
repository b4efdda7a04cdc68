package unnamed;

/* Stand-in for the ad SDK's native ad load (not served here): what a listener is told about. */
public class NativeAd {
}
