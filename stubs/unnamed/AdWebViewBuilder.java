package unnamed;

import android.content.Context;
import android.graphics.Color;

/* Stand-in for an ad SDK's web view builder (not served here): makes the view with the settings asked for. */
public final class AdWebViewBuilder {
    public static AdWebView build(Context context, AdParams adParams, String baseUrl, boolean enableJavascript,
                                  boolean transparent, AdSettings adSettings, AdEventBus eventBus,
                                  NetworkManager networkManager, AdClickListener adListener, AppInfo appInfo,
                                  ClientSettings clientSettings) {
        AdWebView webView = new AdWebView(context);
        webView.getSettings().setJavaScriptEnabled(enableJavascript);
        if (transparent) {
            webView.setBackgroundColor(Color.TRANSPARENT);
        }
        return webView;
    }
}
