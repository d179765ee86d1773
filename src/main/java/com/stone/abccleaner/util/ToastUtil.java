/*
 * Shows toasts through one reused Toast instance, ignoring null or empty text.
 */
package com.stone.abccleaner.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.stone.abccleaner.application.App;

public class ToastUtil {
	private static Toast toast;

	public static void showResourceText(int resId) {
		CharSequence text = App.getInstance().getResources().getText(resId);
		showText(text, Toast.LENGTH_SHORT);
	}

	public static void showText(CharSequence text, int length) {
		if (!TextUtils.isEmpty(text)) {
			// The length takes effect only when the Toast is first created; later calls replace
			// the text and keep that duration.
			if (toast == null) {
				toast = Toast.makeText(App.getInstance(), text, length);
			} else {
				toast.setText(text);
			}
			toast.show();
		}
	}

	
}
