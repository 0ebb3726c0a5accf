/*
 * Random selection without repeats, done by shuffling the whole range and taking its first n
 * values.
 */
package com.dordevio.threedbody.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MathUtil {

    /**
     * Returns n distinct random ints in [min, max); n must not exceed max - min.
     */
    public static int[] randomCommon(int min, int max, int n) {
        List<Integer> pool = new ArrayList<>();
        for (int i = min; i < max; i++) {
            pool.add(i);
        }
        // Example: min 2, max 5, n 2 builds [2, 3, 4]; a shuffle to [4, 2, 3] returns [4, 2].
        Collections.shuffle(pool);
        int[] result = new int[n];
        for (int i = 0; i < n; i++) {
            result[i] = pool.get(i);
        }
        return result;
    }
}
