/*
 * Reads all rows of a Cursor into one flat map from column name to value and always closes the
 * cursor afterwards. Each row is converted on its own, then merged into the result, so later rows
 * overwrite earlier values of the same column.
 */
package unnamed;

import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;

/**
 * Cursor工具
 *
 */
public final class CursorUtils {

    /**
     * 将 cursor 的数据转换为map，读取后关闭 cursor
     *
     * @param cursor cursor
     * @return map
     */
    public static Map<String, Object> cursorToMap(Cursor cursor) {
        // Returns null for a null or closed cursor and for any failure while reading. A cursor
        // with no rows gives an empty map.
        if (cursor == null || cursor.isClosed()) {
            return null;
        }
        Map<String, Object> map;
        try{
            map = new HashMap<>();
            // 每行数据一一塞到map里面
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    // putAll lets each row override the one before. Rows (a=1, b="x") then (a=2,
                    // b=null) give {a=2, b="x"}, because null columns are never put.
                    map.putAll(rowToMap(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        } finally {
            try {
                // Closing happens in finally, on the success path and the failure path alike, so
                // the caller must not use the cursor after this call.
                cursor.close();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return map;
    }

    /**
     * 将一行的数据转成map
     *
     * @param cursor cursor的对象
     */
    private static Map<String, Object> rowToMap(Cursor cursor) {
        Map<String, Object> map = new HashMap<>();
        // 所有列
        String[] columns = cursor.getColumnNames();
        for (String columnName : columns) {
            // 列的位置
            int columnIndex = cursor.getColumnIndex(columnName);
            // 列的值类型
            int type = cursor.getType(columnIndex);
            switch (type) {
                case Cursor.FIELD_TYPE_STRING:
                    map.put(columnName, cursor.getString(columnIndex));
                    break;
                case Cursor.FIELD_TYPE_INTEGER:
                    // Integers are stored boxed as Long and floats as Double, whatever the
                    // column's declared width.
                    map.put(columnName, cursor.getLong(columnIndex));
                    break;
                case Cursor.FIELD_TYPE_FLOAT:
                    map.put(columnName, cursor.getDouble(columnIndex));
                    break;
                case Cursor.FIELD_TYPE_BLOB:
                    map.put(columnName, cursor.getBlob(columnIndex));
                    break;
                // Null columns add no key at all, so a missing key and a null value look the same
                // to callers.
                case Cursor.FIELD_TYPE_NULL:
                    break;
                default:
                    break;
            }
        }

        return map;
    }
}
