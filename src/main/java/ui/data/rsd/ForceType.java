/*
 * Maps the two force kinds to their wire numbers and to the matching enum value descriptors.
 * Number lookups go through forNumber, which the value map also uses. Descriptor lookups take enum
 * type 0 from ForceData's file descriptor and index it by declaration order.
 */
package ui.data.rsd;

import com.google.protobuf.Descriptors.EnumDescriptor;
import com.google.protobuf.Descriptors.EnumValueDescriptor;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum ForceType
        implements ProtocolMessageEnum {
    /**
     * <code>ForceConstant = 1;</code>
     */
    ForceConstant(1),
    /**
     * <code>ForceClock = 2;</code>
     */
    ForceClock(2),
    ;

    /**
     * <code>ForceConstant = 1;</code>
     */
    public final static int ForceConstant_VALUE = 1;
    /**
     * <code>ForceClock = 2;</code>
     */
    public final static int ForceClock_VALUE = 2;
    private static final Internal.EnumLiteMap<ForceType>
            internalValueMap =
            new ForceTypeValueMap();
    /**
     * Cached because values() returns a new array on each call; fromValueDescriptor indexes into
     * it.
     */
    private static final ForceType[] VALUES = values();
    private final int value;

    ForceType(int value) {
        this.value = value;
    }

    public final int getNumber() {
        return value;
    }

    public static ForceType fromNumber(int value) {
        return forNumber(value);
    }

    public static ForceType forNumber(int value) {
        switch (value) {
            case 1:
                return ForceConstant;
            case 2:
                return ForceClock;
            default:
                // Unknown numbers give null rather than an exception, e.g. forNumber(0) or
                // forNumber(3) returns null, so callers must check.
                return null;
        }
    }

    public static Internal.EnumLiteMap<ForceType> internalGetValueMap() {
        return internalValueMap;
    }

    public final EnumValueDescriptor getValueDescriptor() {
        // Relies on the constants being declared in the same order as the descriptor's values;
        // reordering them breaks this lookup and fromValueDescriptor.
        return (EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
    }

    public final EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static final EnumDescriptor getDescriptor() {
        return (EnumDescriptor) ForceData.getDescriptor().getEnumTypes()
                .get(0);
    }

    public static ForceType fromValueDescriptor(EnumValueDescriptor desc) {
        // Rejects a value descriptor of any other enum type, so that the index used below refers
        // to this enum.
        if (desc.getType() != getDescriptor()) {
            throw new
                    IllegalArgumentException("EnumValueDescriptor is not for " +
                    "this type.");
        }
        return VALUES[desc.getIndex()];
    }
}
