package com.danikula.videocache;

import java.io.File;

/**
 * Stand-in for AndroidVideoCache's StorageUtils (not served by any registry).
 */
public class StorageUtils {

    /** Deletes the files in folder; true when all of them went or there were none. */
    public static boolean deleteFiles(File folder) {
        File[] files = folder.listFiles();
        boolean deleted = true;
        if (files != null) {
            for (File file : files) {
                deleted &= file.delete();
            }
        }
        return deleted;
    }
}
