/*
 * Computes the MD5 digest of a string as hex text, rethrowing the checked missing-algorithm error
 * as an unchecked one.
 */
package com.altetia.hodormobile.domain.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    /**
     * The MD5 of the UTF-8 bytes of s, as 32 lower-case hex digits.
     */
    public static String hash(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns byte -1 into 255, printed ff; zero padding prints 5 as
                // 05, so each byte gives two digits.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
