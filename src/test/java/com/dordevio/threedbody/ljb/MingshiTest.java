/*
 * Runs MingshiActivity and VideoActivity against a local VideoServer started for each test. The
 * server's address is stored under the "video_server" default preference, which is how the
 * activities find it. Replies arrive off the main thread, so waitFor polls a condition, sleeping
 * and draining the main looper between checks, before asserting it.
 */
package com.dordevio.threedbody.ljb;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.VideoView;

import com.dordevio.threedbody.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.function.BooleanSupplier;

import videoserver.VideoServer;

@RunWith(RobolectricTestRunner.class)
public class MingshiTest {
    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server pick a free port; the port it returns is the one written into the
        // preference.
        int port = VideoServer.start(0);
        // commit writes synchronously, so the address is in place before the activity is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("video_server", "http://127.0.0.1:" + port + "/").commit();
    }

    @After
    public void stopServer() {
        VideoServer.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of 50 ms, about five seconds in all; the final assert fails the test
        // if the condition never became true.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Idling runs callbacks that background work has posted to the main thread.
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    // The playlist from the server in a two-column grid; a tap on the second plays its address.
    @Test
    public void gridOfVideosOpensPlayerOfTappedVideo() throws Exception {
        MingshiActivity m = Robolectric.buildActivity(MingshiActivity.class).setup().get();
        RecyclerView rv = m.findViewById(R.id.rv);
        // The grid is filled only after the server's playlist of four items arrives.
        waitFor(() -> rv.getChildCount() == 4);
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertEquals("骨学总论", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        // The click goes to the item's inner layout_item view, not to the row itself.
        rv.getChildAt(1).findViewById(R.id.layout_item).performClick();
        Intent next = shadowOf(m).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), next.getComponent().getClassName());

        VideoActivity v = Robolectric.buildActivity(VideoActivity.class, next).setup().get();
        TextView title = v.findViewById(R.id.title);
        // The title is filled in from the server response, so it is waited for as well.
        waitFor(() -> "骨学总论".equals(title.getText().toString()));
        ShadowVideoView video = shadowOf((VideoView) v.findViewById(R.id.video_view));
        assertEquals("https://video.example/v563478902_02.mp4", video.getVideoPath());
        // The player has been both given the path and started.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    // A video the server does not have ends in the error tip.
    @Test
    public void unknownVideoShowsServerError() throws Exception {
        // VideoActivity is built from only a pid and position extra, without going through the
        // grid; here position 9 is used.
        Intent intent = new Intent().putExtra("pid", "iqy_playlist563478902").putExtra("position", 9);
        VideoActivity v = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        waitFor(() -> v.getString(R.string.net_server_error).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf((VideoView) v.findViewById(R.id.video_view)).getVideoPath());
    }
}
