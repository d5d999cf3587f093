/*
 * Hands out one shared SecureRandom, created when the class loads, so every caller draws from the
 * same instance.
 */
package io.telmeto.mxx.common.wallet;

import java.security.SecureRandom;

/**
 * 生成助记词用的随机数源。web3j 的同名类只在包内可见。
 */
public class SecureRandomUtils {

    private static final SecureRandom SECURE_RANDOM = new SecureRandom();

    public static SecureRandom secureRandom() {
        return SECURE_RANDOM;
    }
}
