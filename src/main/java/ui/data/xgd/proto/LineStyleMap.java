/*
 * Adapter that lets protobuf's generic enum lookup decode line-style numbers through
 * LineStyle.forNumber; unknown numbers give null.
 */
package ui.data.xgd.proto;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

class LineStyleMap
        implements EnumLiteMap {

    @Override
    public EnumLite findValueByNumber(int type) {
        return findLineStyle(type);
    }

    public LineStyle findLineStyle(int type) {
        return LineStyle.forNumber(type);
    }
}
