/*
 * Groups four Lifecycle modules that share one Toggleable and forwards each lifecycle call to all
 * of them in creation order: core, broadcast trigger, network trigger, then image module. Callers
 * drive the whole group with the same attach, start, stop and release calls as any single
 * Lifecycle.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ModuleManager implements Lifecycle {

    private final List<Lifecycle> modules;

    public ModuleManager(@NonNull Toggleable toggleable) {
        // A capacity of 4 matches the four modules added below.
        modules = new ArrayList<>(4);
        modules.add(new CoreModule(toggleable));
        modules.add(new BroadcastTriggerWorker(toggleable));
        modules.add(new NetworkTrigger(toggleable));
        modules.add(new ImageModule(toggleable));
    }

    @Override
    public void attach(Context context) {
        for (Lifecycle cycle : modules) {
            cycle.attach(context);
        }
    }

    @Override
    public void start() {
        for (Lifecycle cycle : modules) {
            cycle.start();
        }
    }

    @Override
    public void stop() {
        for (Lifecycle cycle : modules) {
            cycle.stop();
        }
    }

    @Override
    public void release() {
        for (Lifecycle cycle : modules) {
            cycle.release();
        }
    }
}
