// Stand-in for MPAndroidChart, which no registry serves: a data set whose values take a formatter.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.formatter.PercentFormatter;

public interface IDataSet {
	/**
	 * This declares just one method, typed to PercentFormatter, unlike MPAndroidChart's much
	 * larger interface.
	 */
	void setValueFormatter(PercentFormatter formatter);
}
