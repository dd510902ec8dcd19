/*
 * Enum converter whose fromString matches display strings ignoring case and returns the object at
 * the same index.
 */
package ui.utils.jide;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.EnumConverter;

/**
 * Enum converter that matches strings ignoring case when converting back to objects.
 */
class EnumComboConverter extends EnumConverter {
  public EnumComboConverter(String enumeration, Class enumClass , Object[] objects , String[] strings , Object defaultObject) {
    super(enumeration, enumClass, objects, strings, defaultObject);
  }
  @Override public Object fromString(String arg, ConverterContext context) {
    String[] strings = getStrings() ;
    Object[] objects = getObjects() ;
    for (int i = 0 ; i < strings.length ; i += 1) {
      if (strings[i].equalsIgnoreCase(arg) && i < objects.length) return objects[i] ;
    }
    // With no match, a strict converter gives its default object and a non-strict one passes the
    // raw string through.
    return isStrict() ? getDefault() : arg ;
  }
}
