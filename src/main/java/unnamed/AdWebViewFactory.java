package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;

/**
 * Creates ad web views.
 */
@ClassMarker
public final class AdWebViewFactory {
  /**
   * Creates an instance of {@link AdWebView} for ad usage.
   *
   * @return instance of {@link AdWebView}
   * @throws WebViewInitException Having issues to create the WebView object
   */
  public static AdWebView newAdWebView(final Context context,
                                                       AdParams adParams, String baseUrl, boolean jsEngine,
                                                       boolean isTransparent, @Nullable AdSettings adSettings,
                                                       AdEventBus eventBus,
                                                       NetworkManager networkManager, AdClickListener adClickListener,
                                                       AppInfo appInfo, ClientSettings clientSettings)
          throws WebViewInitException {
    // Every Throwable, Errors included, is reported and then rethrown as WebViewInitException with
    // the cause attached, so callers see only that exception type.
    try {
      // Whatever CallableRunner.run returns is cast to AdWebView, so a result of another type
      // fails the cast here and ends up in the catch below.
      return (AdWebView) CallableRunner.run(null, new AdWebViewCreator(context, adParams, baseUrl, jsEngine, isTransparent,
              adSettings, eventBus, networkManager, adClickListener, appInfo, clientSettings));
    } catch (Throwable e) {
      AdServices.errorReporter().report(e, "AdWebViewFactory.newAdWebView2");
      throw new WebViewInitException("Webview initialization failed.", e);
    }
  }
}
