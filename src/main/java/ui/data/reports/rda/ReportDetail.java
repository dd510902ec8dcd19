package ui.data.reports.rda;

/**
 * Enum for the first enum type in ReportFormat's descriptor. Wire numbers run 1 to 7 with no 0
 * entry, so each constant's ordinal is its number minus one.
 */
public enum ReportDetail
        implements com.google.protobuf.ProtocolMessageEnum {
    /**
     * <code>END = 1;</code>
     */
    END(1),
    /**
     * <code>SUMMARY = 2;</code>
     */
    SUMMARY(2),
    /**
     * <code>SHORT = 3;</code>
     */
    SHORT(3),
    /**
     * <code>FULL = 4;</code>
     */
    FULL(4),
    /**
     * <code>CLOCK = 5;</code>
     */
    CLOCK(5),
    /**
     * <code>FULL_CLOCK_EXPANDED = 6;</code>
     */
    FULL_CLOCK_EXPANDED(6),
    /**
     * <code>TRCE = 7;</code>
     */
    TRCE(7),
    ;

    /**
     * <code>END = 1;</code>
     */
    public static final int END_VALUE = 1;
    /**
     * <code>SUMMARY = 2;</code>
     */
    public static final int SUMMARY_VALUE = 2;
    /**
     * <code>SHORT = 3;</code>
     */
    public static final int SHORT_VALUE = 3;
    /**
     * <code>FULL = 4;</code>
     */
    public static final int FULL_VALUE = 4;
    /**
     * <code>CLOCK = 5;</code>
     */
    public static final int CLOCK_VALUE = 5;
    /**
     * <code>FULL_CLOCK_EXPANDED = 6;</code>
     */
    public static final int FULL_CLOCK_EXPANDED_VALUE = 6;
    /**
     * <code>TRCE = 7;</code>
     */
    public static final int TRCE_VALUE = 7;


    public final int getNumber() {
        return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static ReportDetail valueOf(int value) {
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static ReportDetail forNumber(int value) {
        // Any number outside 1..7, including 0 and negatives, returns null rather than throwing,
        // so callers must check for null.
        switch (value) {
            case 1:
                return END;
            case 2:
                return SUMMARY;
            case 3:
                return SHORT;
            case 4:
                return FULL;
            case 5:
                return CLOCK;
            case 6:
                return FULL_CLOCK_EXPANDED;
            case 7:
                return TRCE;
            default:
                return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<ReportDetail>
            internalGetValueMap() {
        return internalValueMap;
    }

    private static final com.google.protobuf.Internal.EnumLiteMap<
            ReportDetail> internalValueMap =
            new ReportDetailValueMap();

    public final com.google.protobuf.Descriptors.EnumValueDescriptor
    getValueDescriptor() {
        // Declaration order here must match the descriptor's value order, because ordinal()
        // indexes that list. For example, SHORT has ordinal 2 and number 3.
        return getDescriptor().getValues().get(ordinal());
    }

    public final com.google.protobuf.Descriptors.EnumDescriptor
    getDescriptorForType() {
        return getDescriptor();
    }

    public static final com.google.protobuf.Descriptors.EnumDescriptor
    getDescriptor() {
        // Index 0 ties this enum to the first enum type declared in ReportFormat. Reordering those
        // types would return the wrong descriptor.
        return TimingReportsProto.reportTimingParamsDescriptor.getEnumTypes().get(0);
    }

    /**
     * Cached once because values() builds a new array on every call.
     */
    private static final ReportDetail[] VALUES = values();

    public static ReportDetail valueOf(
            com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        // Identity check, so a descriptor from any other enum type is rejected before indexing.
        if (desc.getType() != getDescriptor()) {
            throw new java.lang.IllegalArgumentException(
                    "EnumValueDescriptor is not for this type.");
        }
        // Indexes by descriptor position, not number. Index 6 gives TRCE, whose number is 7.
        return VALUES[desc.getIndex()];
    }

    private final int value;

    private ReportDetail(int value) {
        this.value = value;
    }
}
