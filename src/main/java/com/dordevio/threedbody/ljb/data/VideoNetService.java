/*
 * Retrofit GET endpoints: one fetches an album's video list by pid, the other a video's URL data
 * by vid, both as raw Gson JSON in RxJava Observables.
 */
package com.dordevio.threedbody.ljb.data;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VideoNetService {
    @GET("api/v1/getVideos")
    Observable<JsonObject> getVideoList(@Query("pid") String pid);

    @GET("api/v1/getVideoUrl")
    Observable<JsonObject> getVideo(@Query("vid") String vid);
}
