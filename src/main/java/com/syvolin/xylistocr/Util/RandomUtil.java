/*
 * Draws random ints from one shared Random.
 */
package com.syvolin.xylistocr.Util;

import java.util.Random;

public class RandomUtil {
    private static final Random RANDOM = new Random();

    /** A random number from min to max, both ends included. */
    public static int getRandomNum(int min, int max) {
        // For 3 and 5, nextInt(3) gives 0 to 2, so the result is 3 to 5; max below min makes
        // nextInt throw.
        return min + RANDOM.nextInt(max - min + 1);
    }
}
