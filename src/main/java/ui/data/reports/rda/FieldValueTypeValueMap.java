/*
 * Maps protobuf enum wire numbers to FieldValueType constants by delegating to
 * FieldValueType.forNumber.
 */
package ui.data.reports.rda;

import com.google.protobuf.Internal;

class FieldValueTypeValueMap implements Internal.EnumLiteMap<FieldValueType> {
    @Override
    public FieldValueType findValueByNumber(int number) {
        // Lookup by wire number, so unknown numbers map to null like forNumber.
        return FieldValueType.forNumber(number);
    }
}
