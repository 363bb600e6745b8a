/*
 * Loads the home tab name and passes each state to a MainTabNameView. requestMainTabName first
 * calls onLoading, then asks ConfigRequester for a response. On success it reads the string
 * "tabName" from the JSON and passes it to onLoadMainTabName. A request failure or unparsable JSON
 * calls onError, and a null response produces no callback after onLoading.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.obraren.sociallib.view.MainTabNameView;
import com.obraren.tool.network.response.IResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class MainTabNamePresenter {
    private Context appContext;
    private MainTabNameView tabListener;

    public MainTabNamePresenter(Context context,MainTabNameView listener) {
        this.appContext =context;
        // A null listener is allowed; every callback checks tabListener before using it.
        if(listener!=null) {
            this.tabListener = listener;
        }
    }
    public void requestMainTabName() {
        if (tabListener!=null) {
            tabListener.onLoading();
        }
        ConfigRequester.request(new IResponse<String>() {
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                if (tabListener!=null) {
                    tabListener.onError();
                }
            }

            @Override
            public void onSuccess(String response) {
                Log.d("dbgtag","获得首页tabName");
                // With a null response nothing is sent, so the view stays in its loading state.
                if (response!=null)
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getString throws JSONException if the key is missing, so a missing key
                        // reaches onError.
                        String tabName = jsonObject.getString("tabName");
                        if (tabListener!=null) {
                            tabListener.onLoadMainTabName(tabName);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (tabListener!=null) {
                            tabListener.onError();
                        }
                    }
            }
        });
    }
}
