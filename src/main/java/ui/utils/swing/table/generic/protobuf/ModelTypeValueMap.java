/*
 * Resolves ColumnType wire numbers for protobuf parsing by forwarding to ColumnType.forNumber; 100
 * and 200 resolve, and anything else gives null.
 */
package ui.utils.swing.table.generic.protobuf;

import com.google.protobuf.Internal;

class ModelTypeValueMap implements Internal.EnumLiteMap {
   public ColumnType findModelTypeByNumber(int number) {
      return ColumnType.forNumber(number);
   }

   @Override
   public Internal.EnumLite findValueByNumber(int number) {
      return this.findModelTypeByNumber(number);
   }
}
