/*
 * Opens VideoActivity for an album at a given index and turns a video-list JSON response into
 * Video beans; the one-argument json2data passes -1 to mean no limit.
 */
package com.dordevio.threedbody.ljb.data;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dordevio.threedbody.ljb.VideoActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VideoUtil {
    /**
     * 跳转到播放
     */
    public static void toVideo(Context context, String pid, int position){
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("pid", pid);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    public static List<Video> json2data(JsonObject json){
        return json2data(json, -1);
    }

    /**
     * Returns an empty list unless "code" is 200, then reads data.search_lists, where each key
     * read below must be present. A count of -1 takes every item, other values cap the size: 10
     * items with count 3 give positions 0 to 2, and count 0 gives none.
     */
    public static List<Video> json2data(JsonObject json, int count){
        List<Video> list = new ArrayList<>();
        if (json.get("code").getAsInt() == 200) {
            JsonArray videos = json.get("data").getAsJsonObject().get("search_lists").getAsJsonArray();
            if (count == -1) {
                count = videos.size();
            }
            int i = 0;
            while (i < videos.size() && i < count) {
                JsonObject video = videos.get(i).getAsJsonObject();
                Video videoBean = new Video();
                videoBean.vid = video.get("vid").getAsString();
                videoBean.pid = video.get("pid").getAsString();
                // The title prefers "desc" and falls back to "title" when desc is empty; "title"
                // itself always goes into index.
                videoBean.title = video.get("desc").getAsString();
                if (TextUtils.isEmpty(videoBean.title)) {
                    videoBean.title = video.get("title").getAsString();
                }
                videoBean.image = video.get("img").getAsString();
                videoBean.index = video.get("title").getAsString();
                videoBean.duration = video.get("badge").getAsString();
                videoBean.position = i;
                // nextInt(5000) yields 0 to 4999, so watched lands between 3000 and 7999.
                videoBean.watched = new Random().nextInt(5000) + 3000;
                list.add(videoBean);
                i += 1;
            }
        }
        return list;
    }
}
