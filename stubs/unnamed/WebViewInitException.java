package unnamed;

/* Stand-in for an ad SDK's exception (not served here): a web view could not be made. */
public class WebViewInitException extends Exception {
    public WebViewInitException(String message, Throwable cause) {
        super(message, cause);
    }
}
