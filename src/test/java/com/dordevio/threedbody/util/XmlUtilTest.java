/*
 * Parses every XML resource of the app through TupuParser, DoctorParser and XmlUtil.parse,
 * checking entry counts, required fields and that each named drawable exists. The second test
 * calls XmlUtil.parse directly with chosen tag and field lists. It pins how children are mapped to
 * fields and what comes back when the entry element name matches nothing.
 */
package com.dordevio.threedbody.util;

import static org.junit.Assert.*;

import android.content.Context;

import com.dordevio.threedbody.R;
import com.dordevio.threedbody.book.Book;
import com.dordevio.threedbody.doctor.DoctorParser;
import com.dordevio.threedbody.doctor.entity.Doctor;
import com.dordevio.threedbody.tupu.TupuImageItem;
import com.dordevio.threedbody.tupu.TupuItem;
import com.dordevio.threedbody.tupu.TupuParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XmlUtilTest {
    private final Context c = RuntimeEnvironment.getApplication();
    /**
     * Used as both the tag list and the field list for books, so each child tag fills the field of
     * the same name.
     */
    private static final List<String> BOOK_TAGS = Arrays.asList("name", "author", "shortDesc", "resName");

    private void assertPicture(String resName) {
        // getIdentifier gives 0 for an unknown name, and the name itself is the failure message.
        assertNotEquals(resName, 0, c.getResources().getIdentifier(resName, "drawable", c.getPackageName()));
    }

    // Every XML file of the app parses into full entries whose pictures exist.
    @Test
    public void appXmlFilesGiveFullEntriesWithPictures() {
        List<TupuItem> parts = TupuParser.parseTupuItem(c);
        assertEquals(7, parts.size());
        for (TupuItem p : parts) {
            assertFalse(p.getShortDesc().isEmpty());
            assertPicture(p.getResName());
        }
        for (int xml : new int[]{R.xml.tupu_toujing, R.xml.tupu_jian, R.xml.tupu_shouzhou, R.xml.tupu_jizhu,
                R.xml.tupu_xiongqiang, R.xml.tupu_xizu, R.xml.tupu_quanshen}) {
            List<TupuImageItem> charts = TupuParser.parseTupuImageItem(c, xml);
            assertFalse(charts.isEmpty());
            for (TupuImageItem t : charts) {
                assertFalse(t.getName().isEmpty());
                assertPicture(t.getResName());
            }
        }
        List<Doctor> doctors = DoctorParser.parse(c, R.xml.doctor);
        assertEquals(3, doctors.size());
        for (Doctor d : doctors) {
            assertPicture(d.getResName());
            // Parsed only so that a star count that is not an integer fails with
            // NumberFormatException; the value is discarded.
            Integer.parseInt(d.getStarCount());
        }
        List<Book> books = XmlUtil.parse(c.getResources().getXml(R.xml.book), Book.class, BOOK_TAGS, BOOK_TAGS, "book");
        assertEquals(4, books.size());
        for (Book b : books) {
            assertPicture(b.getResName());
        }
    }

    // The i-th tag fills the i-th field, unlisted children are skipped, and no entry element gives no entries.
    @Test
    public void tagsFillFieldsByPositionOthersSkipped() {
        // resName is the only tag and name the only field. The resName text therefore lands in
        // name by position, resName stays null, and unlisted children such as name are skipped.
        List<TupuImageItem> items = XmlUtil.parse(c.getResources().getXml(R.xml.tupu_jian), TupuImageItem.class,
                Arrays.asList("resName"), Arrays.asList("name"), "tupu");
        assertEquals(2, items.size());
        assertEquals("tp_jian_2", items.get(1).getName());
        assertNull(items.get(1).getResName());
        // book.xml has no tupu elements, so no entry matches and the result must be an empty list
        // rather than null.
        assertTrue(XmlUtil.parse(c.getResources().getXml(R.xml.book), Book.class, BOOK_TAGS, BOOK_TAGS, "tupu").isEmpty());
    }
}
