/*
 * Adapts Gradient.forNumber to protobuf's EnumLiteMap, so numbers outside 0 to 2 look up as null.
 */
package ui.data.xgd.proto;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

class FillPatternValueMap implements EnumLiteMap {
    public Gradient findByNumber(int number)
    {
        return Gradient.forNumber(number);
    }

    @Override
    public EnumLite findValueByNumber(int number) {
        return findByNumber(number);
    }
}
