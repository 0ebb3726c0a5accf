/*
 * Walks PersonalInfoActivity while logged in as "tom": renaming through ModNickActivity, choosing
 * a head image from the gallery or the camera with a crop step, and logging out. A MainActivity on
 * the mine tab stays alive throughout, so each change can be seen to reach its header as well. The
 * camera and crop results are fed back by hand through the shadow's receiveResult, and the test
 * writes the crop's output file itself.
 */
package com.dordevio.threedbody.mine;

import static com.dordevio.threedbody.mine.MineFragmentTest.openMineTab;
import static com.dordevio.threedbody.mine.MineFragmentTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordevio.android.lib.user.LoginManager;
import com.dordevio.threedbody.R;
import com.dordevio.threedbody.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {
    /**
     * Reads the bitmap width of the drawable in the view; this fails with ClassCastException if
     * the drawable is not a BitmapDrawable.
     */
    private static int headWidth(ImageView head) {
        return ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth();
    }

    @Test // nickname, a cropped camera picture as the new head, logout
    public void nickHeadAndLogout() throws Exception {
        LoginManager.getInstance().login("tom");
        MainActivity main = openMineTab();
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(info);
        assertEquals("tom", text(info, R.id.nick_name));
        info.findViewById(R.id.nick_container).performClick();
        ModNickActivity mod = Robolectric.buildActivity(ModNickActivity.class, shadow.getNextStartedActivity())
                .setup().get();
        ((TextView) mod.findViewById(R.id.nick_name)).setText("jerry");
        mod.findViewById(R.id.submit).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(mod.isFinishing());
        // Both the info screen and the mine header show the new nickname without being rebuilt.
        assertEquals("jerry", text(info, R.id.nick_name));
        assertEquals("jerry", text(main, R.id.loginer_name));

        info.findViewById(R.id.head_container).performClick();
        // The head chooser is a dialog; picking the gallery dismisses it and starts ACTION_PICK
        // with request code 1.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.gallery).performClick();
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(1, pick.requestCode);
        // The second click brings the chooser back, and the camera option is clicked through the
        // same dialog reference.
        info.findViewById(R.id.head_container).performClick();
        dialog.findViewById(R.id.take_photo).performClick();
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // A RESULT_OK with no data acts as the camera's return, and the activity answers by
        // starting a crop with request code 3.
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(3, crop.requestCode);
        // The crop's EXTRA_OUTPUT gives the expected file name; a 40×40 JPEG is written under that
        // last path segment in the external files directory.
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream os = new FileOutputStream(new File(info.getExternalFilesDir(null),
                out.getLastPathSegment()))) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, null);
        // After the crop result, the stored head_url is a path to an existing local file.
        assertTrue(new File(LoginManager.getInstance().getUserInfo().getHead_url()).isFile());
        ImageView infoHead = info.findViewById(R.id.head);
        ImageView mineHead = main.findViewById(R.id.head);
        // The head image loads asynchronously, so this polls for about five seconds until both
        // views hold a bitmap 160 pixels wide.
        for (int i = 0; i < 100 && (headWidth(infoHead) != 160 || headWidth(mineHead) != 160); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(160, headWidth(infoHead));
        assertEquals(160, headWidth(mineHead));

        // Logging out finishes the info screen, clears the LoginManager login, and puts the guest
        // text back in the mine header.
        info.findViewById(R.id.exit_account).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(info.isFinishing());
        assertFalse(LoginManager.getInstance().isLogin());
        assertEquals("点击登录", text(main, R.id.loginer_name));
    }
}
