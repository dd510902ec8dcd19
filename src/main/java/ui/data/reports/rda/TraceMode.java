package ui.data.reports.rda;

/**
 * Enum for the second enum type (index 1) in TraceMessage. Numbers start at 0 without gaps, so
 * each ordinal equals its wire number.
 */
public enum TraceMode
        implements com.google.protobuf.ProtocolMessageEnum {
    /**
     * <code>TRACE = 0;</code>
     */
    TRACE(0),
    /**
     * <code>BEL = 1;</code>
     */
    BEL(1),
    /**
     * <code>NO_CFG = 2;</code>
     */
    NO_CFG(2),
    ;

    /**
     * <code>TRACE = 0;</code>
     */
    public static final int TRACE_VALUE = 0;
    /**
     * <code>BEL = 1;</code>
     */
    public static final int BEL_VALUE = 1;
    /**
     * <code>NO_CFG = 2;</code>
     */
    public static final int NO_CFG_VALUE = 2;


    public final int getNumber() {
        return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static TraceMode valueOf(int value) {
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static TraceMode forNumber(int value) {
        // Values outside 0..2 return null, and callers must check for it.
        switch (value) {
            case 0:
                return TRACE;
            case 1:
                return BEL;
            case 2:
                return NO_CFG;
            default:
                return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<TraceMode>
            internalGetValueMap() {
        return internalValueMap;
    }

    private static final com.google.protobuf.Internal.EnumLiteMap<
            TraceMode> internalValueMap =
            new TraceModeValueMap();

    public final com.google.protobuf.Descriptors.EnumValueDescriptor
    getValueDescriptor() {
        // Depends on declaration order matching the descriptor's value order. NO_CFG is at ordinal
        // 2.
        return getDescriptor().getValues().get(ordinal());
    }

    public final com.google.protobuf.Descriptors.EnumDescriptor
    getDescriptorForType() {
        return getDescriptor();
    }

    public static final com.google.protobuf.Descriptors.EnumDescriptor
    getDescriptor() {
        // Index 1 selects TraceMessage's second enum type. Reordering or inserting types there
        // would bind this enum to the wrong descriptor.
        return TimingReportsProto.updateTimingParamsDescriptor.getEnumTypes().get(1);
    }

    /**
     * Cached so each lookup avoids the array copy that values() makes.
     */
    private static final TraceMode[] VALUES = values();

    public static TraceMode valueOf(
            com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        // Rejects descriptors that belong to a different enum type.
        if (desc.getType() != getDescriptor()) {
            throw new java.lang.IllegalArgumentException(
                    "EnumValueDescriptor is not for this type.");
        }
        // Descriptor position, which here matches the wire number.
        return VALUES[desc.getIndex()];
    }

    private final int value;

    private TraceMode(int value) {
        this.value = value;
    }
}
