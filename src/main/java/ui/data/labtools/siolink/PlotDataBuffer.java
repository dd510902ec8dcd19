/*
 * Buffers real-time samples for one LabtoolPlot and pushes them to registered PlotDataListener
 * objects. appendData parses comma-separated X and Y strings into ChartPoints numbered by running
 * counters and counts each rounded X value in a histogram. It then trims the X list above 8000 and
 * the Y list at 1000 points, and hands each listener new X points, the whole histogram or the new
 * Y data. reset restarts everything and tells the listeners; cleanup drops all state.
 */
package ui.data.labtools.siolink;

import com.jidesoft.chart.model.ChartPoint;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import ui.utils.Strings;

public class PlotDataBuffer {

	public static final int MAX_X_POINTS = 8000;
	public static final int MAX_Y_POINTS = 1000;
	private static final int DECIMAL_PLACES = 3;

	private LabtoolPlot group;
	/**
	 * Maps an X value rounded to an int onto how many times it has been seen; only reset or
	 * cleanup clears it.
	 */
	private Map histogram;

	private List xPoints;
	private List yPoints;
	private List listeners;

	/**
	 * Running 1-based indices given to new X and Y points; they keep rising across trims and
	 * restart only on reset.
	 */
	private int xIndex;
	private int yIndex;
	private int totalSamples;

	public PlotDataBuffer(LabtoolPlot gt) {
		group = gt;
		listeners = new ArrayList();
		initState();
	}

	private void initState() {
		totalSamples = 0;
		xIndex = 0;
		yIndex = 0;

		histogram = new HashMap();

		xPoints = new ArrayList();
		yPoints = new ArrayList();
	}

	public void reset() {
		initState();
		Iterator iter = listeners.iterator();
		while (iter.hasNext()) {
			PlotDataListener listener = (PlotDataListener) iter.next();
			listener.onReset();
		} // End while.
	}

	public void addListener(PlotDataListener plotter) {
		if (!listeners.contains(plotter))
			listeners.add(plotter);
	}

	public void removeListener(PlotDataListener plotter) {
		if (listeners.contains(plotter))
			listeners.remove(plotter);
	}

	public void removeAllListeners() {
		if (listeners != null)
			listeners = new ArrayList();
	}

	/**
	 * Matches on getListenerName ignoring case; an invalid name or no match gives null.
	 */
	public PlotDataListener getListener(String name) {
		if (Strings.isValid(name)) {
			Iterator listenerIter = listeners.iterator();

			while (listenerIter.hasNext()) {
				PlotDataListener listener = (PlotDataListener) listenerIter
						.next();
				if (name.compareToIgnoreCase(listener.getListenerName()) == 0)
					return listener;
			} // End while.
		} // End if.

		return null;
	}

	public int getXPointCount() {
		return (xPoints.size());
	}

	public int getFirstXPosition() {
		if (xPoints == null)
			return (-1);

		if (xPoints.size() == 0)
			return (-1);

		return (((int) ((ChartPoint) xPoints.get(0)).getX().position()));
	}

	/**
	 * With no points, or after cleanup, this returns 11 rather than an index.
	 */
	public int getLastXPosition() {
		if (xPoints == null)
			return (11);

		if (xPoints.size() == 0)
			return (11);

		return (((int) ((ChartPoint) xPoints.get(xPoints.size() - 1)).getX()
				.position()));
	}

	public int getYPointCount() {
		return (yPoints.size());
	}

	public int getFirstYPosition() {
		if (yPoints == null)
			return (-1);

		if (yPoints.size() == 0)
			return (-1);

		return (((int) ((ChartPoint) yPoints.get(0)).getX().position()));
	}

	public int getLastYPosition() {
		if (yPoints == null)
			return (11);

		if (yPoints.size() == 0)
			return (11);

		return (((int) ((ChartPoint) yPoints.get(yPoints.size() - 1)).getX()
				.position()));
	}

	public void appendData(String xData, String yData) {

		StringTokenizer xTokenizer = new StringTokenizer(xData, ",");
		StringTokenizer yTokenizer = new StringTokenizer(yData, ",");

		ArrayList newXPoints = new ArrayList();
		ArrayList newYPoints = new ArrayList();

		ChartPoint point;
		Double datum;
		String datumString;

		while (xTokenizer.hasMoreTokens()) {

			datumString = xTokenizer.nextToken();

			// The empty catch skips a token that does not parse; if the X parses but its paired Y
			// does not, the X point and its histogram count are kept.
			try {
				datum = Double.valueOf(datumString);

				xIndex++;
				point = toChartPoint(xIndex, datum.doubleValue());
				newXPoints.add(point);

				recordHistogramValue(datum);

				// Y tokens pair one-for-one with parsed X tokens; extra Y tokens are never read,
				// and a shorter Y string gives fewer Y points.
				if (yTokenizer.hasMoreTokens()) {

					datumString = yTokenizer.nextToken();

					datum = Double.valueOf(datumString);

					yIndex++;

					point = toChartPoint(yIndex, datum.doubleValue());

					newYPoints.add(point);
				}
			} catch (Exception e) {
			}

		}

		boolean xPointsTrimmed = false;

		// See if we need to trim the buffer...
		if (xPoints.size() >= MAX_X_POINTS) {
			// The trim is decided on the size before the new points are added, so the list can
			// pass 8000 until the next call.
			this.trimXPoints();
			xPointsTrimmed = true;
		}

		xPoints.addAll(newXPoints);

		boolean yPointsTrimmed = yPoints.size() >= MAX_Y_POINTS;

		// A single new Y sample is passed to the listeners as one point.
		ChartPoint lastPoint = null;
		int pointsToAdd = newYPoints.size();
		if (pointsToAdd == 1)
			lastPoint = (ChartPoint) newYPoints.get(0);

		for (int i = 0; i < pointsToAdd; i++) {
			// See if we need to trim the buffer...
			if (yPointsTrimmed) {
				this.trimYPoints();
			}
		} // End for.

		yPoints.addAll(newYPoints);

		// Update Listeners...
		PlotDataListener listener;
		Iterator listenerIter = listeners.iterator();
		while (listenerIter.hasNext()) {
			listener = (PlotDataListener) listenerIter.next();
			// Each listener gets only the first kind it accepts, checked in the order data,
			// histogram, single point.
			if (listener.acceptsData()) {
				listener.onData(newXPoints, xPointsTrimmed);
			} else if (listener.acceptsHistogram()) {
				listener.onData(buildHistogramPoints(), false);
			} else if (listener.acceptsSinglePoint()) {
				if (lastPoint != null)
					listener.onPoint(lastPoint);
				else
					listener.onData(newYPoints, yPointsTrimmed);
			}
		} // End while.

	}

	/**
	 * Deletes the oldest size % 7000 points; for example 8000 points lose the first 1000, leaving
	 * 7000 before the new ones are added.
	 */
	private void trimXPoints() {
		int numberToKeep = 7000;
		int numberToDelete = xPoints.size() % numberToKeep;

		List newXPoints = xPoints.subList(0, numberToDelete);
		newXPoints.clear();
	}

	/**
	 * Removes the oldest points so that 999 remain; for example 1000 points lose 1, and a repeat
	 * call in the same append finds nothing to delete.
	 */
	private void trimYPoints() {
		int numberToBeDeleted = (yPoints.size() - (MAX_Y_POINTS - 1));

		if (numberToBeDeleted == 1)
			yPoints.remove(0);
		else if (numberToBeDeleted > 1) {
			List newYPoints = yPoints.subList(0, numberToBeDeleted);
			newYPoints.clear();
		}

	}

	private List buildHistogramPoints() {
		int key;
		int value;
		ArrayList points = new ArrayList();
		Iterator iter = histogram.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			key = ((Integer) entry.getKey()).intValue();
			value = ((Integer) entry.getValue()).intValue();

			// The count becomes X and the rounded value Y; order follows HashMap iteration, so it
			// is unsorted.
			ChartPoint point = new ChartPoint(value, key);
			points.add(point);
		}

		return points;
	}

	private ChartPoint toChartPoint(int index, double yValue) {
		// Rounds HALF_UP to three places, so 0.0625 becomes 0.063.
		BigDecimal bd = new BigDecimal(yValue);
		bd = bd.setScale(DECIMAL_PLACES, RoundingMode.HALF_UP);
		double pointValue = bd.doubleValue();
		ChartPoint point = new ChartPoint(index, pointValue);

		return point;
	}

	private int recordHistogramValue(double datum) {
		// Math.round sends halves upward: 2.5 counts under 3 and -2.5 under -2.
		int roundedValue = (int) Math.round(datum);

		Integer currentHistogramCount = (Integer) histogram
				.get(roundedValue);
		int newHistogramCount = 1;

		if (currentHistogramCount != null) {
			newHistogramCount = currentHistogramCount.intValue() + 1;
			histogram.put(roundedValue, newHistogramCount);
		} else
			histogram.put(roundedValue, newHistogramCount);

		return (roundedValue);
	}

	/**
	 * Must be the last call, because the lists and the histogram are set to null.
	 */
	public void cleanup() {
		removeAllListeners();

		histogram.clear();
		histogram = null;

		xPoints = null;
		yPoints = null;
	}
}
