/*
 * Checks FeedbackActivity's character counter against the 200 limit, the toast that blocks an
 * empty submit, and that a non-empty submit shows a success toast and closes the screen. The text
 * helper comes from MineFragmentTest.
 */
package com.dordevio.threedbody.mine;

import static com.dordevio.threedbody.mine.MineFragmentTest.text;
import static org.junit.Assert.*;

import android.widget.TextView;

import com.dordevio.threedbody.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @Test
    public void counterEmptyTipAndSubmit() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertEquals("意见反馈", text(feedback, R.id.title));
        assertEquals("0/200", text(feedback, R.id.feedback_text_count));
        feedback.findViewById(R.id.submit).performClick();
        // Idling lets the toast posted by the click be recorded before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((TextView) feedback.findViewById(R.id.feedback_content)).setText("图谱很清楚");
        // The counter follows the text length: the five-character entry gives 5/200.
        assertEquals("5/200", text(feedback, R.id.feedback_text_count));
        feedback.findViewById(R.id.submit).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // A successful submit closes the screen, while the empty one left it open.
        assertTrue(feedback.isFinishing());
    }
}
