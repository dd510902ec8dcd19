package ui.data.reports.rda;

import com.google.protobuf.Internal;

// Resolves Stage values by their wire number for the protobuf runtime.
class StageLiteMap implements Internal.EnumLiteMap {
    /**
     * Returns null for numbers with no Stage, the same as forNumber.
     */
    public Stage lookup(int number) {
        return Stage.forNumber(number);
    }

    @Override
    public Internal.EnumLite findValueByNumber(int number) {
        return lookup(number);
    }
}
