/*
 * Maps the seven radix choices to their wire numbers, 1 to 7, and to their enum value descriptors.
 * forNumber is the single number lookup, and both fromNumber and RadixValueMap use it. Descriptor
 * lookups take enum type 1 of ForceData's file descriptor and pair its values with the constants
 * by position, so declaration order must match that descriptor.
 */
package ui.data.rsd;

import com.google.protobuf.Descriptors.EnumDescriptor;
import com.google.protobuf.Descriptors.EnumValueDescriptor;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum Radix
        implements ProtocolMessageEnum {
    /**
     * <code>Binary = 1;</code>
     */
    Binary(1),
    /**
     * <code>Hexadecimal = 2;</code>
     */
    Hexadecimal(2),
    /**
     * <code>Octal = 3;</code>
     */
    Octal(3),
    /**
     * <code>Ascii = 4;</code>
     */
    Ascii(4),
    /**
     * <code>UnsignedDecimal = 5;</code>
     */
    UnsignedDecimal(5),
    /**
     * <code>SignedDecimal = 6;</code>
     */
    SignedDecimal(6),
    /**
     * <code>SignedMagnitude = 7;</code>
     */
    SignedMagnitude(7),
    ;

    /**
     * <code>Binary = 1;</code>
     */
    public final static int Binary_VALUE = 1;
    /**
     * <code>Hexadecimal = 2;</code>
     */
    public final static int Hexadecimal_VALUE = 2;
    /**
     * <code>Octal = 3;</code>
     */
    public final static int Octal_VALUE = 3;
    /**
     * <code>Ascii = 4;</code>
     */
    public final static int Ascii_VALUE = 4;
    /**
     * <code>UnsignedDecimal = 5;</code>
     */
    public final static int UnsignedDecimal_VALUE = 5;
    /**
     * <code>SignedDecimal = 6;</code>
     */
    public final static int SignedDecimal_VALUE = 6;
    /**
     * <code>SignedMagnitude = 7;</code>
     */
    public final static int SignedMagnitude_VALUE = 7;
    private static final Internal.EnumLiteMap<Radix> internalValueMap =
            new RadixValueMap();
    /**
     * Cached copy of values(), which allocates a new array on each call; fromValueDescriptor
     * indexes into it.
     */
    private static final Radix[] VALUES = values();
    private final int value;

    Radix(int value) {
        this.value = value;
    }

    public final int getNumber() {
        return value;
    }

    /**
     * Gives the same result as forNumber, e.g. fromNumber(2) returns Hexadecimal.
     */
    public static Radix fromNumber(int value) {
        return forNumber(value);
    }

    public static Radix forNumber(int value) {
        switch (value) {
            case 1:
                return Binary;
            case 2:
                return Hexadecimal;
            case 3:
                return Octal;
            case 4:
                return Ascii;
            case 5:
                return UnsignedDecimal;
            case 6:
                return SignedDecimal;
            case 7:
                return SignedMagnitude;
            default:
                // Numbers outside 1 to 7, such as 0 or 8, give null instead of an exception, so
                // callers must check the result.
                return null;
        }
    }

    public static Internal.EnumLiteMap<Radix> internalGetValueMap() {
        return internalValueMap;
    }

    public final EnumValueDescriptor getValueDescriptor() {
        // Uses ordinal() as the descriptor index, e.g. Octal has ordinal 2 and so gets the third
        // value.
        return (EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
    }

    public final EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static final EnumDescriptor getDescriptor() {
        // Reads enum type 1 of ForceData's file descriptor, while ForceType reads index 0 of the
        // same descriptor.
        return (EnumDescriptor) ForceData.getDescriptor().getEnumTypes().get(1);
    }

    public static Radix fromValueDescriptor(EnumValueDescriptor desc) {
        // Identity check: only a value descriptor from this exact enum type is accepted, so the
        // index below fits VALUES.
        if (desc.getType() != getDescriptor()) {
            throw new
                    IllegalArgumentException("EnumValueDescriptor is not for " +
                    "this type.");
        }
        // desc.getIndex() is the value's position in the enum type, e.g. index 5 gives VALUES[5],
        // which is SignedDecimal.
        return VALUES[desc.getIndex()];
    }
}
