package unnamed;

/** The end of a plugin download: the file at its path, checked, or the reason it failed. */
public interface DownloadCallback {

    void onSuccess(String id, String path);

    void onFail(String msg);
}
