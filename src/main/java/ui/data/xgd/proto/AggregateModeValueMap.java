/*
 * Lets protobuf resolve aggregate-mode numbers by delegating to AggregateMode.lookupByNumber, so
 * unknown numbers give null.
 */
package ui.data.xgd.proto;

import com.google.protobuf.Internal;

class AggregateModeValueMap implements Internal.EnumLiteMap<AggregateMode> {
  @Override
  public AggregateMode findValueByNumber(int number) {
    return AggregateMode.lookupByNumber(number);
  }
}
