/*
 * Pairs an X Range and a Y Range as one UndoInfo entry; equality depends on the four numeric
 * bounds rather than the Range objects, so distinct Range instances with the same limits make
 * equal pairs.
 */
package ui.utils.jide.chart;

import com.jidesoft.range.Range;

import ui.frmwork.undo.UndoInfo;

/**
 * Contains an X-range and Y-range pair.
 */
public class RangePair implements UndoInfo
{
	private Range xRange;
	private Range yRange;

	public RangePair(Range x, Range y)
	{
		xRange = x;
		yRange = y;
	}

	@Override
	public int getSize()
	{
		return 1;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null || !( obj instanceof RangePair ))
			return false;

		// All four bound differences must be exactly zero, so 0.0 to 10.0 against 0.0 to 10.000001
		// is unequal.
		double xMinDiff = ((RangePair)obj).getXRange().minimum() - getXRange().minimum();
		double xMaxDiff = ((RangePair)obj).getXRange().maximum() - getXRange().maximum();
		double yMinDiff = ((RangePair)obj).getYRange().minimum() - getYRange().minimum();
		double yMaxDiff = ((RangePair)obj).getYRange().maximum() - getYRange().maximum();

		return (xMinDiff == 0 && xMaxDiff == 0 && yMinDiff == 0 && yMaxDiff == 0);
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 17;
		long temp = Double.doubleToLongBits(getXRange().minimum());
		// Each double's bits are folded to 32 by XORing its halves and mixed in with the 31
		// multiplier in the order x min, x max, y min, y max.
		result = prime * result + (int)(temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(getXRange().maximum());
		result = prime * result + (int)(temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(getYRange().minimum());
		result = prime * result + (int)(temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(getYRange().maximum());
		result = prime * result + (int)(temp ^ (temp >>> 32));
		return result;
	}

	public Range getXRange()
	{
		return xRange;
	}
	public Range getYRange()
	{
		return yRange;
	}
}
