// Stand-in for MPAndroidChart, which no registry serves: the slices of a pie, their colours and value format.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet implements IDataSet {
	public final List<Entry> entries;
	public final String label;
	public List<Integer> colors = new ArrayList<>();
	public PercentFormatter valueFormatter = new PercentFormatter();

	public PieDataSet(List<Entry> entries, String label) {
		this.entries = entries;
		this.label = label;
	}

	public void setColors(List<Integer> colors) {
		this.colors = colors;
	}

	/**
	 * This accepts only a PercentFormatter, whereas MPAndroidChart's data sets take any value
	 * formatter.
	 */
	@Override
	public void setValueFormatter(PercentFormatter formatter) {
		valueFormatter = formatter;
	}
}
