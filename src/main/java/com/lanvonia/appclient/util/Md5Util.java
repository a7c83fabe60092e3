/*
 * Hashes a byte array with MD5 and encodes each digest byte as two hex characters, high nibble
 * first.
 */
package com.lanvonia.appclient.util;

import java.security.MessageDigest;

/**
 * MD5 helper: returns the digest as a lowercase hex string, or null on error.
 */
public class Md5Util {

  private Md5Util() {
  }

  public static final String getMessageDigest(byte[] buffer) {
    char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd',
        'e', 'f' };
    try {
      MessageDigest mdTemp = MessageDigest.getInstance("MD5");
      mdTemp.update(buffer);
      byte[] md = mdTemp.digest();
      int j = md.length;
      // MD5 yields 16 bytes, so the result is always 32 characters.
      char str[] = new char[j * 2];
      int k = 0;
      for (int i = 0; i < j; i++) {
        byte byte0 = md[i];
        // The mask after the unsigned shift drops the sign-extended bits, so byte 0xAB gives index
        // 10 then 11, that is 'a' then 'b'.
        str[k++] = hexDigits[byte0 >>> 4 & 0xf];
        str[k++] = hexDigits[byte0 & 0xf];
      }
      return new String(str);
    } catch (Exception e) {
      return null;
    }
  }
}
