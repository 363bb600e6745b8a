package unnamed;

import android.content.Context;

/**
 * Declares the hooks a component exposes to its host: attach to a Context, then start, stop and
 * release.
 */
public interface Lifecycle {
   void attach(Context context);

   void start();

   void stop();

   void release();
}
