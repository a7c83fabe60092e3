// Stand-in for the mirror common library's ToastUtil (same as ToastUtils, under the other name the app imports).
package com.mirror.android.common.util;

import android.content.Context;

public class ToastUtil {

	private ToastUtil() {
	}

	public static void show(Context context, CharSequence text) {
		ToastUtils.show(context, text);
	}
}
