/*
 * Lets protobuf resolve ExpandMode numbers through lookupByNumber; unknown numbers give null.
 */
package ui.utils.swing.table.generic.protobuf;

import com.google.protobuf.Internal.EnumLite;

class ExpandPolicyMap implements com.google.protobuf.Internal.EnumLiteMap {
  public ExpandMode getByNumber(int value) {
    return ExpandMode.lookupByNumber(value);
  }

  @Override
  public EnumLite findValueByNumber(int value) {
    return getByNumber(value);
  }
}
