/*
 * Binds QuesAdapter pages without an activity and reads back the option buttons of the RadioGroup,
 * marking the checked one with "*". One holder is reused for all three positions, so each bind is
 * expected to rebuild the options and check state rather than add to the previous ones.
 */
package com.dordevio.threedbody.exam.adapter;

import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dordevio.threedbody.R;
import com.dordevio.threedbody.db.entity.QuesInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuesAdapterTest {
    private static QuesInfo ques(int type, String question, int sel) {
        QuesInfo q = new QuesInfo();
        q.setMtype(type);
        q.setMquestion(question);
        q.setManswer("A");
        q.setSelAnswer(sel);
        return q;
    }

    private static List<String> options(QuesAdapter adapter, QuesViewHolder holder, int pos) {
        adapter.onBindViewHolder(holder, pos);
        RadioGroup rg = holder.itemView.findViewById(R.id.ques_answer_container);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rg.getChildCount(); i++) {
            RadioButton rb = (RadioButton) rg.getChildAt(i);
            // A trailing "*" marks the checked button, so text and check state are compared in one
            // list.
            texts.add(rb.getText() + (rb.isChecked() ? "*" : ""));
        }
        return texts;
    }

    @Test
    public void optionsParsedFromTheQuestionText() {
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        QuesAdapter adapter = new QuesAdapter(1, rv);
        adapter.setQuesInfoList(Arrays.asList(ques(1, "颈椎共有几块<BR>A.5<BR>b.6<BR>C.7.5<BR>12", 2),
                ques(1, "only a stem", -1), ques(2, "心尖朝向左前下方", 1)));
        QuesViewHolder holder = adapter.onCreateViewHolder(rv, 0);
        // The parts after the stem become options with the prefix before the first dot dropped.
        // "A.5" gives "5", lowercase "b.6" gives "6", and "C.7.5" gives "7.5". "12" has no prefix
        // and is kept whole. Selection 2 checks the third option.
        assertEquals(Arrays.asList("5", "6", "7.5*", "12"), options(adapter, holder, 0));
        // A question with no <BR> gives no buttons, and no checked button is left from the
        // previous bind.
        assertEquals(Arrays.asList(), options(adapter, holder, 1));
        // A type 2 question always shows 对 and 错, whatever its text, and selection 1 checks 错.
        assertEquals(Arrays.asList("对", "错*"), options(adapter, holder, 2));
    }
}
