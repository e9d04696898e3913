// Stand-in for MPAndroidChart, which no registry serves: the labels and the data set that a pie chart draws.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieData {
	public final List<String> xValues;
	public final List<PieDataSet> dataSets = new ArrayList<>();

	public PieData(List<String> xValues, PieDataSet dataSet) {
		this.xValues = xValues;
		dataSets.add(dataSet);
	}

	public List<PieDataSet> getDataSets() {
		return dataSets;
	}
}
