package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/* Stand-in for an ad SDK's main-thread runner (not served here): runs the Callable on the main thread
 * (on the given handler's when one is given) and hands back the AdWebView that the wrapper holds. */
public final class CallableRunner {
    public static Object run(Handler handler, Callable callable) throws Exception {
        Handler target = handler != null ? handler : new Handler(Looper.getMainLooper());
        Object result;
        if (target.getLooper() == Looper.myLooper()) {
            result = callable.call();
        } else {
            FutureTask<Object> task = new FutureTask<Object>(callable);
            target.post(task);
            result = task.get();
        }
        return result instanceof AdWebViewWrapper ? ((AdWebViewWrapper) result).webView : result;
    }
}
