/*
 * Implements the FileDownloader library's FileDownloadDatabase entirely in memory. Download models
 * and per-connection records live in two SparseArrays keyed by download id, and each array is
 * locked on itself. Most progress and status callbacks do nothing, so a stored model keeps the
 * values it had when it was last inserted or updated. A completed download is dropped.
 * maintainer() iterates over nothing, so the library finds no stored data to check or repair, and
 * nothing outlives the process. Factory lets FileDownloadHelper build this store as its custom
 * database.
 */
package unnamed;

import android.util.SparseArray;

import com.liulishuo.filedownloader.database.FileDownloadDatabase;
import com.liulishuo.filedownloader.model.ConnectionModel;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.liulishuo.filedownloader.util.FileDownloadLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * In Memory Download Store. Note: not support database related operations.
 * 运行时内存存储器[此存储器不支持所有的db相关操作]
 */
public class InMemoryDownloadStore implements FileDownloadDatabase {
    /**
     * Download id to model; synchronize on this array for every access.
     */
    final SparseArray<FileDownloadModel> models = new SparseArray<>();
    /**
     * Download id to its connection records; locked separately from models.
     */
    final SparseArray<List<ConnectionModel>> connections = new SparseArray<>();

    /**
     * Only models are cleared; connection lists stay until removeConnections is called for each
     * id.
     */
    @Override
    public void clear() {
        synchronized (models) {
            models.clear();
        }
    }

    @Override
    public void insert(FileDownloadModel model) {
        synchronized (models) {
            models.put(model.getId(), model);
        }
    }

    /**
     * Reports true whether or not the id was present.
     */
    @Override
    public boolean remove(int id) {
        synchronized (models) {
            models.remove(id);
        }
        return true;
    }


    @Override
    public void update(FileDownloadModel model) {
        if (model == null) {
            FileDownloadLog.w(this, "update but model == null!");
            return;
        }

        // Either branch leaves the given model stored under its id, replacing any earlier one.
        FileDownloadModel oldModel = find(model.getId());
        if (oldModel != null) {
            synchronized (models) {
                models.remove(model.getId());
                models.put(model.getId(), model);
            }
        } else {
            insert(model);
        }
    }


    /**
     * Every callback ignores its input and the iterator yields nothing, so a maintenance pass
     * visits no records.
     */
    class EmptyMaintainer implements FileDownloadDatabase.Maintainer {

        @Override
        public void onRefreshedValidData(FileDownloadModel downloadModel) {
        }

        @Override
        public void onRemovedInvalidData(FileDownloadModel downloadModel) {
        }

        @Override
        public void changeFileDownloadModelId(int id, FileDownloadModel downloadModel) {
        }

        @Override
        public void onFinishMaintain() {
        }

        @Override
        public Iterator<FileDownloadModel> iterator() {
            return new EmptyIterator();
        }
    }

    @Override
    public FileDownloadDatabase.Maintainer maintainer() {
        return new EmptyMaintainer();
    }

    @Override
    public FileDownloadModel find(int id) {
        synchronized (models) {
            return models.get(id);
        }
    }

    /**
     * Progress is not recorded; the stored model keeps the byte counts it was last inserted or
     * updated with.
     */
    @Override
    public void updateProgress(int id, long soFarBytes) {

    }

    @Override
    public void onTaskStart(int id) {

    }

    @Override
    public void updateConnectionCount(int id, int retryingTimes) {

    }

    @Override
    public void updateError(int id, Throwable throwable, long soFarBytes) {

    }

    @Override
    public void updatePending(int id) {

    }

    @Override
    public void updateOldEtagOverdue(int id, String fileName, long exTag, long soFarBytes, int totalConnections) {

    }

    @Override
    public void updatePause(int id, long soFarBytes) {

    }

    @Override
    public void removeConnections(int id) {
        synchronized (connections) {
            connections.remove(id);
        }
    }

    /**
     * Returns a new list, so the caller can iterate without the lock; it is empty rather than null
     * when the id has no connections, and the ConnectionModel objects inside are the stored ones.
     */
    @Override
    public List<ConnectionModel> findConnectionModel(int id) {
        final List<ConnectionModel> result = new ArrayList<>();

        final List<ConnectionModel> connectionList;
        synchronized (connections) {
            connectionList = connections.get(id);
        }

        if (connectionList != null) {
            result.addAll(connectionList);
        }

        return result;
    }

    /**
     * The list for an id is created on its first connection; a record with an index already
     * present is appended rather than replacing the old one.
     */
    @Override
    public void insertConnectionModel(ConnectionModel task) {
        final int id = task.getId();
        synchronized (connections) {
            List<ConnectionModel> list = connections.get(id);
            if (list == null) {
                list = new ArrayList<>();
                connections.put(id, list);
            }

            list.add(task);
        }
    }

    /**
     * The model is dropped on completion, but its connection records stay; removedPartSize is
     * ignored.
     */
    @Override
    public void updateCompleted(int id, long removedPartSize) {
        remove(id);
    }

    @Override
    public void updateConnected(int id, long totalBytes, String filename, String filenameWithVariableSegment) {

    }

    @Override
    public void updateRetry(int id, Throwable fatal) {

    }

    /**
     * Sets the offset on the first record whose index matches. For example, with records at
     * indexes 0, 1 and 2 for id 7, index 1 updates the second record. Does nothing when the id has
     * no list or no index matches.
     */
    @Override
    public void updateConnectionModel(int id, int index, long progress) {
        synchronized (connections) {
            final List<ConnectionModel> list = connections.get(id);
            if (list == null) return;

            for (ConnectionModel task : list) {
                if (task.getIndex() == index) {
                    task.setCurrentOffset(progress);
                    break;
                }
            }
        }
    }


    /**
     * hasNext is always false, next returns null instead of throwing, and remove does nothing.
     */
    class EmptyIterator implements Iterator<FileDownloadModel> {
        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public void remove() {

        }

        @Override
        public FileDownloadModel next() {
            return null;
        }
    }

    /**
     * Each customMake call returns a new, empty store.
     */
    public static class Factory implements FileDownloadHelper.DatabaseCustomMaker {

        @Override
        public FileDownloadDatabase customMake() {
            return new InMemoryDownloadStore();
        }
    }

    public static Factory createFactory() {
        return new Factory();
    }


}
