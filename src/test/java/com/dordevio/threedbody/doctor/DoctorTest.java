/*
 * Drives the doctor flow under Robolectric, starting from the home tab. A click on ask_doctor must
 * start DoctorActivity, whose list holds three doctors. The contact button of the second row
 * starts ChatActivity with that Doctor as a parcelable extra, and the chat is then checked step by
 * step by advancing the main looper's clock. A second test checks DoctorManager's lookup by
 * resName.
 */
package com.dordevio.threedbody.doctor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordevio.threedbody.R;
import com.dordevio.threedbody.doctor.entity.Doctor;
import com.dordevio.threedbody.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DoctorTest {
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    // The home tab's ask_doctor entry opens the doctor list, contact opens the chat: first message, empty tip, sent text, offline answer after 1 s.
    @Test
    public void doctorListContactOpensChatThatAnswersOffline() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ask_doctor).performClick();
        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals(DoctorActivity.class.getName(), start.getComponent().getClassName());
        // The captured intent is passed to buildActivity so DoctorActivity gets the same extras
        // the click gave it.
        DoctorActivity list = Robolectric.buildActivity(DoctorActivity.class, start).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView rv = list.findViewById(R.id.doctor_container);
        assertEquals(3, rv.getAdapter().getItemCount());
        View row = rv.getChildAt(0);
        // Name, score and short text are joined with spaces, so one assertion shows all three when
        // it fails.
        assertEquals("张明 4.9分 从事人体解剖学教学二十年，擅长运动系统。", text(row, R.id.doctor_name) + " "
                + text(row, R.id.doctor_score) + " " + text(row, R.id.doctor_short_desc));
        assertEquals(R.drawable.doctor_1, shadowOf(((ImageView) row.findViewById(R.id.head)).getDrawable()).getCreatedFromResId());
        // The star count of doctor_star is read by reflection from its mFlagStarCount field. A 4.9
        // score is expected to show 5 stars.
        assertEquals(5, (int) ReflectionHelpers.getField(row.findViewById(R.id.doctor_star), "mFlagStarCount"));
        rv.getChildAt(1).findViewById(R.id.doctor_contact).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        // Row index 1 is the second doctor, whose name matches what getDoctorById("doctor_2")
        // returns.
        assertEquals("李华", next.<Doctor>getParcelableExtra("extra_doctor").getName());

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView msgs = chat.findViewById(R.id.msg_container);
        assertEquals(chat.getString(R.string.chat_first_message), text(msgs.getChildAt(0), R.id.msg_content));
        View send = chat.findViewById(R.id.chat_send);
        // Sending with empty input is expected to show the input_content toast and add nothing, so
        // only the first message remains.
        send.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(chat.getString(R.string.input_content), ShadowToast.getTextOfLatestToast());
        assertEquals(1, msgs.getAdapter().getItemCount());
        EditText input = chat.findViewById(R.id.chat_input);
        input.setText("肩关节怎么记？");
        send.performClick();
        // Idling 999 ms stops just short of the reply delay. The sent text is already shown and
        // the input cleared, but the reply is not posted yet.
        ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS);
        assertEquals("", input.getText().toString());
        assertEquals(2, msgs.getAdapter().getItemCount());
        assertEquals("肩关节怎么记？", text(msgs.getChildAt(1), R.id.msg_content));
        // One more millisecond makes 1000 ms in all, so the offline tip arrives as the third
        // message.
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(3, msgs.getAdapter().getItemCount());
        assertEquals(chat.getString(R.string.teacher_offline_tip), text(msgs.getChildAt(2), R.id.msg_content));
    }

    // DoctorManager finds a doctor by resName; unknown, empty and null give null.
    @Test
    public void lookupByResName() {
        DoctorManager dm = DoctorManager.getInstance();
        assertEquals("李华", dm.getDoctorById("doctor_2").getName());
        assertEquals("王芳", dm.getDoctorById("doctor_3").getName());
        assertNull(dm.getDoctorById("doctor_9"));
        assertNull(dm.getDoctorById(""));
        // Empty and null ids are expected to give null rather than throw.
        assertNull(dm.getDoctorById(null));
    }
}
