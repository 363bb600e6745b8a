/*
 * Callback an item view uses to report events with its position.
 */
package unnamed;

import android.view.View;

/**
 * Item View需要向外界暴露的接口
 */
public interface ItemViewListener {

    void onItemViewEvent(String eventId, View itemView,
                         int position, int totalCount);
}
