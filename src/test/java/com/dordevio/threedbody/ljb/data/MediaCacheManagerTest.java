/*
 * Writes two files of 300 and 200 bytes into the cache root of the singleton's server, then checks
 * that the reported size is their sum, 500, and that clear succeeds and brings it back to 0.
 */
package com.dordevio.threedbody.ljb.data;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The video cache size is reported and cleared. */
@RunWith(RobolectricTestRunner.class)
public class MediaCacheManagerTest {
    @Test
    public void reportsAndClearsTheVideoCache() throws Exception {
        MediaCacheManager cache = MediaCacheManager.getInstance(RuntimeEnvironment.getApplication());
        File root = cache.getServer().getCacheRoot();
        // The root may not exist before anything is cached, so it is created first.
        root.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(root, "a.mp4"))) { out.write(new byte[300]); }
        try (FileOutputStream out = new FileOutputStream(new File(root, "b.mp4"))) { out.write(new byte[200]); }
        assertEquals(500, cache.getCacheSize());
        assertTrue(cache.clear());
        assertEquals(0, cache.getCacheSize());
    }
}
