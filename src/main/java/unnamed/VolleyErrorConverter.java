package unnamed;

import com.android.volley.VolleyError;

/**
 * An exception as the VolleyError that error listeners take.
 */
public final class VolleyErrorConverter {

    private VolleyErrorConverter() {
    }

    public static VolleyError convert(Exception e) {
        return e instanceof VolleyError ? (VolleyError) e : new VolleyError(e);
    }
}
