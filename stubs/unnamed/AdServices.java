package unnamed;

import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

/* Stand-in for an ad SDK's service registry (not served here): plain web clients and a logging error reporter. */
public final class AdServices {
    public static WebClients webClients() {
        return new WebClients();
    }

    public static ErrorReporter errorReporter() {
        return new ErrorReporter();
    }

    public static final class WebClients {
        public WebViewClient createWebViewClient(AdWebView webView, boolean transparent) {
            return new WebViewClient();
        }

        public WebChromeClient createWebChromeClient(AdWebView webView) {
            return new WebChromeClient();
        }
    }

    public static final class ErrorReporter {
        public void report(Throwable error, String where) {
            Log.e("AdServices", where, error);
        }
    }
}
