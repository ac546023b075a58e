/*
 * Builds calls to functions on window.omidBridge and runs them in a WebView on that view's own
 * thread. callBridge turns its arguments into a guarded script. When called from another thread it
 * posts an EvaluateRunnable to the view's handler; otherwise it runs the script at once through
 * evaluateScript.
 */
package app.omid;

import app.util.EvaluateRunnable;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

public final class WebViewBridge
{
    public final static WebViewBridge instance = new WebViewBridge();

    public static void evaluateScript(WebView webView, String script)
    {
        // A null view or an empty script does nothing.
        if (webView != null && !TextUtils.isEmpty(script))
        {
            try
            {
                // If evaluateJavascript throws IllegalStateException, the same script runs as a
                // javascript: URL instead.
                webView.evaluateJavascript(script, null);
            }
            catch (IllegalStateException e)
            {
                webView.loadUrl("javascript: " + script);
            }
        }
    }

    public final void callBridge(WebView webView, final String name, final Object... args)
    {
        if(webView != null)
        {
            // For example, callBridge(v, "setState", "foregrounded", "abc") builds
            // if(window.omidBridge!==undefined){omidBridge.setState("foregrounded","abc")}.
            StringBuilder builder = new StringBuilder(128);
            // The undefined check makes the call do nothing on pages that have no omidBridge.
            builder.append("if(window.omidBridge!==undefined){omidBridge.").append(name).append("(");

            if (args.length > 0)
            {
                for (final Object arg : args)
                {
                    String value;

                    if (arg == null)
                    {
                        builder.append(value = "null");
                    }
                    else
                    {
                        // Non-string values such as numbers or booleans are added through their
                        // string form, without quotes.
                        if (!(arg instanceof String))
                        {
                            builder.append(arg);
                        }
                        else
                        {
                            value = arg.toString();
                            // JSON objects are passed as-is, other strings are quoted
                            if (!value.startsWith("{"))
                            {
                                builder.append('"').append(value).append('"');
                            }
                            else
                            {
                                builder.append(value);
                            }
                        }
                    }

                    builder.append(",");
                }

                // Removes the last comma. This runs only when there are arguments, so a call with
                // no arguments becomes name().
                final int separatorLength = 1;
                builder.setLength(builder.length() - separatorLength);
            }

            builder.append(")}");

            final String script = builder.toString();
            final Handler handler = webView.getHandler();

            // A null handler, or a call already on the view's looper, runs the script directly on
            // the current thread.
            if(handler != null && Looper.myLooper() != handler.getLooper())
            {
                handler.post(new EvaluateRunnable(this, webView, script, 8));
            }
            else
            {
                evaluateScript(webView, script);
            }
        }
    }
}
