/*
 * Lookup the protobuf runtime uses to turn a wire number into an RqsSuggType; unknown numbers give
 * null.
 */
package ui.data.reports.rda;

import com.google.protobuf.Internal;

class RqsSuggTypeValueMap implements Internal.EnumLiteMap<RqsSuggType> {
  @SuppressWarnings("NullableProblems")
  public RqsSuggType findValueByNumber(int number) {
    return RqsSuggType.forNumber(number);
  }
}
