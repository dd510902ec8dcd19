/*
 * Protobuf enum for three intersection modes, each tied to a fixed number from 0 to 2. forNumber
 * maps a number back to its constant and returns null for anything else. IntersectModeValueMap
 * exposes that lookup as an EnumLiteMap. Descriptor lookups take the enum type at position 4 of
 * the file descriptor from XgdDescriptors.
 */
package ui.data.xgd.proto;

import com.google.protobuf.Descriptors.EnumDescriptor;
import com.google.protobuf.Descriptors.EnumValueDescriptor;
import com.google.protobuf.Internal.EnumLiteMap;
import com.google.protobuf.ProtocolMessageEnum;

public enum Condition implements ProtocolMessageEnum {

    /**
     * <code>XGD_INTERSECT_WITH_PRIMS_ONLY = 0;</code>
     */
    XGD_INTERSECT_WITH_PRIMS_ONLY(0),
    /**
     * <code>XGD_INTERSECT_WITH_BOUNDS_AND_PRIMS = 1;</code>
     */
    XGD_INTERSECT_WITH_BOUNDS_AND_PRIMS(1),
    /**
     * <code>XGD_INTERSECT_WITH_BOUNDS_ONLY = 2;</code>
     */
    XGD_INTERSECT_WITH_BOUNDS_ONLY(2);

    /**
     * <code>XGD_INTERSECT_WITH_PRIMS_ONLY = 0;</code>
     */
    public static final int XGD_INTERSECT_WITH_PRIMS_ONLY_VALUE = 0;
    /**
     * <code>XGD_INTERSECT_WITH_BOUNDS_AND_PRIMS = 1;</code>
     */
    public static final int XGD_INTERSECT_WITH_BOUNDS_AND_PRIMS_VALUE = 1;
    /**
     * <code>XGD_INTERSECT_WITH_BOUNDS_ONLY = 2;</code>
     */
    public static final int XGD_INTERSECT_WITH_BOUNDS_ONLY_VALUE = 2;


    public final int getNumber() {
        return value;
    }

    /**
     * Alias of forNumber, with the same null result for numbers outside 0 to 2.
     */
    public static Condition fromNumber(int value) {
        return forNumber(value);
    }

    public static Condition forNumber(int value) {
        switch (value) {
            case 0:
                return XGD_INTERSECT_WITH_PRIMS_ONLY;
            case 1:
                return XGD_INTERSECT_WITH_BOUNDS_AND_PRIMS;
            case 2:
                return XGD_INTERSECT_WITH_BOUNDS_ONLY;
            default:
                return null;
        }
    }

    public static EnumLiteMap internalGetValueMap() {
        return Condition.internalValueMap;
    }

    /**
     * Created once at class load. internalGetValueMap hands out this shared instance.
     */
    private static final EnumLiteMap internalValueMap = new IntersectModeValueMap();

    public final EnumValueDescriptor getValueDescriptor() {
        // The ordinal indexes the descriptor's value list, so declaration order must match the
        // descriptor's value order.
        return getDescriptor().getValues().get(ordinal());
    }

    public final EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static final EnumDescriptor getDescriptor() {
        // Position 4 picks this enum from the file's enum types, so it must stay in step with the
        // order in the descriptor.
        return XgdDescriptors.getDescriptor().getEnumTypes().get(4);
    }

    /**
     * Cached once because values() returns a new array on every call.
     */
    private static final Condition[] VALUES = values();

    public static Condition valueOf(EnumValueDescriptor desc) {
        // Descriptors are compared by identity, so a value from another enum type is rejected.
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException(
                    "EnumValueDescriptor is not for this type.");
        }
        // The index is the value's position in its enum, so index 2 gives
        // XGD_INTERSECT_WITH_BOUNDS_ONLY.
        return VALUES[desc.getIndex()];
    }

    private final int value;

    private Condition(int value) {
        this.value = value;
    }


}
