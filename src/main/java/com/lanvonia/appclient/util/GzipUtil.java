/*
 * Shrinks a string for transport as text: gzip over its UTF-8 bytes, then single-line Base64.
 */
package com.lanvonia.appclient.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * Gzip压缩
 */
public class GzipUtil {

	private GzipUtil() {
	}

	/**
	 * Gzips the UTF-8 bytes of the text and returns them Base64 encoded without line breaks. Null
	 * or empty text gives it back unchanged.
	 */
	public static String compress(String text) throws IOException {
		if (text == null || text.length() == 0) {
			return text;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(out);
		try {
			gzip.write(text.getBytes("UTF-8"));
		} finally {
			// Closing writes the remaining compressed data and the gzip trailer into out, so
			// toByteArray below must come after it.
			gzip.close();
		}
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}
}
