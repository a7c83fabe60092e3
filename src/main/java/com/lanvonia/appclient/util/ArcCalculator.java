/*
 * Shared singleton for drawing arcs. It offers add, subtract and divide of angles done in decimal,
 * and a point-on-circle calculation. Callers read that point through getPosX and getPosY right
 * after calling calcArcEndPointXY, before any other call can overwrite it.
 */
package com.lanvonia.appclient.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 角度运算与圆弧端点计算。角度以度为单位，从3点钟方向顺时针计（与Canvas一致）。
 * The add, sub and div results go through BigDecimal, so steps such as 360 / 7 do not pick up
 * float rounding noise as they are summed. calcArcEndPointXY keeps its result for getPosX and
 * getPosY, so one instance serves one caller at a time (the UI thread).
 */
public class ArcCalculator {

	private static ArcCalculator instance;

	private float posX;
	private float posY;

	private ArcCalculator() {
	}

	/**
	 * Synchronized so concurrent first calls cannot create two instances.
	 */
	public static synchronized ArcCalculator getInstance() {
		if (instance == null) {
			instance = new ArcCalculator();
		}
		return instance;
	}

	/**
	 * 加法
	 */
	public float add(float v1, float v2) {
		// Float.toString gives the shortest decimal text, for example "0.1" for 0.1f, so
		// BigDecimal adds 0.1 and not the float's binary expansion.
		return new BigDecimal(Float.toString(v1)).add(new BigDecimal(Float.toString(v2))).floatValue();
	}

	/**
	 * 减法
	 */
	public float sub(float v1, float v2) {
		return new BigDecimal(Float.toString(v1)).subtract(new BigDecimal(Float.toString(v2))).floatValue();
	}

	/**
	 * 除法，保留10位小数，四舍五入。v2为0时抛出ArithmeticException
	 */
	public float div(float v1, float v2) {
		// For example div(360, 7) gives 51.4285714286 before it is narrowed to float.
		return new BigDecimal(Float.toString(v1))
				.divide(new BigDecimal(Float.toString(v2)), 10, RoundingMode.HALF_UP).floatValue();
	}

	/**
	 * 计算圆心(cirX, cirY)、半径radius的圆上角度为angle处的点，结果由getPosX、getPosY取得。
	 * For example, angle 270 gives the top of the circle: (cirX, cirY - radius).
	 */
	public void calcArcEndPointXY(float cirX, float cirY, float radius, float angle) {
		// The % keeps the sign, so -90 stays -90, and cos and sin place it at the same point as
		// 270. An angle of 0 gives (cirX + radius, cirY).
		double radian = Math.toRadians(angle % 360);
		posX = (float) (cirX + radius * Math.cos(radian));
		posY = (float) (cirY + radius * Math.sin(radian));
	}

	public float getPosX() {
		return posX;
	}

	public float getPosY() {
		return posY;
	}
}
