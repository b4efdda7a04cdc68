/*
 * Checks that AdWebViewFactory.newAdWebView returns a view with a chrome client and with
 * JavaScript and a transparent background as asked. It also checks that a failed build comes back
 * as WebViewInitException carrying its message and cause.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdWebViewFactoryTest {
    /**
     * Every helper object is new and empty and the settings argument is null; only the context and
     * the two flags vary between calls.
     */
    private static AdWebView build(Context context, boolean js, boolean transparent) throws WebViewInitException {
        return AdWebViewFactory.newAdWebView(context, new AdParams(), "https://example.invalid/", js, transparent,
                null, new AdEventBus(), new NetworkManager(), new AdClickListener(), new AppInfo(), new ClientSettings());
    }

    @Test
    public void newAdWebViewBuildsTheViewWithTheSettingsAskedFor() throws Exception {
        AdWebView view = build(RuntimeEnvironment.getApplication(), true, true);
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertEquals(Color.TRANSPARENT, shadowOf(view).getBackgroundColor());
        assertNotNull(view.getWebChromeClient());

        AdWebView plain = build(RuntimeEnvironment.getApplication(), false, false);
        assertFalse(plain.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void aFailedBuildIsReportedAsWebViewInitExceptionWithItsCause() {
        try {
            // A null context makes the build fail; fail() is reached only if no exception comes
            // out.
            build(null, true, false);
            fail();
        } catch (WebViewInitException e) {
            assertEquals("Webview initialization failed.", e.getMessage());
            assertNotNull(e.getCause());
        }
    }
}
