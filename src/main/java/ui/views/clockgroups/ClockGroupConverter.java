/*
 * Converts clock-group cells to and from text for the table's converter framework. Formatting
 * calls the value's own toString, and parsing goes through ClockGroupTarget.parse2.
 */
package ui.views.clockgroups;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.ObjectConverter;

public class ClockGroupConverter implements ObjectConverter
{
	@Override
	public String toString(Object object, ConverterContext context)
	{
		return object == null ? null : object.toString();
	}

	public boolean supportToString(Object object, ConverterContext context)
	{
		return true;
	}

	@Override
	public Object fromString(String string, ConverterContext context)
	{
		ClockGroupTarget cgt = ClockGroupTarget.parse2(string);

		// When parse2 yields null, a target holding a null clock list is returned instead, so a
		// parse never returns null.
		if (cgt == null)
		{
			cgt = new ClockGroupTarget(null);
		}

		return cgt;
	}

	public boolean supportFromString(String string, ConverterContext context)
	{
		return true;
	}
}
