/*
 * ARouter provider contract for a scene, with Context-based setup, load and show steps and
 * context-free lifecycle controls.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface SceneProvider extends IProvider {

    void initSdk(Context context);

    void preload(Context context);

    void load(Context context);

    void show(Context context);

    void start();

    void stop();

    void pause();

    void resume();

    void clear();

}
