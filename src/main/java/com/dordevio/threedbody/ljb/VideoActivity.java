/*
 * Plays one video from a playlist. onCreate reads the playlist id and the index, and load fetches
 * the playlist, picks the entry and asks the server for that entry's address. On the main thread
 * it then hands the address to the media cache proxy and starts the VideoView. mVideo is written
 * on the io thread in flatMap and read later in map and onNext, which run after it in the same
 * chain. Any failure along the way shows one server-error toast.
 */
package com.dordevio.threedbody.ljb;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.VideoView;

import com.common.android.utils.util.ToastUtil;
import com.google.gson.JsonObject;
import com.dordevio.threedbody.R;
import com.dordevio.threedbody.base.activity.TopTitleBarActivity;
import com.dordevio.threedbody.ljb.data.MediaCacheManager;
import com.dordevio.threedbody.ljb.data.NetHelper;
import com.dordevio.threedbody.ljb.data.Video;
import com.dordevio.threedbody.ljb.data.VideoNetService;
import com.dordevio.threedbody.ljb.data.VideoUtil;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Plays the video at extra "position" of the playlist of extra "pid" through the cache proxy.
 */
public class VideoActivity extends TopTitleBarActivity {

    private VideoView mVideoView;
    private Video mVideo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mVideoView = findViewById(R.id.video_view);
        // position defaults to 0 when the extra is absent, so the first entry plays.
        load(getIntent().getStringExtra("pid"), getIntent().getIntExtra("position", 0));
    }

    @Override
    protected String getTitleContent() {
        // The title starts empty; onNext sets it from the chosen video.
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    private void load(String pid, final int position) {
        // Retrofit is built once per load, so both requests go to whatever server the preferences
        // name at this moment.
        final VideoNetService netService = NetHelper.getInstance().getVideoRetrofit().create(VideoNetService.class);

        // The playlist and the address are fetched on the io scheduler; a missing video or a code
        // other than 200 ends in onError.
        netService.getVideoList(pid)
                .flatMap(new Function<JsonObject, ObservableSource<JsonObject>>() {
                    @Override
                    public ObservableSource<JsonObject> apply(JsonObject jsonObject) throws Exception {
                        // An index outside the list throws here and ends in onError, the same as a
                        // network failure.
                        mVideo = VideoUtil.json2data(jsonObject).get(position);
                        return netService.getVideo(mVideo.vid);
                    }
                })
                .map(new Function<JsonObject, String>() {
                    @Override
                    public String apply(JsonObject jsonObject) throws Exception {
                        if (jsonObject.get("code").getAsInt() != 200) {
                            throw new IllegalStateException("no address for " + mVideo.vid);
                        }
                        // data holds the playable address as a string.
                        return jsonObject.get("data").getAsString();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String url) {
                        updateTitle(mVideo.title);
                        // The player is given the url that MediaCacheManager's server returns for
                        // the remote address, not the remote address itself.
                        String proxyUrl = MediaCacheManager.getInstance(VideoActivity.this).getServer().getProxyUrl(url);
                        mVideoView.setVideoPath(proxyUrl);
                        mVideoView.start();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(R.string.net_server_error);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
