/*
 * Checks that counts above 100000000 become whole ten-thousands with W (123456789 gives 12345W,
 * the fraction cut off), that 100000000 stays as is, that -1 shows as --, and that 0.1234 shows as
 * 12.34%.
 */
package com.lanvonia.appclient.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberFormatterTest {

	@Test
	public void trafficValuesAboveOneHundredMillionAreShownInTenThousands() {
		assertEquals("12345W", NumberFormatter.getTrafficValue(123456789));
		assertEquals("100000000", NumberFormatter.getTrafficValue(100000000));
		assertEquals("--", NumberFormatter.getTrafficValue(-1));
		assertEquals("12.34%", NumberFormatter.getTrafficValue(0.1234d));
		assertEquals("12345W", NumberFormatter.formatInt(123456789));
	}
}
