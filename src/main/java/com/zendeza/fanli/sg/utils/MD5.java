/*
 * Hashes the bytes with MD5 and writes the 16-byte digest as 32 lower-case hex characters. It
 * returns null if the digest cannot be computed.
 */
package com.zendeza.fanli.sg.utils;

import java.security.MessageDigest;

/**
 * MD5 digest as lower-case hex.
 */
public class MD5 {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String getMessageDigest(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // The high nibble comes first, so the byte 0xA5 gives "a5". The & 0xf drops the
                // sign bits that >> copies into a negative byte.
                out[i * 2] = HEX[(digest[i] >> 4) & 0xf];
                out[i * 2 + 1] = HEX[digest[i] & 0xf];
            }
            return new String(out);
        } catch (Exception e) {
            return null;
        }
    }
}
