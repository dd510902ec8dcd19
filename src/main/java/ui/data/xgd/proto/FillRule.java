/*
 * Maps the two fill-rule wire numbers, 0 for even-odd and 1 for non-zero, to enum constants and
 * back. It also ties each constant to its entry in an enum descriptor from XgdDescriptors' file
 * descriptor. With no aliases, ordinal() doubles as the descriptor position, so VALUES is simply
 * values(). FillRuleMap routes protobuf's number lookups to forNumber.
 */
package ui.data.xgd.proto;

import com.google.protobuf.Descriptors.EnumDescriptor;
import com.google.protobuf.Descriptors.EnumValueDescriptor;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum FillRule
        implements ProtocolMessageEnum {

    /**
     * <code>XGD_EVEN_ODD = 0;</code>
     */
    XGD_EVEN_ODD(0),
    /**
     * <code>XGD_NON_ZERO = 1;</code>
     */
    XGD_NON_ZERO(1),;

    private static final FillRule[] VALUES;

    static {
        // Relies on declaration order matching the descriptor's value order, because
        // valueOf(EnumValueDescriptor) indexes this array by the descriptor's position.
        VALUES = FillRule.values();
    }

    private final int value;

    FillRule(int value) {
        this.value = value;
    }

    public static FillRule valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Any number other than 0 or 1 returns null; for example, 2 returns null.
     */
    public static FillRule forNumber(int value) {
        switch (value) {
            case 0:
                return XGD_EVEN_ODD;
            case 1:
                return XGD_NON_ZERO;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap internalGetValueMap() {
        return internalValueMap;
    }

    public static final EnumDescriptor getDescriptor() {
        return XgdDescriptors.getDescriptor().getEnumTypes().get(2);
    }

    private static final Internal.EnumLiteMap internalValueMap = new FillRuleMap();

    /**
     * <code>XGD_EVEN_ODD = 0;</code>
     */
    public static final int XGD_EVEN_ODD_VALUE = 0;
    /**
     * <code>XGD_NON_ZERO = 1;</code>
     */
    public static final int XGD_NON_ZERO_VALUE = 1;

    @Override
    public final int getNumber() {
        return value;
    }

    @Override
    public final EnumValueDescriptor getValueDescriptor() {
        // ordinal() stands in for the descriptor position, so reordering the constants would
        // return the wrong descriptor value.
        return getDescriptor().getValues().get(ordinal());
    }

    @Override
    public final EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static FillRule valueOf(EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
    }
}
