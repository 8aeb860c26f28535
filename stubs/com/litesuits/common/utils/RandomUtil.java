// Stand-in for LiteSuits' com.litesuits.common.utils.RandomUtil (not served): a random number from 0 to max.
package com.litesuits.common.utils;

import java.util.Random;

public final class RandomUtil {
    private static final Random RANDOM = new Random();

    private RandomUtil() {
    }

    public static int getRandom(int max) {
        return RANDOM.nextInt(max + 1);
    }
}
