/*
 * Number-to-constant lookup for ReportLeafNode that delegates to ReportLeafNode.forNumber and
 * passes its result through unchanged.
 */
package ui.data.reports.rda;

import com.google.protobuf.Internal;

class RqsObjectTypeEnumMap implements Internal.EnumLiteMap<ReportLeafNode> {
  @SuppressWarnings("NullableProblems")
  public ReportLeafNode findValueByNumber(int number) {
    return ReportLeafNode.forNumber(number);
  }
}
