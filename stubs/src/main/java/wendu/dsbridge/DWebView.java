// Stand-in for DSBridge's DWebView (wendu.dsbridge, served only from JitPack): a plain WebView whose
// JavaScript objects are registered under a namespace (window.<namespace>).
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

public class DWebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public DWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    @SuppressLint("JavascriptInterface")
    public void addJavascriptObject(Object object, String namespace) {
        addJavascriptInterface(object, namespace);
    }
}
