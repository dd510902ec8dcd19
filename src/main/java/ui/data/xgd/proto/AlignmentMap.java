/*
 * Adapter that lets protobuf's generic enum lookup decode alignment numbers through
 * Alignment.forNumber, so unknown numbers come back as null.
 */
package ui.data.xgd.proto;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

class AlignmentMap
        implements EnumLiteMap {

    @Override
    public EnumLite findValueByNumber(final int type) {
        return findAlignment(type);
    }

    public Alignment findAlignment(final int type) {
        return Alignment.forNumber(type);
    }
}
