package unnamed;

/* Stand-in for the ad SDK's ad listener (not served here). */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
