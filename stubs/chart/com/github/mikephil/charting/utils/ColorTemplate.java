// Stand-in for MPAndroidChart, which no registry serves: a set of slice colours.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
	/**
	 * These five colours differ from those in MPAndroidChart's JOYFUL_COLORS, though both hold
	 * five.
	 */
	public static final int[] JOYFUL_COLORS = {
			Color.rgb(46, 160, 67), Color.rgb(214, 48, 49), Color.rgb(240, 170, 20),
			Color.rgb(52, 120, 220), Color.rgb(150, 80, 200)
	};
}
