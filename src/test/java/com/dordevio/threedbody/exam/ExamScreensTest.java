/*
 * Robolectric tests of the exam screens, driven through the shared ExamManager. Each test starts
 * an exam in the manager first, because the screens are expected to read the current question list
 * from it: several are built with a null intent. Screens hand over by starting activities. next()
 * checks the target class and returns the intent so the test can build the next screen from it.
 */
package com.dordevio.threedbody.exam;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dordevio.threedbody.R;
import com.dordevio.threedbody.db.entity.QuesInfo;
import com.dordevio.threedbody.exam.adapter.QuesAdapter;
import com.dordevio.threedbody.home.MainActivity;
import com.dordevio.threedbody.util.PrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Exam pages, answer card, report, my errors / my collection. */
@RunWith(RobolectricTestRunner.class)
public class ExamScreensTest {
    private final ExamManager em = ExamManager.getInstance();

    @Before
    public void setUp() {
        // Clearing both id lists stops stars and errors left by another test from changing the
        // counts.
        em.getErrorQuesIdList().clear();
        em.getStarQuesIdList().clear();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity a, Class<?> expected) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    private static <T extends Activity> T open(Class<T> c, Intent i) {
        T a = Robolectric.buildActivity(c, i).setup().get();
        // Idling runs work that was posted during setup before any view is read.
        ShadowLooper.idleMainLooper();
        return a;
    }

    private static RecyclerView pages(Activity a) {
        return a.findViewById(R.id.ques_container);
    }

    @Test
    public void bankOpensExamChoiceMovesOnStarIsSavedSubmitOpensCard() {
        em.startExam(ExamConst.FUN_TYPE_LXTK);
        ExamActivity exam = open(ExamActivity.class, null);
        List<QuesInfo> list = em.getQuesInfoList();
        LinearLayoutManager lm = (LinearLayoutManager) pages(exam).getLayoutManager();
        assertEquals("练习题库", text(exam, R.id.title));
        assertEquals(20, pages(exam).getAdapter().getItemCount());
        View page = lm.findViewByPosition(0);
        assertEquals("第1题", ((TextView) page.findViewById(R.id.ques_serial)).getText().toString());
        assertEquals(list.get(0).extractQuesContent(), ((TextView) page.findViewById(R.id.ques_content)).getText().toString());
        ((RadioGroup) page.findViewById(R.id.ques_answer_container)).getChildAt(1).performClick();
        assertEquals(1, list.get(0).getSelAnswer());
        // After 500 ms the pager is expected to have moved to the next page by itself, so the star
        // that follows applies to list.get(1).
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(1, lm.findFirstCompletelyVisibleItemPosition());
        CheckBox star = exam.findViewById(R.id.star);
        star.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(list.get(1).getMid()), PrefUtil.getInstance().getStarQuesList());
        star.performClick();
        // A second click unstars the question and removes it from preferences.
        assertTrue(PrefUtil.getInstance().getStarQuesList().isEmpty());
        exam.findViewById(R.id.submit_exam).performClick();
        next(exam, DtCardActivity.class);
    }

    @Test
    public void cardMarksAnsweredOpensQuestionAndHandsIn() {
        em.startExam(ExamConst.FUN_TYPE_BASE_CHECK);
        List<QuesInfo> list = em.getQuesInfoList();
        list.get(0).setSelAnswer(list.get(0).getRightAnswerPos());
        // Question 1 is answered right and question 2 wrong, because 1 - pos swaps 0 and 1. The
        // other eight stay unanswered.
        list.get(1).setSelAnswer(1 - list.get(1).getRightAnswerPos());
        // ExamActivity is kept as a controller so that the card's intent can be delivered with
        // newIntent, as to a screen that is already running.
        ActivityController<ExamActivity> exam = Robolectric.buildActivity(ExamActivity.class).setup();
        DtCardActivity card = open(DtCardActivity.class, null);
        assertEquals("判断题", text(card, R.id.dt_card_title));
        GridView grid = card.findViewById(R.id.ques_num_container);
        assertEquals(10, grid.getCount());
        // Grid child i is question index i. The answered question 2 is selected; the unanswered
        // question 3 is not.
        assertTrue(grid.getChildAt(1).findViewById(R.id.ques_num).isSelected());
        assertFalse(grid.getChildAt(2).findViewById(R.id.ques_num).isSelected());
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        exam.newIntent(next(card, ExamActivity.class));
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        // After 50 ms the running exam is expected to have scrolled to the clicked question,
        // position 2.
        assertEquals(2, ((LinearLayoutManager) pages(exam.get()).getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        card.findViewById(R.id.sub_exam_look_answer).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要交卷吗？", ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        dialog.findViewById(R.id.dialog_confirm).performClick();
        // Confirming the hand-in saves only the wrongly answered question's mid.
        assertEquals(Arrays.asList(list.get(1).getMid()), PrefUtil.getInstance().getErrQuesList());
        next(card, ExamReportActivity.class);
        // The card finishes itself once it has opened the report.
        assertTrue(card.isFinishing());
    }

    @Test
    public void reportCountsColoursAndOpensAnalysis() {
        em.startExam(ExamConst.FUN_TYPE_BASE_SEL);
        List<QuesInfo> list = em.getQuesInfoList();
        for (int i = 0; i < 3; i++) {
            int right = list.get(i).getRightAnswerPos();
            // (right + 1) % 4 always differs from right and stays within 0 to 3, so the third
            // answer is wrong. For example, right 3 gives 0.
            list.get(i).setSelAnswer(i < 2 ? right : (right + 1) % 4);
        }
        ExamReportActivity report = open(ExamReportActivity.class, null);
        assertEquals("基础题库成绩报告", text(report, R.id.exam_report_title));
        assertEquals("2", text(report, R.id.right_ques_num));
        // 2 right out of 15 is 13.3%, shown as 13%.
        assertEquals("本次共15题，答对2题，正确率13%", text(report, R.id.exam_situation_desc));
        GridView grid = report.findViewById(R.id.ques_num_container);
        int[] bg = {R.drawable.green_circle, R.drawable.red_circle, R.drawable.dt_ques_num_bg};
        // Children 1 to 3 are checked: a right answer gets green, a wrong one red, and an
        // unanswered one the plain background.
        for (int i = 1; i < 4; i++) {
            View num = grid.getChildAt(i).findViewById(R.id.ques_num);
            assertEquals(bg[i - 1], shadowOf(num.getBackground()).getCreatedFromResId());
        }
        report.findViewById(R.id.error_ques_analysis).performClick();
        // The error screen is kept as a controller so the newIntent at the end can reuse it.
        ActivityController<ExamActivity> errorsScreen = Robolectric.buildActivity(ExamActivity.class, next(report, ExamActivity.class)).setup();
        ExamActivity errors = errorsScreen.get();
        ShadowLooper.idleMainLooper();
        assertEquals("错题解析", text(errors, R.id.title));
        // Only the one wrong question is shown, and submitting is hidden in analysis.
        assertEquals(1, pages(errors).getAdapter().getItemCount());
        assertEquals(View.GONE, errors.findViewById(R.id.submit_exam).getVisibility());
        View page = pages(errors).getLayoutManager().findViewByPosition(0);
        TextView answer = page.findViewById(R.id.answer);
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals("正确答案：" + list.get(2).getManswer(), answer.getText().toString());
        // Options are not clickable in analysis, so answers cannot be changed.
        assertFalse(((RadioGroup) page.findViewById(R.id.ques_answer_container)).getChildAt(0).isClickable());
        report.findViewById(R.id.all_ques_analysis).performClick();
        ExamActivity all = open(ExamActivity.class, next(report, ExamActivity.class));
        assertEquals("全部解析", text(all, R.id.title));
        // Full analysis shows all 15 questions.
        assertEquals(15, pages(all).getAdapter().getItemCount());
        report.findViewById(R.id.back).performClick();
        next(report, MainActivity.class);
        // The singleTask screen, reused for a new exam, offers the submit button again.
        em.startExam(ExamConst.FUN_TYPE_LXTK);
        errorsScreen.newIntent(new Intent());
        assertEquals(View.VISIBLE, errors.findViewById(R.id.submit_exam).getVisibility());
    }

    @Test
    public void errorListDeletesChosenAndOpensReadOnly() {
        em.startExam(ExamConst.FUN_TYPE_MNKS);
        List<QuesInfo> all = em.getQuesInfoList();
        // The first three mock-exam questions are put in the error list.
        for (int i = 0; i < 3; i++) em.addQuesIdToErrList(all.get(i));
        ErrorCollectionActivity act = open(ErrorCollectionActivity.class,
                new Intent().putExtra(ExamConst.EXTRA_TYPE, ExamConst.FUN_TYPE_MY_ERROR));
        assertEquals("我的错题", text(act, R.id.title));
        RecyclerView rv = pages(act);
        // getChildCount counts the laid-out rows, which are all three here.
        assertEquals(3, rv.getChildCount());
        assertEquals(all.get(0).extractQuesContent(), ((TextView) rv.getChildAt(0).findViewById(R.id.ques_content)).getText().toString());
        // Delete mode is expected to show bt_container with select all, cancel and confirm.
        act.findViewById(R.id.delete).performClick();
        assertEquals(View.VISIBLE, act.findViewById(R.id.bt_container).getVisibility());
        act.findViewById(R.id.sel_all).performClick();
        assertTrue(((CheckBox) rv.getChildAt(2).findViewById(R.id.ques_check)).isChecked());
        act.findViewById(R.id.cancel_sel_all).performClick();
        assertFalse(((CheckBox) rv.getChildAt(2).findViewById(R.id.ques_check)).isChecked());
        rv.getChildAt(0).findViewById(R.id.ques_check).performClick();
        rv.getChildAt(2).findViewById(R.id.ques_check).performClick();
        // With rows 1 and 3 checked, confirming leaves only the middle question, both in the
        // adapter and in preferences.
        act.findViewById(R.id.del_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(Arrays.asList(all.get(1).getMid()), PrefUtil.getInstance().getErrQuesList());
        rv.getChildAt(0).performClick();
        Intent i = next(act, ExamActivity.class);
        // Clicking a row passes its position as EXTRA_POS, which is 0 here.
        assertEquals(0, i.getIntExtra(ExamConst.EXTRA_POS, -1));
        ExamActivity exam = open(ExamActivity.class, i);
        assertEquals("我的错题", text(exam, R.id.title));
        assertEquals(View.GONE, exam.findViewById(R.id.submit_exam).getVisibility());
        // The read-only exam pages come from the error list, so the first page is the one question
        // that remains.
        assertEquals(all.get(1).getMid(), ((QuesAdapter) pages(exam).getAdapter()).getQuesInfoList().get(0).getMid());
        // One starred question makes the collection screen list exactly one.
        em.addQuesIdToStarList(all.get(4));
        act = open(ErrorCollectionActivity.class, new Intent().putExtra(ExamConst.EXTRA_TYPE, ExamConst.FUN_TYPE_MY_COLLECTION));
        assertEquals("我的收藏", text(act, R.id.title));
        assertEquals(1, pages(act).getAdapter().getItemCount());
    }
}
