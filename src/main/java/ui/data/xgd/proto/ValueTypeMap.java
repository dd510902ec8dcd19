/*
 * Adapter that lets protobuf's generic enum lookup resolve numbers into XgdType constants through
 * XgdType.forNumber.
 */
package ui.data.xgd.proto;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

class ValueTypeMap
        implements EnumLiteMap {

    @Override
    public EnumLite findValueByNumber(int type) {
        return findValueType(type);
    }

    public XgdType findValueType(int type) {
        return XgdType.forNumber(type);
    }
}
