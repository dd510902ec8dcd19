/*
 * Builds the tick marks for the HBM chart's numeric axis. calculateTicks asks the chart whether
 * the range is fractional. A fractional range gets five equal rounded steps across its
 * whole-number bounds, keeping only ticks inside the range. Any other range gets six integer ticks
 * from its start, using a step that computeStep picks from the range size.
 */
package ui.views.activitychannels;

import com.jidesoft.chart.axis.DefaultNumericTickCalculator;
import com.jidesoft.chart.axis.Tick;
import com.jidesoft.range.Range;

import java.util.ArrayList;
import java.util.List;

import ui.utils.NumberUtils;
import ui.utils.collection.couples.Pair;

/**
 * Tick calculator for the numeric axis of the HBM chart.
 */
class HbmTickCalculator extends DefaultNumericTickCalculator {

	final HbmChart chart;

	HbmTickCalculator(HbmChart chart) {
		super();
		this.chart = chart;
	}

	/**
	 * Returns (offset, step), and the step grows with the span's order of magnitude: span 57 gives
	 * (50/10)*2 = 10, span 350 gives 3*20 = 60, spans under 10 keep 2 and spans of 1000 or more
	 * get 200.
	 */
	private Pair computeStep(double max, double span) {
		int nextDown = (int) Math.floor(span);
		int found = 2;
		int offset = 0;

		double log10 = Math.log10(nextDown);

		if (log10 < 2) {
			if (log10 >= 1) {
				found = ((nextDown - nextDown % 10) / 10) * 2;
			}
		} else if (log10 < 3) {
			found = ((nextDown - nextDown % 100) / 100) * 20;
		} else {
			if (max > 900) {
				offset = 200 * (int) Math
						.floor((((int) max) - nextDown) / 200);
			}
			found = 200;
		}

		return new Pair(offset, found);
	}

	public Tick[] calculateTicks(Range range) {
		double min = range.minimum();
		double max = range.maximum();
		int divisions = 5;

		boolean badCase = chart.isFractionalRange(min, max);

		if (!badCase)
			min = min + 1;

		if (Double.isNaN(min) || Double.isNaN(max)) {
			return new Tick[0];
		}

		// min should <= max
		assert max >= min : "Max >= Min; max is " + max + ", min is " + min;

		List result = new ArrayList();
		double length = range.size();
		if (badCase) {
			double tmp = Math.floor(min);
			// With min 0.3 and max 1.7, diff is 2 and step is 0.4 before rounding.
			double diff = Math.ceil(max) - tmp;
			double step = diff / divisions;
			step = NumberUtils.roundTo2Digits(step);
			double roundedMin = NumberUtils.roundTo2Digits(min);
			double firstValue = (step >= 1) ? (tmp) : Math.max(roundedMin - (roundedMin - tmp)
					% step, tmp);

			for (int i = 0; i <= divisions; i++) {
				double value = firstValue + (i * step);
				value = NumberUtils.roundTo2Digits(value);
				if ((value >= min) && (value <= max)) {
					result.add(new Tick(value, String.valueOf(value)));
				}
			}
		} else {
			// Derive an integer step from the size of the range.
			Pair pair = computeStep(max, length);
			int step = (Integer) pair.getSecond();

			for (int i = 0; i <= divisions; i++) {
				double value = min + (i * step);
				result.add(new Tick(value, String.valueOf((int) value)));
			}				
		}

		return (Tick[]) result.toArray(new Tick[result.size()]);
	}

}
