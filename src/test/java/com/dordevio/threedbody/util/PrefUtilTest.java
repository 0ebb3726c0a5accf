/*
 * Saves error and star question id lists through the PrefUtil singleton and reads them back.
 */
package com.dordevio.threedbody.util;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The error and star id lists round-trip separately, in order. */
@RunWith(RobolectricTestRunner.class)
public class PrefUtilTest {
    @Test
    public void errorAndStarIdListsRoundTrip() {
        PrefUtil pref = PrefUtil.getInstance();
        pref.saveErrQuesList(Arrays.asList(12, 3, 40));
        pref.saveStarQuesList(Arrays.asList(7));
        assertEquals(Arrays.asList(12, 3, 40), pref.getErrQuesList());
        assertEquals(Arrays.asList(7), pref.getStarQuesList());
        pref.saveStarQuesList(Collections.<Integer>emptyList());
        assertTrue(pref.getStarQuesList().isEmpty());
        List<Integer> errs = pref.getErrQuesList();
        // The returned error list must accept add; a fixed-size list such as one from
        // Arrays.asList would throw UnsupportedOperationException here.
        errs.add(1);
        assertEquals(4, errs.size());
    }
}
