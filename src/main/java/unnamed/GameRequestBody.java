/*
 * Fills the inherited body with app, device, account and request fields and returns it as a JSON
 * string. The token and restore payload come from GameAccountManager.
 */
package unnamed;

import android.content.Context;

import java.util.Random;

public class GameRequestBody extends RequestBodyBase {

    private String generateRequestId() {
        // Hex of the current milliseconds, a dash, then hex of a non-negative random int. For
        // example, 1000 ms and 255 give "3e8-ff".
        return Long.toHexString(System.currentTimeMillis()) + "-" + Integer.toHexString((new Random()).nextInt(Integer.MAX_VALUE));
    }

    @Override
    public String buildJson() {
        Context context = com.cmcm.cmgame.utils.ud28.จ();
        this.body.addProperty("app_id", com.cmcm.cmgame.utils.ud28.ⷓ());
        this.body.addProperty("device_id", com.cmcm.cmgame.utils.u372f.㝜(context));
        this.body.addProperty("client_ver", Integer.toString(com.cmcm.cmgame.utils.u2d57.ஊ(context)));
        this.body.addProperty("client_cn", "");
        this.body.addProperty("client_iid", com.cmcm.cmgame.utils.ud28.ᰓ());
        this.body.addProperty("token", GameAccountManager.getInstance().getToken());
        this.body.addProperty("uid", Long.toString(com.cmcm.cmgame.utils.ud28.ⵗ()));
        this.body.addProperty("restore_payload", GameAccountManager.getInstance().getRestorePayload());
        // Whole seconds since the epoch, truncated, so 1500 ms gives "1".
        this.body.addProperty("echo_token", Long.toString(System.currentTimeMillis() / 1000L));
        this.body.addProperty("access_key", "YOUR_ACCESS_KEY");
        this.body.addProperty("request_id", this.generateRequestId());
        return this.body.toString();
    }

}
