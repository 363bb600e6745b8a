package unnamed;

public interface LifecycleControl {

    void resume();

    void pause();

    void destroy();
}
