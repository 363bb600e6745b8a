package unnamed;

public interface ReportCallback {



    int LEVEL_NONE = 0;   // 等级 none
    int LEVEL_LOW = 1;    // 等级 low
    int LEVEL_MEDIUM = 2; // 等级 medium
    int LEVEL_HIGH = 3;   // 等级 high


    void report(String path, int type, int action, String tag, String msg);
}
