/*
 * Protobuf enum for three fill patterns, numbered 0 to 2. forNumber maps a number back to its
 * constant and returns null for anything else. FillPatternValueMap exposes that lookup as an
 * EnumLiteMap. Descriptor lookups take the enum type at position 7 of the file descriptor from
 * XgdDescriptors.
 */
package ui.data.xgd.proto;

import com.google.protobuf.Descriptors.EnumDescriptor;
import com.google.protobuf.Descriptors.EnumValueDescriptor;
import com.google.protobuf.Internal.EnumLiteMap;
import com.google.protobuf.ProtocolMessageEnum;

public enum Gradient implements ProtocolMessageEnum {
    /**
     * <code>XGD_SOLID_PATTERN = 0;</code>
     */
    XGD_SOLID_PATTERN(0),
    /**
     * <code>XGD_DENSES_PATTERN = 1;</code>
     */
    XGD_DENSES_PATTERN(1),
    /**
     * <code>XGD_DIAGONAL_CROSS_PATTERN = 2;</code>
     */
    XGD_DIAGONAL_CROSS_PATTERN(2);

    /**
     * <code>XGD_SOLID_PATTERN = 0;</code>
     */
    public static final int XGD_SOLID_PATTERN_VALUE = 0;
    /**
     * <code>XGD_DENSES_PATTERN = 1;</code>
     */
    public static final int XGD_DENSES_PATTERN_VALUE = 1;
    /**
     * <code>XGD_DIAGONAL_CROSS_PATTERN = 2;</code>
     */
    public static final int XGD_DIAGONAL_CROSS_PATTERN_VALUE = 2;


    public final int getNumber() {
        return value;
    }

    /**
     * Alias of forNumber, with the same null result for unknown numbers.
     */
    public static Gradient fromNumber(int value) {
        return forNumber(value);
    }

    public static Gradient forNumber(int value) {
        switch (value) {
            case 0:
                return XGD_SOLID_PATTERN;
            case 1:
                return XGD_DENSES_PATTERN;
            case 2:
                return XGD_DIAGONAL_CROSS_PATTERN;
            default:
                return null;
        }
    }

    public static EnumLiteMap internalGetValueMap() {
        return Gradient.internalValueMap;
    }

    /**
     * Shared by every caller of internalGetValueMap and created once at class load.
     */
    private static final EnumLiteMap internalValueMap = new FillPatternValueMap();

    public final EnumValueDescriptor getValueDescriptor() {
        // Relies on the declaration order matching the descriptor's value order, because the
        // ordinal is used as the index.
        return getDescriptor().getValues().get(ordinal());
    }

    public final EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static final EnumDescriptor getDescriptor() {
        // Position 7 selects this enum among the file's enum types and must track the descriptor's
        // order.
        return XgdDescriptors.getDescriptor().getEnumTypes().get(7);
    }

    /**
     * Cached so that valueOf does not copy the array from values() on each call.
     */
    private static final Gradient[] VALUES = values();

    public static Gradient valueOf(EnumValueDescriptor desc) {
        // Rejects a descriptor value that belongs to a different enum type, compared by identity.
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException(
                    "EnumValueDescriptor is not for this type.");
        }
        // Maps the descriptor index to a constant, so index 1 gives XGD_DENSES_PATTERN.
        return VALUES[desc.getIndex()];
    }

    private final int value;

    private Gradient(int value) {
        this.value = value;
    }


}
