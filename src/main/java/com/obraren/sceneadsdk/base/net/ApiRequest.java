package com.obraren.sceneadsdk.base.net;

import android.content.Context;

/**
 * The name under which some callers extend BaseApiRequest.
 */
public abstract class ApiRequest extends BaseApiRequest {

    protected ApiRequest(Context context) {
        super(context);
    }
}
