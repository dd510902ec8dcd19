package ui.data.reports.rda;

/**
 * Enum for the first enum type in Part. Wire numbers run 1 to 4 with no 0, so each ordinal is the
 * number minus one.
 */
public enum PartKind
        implements com.google.protobuf.ProtocolMessageEnum {
    /**
     * <code>DATA = 1;</code>
     */
    DATA(1),
    /**
     * <code>SRC_CLOCK = 2;</code>
     */
    SRC_CLOCK(2),
    /**
     * <code>DEST_CLOCK = 3;</code>
     */
    DEST_CLOCK(3),
    /**
     * <code>FOOTER = 4;</code>
     */
    FOOTER(4),
    ;

    /**
     * <code>DATA = 1;</code>
     */
    public static final int DATA_VALUE = 1;
    /**
     * <code>SRC_CLOCK = 2;</code>
     */
    public static final int SRC_CLOCK_VALUE = 2;
    /**
     * <code>DEST_CLOCK = 3;</code>
     */
    public static final int DEST_CLOCK_VALUE = 3;
    /**
     * <code>FOOTER = 4;</code>
     */
    public static final int FOOTER_VALUE = 4;


    public final int getNumber() {
        return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static PartKind valueOf(int value) {
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static PartKind forNumber(int value) {
        // 0 and any value above 4 return null, not an exception.
        switch (value) {
            case 1:
                return DATA;
            case 2:
                return SRC_CLOCK;
            case 3:
                return DEST_CLOCK;
            case 4:
                return FOOTER;
            default:
                return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<PartKind>
            internalGetValueMap() {
        return internalValueMap;
    }

    private static final com.google.protobuf.Internal.EnumLiteMap<
            PartKind> internalValueMap =
            new PartKindValueMap();

    public final com.google.protobuf.Descriptors.EnumValueDescriptor
    getValueDescriptor() {
        // Relies on declaration order matching the descriptor's value list. FOOTER sits at ordinal
        // 3 with number 4.
        return getDescriptor().getValues().get(ordinal());
    }

    public final com.google.protobuf.Descriptors.EnumDescriptor
    getDescriptorForType() {
        return getDescriptor();
    }

    public static final com.google.protobuf.Descriptors.EnumDescriptor
    getDescriptor() {
        // Index 0 ties this enum to the first enum type nested in Part.
        return TimingReportsProto.staSubpathDescriptor.getEnumTypes().get(0);
    }

    /**
     * Cached because values() returns a fresh copy each call.
     */
    private static final PartKind[] VALUES = values();

    public static PartKind valueOf(
            com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        // Refuses descriptors from other enum types before indexing.
        if (desc.getType() != getDescriptor()) {
            throw new java.lang.IllegalArgumentException(
                    "EnumValueDescriptor is not for this type.");
        }
        // Descriptor position, not wire number. Index 1 gives SRC_CLOCK, whose number is 2.
        return VALUES[desc.getIndex()];
    }

    private final int value;

    private PartKind(int value) {
        this.value = value;
    }
}
