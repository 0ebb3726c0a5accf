/*
 * Recursive size count for a single file or a whole directory tree.
 */
package com.dordevio.threedbody.ljb.data;

import java.io.File;

public class FileUtil {
    /**
     * Total bytes of the files under file (recursively), or its own length if it is a file.
     */
    public static long getFileSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null when the directory cannot be read, which counts as 0 bytes.
        // Example: a folder with files of 10 and 20 bytes and a subfolder holding 5 gives 35.
        if (files != null) {
            for (File f : files) {
                size += getFileSize(f);
            }
        }
        return size;
    }
}
