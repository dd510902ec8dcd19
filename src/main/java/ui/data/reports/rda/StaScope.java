package ui.data.reports.rda;

/**
 * Enum for the first enum type in TimingReportsProto. Numbers start at 0 and run without gaps, so
 * each constant's ordinal equals its wire number.
 */
public enum StaScope
        implements com.google.protobuf.ProtocolMessageEnum {
    /**
     * <code>STA_TERMINAL = 0;</code>
     */
    STA_TERMINAL(0),
    /**
     * <code>STA_INST_TERM = 1;</code>
     */
    STA_INST_TERM(1),
    /**
     * <code>STA_INSTANCE = 2;</code>
     */
    STA_INSTANCE(2),
    /**
     * <code>STA_NET = 3;</code>
     */
    STA_NET(3),
    /**
     * <code>STA_TEXTUAL_PROXY = 4;</code>
     */
    STA_TEXTUAL_PROXY(4),
    ;

    /**
     * <code>STA_TERMINAL = 0;</code>
     */
    public static final int STA_TERMINAL_VALUE = 0;
    /**
     * <code>STA_INST_TERM = 1;</code>
     */
    public static final int STA_INST_TERM_VALUE = 1;
    /**
     * <code>STA_INSTANCE = 2;</code>
     */
    public static final int STA_INSTANCE_VALUE = 2;
    /**
     * <code>STA_NET = 3;</code>
     */
    public static final int STA_NET_VALUE = 3;
    /**
     * <code>STA_TEXTUAL_PROXY = 4;</code>
     */
    public static final int STA_TEXTUAL_PROXY_VALUE = 4;


    public final int getNumber() {
        return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static StaScope valueOf(int value) {
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static StaScope forNumber(int value) {
        // Numbers outside 0..4 return null rather than throwing, and callers must handle that
        // null.
        switch (value) {
            case 0:
                return STA_TERMINAL;
            case 1:
                return STA_INST_TERM;
            case 2:
                return STA_INSTANCE;
            case 3:
                return STA_NET;
            case 4:
                return STA_TEXTUAL_PROXY;
            default:
                return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<StaScope>
            internalGetValueMap() {
        return internalValueMap;
    }

    private static final com.google.protobuf.Internal.EnumLiteMap<
            StaScope> internalValueMap =
            new StaScopeValueMap();

    public final com.google.protobuf.Descriptors.EnumValueDescriptor
    getValueDescriptor() {
        // Works only while declaration order matches the descriptor's value order. STA_NET is at
        // ordinal 3.
        return getDescriptor().getValues().get(ordinal());
    }

    public final com.google.protobuf.Descriptors.EnumDescriptor
    getDescriptorForType() {
        return getDescriptor();
    }

    public static final com.google.protobuf.Descriptors.EnumDescriptor
    getDescriptor() {
        // Index 0 binds this enum to the first enum type of TimingReportsProto. Reordering those
        // types breaks the binding.
        return TimingReportsProto.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached so that values() does not copy its array on each lookup.
     */
    private static final StaScope[] VALUES = values();

    public static StaScope valueOf(
            com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        // Rejects descriptors belonging to any other enum type.
        if (desc.getType() != getDescriptor()) {
            throw new java.lang.IllegalArgumentException(
                    "EnumValueDescriptor is not for this type.");
        }
        // Position in the descriptor, which here also equals the wire number.
        return VALUES[desc.getIndex()];
    }

    private final int value;

    private StaScope(int value) {
        this.value = value;
    }
}
