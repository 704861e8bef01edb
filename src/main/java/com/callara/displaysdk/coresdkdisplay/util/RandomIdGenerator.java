/*
 * Produces random eight-digit IDs, drawn from 10000000 inclusive to 100000000 exclusive with
 * Kotlin's default Random.
 */
package com.callara.displaysdk.coresdkdisplay.util;

import kotlin.jvm.JvmStatic;
import kotlin.random.Random;

public final class RandomIdGenerator {

    public static final RandomIdGenerator INSTANCE = new RandomIdGenerator();

    private RandomIdGenerator() {
    }

    // Returns a random 8-digit number
    @JvmStatic
    public static int nextRandomId() {
        return Random.Default.nextInt(10000000, 100000000);
    }
}
