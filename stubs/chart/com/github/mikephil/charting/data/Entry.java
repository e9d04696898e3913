// Stand-in for MPAndroidChart, which no registry serves: a value of the chart and the index of its label.
package com.github.mikephil.charting.data;

public class Entry {
	/**
	 * Here the fields are public and final, whereas MPAndroidChart's Entry keeps them private
	 * behind getters and setters.
	 */
	public final float value;
	public final int xIndex;

	public Entry(float value, int xIndex) {
		this.value = value;
		this.xIndex = xIndex;
	}
}
