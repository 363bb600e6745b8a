// Stand-in for DSBridge's DWebView (wendu.dsbridge, served only from JitPack): a plain WebView whose
// JavaScript objects are registered under a namespace. As in DSBridge, the page calls
// window._dsbridge.call("namespace.method", '{"data": argument}') and gets '{"code":0,"data":result}' back;
// only methods marked @JavascriptInterface that take the one argument are reached.
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {

    private final Map<String, Object> javascriptObjects = new HashMap<>();

    @SuppressLint("SetJavaScriptEnabled")
    public DWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    /** What the page sees as window._dsbridge. */
    public final class Bridge {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            return callObject(methodName, argStr);
        }
    }

    public void addJavascriptObject(Object object, String namespace) {
        javascriptObjects.put(namespace == null ? "" : namespace, object);
    }

    private String callObject(String methodName, String argStr) {
        int dot = methodName.lastIndexOf('.');
        Object target = javascriptObjects.get(dot < 0 ? "" : methodName.substring(0, dot));
        try {
            Object data = new JSONObject(argStr).opt("data");
            for (Method method : target == null ? new Method[0] : target.getClass().getMethods()) {
                if (method.getName().equals(methodName.substring(dot + 1)) && method.getParameterTypes().length == 1
                        && method.isAnnotationPresent(JavascriptInterface.class)
                        && (data == null || method.getParameterTypes()[0].isInstance(data))) {
                    Object result = method.invoke(target, data);
                    return new JSONObject().put("code", 0).put("data", result == null ? "" : result).toString();
                }
            }
        } catch (Exception e) {
            return "{\"code\":-1,\"data\":\"" + e + "\"}";
        }
        return "{\"code\":-1,\"data\":\"no method " + methodName + "\"}";
    }
}
