/*
 * Holds a metric-key map by reference, so callers share and may change it.
 */
package ui.data.summary;

import java.util.HashMap;

public class ReportValues {
	private HashMap values;

	public ReportValues(HashMap values) {
		this.values = values;
	}

	public HashMap getValues() {
		return values;
	}
}
