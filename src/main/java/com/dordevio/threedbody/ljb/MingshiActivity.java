/*
 * Shows a two-column grid of videos loaded from a network playlist and opens the chosen video
 * through VideoUtil.toVideo. init builds a VideoNetService from NetHelper's video Retrofit and
 * converts the JSON reply into a List<Video> with VideoUtil.json2data on an IO thread. The list is
 * then passed on the main thread to VideoAdapter.setData. The subscription is kept in disposable
 * and disposed in onDestroy. VideoAdapter copies each list it is given, binds an image, a title
 * and a viewer count for each card, and reports taps through its Callback.
 */
package com.dordevio.threedbody.ljb;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.dordevio.threedbody.R;
import com.dordevio.threedbody.ljb.data.NetHelper;
import com.dordevio.threedbody.ljb.data.SizeUtil;
import com.dordevio.threedbody.ljb.data.Video;
import com.dordevio.threedbody.ljb.data.VideoNetService;
import com.dordevio.threedbody.ljb.data.VideoUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 名师讲解
 */
public class MingshiActivity extends AppCompatActivity {

    private VideoAdapter videoAdapter;
    private Disposable disposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mingshi);

        TextView tvTitle = findViewById(R.id.title);
        tvTitle.setText("视频教学");

        View btnBack = findViewById(R.id.back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The index is not used; the video's own pid and position choose what toVideo opens.
        videoAdapter = new VideoAdapter(this, new VideoAdapter.Callback() {
            @Override
            public void onSelect(int index, Video video) {
                VideoUtil.toVideo(MingshiActivity.this, video.pid, video.position);
            }
        });

        RecyclerView rv = findViewById(R.id.rv);
        rv.setAdapter(videoAdapter);
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        // widthV is used as the outer spacing and widthH as the inner spacing, taken from
        // SizeUtil.dp2pxEx for 20 and 10.
        final int widthV = SizeUtil.dp2pxEx(this, 20);
        final int widthH = SizeUtil.dp2pxEx(this, 10);
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildAdapterPosition(view);
                int l, r;
                // Even positions sit in the left column, so the screen edge gets widthV and the
                // inner edge widthH. Two neighbouring cards therefore leave widthH plus widthH
                // between them, which matches widthV for 10 and 20.
                if (pos % 2 == 0) {
                    l = widthV;
                    r = widthH;
                }else {
                    l = widthH;
                    r = widthV;
                }
                // Only the first row (positions 0 and 1) gets a top offset, and every card gets
                // widthV below it, so rows are also separated by widthV. For example, position 0
                // gets left 20, top 20, right 10, bottom 20, and position 3 gets left 10, top 0,
                // right 20, bottom 20 (sizes before conversion).
                int t = pos <= 1 ? widthV : 0;
                outRect.set(l, t, r, widthV);
            }
        });

        // The request starts only after the adapter is attached, so its result always has an
        // adapter to fill.
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A list still loading is dropped with the screen.
        disposable.dispose();
    }

    private void init() {

        VideoNetService netService = NetHelper.getInstance().getVideoRetrofit().create(VideoNetService.class);

        // A single request for a fixed playlist id; there is no paging.
        netService.getVideoList("iqy_playlist563478902")
                .map(new Function<JsonObject, List<Video>>() {
                    @Override
                    public List<Video> apply(JsonObject jsonObject) throws Exception {
                        // Runs on the IO scheduler set below, so the JSON conversion stays off the
                        // main thread; results are observed on the main thread, where the adapter
                        // may be touched.
                        return VideoUtil.json2data(jsonObject, -1);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Video>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Called when the subscription starts and before any result arrives, so
                        // disposable is set while the request is running.
                        disposable = d;
                    }

                    @Override
                    public void onNext(List<Video> videos) {
                        // Runs on the main thread and replaces the whole grid with the parsed
                        // videos.
                        videoAdapter.setData(videos);
                    }

                    // A failed request leaves the grid as it was.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 视频列表的适配器
     */
    private static class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public interface Callback {
            void onSelect(int index, Video video);
        }
        /**
         * The adapter's own list; setData copies into it, so later changes to the caller's list do
         * not reach the grid.
         */
        private List<Video> list = new ArrayList<>();
        private Context context;
        private Callback callback;
        private RequestOptions options;

        public VideoAdapter(Context context, Callback callback) {
            this.context = context;
            this.callback = callback;
            // The same mipmap image is shown while loading and when loading fails.
            options = new RequestOptions()
                    .placeholder(R.mipmap.mingshi_1)
                    .error(R.mipmap.mingshi_1);
        }

        /**
         * Replaces all content and redraws every card.
         */
        public void setData(List<Video> data) {
            list.clear();
            list.addAll(data);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent for layout parameters but not attached, because
            // RecyclerView attaches it itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_video, parent, false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            ViewHolder h = (ViewHolder) holder;

            Video v = list.get(position);

            Glide.with(context)
                    .load(v.image)
                    .apply(options)
                    .into(h.ivImage);

            h.tvTitle.setText(v.title);

            // Appends the suffix to watched, so a value of 120 shows as "120人观看".
            h.tvWatched.setText(v.watched + "人观看");

            // The bound position is stored on the card and read back by the one shared
            // onClickListener that serves every card.
            h.layoutItem.setTag(position);
            h.layoutItem.setOnClickListener(onClickListener);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            ImageView ivImage;
            TextView tvTitle;
            TextView tvWatched;
            ConstraintLayout layoutItem;

            ViewHolder(View itemView) {
                super(itemView);
                this.ivImage = itemView.findViewById(R.id.iv_image);
                this.tvTitle = itemView.findViewById(R.id.tv_title);
                this.tvWatched = itemView.findViewById(R.id.tv_watched);
                this.layoutItem = itemView.findViewById(R.id.layout_item);
            }
        }

        /**
         * Acts only on a view whose tag is an Integer and whose id is layout_item. It then looks
         * the video up in list by that index at the moment of the tap.
         */
        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object o = v.getTag();
                if (o instanceof Integer) {
                    int index = (Integer) o;
                    if (v.getId() == R.id.layout_item) {
                        if (callback != null) {
                            callback.onSelect(index, list.get(index));
                        }
                    }
                }
            }
        };
    }
}
