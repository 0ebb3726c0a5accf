/*
 * Exercises the ExamManager singleton against the bundled question database. The tests cover which
 * question set each fun type loads, what submitting writes to preferences, and how the star and
 * error id lists keep order and positions. Because the manager is shared across tests, setUp
 * empties both id lists first. set() starts an exam of the given type and returns the list the
 * manager loaded.
 */
package com.dordevio.threedbody.exam;

import static org.junit.Assert.*;

import com.dordevio.threedbody.db.ExamDbHelper;
import com.dordevio.threedbody.db.entity.QuesInfo;
import com.dordevio.threedbody.util.PrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExamManagerTest {
    private final ExamManager em = ExamManager.getInstance();

    @Before
    public void setUp() {
        em.getErrorQuesIdList().clear();
        em.getStarQuesIdList().clear();
    }

    private List<QuesInfo> set(int type) {
        em.startExam(type);
        return em.getQuesInfoList();
    }

    private static List<Integer> mids(List<QuesInfo> list) {
        List<Integer> ids = new ArrayList<>();
        for (QuesInfo q : list) ids.add(q.getMid());
        return ids;
    }

    @Test
    public void eachFunTypeLoadsItsQuestionSet() {
        List<Integer> sel = mids(ExamDbHelper.getInstance().getAllSelQuesInfo());
        // The lists are compared as sets, so only distinctness and size are checked, not order.
        // The practice bank gives 20 questions, and the mock exam gives all 40.
        assertEquals(20, new HashSet<>(mids(set(ExamConst.FUN_TYPE_LXTK))).size());
        assertEquals(40, new HashSet<>(mids(set(ExamConst.FUN_TYPE_MNKS))).size());
        // The base and improve sets split the 30 choice questions by mid order: the first 15 and
        // the last 15.
        assertEquals(sel.subList(0, 15), mids(set(ExamConst.FUN_TYPE_BASE_SEL)));
        assertEquals(sel.subList(15, 30), mids(set(ExamConst.FUN_TYPE_IMPROVE_SEL)));
        List<QuesInfo> check = set(ExamConst.FUN_TYPE_BASE_CHECK);
        assertEquals(10, check.size());
        for (QuesInfo q : check) assertEquals(ExamConst.TYPE_CHECK, q.getMtype());
        // Starting ALL_ANALYSIS leaves getQuesInfoList null, so that type loads no set of its own.
        assertNull(set(ExamConst.FUN_TYPE_ALL_ANALYSIS));
    }

    @Test
    public void handInSavesWrongAnswersOnlyAndErrorAnalysisListsThem() {
        List<QuesInfo> list = set(ExamConst.FUN_TYPE_BASE_CHECK);
        QuesInfo right = list.get(0), wrong = list.get(1);
        // right is put in the error list before it is answered correctly. The expected list shows
        // that submitting keeps the id already there and does not remove it.
        em.addQuesIdToErrList(right);
        right.setSelAnswer(right.getRightAnswerPos());
        // 1 - pos swaps 0 and 1, which gives a wrong answer to a true/false question.
        wrong.setSelAnswer(1 - wrong.getRightAnswerPos());
        em.onSubmitExam();
        em.onSubmitExam();
        // Submitting twice still stores wrong's mid once, after right's: [right, wrong].
        assertEquals(Arrays.asList(right.getMid(), wrong.getMid()), PrefUtil.getInstance().getErrQuesList());
        // Only right counts as correct; wrong and the eight unanswered questions do not.
        assertEquals(1, em.getSelRightAnswerCount());
        em.setFunType(ExamConst.FUN_TYPE_ERROR_ANALYSIS);
        // Error analysis lists only the questions answered wrongly in this exam, so right is left
        // out even though its id is in the error list.
        assertEquals(Arrays.asList(wrong), em.getErrorQuesInfoList());
    }

    @Test
    public void starAndErrorIdListsKeepOrderPositionsAndDeleteById() {
        List<QuesInfo> all = ExamDbHelper.getInstance().getAllQuesInfo();
        QuesInfo q1 = all.get(0), q3 = all.get(2), q5 = all.get(4);
        // The repeated q1 is stored once, and first-added order is kept.
        em.addQuesIdToStarList(Arrays.asList(q1, q3, q1));
        em.getStarQuesIdList().add(999);
        assertEquals(Arrays.asList(q1.getMid(), q3.getMid(), 999), em.getStarQuesIdList());
        // The history list drops id 999, which is expected to match no question.
        assertEquals(Arrays.asList(q1.getMid(), q3.getMid()), mids(em.getHistoryStarInfoList()));
        assertEquals(1, em.getPosInStarIdList(q3));
        assertEquals(-1, em.getPosInStarIdList(q5));
        // A question that is not in the list gives -1.
        assertEquals(-1, em.getPosInErrIdList(q1));
        assertTrue(em.isStarQues(q3));
        em.delQuesIdFromStarList(q1);
        assertEquals(Arrays.asList(q3.getMid(), 999), em.getStarQuesIdList());
        em.addQuesIdToErrList(Arrays.asList(q5, q1));
        em.delQuesIdFromErrList(Arrays.asList(q5));
        // Once q5 is deleted, q1 moves up to position 0.
        assertEquals(0, em.getPosInErrIdList(q1));
        assertEquals(Arrays.asList(q1.getMid()), mids(em.getHistoryErrInfoList()));
    }
}
