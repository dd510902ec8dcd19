/*
 * Resolves numbers for protobuf via SansIdType.lookupByNumber; only -1 gives a constant.
 */
package ui.data.xgd.proto;

import com.google.protobuf.Internal;

class SansIdValueMap implements Internal.EnumLiteMap<SansIdType> {
  @Override
  public SansIdType findValueByNumber(int number) {
    return SansIdType.lookupByNumber(number);
  }
}
