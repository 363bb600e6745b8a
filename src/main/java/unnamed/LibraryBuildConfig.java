/*
 * Compile-time constants for this library's release build: version, image loader package, a size
 * limit and flavor.
 */
package unnamed;

public final class LibraryBuildConfig {
  public static final boolean debugEnabled = false;
  public static final String versionName = "1.9.5";
  public static final String imageLoaderPackage = "com.nostra13.universalimageloader";
  public static final int sizeLimit = 40;
  public static final String buildType = "release";
  public static final String flavor = "";
}
