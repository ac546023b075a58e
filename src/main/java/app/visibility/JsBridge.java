/*
 * Builds JavaScript calls on omidBridge and runs them inside a WebView. invokeBridge turns a
 * method name and its arguments into one guarded call string and runs it on the WebView's handler
 * thread, posting it there when the caller is on another looper. evaluateScript does the actual
 * run and falls back to a javascript: URL if evaluateJavascript throws IllegalStateException.
 */
package app.visibility;

import app.util.EvaluateRunnable;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

public final class JsBridge {

    public static final JsBridge instance;

    static {
        instance = new JsBridge();
    }

    public static void evaluateScript(WebView webView, String script) {
        // A null WebView or an empty or null script does nothing.
        if (webView != null && !TextUtils.isEmpty(script)) {
            try {
                webView.evaluateJavascript(script, null);
            } catch (IllegalStateException exception) {
                webView.loadUrl("javascript: " + script);
            }
        }
    }

    public final void invokeBridge(WebView webView, String method, Object... args) {
        if (webView != null) {
            StringBuilder builder = new StringBuilder(128);
            // The call is wrapped in an undefined check, so a page without omidBridge ignores it
            // instead of raising a script error.
            builder.append("if(window.omidBridge!==undefined){omidBridge.");
            builder.append(method);
            builder.append("(");
            if (args.length > 0) {
                Object[] obj = args;

                // Arguments map as follows: null becomes null, non-strings are appended through
                // toString without quotes, and strings get double quotes unless they start with a
                // brace. Example: setState with "locked" and 5 gives
                // if(window.omidBridge!==undefined){omidBridge.setState("locked",5)}.
                for (Object o : obj) {
                    String name;
                    if (o == null) {
                        name = "null";
                        builder.append(name);
                    } else if (!(o instanceof String)) {
                        builder.append(o);
                    } else {
                        name = o.toString();
                        // JSON objects are passed through unquoted
                        if (!name.startsWith("{")) {
                            builder.append('"');
                            builder.append(name);
                            builder.append('"');
                        } else {
                            builder.append(name);
                        }
                    }

                    builder.append(",");
                }

                // Removes the comma after the last argument. With no arguments nothing was
                // appended, so this step is skipped.
                builder.setLength(builder.length() - 1);
            }

            method = builder.append(")}").toString();
            Handler handler = webView.getHandler();
            // Posts the script when the caller is on a different looper than the WebView. A null
            // handler or the same looper runs it inline.
            if (handler != null && Looper.myLooper() != handler.getLooper()) {
                handler.post(new EvaluateRunnable(this, webView, method, 7));
            } else {
                evaluateScript(webView, method);
            }
        }
    }
}
