/*
 * Adapts Condition.forNumber to protobuf's EnumLiteMap, so numbers outside 0 to 2 look up as null.
 */
package ui.data.xgd.proto;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

class IntersectModeValueMap implements EnumLiteMap {
    public Condition findByNumber(int number) {
        return Condition.forNumber(number);
    }

    @Override
    public EnumLite findValueByNumber(int number) {
        return findByNumber(number);
    }
}
