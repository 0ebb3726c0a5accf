package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Stand-in for AndroidVideoCache's HttpProxyCacheServer (not served by any registry): no proxy
 * server runs; getProxyUrl gives the cached copy of a url in the cache root (named by the url's
 * MD5 hex) when there is one, else the url itself.
 */
public class HttpProxyCacheServer {

    private final File cacheRoot;

    private HttpProxyCacheServer(File cacheRoot) {
        this.cacheRoot = cacheRoot;
    }

    public File getCacheRoot() {
        return cacheRoot;
    }

    public String getProxyUrl(String url) {
        File cached = new File(cacheRoot, md5(url));
        // An uncached url comes back unchanged here, whereas the library returns a local proxy url
        // that streams and caches it.
        return cached.exists() ? Uri.fromFile(cached).toString() : url;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** Kept for the callers; nothing is cached here, so there is nothing to limit. */
        public Builder maxCacheSize(long maxSize) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(new File(context.getCacheDir(), "video-cache"));
        }
    }
}
