/*
 * Adds evenly spaced minor ticks around the major ticks of JIDE's default time tick calculator:
 * ticks below the first major tick down to the range minimum, subdivisions-1 after each major
 * tick, and more up to the maximum.
 */
package ui.utils.jide.chart;

import com.jidesoft.chart.axis.DefaultTimeTickCalculator;
import com.jidesoft.chart.axis.Tick;
import com.jidesoft.range.Range;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates sub-divisions between each tick calculated by the base time tick calculator.
 */
public class SubdividedTickCalculator extends DefaultTimeTickCalculator
{
	private int subdivisions = 4;

	@Override
	public Tick[] calculateTicks(Range range)
	{
		Tick[] ticks = super.calculateTicks(range);
		double min = range.minimum();
		double max = range.maximum();
		List<Tick> list = new ArrayList<Tick>();
		if(ticks.length > 1)
		{
			// Every interval uses the first two major ticks' spacing: ticks at 0 and 100 with 4
			// subdivisions give step 25 and minors 25, 50, 75. Fewer than two major ticks returns
			// an empty array.
			double increment = (ticks[1].getPosition() - ticks[0].getPosition()) / subdivisions;
			double position = ticks[0].getPosition();
			// Leading ticks are added walking downward: first tick 100, step 25, minimum 30 adds
			// 75 then 50.
			while (position - increment > min)
			{
				position -= increment;
				list.add(new Tick(position));
			}
			for(Tick tick : ticks)
			{
				list.add(tick);
				double currentPosition = tick.getPosition();
				for(int i = 1; i < subdivisions; i++)
				{
					currentPosition += increment;
					list.add(new Tick(currentPosition));
				}
			}
			double currentPosition = ticks[ticks.length - 1].getPosition();
			while (currentPosition + increment < max)
			{
				currentPosition += increment;
				list.add(new Tick(currentPosition));
			}
		}
		return list.toArray(new Tick[list.size()]);
	}
}
