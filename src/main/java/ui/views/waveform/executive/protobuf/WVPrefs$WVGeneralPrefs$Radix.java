package ui.views.waveform.executive.protobuf;

/**
 * Protobuf enum {@code Radix}
 */
public enum WVPrefs$WVGeneralPrefs$Radix
        implements com.google.protobuf.ProtocolMessageEnum {
    /**
     * <code>Binary = 1;</code>
     */
    Binary(1),
    /**
     * <code>Hexadecimal = 2;</code>
     */
    Hexadecimal(2),
    /**
     * <code>UnsignedDecimal = 3;</code>
     */
    UnsignedDecimal(3),
    /**
     * <code>SignedDecimal = 4;</code>
     */
    SignedDecimal(4),
    /**
     * <code>Octal = 5;</code>
     */
    Octal(5),
    /**
     * <code>Ascii = 6;</code>
     */
    Ascii(6),
    /**
     * <code>SignedMagnitude = 7;</code>
     */
    SignedMagnitude(7),
    ;

    /**
     * <code>Binary = 1;</code>
     */
    public static final int Binary_VALUE = 1;
    /**
     * <code>Hexadecimal = 2;</code>
     */
    public static final int Hexadecimal_VALUE = 2;
    /**
     * <code>UnsignedDecimal = 3;</code>
     */
    public static final int UnsignedDecimal_VALUE = 3;
    /**
     * <code>SignedDecimal = 4;</code>
     */
    public static final int SignedDecimal_VALUE = 4;
    /**
     * <code>Octal = 5;</code>
     */
    public static final int Octal_VALUE = 5;
    /**
     * <code>Ascii = 6;</code>
     */
    public static final int Ascii_VALUE = 6;
    /**
     * <code>SignedMagnitude = 7;</code>
     */
    public static final int SignedMagnitude_VALUE = 7;


    public final int getNumber() {
        return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static WVPrefs$WVGeneralPrefs$Radix valueOf(int value) {
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static WVPrefs$WVGeneralPrefs$Radix forNumber(int value) {
        // Numbers outside 1 to 7, including 0 and negatives, give null rather than throwing;
        // callers must handle null.
        switch (value) {
            case 1: return Binary;
            case 2: return Hexadecimal;
            case 3: return UnsignedDecimal;
            case 4: return SignedDecimal;
            case 5: return Octal;
            case 6: return Ascii;
            case 7: return SignedMagnitude;
            default: return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<WVPrefs$WVGeneralPrefs$Radix>
    internalGetValueMap() {
        return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
            WVPrefs$WVGeneralPrefs$Radix> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<WVPrefs$WVGeneralPrefs$Radix>() {
                public WVPrefs$WVGeneralPrefs$Radix findValueByNumber(int number) {
                    return WVPrefs$WVGeneralPrefs$Radix.forNumber(number);
                }
            };

    public final com.google.protobuf.Descriptors.EnumValueDescriptor
    getValueDescriptor() {
        // Relies on declaration order of the constants matching the order of values in the
        // descriptor.
        return getDescriptor().getValues().get(ordinal());
    }
    public final com.google.protobuf.Descriptors.EnumDescriptor
    getDescriptorForType() {
        return getDescriptor();
    }
    public static final com.google.protobuf.Descriptors.EnumDescriptor
    getDescriptor() {
        // Radix is the first enum declared inside WVGeneralPrefs, hence index 0.
        return WVPrefs$WVGeneralPrefs.getDescriptor().getEnumTypes().get(0);
    }

    private static final WVPrefs$WVGeneralPrefs$Radix[] VALUES = values();

    public static WVPrefs$WVGeneralPrefs$Radix valueOf(
            com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        // A descriptor from another enum type is rejected before its index is used, since the
        // index would be meaningless here.
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException(
                    "EnumValueDescriptor is not for this type.");
        }
        // The cached array avoids the copy that values() makes on every call.
        return VALUES[desc.getIndex()];
    }

    private final int value;

    private WVPrefs$WVGeneralPrefs$Radix(int value) {
        this.value = value;
    }
}
