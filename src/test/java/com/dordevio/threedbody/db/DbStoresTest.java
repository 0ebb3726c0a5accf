/*
 * Robolectric tests of the two database singletons. ExamDbHelper's bundled questions must give 40
 * in all: 30 of mtype 1 in strictly rising mid order and 10 of mtype 2. DbHelper must save an
 * account, find it by user name, update its email in place, and then find it only by the new
 * email.
 */
package com.dordevio.threedbody.db;

import static org.junit.Assert.*;

import com.dordevio.threedbody.db.entity.QuesInfo;
import com.dordevio.threedbody.mine.entity.AccountInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The data.db questions and the all.db accounts. */
@RunWith(RobolectricTestRunner.class)
public class DbStoresTest {
    @Test
    public void examDbServesAllChoiceAndTrueFalseQuestions() {
        ExamDbHelper db = ExamDbHelper.getInstance();
        assertEquals(40, db.getAllQuesInfo().size());
        List<QuesInfo> sel = db.getAllSelQuesInfo();
        assertEquals(30, sel.size());
        for (int i = 0; i < sel.size(); i++) {
            assertEquals(1, sel.get(i).getMtype());
            // Strictly rising mids mean the choice list comes sorted by id with no duplicates.
            if (i > 0) assertTrue(sel.get(i - 1).getMid() < sel.get(i).getMid());
        }
        // A stored question holds the stem and its options in one string separated by <BR>, and
        // the answer holds the key letter.
        assertEquals("成人骨共有多少块<BR>A.206<BR>B.186<BR>C.226<BR>D.306", sel.get(0).getMquestion());
        assertEquals("A", sel.get(0).getManswer());
        List<QuesInfo> check = db.getAllCheckQuesInfo();
        assertEquals(10, check.size());
        for (QuesInfo q : check) assertEquals(2, q.getMtype());
    }

    @Test
    public void accountsAreSavedUpdatedAndFound() {
        DbHelper db = DbHelper.getInstance();
        AccountInfo account = new AccountInfo();
        account.setUserName("store_test_user");
        account.setEmail("old@store.test");
        assertTrue(db.saveAccount(account));
        AccountInfo found = db.getAccountByUserName("store_test_user");
        assertEquals("old@store.test", found.getEmail());
        found.setEmail("new@store.test");
        assertTrue(db.updateAccount(found));
        // Update keeps the id, so the row found by the new email is the same row that was saved.
        assertEquals(found.getId(), db.getAccountByEmail("new@store.test").getId());
        assertEquals("store_test_user", db.getAccountByEmail("new@store.test").getUserName());
        // After the update the old email matches no row. An unknown name gives null rather than
        // throwing.
        assertNull(db.getAccountByEmail("old@store.test"));
        assertNull(db.getAccountByUserName("nobody"));
    }
}
