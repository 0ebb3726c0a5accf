/*
 * Plain JUnit checks of how QuesInfo maps answer keys to option positions, judges the selected
 * answer, and cuts the stem from the question text.
 */
package com.dordevio.threedbody.db.entity;

import static org.junit.Assert.*;

import org.junit.Test;

public class QuesInfoTest {
    private static QuesInfo ques(String question, String answer) {
        QuesInfo q = new QuesInfo();
        q.setMquestion(question);
        q.setManswer(answer);
        return q;
    }

    @Test
    public void answerPositionsAndRightness() {
        String[] keys = {"A", "B", "C", "D", "E", "对", "错"};
        int[] pos = {0, 1, 2, 3, 4, 0, 1};
        // Letters A to E map to 0 to 4, and 对 and 错 map to 0 and 1, so true/false keys land on the
        // same positions as the first two choices.
        for (int i = 0; i < keys.length; i++) assertEquals(pos[i], ques("", keys[i]).getRightAnswerPos());
        QuesInfo q = ques("", "C");
        // Before any selection is set, the answer counts as not right.
        assertFalse(q.isSelAnswerRight());
        q.setSelAnswer(2);
        assertTrue(q.isSelAnswerRight());
        q.setSelAnswer(3);
        assertFalse(q.isSelAnswerRight());
    }

    @Test
    public void stemIsTheTextBeforeTheFirstBr() {
        assertEquals("人体最长的骨是", ques("人体最长的骨是<BR>A.肱骨<BR>B.股骨", "B").extractQuesContent());
        // Text with no <BR> is returned whole as the stem.
        assertEquals("锁骨属于下肢骨", ques("锁骨属于下肢骨", "错").extractQuesContent());
    }
}
