/*
 * Adapts Alpha.forNumber to the protobuf EnumLiteMap interface, so the runtime can map numbers to
 * Alpha constants.
 */
package ui.data.xgd.proto;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

/**
 * Number-to-constant lookup for the protobuf runtime; unknown numbers give null.
 */
class AlphaMap
        implements EnumLiteMap {

    @Override
    public EnumLite findValueByNumber(final int type) {
        return findAlpha(type);
    }

    public Alpha findAlpha(final int type) {
        return Alpha.forNumber(type);
    }
}
