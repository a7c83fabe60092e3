/*
 * Turns numbers into display strings. Integers above one hundred million are shortened to a count
 * of ten-thousands with a W suffix, and -1 becomes a "--" placeholder. Doubles get at most two
 * decimals, with a currency, 元 or percent suffix. Integers and decimals can also be spelled out in
 * Chinese numerals. getTrafficValue picks the integer rule or the percent formatter from the boxed
 * type. The Chinese conversion walks the digits from the most significant, taking in-group units
 * from units and numerals from digits.
 */
package com.lanvonia.appclient.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberFormatter {

	/** 根据类型和值，格式化显示字符串
	 * 
	 * @param o
	 * @return
	 */
	public static String getTrafficValue(Object o) {
		String str;
		if (o instanceof Integer) {
			Integer i = Integer.valueOf(o.toString());
			if (i > 100000000) {
				// Integer division drops the remainder, so 123456789 gives 12345W.
				str = (i / 10000) + "W";
			} else if (i == -1){
				str = "--";
			} else {
				str = o.toString();
			}
		} else if (o instanceof Double) {
			double d = Double.valueOf(o.toString());
			// A Double is treated as a fraction, so 0.125 shows as 12.5%.
			str = formatDoublePercent(d);
		} else {
			// Any other type is shown with its own toString.
			str = o.toString();
		}
		return str;
	}

	/**
	 * 给整型数据一个格式，添加"W"效果.
	 * 
	 * @return
	 */
	public static String formatInt(int i) {
		String str;
		if (i > 100000000) {
			str = (i / 10000) + "W";
		} else if (i == -1) {
			str = "--";
		} else {
			str = i + "";
		}
		return str;
	}

	/**
	 * 格式化钱数
	 * 
	 * @param d
	 * @return
	 */
	public static String formateMoney(double d) {
		// #0.## keeps at least one integer digit and at most two decimals, so 2.5 gives ￥2.5 and
		// 3.0 gives ￥3.
		DecimalFormat df = new DecimalFormat("#0.##");
		return "￥" + df.format(d);
	}

	/**
	 * double 格式化
	 * 
	 * @param d
	 * @return
	 */
	public static String formateDouble(double d) {
		if (d == -1) {
			return "--";
		} else {
			DecimalFormat df = new DecimalFormat("#0.##");
			return df.format(d);
		}

	}

	/**
	 * 格式化整数
	 * 
	 * @param n
	 * @return
	 */
	public static String formatWholeNumber(int n) {
		// The pattern has no grouping separator, so 12345 prints as 12345.
		DecimalFormat df = new DecimalFormat("###");
		return df.format(n);
	}

	/**
	 * 格式化带“元”的钱数
	 * 
	 * @param d
	 * @return
	 */
	public static String formateDoubleDynamic(double d) {
		if (d == -1) {
			return "--";
		} else {
			DecimalFormat df = new DecimalFormat("#0.##");
			return df.format(d) + "元";
		}

	}

	/**
	 * 格式化百分比
	 * 
	 * @param d
	 * @return
	 */
	public static String formatDoublePercent(double d) {
		if (d == -1) {
			return "--";
		} else {
			DecimalFormat df = new DecimalFormat("#0.##%");
			return df.format(d);
		}

	}

	/**
	 * Indexes 0 to 3 are the units inside a four-digit group; at the group ends pos 4 and pos 8
	 * index 万 and 亿.
	 */
	static String[] units = { "", "十", "百", "千", "万", "十万", "百万", "千万", "亿",
			"十亿", "百亿", "千亿", "万亿" };

	static char[] digits = { '零', '一', '二', '三', '四', '五', '六', '七', '八',
			'九' };

	/**
	 * <P>
	 * 1.0 ---▶ 一
	 * </P>
	 * <P>
	 * 111.0 ---▶ 一百一十一
	 * </P>
	 * <P>
	 * 1111.0 ---▶ 一千一百一十一
	 * </P>
	 * 
	 * 将数字转换为汉字。
	 * 
	 * @param amount
	 *            数字
	 * @return 转换后的汉字
	 */
	public static String formatNum2Char(int amount) {
		// Every character must be a digit, so amount is expected to be non-negative.
		char[] s = String.valueOf(amount).toCharArray();
		int len = s.length;
		StringBuilder sbd = new StringBuilder();
		boolean pendingZero = false;
		boolean sectionNonZero = false;
		for (int i = 0; i < len; i++) {
			int n = Integer.valueOf("" + s[i]);
			boolean isZero = n == 0;
			int pos = (len - 1) - i;
			// pos counts from the right, so pos % 4 picks 千, 百, 十 or no unit inside each group.
			String unit = units[pos % 4];
			// A run of zeros gives one 零 only before a later non-zero digit, so 105 gives 一百零五.
			if (isZero) {
				pendingZero = sbd.length() > 0;
			} else {
				if (pendingZero) {
					sbd.append(digits[0]);
				}
				pendingZero = false;
				sectionNonZero = true;
				sbd.append(digits[n]);
				sbd.append(unit);
			}
			// At a group end the large unit is added only if that group had a non-zero digit, so
			// 100000000 gives 一亿 with no 万, and 10 gives 一十.
			if (pos % 4 == 0) {
				if (pos > 0 && sectionNonZero) {
					sbd.append(units[pos]);
				}
				sectionNonZero = false;
			}
		}
		// Only 0 leaves the builder empty, and it gives 零.
		return sbd.length() == 0 ? String.valueOf(digits[0]) : sbd.toString();
	}

	/**
	 * 格式化小数点后面字符串数据
	 * 
	 * @param num
	 * @return
	 */
	public static String formatDouble2Char(double num) {
		BigDecimal bd = BigDecimal.valueOf(num);
		// The scale is at least 1, so 3.0 becomes "3.0" and the fraction part is never empty; for
		// example, 12.05 gives 一十二.零五.
		String sNum = bd.setScale(Math.max(1, bd.scale())).toPlainString();
		int index = sNum.indexOf(".");
		int num1 = Integer.valueOf(sNum.substring(0, index));
		String sFrac = sNum.substring(index + 1);
		String sNum1 = formatNum2Char(num1);
		StringBuilder sbd2 = new StringBuilder();
		for (char c : sFrac.toCharArray()) {
			// Each fraction digit is spelled out on its own, with no units.
			sbd2.append(formatDigits(c - '0'));
		}
		String sNum2 = sbd2.toString();

		return sNum1 + "." + sNum2;
	}

	/**
	 * 将数字逐位转换为汉字。
	 * 
	 * @param amount
	 * @return
	 */
	private static String formatDigits(int amount) {
		// Maps each decimal digit to its numeral with no units; here it is only called with single
		// digits.
		char[] s = String.valueOf(amount).toCharArray();
		int len = s.length;
		StringBuilder sbd = new StringBuilder();
		for (int i = 0; i < len; i++) {
			int n = Integer.valueOf("" + s[i]);
			sbd.append(digits[n]);
		}
		return sbd.toString();
	}

}
