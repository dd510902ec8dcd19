/*
 * Maps chart values onto a logarithm in an integer base and back as a JIDE InvertibleTransform;
 * transform and inverseTransform cast to Double and hand off to the scale methods.
 */
package ui.utils.jide.chart;

import com.jidesoft.chart.model.InvertibleTransform;

public class LogTransform implements InvertibleTransform
{
	protected int base;

	public LogTransform(int base)
	{
		setBase(base);
	}

	public int getBase()
	{
		return base;
	}

	public void setBase(int base)
	{
		this.base = base;
	}

	public Double toLogScale(Double initialValue)
	{
		// Zero or positive infinity, whose log10 is infinite, is returned unchanged; in base 10,
		// 1000 becomes 3.
		if(!Double.isInfinite(Math.log10(initialValue)))
			return Math.log10(initialValue) / Math.log10(base);
		else
			return initialValue;
	}

	public Double fromLogScale(Double currentValue)
	{
		return Math.pow(base, currentValue);
	}

	public Object inverseTransform(Object value)
	{
		return fromLogScale((Double)value);
	}

	public Object transform(Object value)
	{
		return toLogScale((Double)value);
	}
}
