/*
 * Compresses image files with the Luban library into the app's compression directory, either one
 * file or a batch. compressImage checks the path and hands the caller's listener straight to
 * Luban. compressImages starts one compression per path and counts the callbacks in shared atomics
 * and a map. When the count reaches the list size, it reports a single error or the result files
 * in input order.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class ImageCompressor {

    public static void compressImage(Context context, final String path, final top.zibin.luban.OnCompressListener listener){
        // A null, empty or missing path is reported through listener.onError instead of being
        // thrown, so the batch code below still counts that path.
        if (TextUtils.isEmpty(path)){
            listener.onError(new FileNotFoundException(path));
            return;
        }
        final File file = new File(path);
        if (!file.exists()) {
            listener.onError(new FileNotFoundException(path));
            return;
        }
        top.zibin.luban.Luban.with(context)
                .load(file)
                .ignoreBy(100)
                .setTargetDir(ImagePathUtils.getCompressDir(context))
                .setCompressListener(listener).launch();
    }

    // 压缩多张图片，全部完成后按原顺序回调
    public static void compressImages(Context context, final List<String> paths, final CompressCallback callback){
        // count, hasError and results are shared by every per-file listener; each success or error
        // adds one to count.
        final AtomicInteger count = new AtomicInteger(0);
        final int size = paths.size();
        final AtomicBoolean hasError = new AtomicBoolean(false);
        final HashMap<String, File> results = new HashMap<>();
        // An empty list succeeds at once with an empty result, because no per-file callback would
        // ever arrive to make the count reach size.
        if (size == 0) {
            callback.onSuccess(new ArrayList<File>());
            return;
        }
        for (final String path : paths) {
            compressImage(context, path, new top.zibin.luban.OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    // Results are keyed by path, so a path listed twice shares one entry and the
                    // output repeats the same file for each occurrence; the count still reaches
                    // size because every occurrence produces a callback.
                    results.put(path, file);
                    count.addAndGet(1);
                    // Example: with 3 paths where 1 fails, whichever callback comes third sees
                    // count 3 and hasError true and calls onError once; partial results are never
                    // delivered.
                    if (count.get() == size){
                        if (hasError.get()){
                            callback.onError();
                        } else {
                            ArrayList<File> files = new ArrayList<>();
                            for (String path : paths) {
                                files.add(results.get(path));
                            }
                            callback.onSuccess(files);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    count.addAndGet(1);
                    hasError.set(true);
                    // If an error comes last it reports failure here; if it comes earlier, the
                    // final success callback sees hasError instead.
                    if (count.get() == size){
                        callback.onError();
                    }
                }
            });
        }
    }

    public interface CompressCallback {
        void onSuccess(List<File> files);
        void onError();
    }
}
