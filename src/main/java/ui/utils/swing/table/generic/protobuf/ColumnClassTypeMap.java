/*
 * Lets protobuf resolve ColumnClassType numbers through lookupByNumber, giving null for unknown
 * numbers.
 */
package ui.utils.swing.table.generic.protobuf;

import com.google.protobuf.Internal.EnumLite;

class ColumnClassTypeMap implements com.google.protobuf.Internal.EnumLiteMap {
  public ColumnClassType getByNumber(int value) {
    return ColumnClassType.lookupByNumber(value);
  }

  @Override
  public EnumLite findValueByNumber(int value) {
    return getByNumber(value);
  }
}
