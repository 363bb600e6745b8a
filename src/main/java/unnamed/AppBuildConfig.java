/*
 * Holds constants describing this build; as static final primitives and strings they are
 * compile-time constants, so other classes copy their values when compiled.
 */
package unnamed;

public final class AppBuildConfig {

    public static final String BUILD_TYPE = "release";

    /**
     * 是否为debug模式
     */
    public static final boolean DEBUG = false;

    /**
     * 包名
     */
    public static final String PACKAGE_NAME = "com.obraren.content.baidu";

    /**
     * 版本号
     */
    public static final int VERSION_CODE = 213;

    /**
     * 版本名称
     */
    public static final String VERSION_NAME = "2.1.3.2";
}
