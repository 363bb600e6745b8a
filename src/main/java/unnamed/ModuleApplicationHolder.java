/*
 * Contract whose implementers receive the Application through init and expose it and a Context.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public interface ModuleApplicationHolder {

    Context getApplicationContext();

    void init(Application application);

    Application getApplication();
}
