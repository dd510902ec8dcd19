/*
 * Converts stored integer numbers into ToolbarButtonType values for Internal.ListAdapter, which
 * applies the converter to each element as it is read.
 */
package ui.utils.swing.table.generic.protobuf;

import com.google.protobuf.Internal;

class ButtonTypeConverter implements Internal.ListAdapter.Converter {
   public ToolbarButtonType convertToButtonType(Integer from) {
      ToolbarButtonType tmp = ToolbarButtonType.fromNumber(from);
      // Unrecognized numbers fall back to the search button.
      return tmp == null ? ToolbarButtonType.SEARCH_BUTTON_TYPE : tmp;
   }

   /**
    * The element must be an Integer; any other object fails the cast with ClassCastException.
    */
   @Override
   public Object convert(Object from) {
      return this.convertToButtonType((Integer)from);
   }
}
