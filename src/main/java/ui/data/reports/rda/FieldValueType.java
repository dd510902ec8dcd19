/*
 * Maps the integer numbers 0 to 3 to enum constants and back. It binds each constant to the enum
 * descriptor at position 1 of ReuseProto's file descriptor. Lookups by number go through
 * forNumber, and lookups by descriptor index the cached VALUES array.
 */
package ui.data.reports.rda;

public enum FieldValueType implements com.google.protobuf.ProtocolMessageEnum {
    STRING(0),
    BOOL(1),
    DOUBLE(2),
    ENUM(3);
    public static final int STRING_VALUE = 0;
    public static final int BOOL_VALUE = 1;
    public static final int DOUBLE_VALUE = 2;
    public static final int ENUM_VALUE = 3;


    public final int getNumber() {
        return value;
    }

    public static FieldValueType valueOfNumber(int value) {
        return forNumber(value);
    }

    /**
     * Any number outside 0 to 3 returns null instead of throwing, so forNumber(4) yields null and
     * callers must check for it.
     */
    public static FieldValueType forNumber(int value) {
        switch (value) {
            case 0: return STRING;
            case 1: return BOOL;
            case 2: return DOUBLE;
            case 3: return ENUM;
            default: return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap
        internalGetValueMap() {
        return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap
        internalValueMap = new FieldValueTypeValueMap();

    public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
        // Uses ordinal() as the index into the descriptor's values, so the declaration order of
        // the constants must match the descriptor's order.
        return getDescriptor().getValues().get(ordinal());
    }
    public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
        return getDescriptor();
    }
    public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
        return ReuseProto.getDescriptor().getEnumTypes().get(1);
    }

    private static final FieldValueType[] VALUES = values();

    public static FieldValueType valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException(
                "EnumValueDescriptor is not for this type.");
        }
        // The descriptor's index selects from VALUES, which is built once from values(), so index
        // 2 yields DOUBLE.
        return VALUES[desc.getIndex()];
    }

    private final int value;

    FieldValueType(int value) {
        this.value = value;
    }
}
