package unnamed;

import android.content.Context;
import android.webkit.WebView;

/* Stand-in for an ad SDK's web view (not served here): a plain WebView. */
public class AdWebView extends WebView {
    public AdWebView(Context context) {
        super(context);
    }
}
