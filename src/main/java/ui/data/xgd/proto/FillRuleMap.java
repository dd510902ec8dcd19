/*
 * Adapter that lets protobuf's generic enum lookup decode fill-rule numbers through
 * FillRule.forNumber; unknown numbers give null.
 */
package ui.data.xgd.proto;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

class FillRuleMap
        implements EnumLiteMap {

    @Override
    public EnumLite findValueByNumber(int type) {
        return findFillRule(type);
    }

    public FillRule findFillRule(int type) {
        return FillRule.forNumber(type);
    }
}
