/*
 * Maps a wire number to its ColumnAlignment for protobuf enum parsing by delegating to
 * ColumnAlignment.forNumber, so an unlisted number such as 150 yields null.
 */
package ui.utils.swing.table.generic.protobuf;

import com.google.protobuf.Internal;

class AlignmentTypeValueMap implements Internal.EnumLiteMap {
   public ColumnAlignment findAlignmentByNumber(int number) {
      return ColumnAlignment.forNumber(number);
   }

   @Override
   public Internal.EnumLite findValueByNumber(int number) {
      return this.findAlignmentByNumber(number);
   }
}
