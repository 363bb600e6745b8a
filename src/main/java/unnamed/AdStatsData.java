/*
 * Holds a list of names beside a list of key-value records, both created empty at construction and
 * open for direct change.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public class AdStatsData {
    public ArrayList<String> names;
    public ArrayList<HashMap<String, Object>> records;

    public AdStatsData() {
        names = new ArrayList<>();
        records = new ArrayList<>();
    }
}
