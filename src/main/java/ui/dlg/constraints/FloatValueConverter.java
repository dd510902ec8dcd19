/*
 * Float converter that renders Float values with their own toString instead of the parent's
 * formatting and passes other values to the parent.
 */
package ui.dlg.constraints;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.FloatConverter;

class FloatValueConverter extends FloatConverter {
  @Override
  public String toString(Object value, ConverterContext context) {
    if (value instanceof Float) {
      return value.toString();
    }
    return super.toString(value, context);
  }
}
