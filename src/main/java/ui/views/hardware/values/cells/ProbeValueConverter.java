/*
 * Plugs into the JIDE converter mechanism for probe value cells. toString shows any cell value by
 * its own text, and fromString wraps edited text in a TextValue.
 */
package ui.views.hardware.values.cells;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.ObjectConverter;

import ui.views.hardware.table.cells.TextValue;

/**
 * Converts VIO probe value cells between text and TextValue; an edited text becomes the TextValue
 * that the probe row applies.
 */
public class ProbeValueConverter implements ObjectConverter
{
	@Override
	public String toString(Object object, ConverterContext context)
	{
		// Null stays null; any other cell value, such as a ToggleValue, shows its own toString.
		return object == null ? null : object.toString();
	}

	public boolean supportToString(Object object, ConverterContext context)
	{
		return true;
	}

	@Override
	public Object fromString(String string, ConverterContext context)
	{
		// Every string, null included, is accepted as it is; nothing is parsed or checked here.
		return new TextValue(string);
	}

	public boolean supportFromString(String string, ConverterContext context)
	{
		return true;
	}
}
