/*
 * Converts dp to pixels using the display density read once when the class loads.
 */
package com.stone.abccleaner.util;

import com.stone.abccleaner.application.App;

public class DisplayUtil {
	private static float density;

	static {
		density = App.getInstance().getResources().getDisplayMetrics().density;
	}


	/**
	 * Rounds to the nearest pixel: density 1.5 and 3 dp give 4.5 + 0.5 = 5.
	 */
	public static int dpToPx(float dp) {
		return (int) (density * dp + 0.5f);
	}

	
}
