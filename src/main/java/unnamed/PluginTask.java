package unnamed;

/** A plugin download: started by {@link #download()}, its end told to the callback. */
public interface PluginTask {

    void download();

    void setCallback(DownloadCallback callback);
}
