/*
 * Gives the base sensors source a host, which getHostXmsensors derives from the HOST constant. The
 * constructor only passes the context up.
 */
package unnamed;

import android.content.Context;

import com.xmbranch.app.StringDecoder;

public final class HostSensorsSource extends BaseHostSensorsSource {

    private static final String HOST = StringDecoder.decodeValue("");

    public HostSensorsSource(Context context) {
        super(context);
    }

    @Override
    protected String getHost() {
        return getHostXmsensors(HOST);
    }
}
