package unnamed;

/* Stand-in for the ad SDK's native ad options (not served here): the options are taken and unused. */
public class NativeAdOptionsBuilder {
    public NativeAdOptionsBuilder setAdCount(int count) {
        return this;
    }

    public NativeAdOptionsBuilder setCacheImages(boolean cacheImages) {
        return this;
    }

    public NativeAdOptionsBuilder setImageSize(int size) {
        return this;
    }
}
