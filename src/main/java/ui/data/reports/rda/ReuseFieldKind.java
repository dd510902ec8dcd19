/*
 * Lists six field kinds with numbers 0 to 5 and binds them to the enum descriptor at position 2 of
 * ReuseProto's file descriptor. Lookups by number go through forNumber, which
 * ReuseFieldKindValueMap also calls. Lookups by descriptor index the cached VALUES array.
 */
package ui.data.reports.rda;

public enum ReuseFieldKind implements com.google.protobuf.ProtocolMessageEnum {
    NAME(0),
    MODULE(1),
    REUSE_STATUS(2),
    REUSE_TYPE(3),
    FIXED_STATUS(4),
    REUSE_PIN_PERC(5);
    public static final int NAME_VALUE = 0;
    public static final int MODULE_VALUE = 1;
    public static final int REUSE_STATUS_VALUE = 2;
    public static final int REUSE_TYPE_VALUE = 3;
    public static final int FIXED_STATUS_VALUE = 4;
    public static final int REUSE_PIN_PERC_VALUE = 5;


    public final int getNumber() {
        return value;
    }

    public static ReuseFieldKind valueOfNumber(int value) {
        return forNumber(value);
    }

    /**
     * Any number outside 0 to 5 yields null instead of an exception, so forNumber(6) returns null
     * and callers must handle that case.
     */
    public static ReuseFieldKind forNumber(int value) {
        switch (value) {
            case 0: return NAME;
            case 1: return MODULE;
            case 2: return REUSE_STATUS;
            case 3: return REUSE_TYPE;
            case 4: return FIXED_STATUS;
            case 5: return REUSE_PIN_PERC;
            default: return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap
        internalGetValueMap() {
        return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<ReuseFieldKind>
        internalValueMap = new ReuseFieldKindValueMap();

    public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
        // Relies on ordinal() matching the descriptor's value index, so reordering the constants
        // would return another constant's descriptor.
        return getDescriptor().getValues().get(ordinal());
    }
    public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
        return getDescriptor();
    }
    public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
        return ReuseProto.getDescriptor().getEnumTypes().get(2);
    }

    private static final ReuseFieldKind[] VALUES = values();

    public static ReuseFieldKind valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        // Rejects descriptors from any other enum type before indexing, so an index from another
        // enum cannot pick a constant here.
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException(
                "EnumValueDescriptor is not for this type.");
        }
        // A descriptor with index 5 returns REUSE_PIN_PERC.
        return VALUES[desc.getIndex()];
    }

    private final int value;

    ReuseFieldKind(int value) {
        this.value = value;
    }
}
