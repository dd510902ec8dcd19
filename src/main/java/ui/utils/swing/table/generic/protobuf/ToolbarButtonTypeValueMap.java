/*
 * Lets protobuf resolve ToolbarButtonType numbers during parsing by forwarding to
 * ToolbarButtonType.forNumber, which returns null for numbers like 900.
 */
package ui.utils.swing.table.generic.protobuf;

import com.google.protobuf.Internal;

class ToolbarButtonTypeValueMap implements Internal.EnumLiteMap {
   public ToolbarButtonType findButtonByNumber(int number) {
      return ToolbarButtonType.forNumber(number);
   }

   @Override
   public Internal.EnumLite findValueByNumber(int number) {
      return this.findButtonByNumber(number);
   }
}
