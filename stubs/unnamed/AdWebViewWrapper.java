package unnamed;

/* Stand-in for an ad SDK's holder of a built web view (not served here). */
public final class AdWebViewWrapper {
    final AdWebView webView;

    public AdWebViewWrapper(AdWebView webView) {
        this.webView = webView;
    }
}
