/*
 * Two mutable static paths, both set to the same storage directory.
 */
package unnamed;

/**
 * 软件存储的路径.
 * 
 */
public final class StoragePaths {
    public static String rootDir = "/mnt/sdcard/mk/";

    public static String saveDir = "/mnt/sdcard/mk/";
}
