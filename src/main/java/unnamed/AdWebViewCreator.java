/*
 * Bundles the arguments for building an ad web view into a Callable so the build can be handed to
 * a runner; call() builds the view, attaches a web view client and a chrome client from the shared
 * services, and returns the view inside a wrapper.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * Implements the raw Callable type, so call() returns a plain Object and callers must cast the
 * result.
 */
final class AdWebViewCreator implements Callable {
    private final Context context;
    private final AdParams adParams;
    private final String baseUrl;
    private final boolean enableJavascript;
    /**
     * Given to both the builder and the web view client, so both use the same transparency
     * setting.
     */
    private final boolean transparent;
    private final AdSettings adSettings;
    private final AdEventBus eventBus;
    private final NetworkManager networkManager;
    private final AdClickListener adListener;
    private final AppInfo appInfo;
    private final ClientSettings clientSettings;

    AdWebViewCreator(Context context, AdParams adParams, String baseUrl, boolean enableJavascript, boolean transparent,
                     AdSettings adSettings, AdEventBus eventBus, NetworkManager networkManager, AdClickListener adListener,
                     AppInfo appInfo, ClientSettings clientSettings) {
        this.context = context;
        this.adParams = adParams;
        this.baseUrl = baseUrl;
        this.enableJavascript = enableJavascript;
        this.transparent = transparent;
        this.adSettings = adSettings;
        this.eventBus = eventBus;
        this.networkManager = networkManager;
        this.adListener = adListener;
        this.appInfo = appInfo;
        this.clientSettings = clientSettings;
    }

    @Override
    public final Object call() {
        AdWebView webView = AdWebViewBuilder.build(context, adParams, baseUrl, enableJavascript, transparent, adSettings, eventBus,
                networkManager, adListener, appInfo, clientSettings);
        // Both clients are created from the built view itself, so this must come after the build.
        webView.setWebViewClient(AdServices.webClients().createWebViewClient(webView, transparent));
        webView.setWebChromeClient(AdServices.webClients().createWebChromeClient(webView));
        return new AdWebViewWrapper(webView);
    }
}
