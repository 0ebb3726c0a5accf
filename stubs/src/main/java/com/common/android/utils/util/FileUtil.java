package com.common.android.utils.util;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the maker's FileUtil (never fetched): the app's folders and small file steps.
 */
public class FileUtil {

    /** The databases folder. */
    public static String getDatabasePath(Context context) {
        return context.getDatabasePath("x").getParent();
    }

    /** The files folder. */
    public static String getFilePath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /** Deletes everything in the cache folder. */
    public static void deleteCache(Context context) {
        deleteIn(context.getCacheDir());
    }

    private static void deleteIn(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteIn(file);
                file.delete();
            }
        }
    }

    public static boolean isFileExits(String path) {
        return path != null && new File(path).exists();
    }

    /** Renames the file within its folder; returns the new path, or the old one if it failed. */
    public static String reNameFile(Context context, String path, String newName) {
        File file = new File(path);
        File dest = new File(file.getParentFile(), newName);
        return file.renameTo(dest) ? dest.getAbsolutePath() : path;
    }
}
