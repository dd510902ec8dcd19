/*
 * Protobuf enum for delay modes, each constant carrying the wire number passed to its constructor.
 * Numbers map to constants through forNumber, which also backs the lite map handed to the protobuf
 * runtime. Descriptors map through the third enum type of the timing-parameters file descriptor.
 */
package ui.data.reports.rda;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum DelayMode
        implements ProtocolMessageEnum {
    OPTIMISTIC(0),
    PESSIMISTIC(1),
    ESTIMATED(2),
    FROMDLYFILE(3),
    NOINTERCONNECT(4),
    ACTUAL(5);

    public static final int OPTIMISTIC_VALUE = 0;
    public static final int PESSIMISTIC_VALUE = 1;
    public static final int ESTIMATED_VALUE = 2;
    public static final int FROMDLYFILE_VALUE = 3;
    public static final int NOINTERCONNECT_VALUE = 4;
    public static final int ACTUAL_VALUE = 5;
    private final int value;
    /**
     * Shared instance returned by internalGetValueMap; its lookups delegate to forNumber, so an
     * unknown number gives null there too.
     */
    private static final Internal.EnumLiteMap<DelayMode> internalValueMap = new DelayModeLiteMap();

    private DelayMode(int value) {
        this.value = value;
    }


    public final int getNumber() {
        return this.value;
    }


    public static DelayMode valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Unknown numbers yield null rather than an exception, so callers must check the result: 3
     * gives FROMDLYFILE, while 6 or -1 gives null.
     */
    public static DelayMode forNumber(int value) {
        switch (value) {
            case 0:
                return OPTIMISTIC;
            case 1:
                return PESSIMISTIC;
            case 2:
                return ESTIMATED;
            case 3:
                return FROMDLYFILE;
            case 4:
                return NOINTERCONNECT;
            case 5:
                return ACTUAL;
        }
        return null;
    }

    public static Internal.EnumLiteMap<DelayMode> internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * Cached once because values() returns a new array on each call; forDescriptor indexes into it
     * by descriptor position.
     */
    private static final DelayMode[] VALUES = values();

    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        // Uses the ordinal as the descriptor index, which holds only while constants stay in the
        // descriptor's order; here the ordinal equals the number, so PESSIMISTIC reads entry 1.
        return getDescriptor().getValues().get(ordinal());
    }


    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static final Descriptors.EnumDescriptor getDescriptor() {
        return TimingReportsProto.updateTimingParamsDescriptor.getEnumTypes().get(2);
    }

    public static DelayMode forDescriptor(Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }

        // The type check comes first, so an index taken from another enum's descriptor cannot pick
        // a wrong constant from the cached array.
        return VALUES[desc.getIndex()];
    }
}
