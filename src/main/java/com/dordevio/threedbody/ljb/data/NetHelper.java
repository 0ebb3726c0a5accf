/*
 * Lazily created singleton that shares one OkHttpClient across the Retrofit instances it builds
 * for the video server, whose base address can be changed in the default preferences.
 */
package com.dordevio.threedbody.ljb.data;

import android.content.Context;
import android.preference.PreferenceManager;

import com.dordevio.threedbody.R;
import com.dordevio.threedbody.app.MyApp;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetHelper {
    /**
     * Default SharedPreferences key that overrides R.string.video_server; the value must end with "/".
     */
    public static final String KEY_VIDEO_SERVER = "video_server";

    private static NetHelper instance;
    /**
     * One client serves every Retrofit built here, so they all share its connection pool and
     * threads.
     */
    private OkHttpClient client = new OkHttpClient();

    public static synchronized NetHelper getInstance() {
        if (instance == null) {
            instance = new NetHelper();
        }
        return instance;
    }

    /**
     * Built on every call, so a changed setting takes effect at the next request.
     */
    public Retrofit getVideoRetrofit() {
        Context context = MyApp.getInstance();
        String baseUrl = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(KEY_VIDEO_SERVER, context.getString(R.string.video_server));
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
