/*
 * Interface constants holding two key strings that StringDecoder.decrypt produces when the
 * interface is initialized.
 */
package unnamed;

import com.xmbranch.app.StringDecoder;

public interface AdKeys {
    String nameKey = StringDecoder.decrypt("");
    String valueKey = StringDecoder.decrypt("");
}
