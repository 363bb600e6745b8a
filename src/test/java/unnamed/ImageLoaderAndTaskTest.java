package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderAndTaskTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void imageLoaderCachesOnDiskUnderHashedNamesKeepingOddFileNames() {
        ImageLoaderHelper.initImageLoader(context);
        assertTrue(ImageLoader.getInstance().isInited());
        assertTrue(ImageLoaderHelper.getDefaultImageOptions().isCacheOnDisk());
        assertTrue(ImageLoaderHelper.getDefaultImageOptions().isCacheInMemory());
        String plain = "http://img.local/a/plain.png";
        String odd = "http://img.local/a/caf%C3%A9.png";
        String hash = new Md5FileNameGenerator().generate(plain);
        assertEquals(hash, ImageLoader.getInstance().getDiskCache().get(plain).getName());
        assertEquals(new Md5FileNameGenerator().generate(odd) + "café.png",
                ImageLoader.getInstance().getDiskCache().get(odd).getName());
    }

    @Test
    public void downloadTasksCanBeStoppedAndStartedAgain() {
        FileDownloader.setup(context);
        DownloadTaskManager manager = new DownloadTaskManager();
        FileDownloadListener listener = new FileDownloadListener() {
            @Override protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) { }
            @Override protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) { }
            @Override protected void completed(BaseDownloadTask task) { }
            @Override protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) { }
            @Override protected void error(BaseDownloadTask task, Throwable e) { }
            @Override protected void warn(BaseDownloadTask task) { }
        };
        String path = context.getCacheDir() + "/a.apk";
        manager.startDownload("http://localhost:9/a.apk", path, "ad-1", listener);
        manager.pauseTask("ad-1");
        manager.stopAll();
        manager.startDownload("http://localhost:9/b.apk", path, "ad-2", listener);
        manager.stopAll();
    }
}
