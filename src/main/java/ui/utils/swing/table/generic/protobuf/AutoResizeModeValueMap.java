/*
 * Lets protobuf resolve AutoResizeMode numbers during parsing by forwarding to
 * AutoResizeMode.forNumber, which returns null for numbers like 600.
 */
package ui.utils.swing.table.generic.protobuf;

import com.google.protobuf.Internal;

class AutoResizeModeValueMap implements Internal.EnumLiteMap {
   public AutoResizeMode findResizeModeByNumber(int number) {
      return AutoResizeMode.forNumber(number);
   }

   @Override
   public Internal.EnumLite findValueByNumber(int number) {
      return this.findResizeModeByNumber(number);
   }
}
