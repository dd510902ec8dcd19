/*
 * Adapts ReuseFieldKind.forNumber to protobuf's EnumLiteMap, so unknown numbers give null.
 */
package ui.data.reports.rda;

import com.google.protobuf.Internal;

class ReuseFieldKindValueMap implements Internal.EnumLiteMap<ReuseFieldKind> {
    @Override
    public ReuseFieldKind findValueByNumber(int number) {
        return ReuseFieldKind.forNumber(number);
    }
}
