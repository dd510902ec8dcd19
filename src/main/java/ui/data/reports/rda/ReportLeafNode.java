/*
 * Converts between these constants, their wire numbers and protobuf descriptor values. forNumber
 * and its alias valueOf map from numbers. getValueDescriptor and forDescriptor map by position
 * within the enum descriptor, which is taken as the first enum type of
 * TimingReportsProto.checkTimingResultDescriptor.
 */
package ui.data.reports.rda;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Severity of a check-timing warning (enum Severity of PB_CheckTimingResult in HAST.proto, held by
 * TimingReportsProto): LOW, MEDIUM, HIGH numbered 0..2 in declaration order.
 */
public enum ReportLeafNode
        implements ProtocolMessageEnum {
    LOW(0),
    MEDIUM(1),
    HIGH(2);

    public static final int LOW_VALUE = 0;
    public static final int MEDIUM_VALUE = 1;
    public static final int HIGH_VALUE = 2;
    private final int value;
    private static final Internal.EnumLiteMap<ReportLeafNode> internalValueMap = new RqsObjectTypeEnumMap();

    private ReportLeafNode(int value) {
        this.value = value;
    }


    public final int getNumber() {
        return this.value;
    }


    public static ReportLeafNode valueOf(int value) {
        return forNumber(value);
    }

    public static ReportLeafNode forNumber(int value) {
        // For example, forNumber(1) returns MEDIUM, while any number outside 0..2, such as 3 or
        // -1, falls through to null.
        switch (value) {
            case 0:
                return LOW;
            case 1:
                return MEDIUM;
            case 2:
                return HIGH;
        }
        return null;
    }

    public static Internal.EnumLiteMap<ReportLeafNode> internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * Enum constants are initialized before this field, so values() already holds all three when
     * it runs; forDescriptor indexes into this array.
     */
    private static final ReportLeafNode[] VALUES = values();

    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        // This uses ordinal(), so the order of the constants here must match the order of the
        // values in the descriptor.
        return getDescriptor().getValues().get(ordinal());
    }


    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static final Descriptors.EnumDescriptor getDescriptor() {
        return TimingReportsProto.checkTimingResultDescriptor.getEnumTypes().get(0);
    }

    public static ReportLeafNode forDescriptor(Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }

        // desc.getIndex() is the value's position in the descriptor; for example, index 2 gives
        // HIGH.
        return VALUES[desc.getIndex()];
    }
}
