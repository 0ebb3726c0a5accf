/*
 * Keeps one process-wide HttpProxyCacheServer from the videocache library, capped at 2 GiB, and
 * exposes its cache root so callers can clear it or measure its size.
 */
package com.dordevio.threedbody.ljb.data;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.StorageUtils;

import java.io.File;

public class MediaCacheManager {

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile MediaCacheManager instance;
    private HttpProxyCacheServer server;

    public static MediaCacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MediaCacheManager.class) {
                if (instance == null) {
                    // The application context is kept, so the singleton never holds on to the
                    // calling activity.
                    instance = new MediaCacheManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private MediaCacheManager(Context context) {
        // 2L * 1024 * 1024 * 1024 = 2,147,483,648 bytes; the L keeps the math in long, since that
        // value is one past Integer.MAX_VALUE.
        server = new HttpProxyCacheServer.Builder(context)
                .maxCacheSize(2L * 1024 * 1024 * 1024) // 缓存大小
                .build();
    }

    public HttpProxyCacheServer getServer(){
        return server;
    }

    public boolean clear(){
        // Deletes the files under the proxy's cache root and returns whatever
        // StorageUtils.deleteFiles reports.
        File videoFolder = server.getCacheRoot();
        return StorageUtils.deleteFiles(videoFolder);
    }

    public long getCacheSize(){
        File videoFolder = server.getCacheRoot();
        return FileUtil.getFileSize(videoFolder);
    }
}
