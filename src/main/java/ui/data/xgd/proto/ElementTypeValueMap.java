/*
 * Resolves element-type numbers for protobuf through ElementType.lookupByNumber; unlisted numbers
 * such as 50 give null.
 */
package ui.data.xgd.proto;

import com.google.protobuf.Internal;

class ElementTypeValueMap implements Internal.EnumLiteMap<ElementType> {
  @Override
  public ElementType findValueByNumber(int number) {
    return ElementType.lookupByNumber(number);
  }
}
