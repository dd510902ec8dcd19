/*
 * Resolves path-operation numbers for protobuf via PathOpType.lookupByNumber; other numbers give
 * null.
 */
package ui.data.xgd.proto;

import com.google.protobuf.Internal;

class PathOpValueMap implements Internal.EnumLiteMap<PathOpType> {
  @Override
  public PathOpType findValueByNumber(int number) {
    return PathOpType.lookupByNumber(number);
  }
}
