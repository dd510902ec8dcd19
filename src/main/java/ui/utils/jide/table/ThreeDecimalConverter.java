/*
 * Formats Double values with three decimals in the default locale, e.g. 2.5 becomes "2.500"; other
 * values use DoubleConverter's own formatting.
 */
package ui.utils.jide.table;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.DoubleConverter;

class ThreeDecimalConverter extends DoubleConverter
{
    @Override
    public String toString(Object value, ConverterContext context)
    {
        if (value instanceof Double)
            return String.format("%.3f", value);
        return super.toString(value, context);
    }
}
