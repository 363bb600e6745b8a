package unnamed;

import android.util.SparseArray;

import com.liulishuo.filedownloader.notification.BaseNotificationItem;

public class SparseItemManager<T extends BaseNotificationItem> {
    private final SparseArray<T> items = new SparseArray<>();


    public T takeItem(int notificationId) {
        T item = getItem(notificationId);
        if (item == null) {
            return null;
        } else {
            items.remove(notificationId);
            return item;
        }
    }

    public void putItem(T item) {
        items.remove(item.getId());
        items.put(item.getId(), item);
    }

    public void setItemState(int notificationId, int pendingState) {
        BaseNotificationItem item = getItem(notificationId);
        if (item == null) {
            return;
        }

        item.updateStatus(pendingState);
        item.show(false);
    }

    public void recycleItem(int notificationId) {
        T item = takeItem(notificationId);
        if (item == null) {
            return;
        }

        item.cancel();
    }

    public T getItem(int notificationId) {
        return items.get(notificationId);
    }

    public void clearAll() {
        SparseArray<T> clones = items.clone();
        items.clear();

        for (int i = 0; i < clones.size(); i++) {
            clones.get(clones.keyAt(i)).cancel();
        }
    }

    public boolean hasItem(int notificationId) {
        return getItem(notificationId) != null;
    }

    public void updateItemLayout(int notificationId, int layout, int tips) {
        T item = getItem(notificationId);
        if (item == null) {
            return;
        }

        item.updateStatus(3);
        item.update(layout, tips);
    }
}
