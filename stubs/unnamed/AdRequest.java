package unnamed;

/* Stand-in for the ad SDK's ad request (not served here): it carries nothing. */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
