/*
 * Tests the app's download layer: plugin downloads with MD5 checks and retries, a managed download
 * through FileDownloader using the app's in-memory store and random-access writer, the store and
 * the writer on their own, notification items and temp-file removal. Plugin tests go through the
 * private download helper, which turns the callbacks into a future. HTTP cases use a loopback
 * server from serve that picks its answer by request count. The FileDownloader test binds the
 * download service in-process and pumps the main looper until a listener call is recorded.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.ConnectionModel;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.notification.BaseNotificationItem;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper;
import com.liulishuo.filedownloader.stream.FileDownloadOutputStream;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs one plugin download for id "p1" into "game.apk" and returns "p1 <path>" on success or
     * "fail"; the ten-second wait turns a callback that never comes into a TimeoutException
     * instead of a hang.
     */
    private String download(String url, String md5) throws Exception {
        PluginListBean bean = new PluginListBean();
        bean.setId("p1");
        bean.setUrl(url);
        bean.setMd5(md5);
        // Whichever callback fires first completes the future; a later complete call leaves the
        // first value in place.
        CompletableFuture<String> done = new CompletableFuture<>();
        PluginTask host = PluginFactory.create(context, bean, "game.apk");
        host.setCallback(new DownloadCallback() {
            @Override
            public void onSuccess(String id, String path) {
                done.complete(id + " " + path);
            }

            @Override
            public void onFail(String msg) {
                done.complete("fail");
            }
        });
        host.download();
        return done.get(10, TimeUnit.SECONDS);
    }

    /** A local server answering the n-th request (from 1) with body(n). */
    private static HttpServer serve(java.util.function.IntFunction<String> body) throws Exception {
        // Port 0 lets the system choose a free port, read back through getAddress; a backlog of 0
        // takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The counter is shared by all exchanges, so body receives 1 for the first request, 2 for
        // the second, and so on.
        java.util.concurrent.atomic.AtomicInteger requests = new java.util.concurrent.atomic.AtomicInteger();
        server.createContext("/", exchange -> {
            byte[] bytes = body.apply(requests.incrementAndGet()).getBytes(StandardCharsets.UTF_8);
            // The content length is the UTF-8 byte count, so multi-byte text is sized correctly.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }

    @Test
    public void pluginIsDownloadedAndCheckedOrFailsAfterItsRetries() throws Exception {
        File source = new File(context.getCacheDir(), "source.bin");
        Files.write(source.toPath(), "plugin body".getBytes(StandardCharsets.UTF_8));
        String md5 = Md5Utils.calculateMd5(source);
        File target = new File(context.getDir("plugin", Context.MODE_PRIVATE), "game.apk");
        // The checksum is passed upper-cased, so success shows that the comparison ignores letter
        // case; the file lands under the given name in the app's private "plugin" directory.
        assertEquals("p1 " + target.getPath(), download(source.toURI().toString(), md5.toUpperCase()));
        assertEquals("plugin body", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
        // A wrong checksum fails, and the next assertion shows the downloaded file is deleted.
        assertEquals("fail", download(source.toURI().toString(), "0123"));
        assertFalse(target.exists());
        // A file URL that points to nothing fails as well.
        assertEquals("fail", download(new File(context.getCacheDir(), "missing").toURI().toString(), md5));

        // three broken copies, then a good one on the last retry: the good one is kept
        HttpServer server = serve(request -> request < 4 ? "broken" : "plugin body");
        assertEquals("p1 " + target.getPath(), download("http://127.0.0.1:" + server.getAddress().getPort() + "/p", md5));
        server.stop(0);
    }

    /** The app's FileDownloader set-up (in-memory store, file writer) runs a task that DownloadTaskManager starts. */
    @Test
    public void managedDownloadCompletesThroughTheAppsFileDownloaderSetUp() throws Exception {
        // Robolectric creates the separate-process service in this process and registers its
        // binder for the bind call, so FileDownloader can bind without a second process.
        Class<?> service = FileDownloadService.SeparateProcessService.class;
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(context, service),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(new Intent()));
        HttpServer server = serve(request -> "body");
        List<String> calls = new ArrayList<>();
        File target = new File(context.getCacheDir(), "ad.apk");
        DownloadTaskManager manager = new DownloadTaskManager();
        // The tag "ad1" is what the completed callback reads back through getTag.
        manager.startDownload("http://127.0.0.1:" + server.getAddress().getPort() + "/ad.apk", target.getPath(), "ad1",
                new FileDownloadListener() {
                    protected void pending(BaseDownloadTask task, int soFar, int total) {}
                    protected void progress(BaseDownloadTask task, int soFar, int total) {}
                    protected void completed(BaseDownloadTask task) { calls.add("completed " + task.getTag()); }
                    protected void paused(BaseDownloadTask task, int soFar, int total) {}
                    protected void error(BaseDownloadTask task, Throwable e) { calls.add("error " + e); }
                    protected void warn(BaseDownloadTask task) {}
                });
        // Up to 200 rounds of a 10 ms sleep and a 20 ms looper idle give the download thread time
        // and let posted callbacks run; the loop stops at the first recorded call.
        for (int i = 0; i < 200 && calls.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Teardown runs before the asserts, so a failing check still leaves the tasks stopped, the
        // service unbound and the port freed.
        manager.stopAll();
        FileDownloader.getImpl().unBindService();
        server.stop(0);
        // Exactly one call is expected, the completion, with no error before it.
        assertEquals("[completed ad1]", calls.toString());
        assertEquals("body", new String(Files.readAllBytes(target.toPath()), StandardCharsets.US_ASCII));
    }

    @Test
    public void memoryStoreKeepsModelsAndConnectionOffsets() {
        // The factory's customMake yields this store class, as the cast shows.
        InMemoryDownloadStore store = (InMemoryDownloadStore) InMemoryDownloadStore.createFactory().customMake();
        FileDownloadModel model = new FileDownloadModel();
        model.setId(7);
        model.setUrl("http://host/a");
        // update stores a model that was never inserted, since find returns it right afterwards.
        store.update(model);
        assertEquals("http://host/a", store.find(7).getUrl());
        ConnectionModel part = new ConnectionModel();
        part.setId(7);
        part.setIndex(1);
        store.insertConnectionModel(part);
        // The offset 500 is set on connection index 1 of task 7.
        store.updateConnectionModel(7, 1, 500);
        assertEquals(500, store.findConnectionModel(7).get(0).getCurrentOffset());
        // Completing task 7 drops its model, so find returns null; its connections stay until
        // removeConnections.
        store.updateCompleted(7, 1000);
        assertNull(store.find(7));
        store.removeConnections(7);
        assertTrue(store.findConnectionModel(7).isEmpty());
        // With the model and its connections gone, the maintainer has nothing left to iterate.
        assertFalse(store.maintainer().iterator().hasNext());
    }

    @Test
    public void fileWriterWritesAtTheSoughtOffset() throws Exception {
        File file = new File(context.getCacheDir(), "part.bin");
        FileDownloadHelper.OutputStreamCreator factory = new RandomAccessFileWriter.RandomAccessFileWriterFactory();
        assertTrue(factory.supportSeek());
        FileDownloadOutputStream out = factory.create(file);
        // The file is sized to 6 bytes first, so writing at offset 3 leaves bytes 0 to 2 as zeros
        // and the length stays 6.
        out.setLength(6);
        out.seek(3);
        // Only the first 3 of the 4 bytes, "xyz", are written, filling bytes 3 to 5 exactly.
        out.write("xyz!".getBytes(StandardCharsets.US_ASCII), 0, 3);
        out.flushAndSync();
        out.close();
        byte[] bytes = Files.readAllBytes(file.toPath());
        assertEquals(6, bytes.length);
        assertEquals("xyz", new String(bytes, 3, 3, StandardCharsets.US_ASCII));
    }

    /**
     * Records each show and update call as text so the test can check the order in which the
     * helper drives an item; update still calls the base so status and progress are kept.
     */
    static class Item extends BaseNotificationItem {
        final List<String> calls = new ArrayList<>();

        Item(int id) {
            // Id 3 is the key the helper looks the item up by.
            super(id, "title", "desc");
        }

        @Override
        public void show(boolean statusChanged, int status, boolean isShowProgress) {
            calls.add("show " + status);
        }

        @Override
        public void update(int sofar, int total) {
            calls.add("update " + sofar + "/" + total);
            super.update(sofar, total);
        }
    }

    @Test
    public void notificationItemsAreFoundByIdAndCancelledOnRecycle() {
        FileDownloadHelper.holdContext(context);
        FileDownloadNotificationHelper<Item> items = new FileDownloadNotificationHelper<>();
        Item item = new Item(3);
        items.add(item);
        // showIndeterminate yields "show 1"; showProgress then records the update followed by a
        // show with status 3, which leaves the item's status at 3.
        items.showIndeterminate(3, 1);
        items.showProgress(3, 10, 20);
        assertEquals(3, item.getStatus());
        assertEquals("[show 1, update 10/20, show 3]", item.calls.toString());
        // Cancelling by id drops the item from the helper.
        items.cancel(3);
        assertFalse(items.contains(3));
    }

    @Test
    public void aBadTempFileIsRemoved() throws Exception {
        File file = new File(context.getCacheDir(), "ad.tmp");
        Files.write(file.toPath(), new byte[]{1});
        // The file is tracked by the singleton before being removed as bad, and the test expects
        // it gone from disk.
        TempFileManager.getInstance().trackFile(file);
        TempFileManager.getInstance().removeBadFile(file);
        assertFalse(file.exists());
    }
}
