package ui.data.reports.rda;

import com.google.protobuf.Internal;

// Resolves DelayMode values by their wire number for the protobuf runtime.
class DelayModeLiteMap implements Internal.EnumLiteMap {
    /**
     * Returns null for numbers with no DelayMode, the same as forNumber.
     */
    public DelayMode lookup(int number) {
        return DelayMode.forNumber(number);
    }

    @Override
    public Internal.EnumLite findValueByNumber(int number) {
        return lookup(number);
    }
}
