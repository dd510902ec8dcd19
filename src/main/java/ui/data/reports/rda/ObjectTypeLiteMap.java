package ui.data.reports.rda;

import com.google.protobuf.Internal;

// Resolves ObjectType values by their wire number for the protobuf runtime.
class ObjectTypeLiteMap implements Internal.EnumLiteMap {
    /**
     * Returns null for numbers with no ObjectType, the same as forNumber.
     */
    public ObjectType lookup(int number) {
        return ObjectType.forNumber(number);
    }

    @Override
    public Internal.EnumLite findValueByNumber(int number) {
        return lookup(number);
    }
}
