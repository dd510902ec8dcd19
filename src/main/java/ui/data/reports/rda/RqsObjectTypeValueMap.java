/*
 * Lookup the protobuf runtime uses to turn a wire number into an RqsObjectType; unknown numbers
 * give null.
 */
package ui.data.reports.rda;

import com.google.protobuf.Internal;

class RqsObjectTypeValueMap implements Internal.EnumLiteMap<RqsObjectType> {
  @SuppressWarnings("NullableProblems")
  public RqsObjectType findValueByNumber(int number) {
    return RqsObjectType.forNumber(number);
  }
}
