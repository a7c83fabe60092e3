// Stand-in for the app's API server: decoding helpers for what the app sends.
package com.lanvonia.stubserver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.GZIPInputStream;

/**
 * The app sends user names and passwords as Base64 (android.util.Base64.DEFAULT, which ends in a
 * line break) and action logs as Base64 of gzip.
 */
final class Codec {

	private Codec() {
	}

	/**
	 * The Base64 text decoded as UTF-8, or null when it is not Base64.
	 */
	static String fromBase64(String text) {
		if (text == null) {
			return null;
		}
		try {
			return new String(Base64.getMimeDecoder().decode(text.trim()), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/**
	 * Base64 of gzip, unpacked to text.
	 */
	static String gunzipBase64(String text) throws IOException {
		byte[] packed = Base64.getMimeDecoder().decode(text.trim());
		GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(packed));
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} finally {
			in.close();
		}
	}

	/**
	 * Compares dotted version numbers ("1.10" is above "1.9"); missing parts count as 0 and
	 * non-digits are ignored.
	 */
	static int compareVersions(String a, String b) {
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			long va = i < pa.length ? number(pa[i]) : 0;
			long vb = i < pb.length ? number(pb[i]) : 0;
			if (va != vb) {
				return va < vb ? -1 : 1;
			}
		}
		return 0;
	}

	private static long number(String part) {
		String digits = part.replaceAll("[^0-9]", "");
		if (digits.isEmpty()) {
			return 0;
		}
		try {
			return Long.parseLong(digits);
		} catch (NumberFormatException e) {
			return Long.MAX_VALUE;
		}
	}
}
