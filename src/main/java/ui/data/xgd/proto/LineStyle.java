/*
 * Maps line-style wire numbers 0 to 2 (solid, dash and dot) to enum constants and back. It also
 * ties each constant to its entry in an enum descriptor from XgdDescriptors' file descriptor. With
 * no aliases, the ordinal doubles as the descriptor position, so VALUES is values() and
 * getValueDescriptor uses ordinal(). LineStyleMap routes protobuf's number lookups to forNumber.
 */
package ui.data.xgd.proto;

import com.google.protobuf.Descriptors.EnumDescriptor;
import com.google.protobuf.Descriptors.EnumValueDescriptor;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum LineStyle
        implements ProtocolMessageEnum {

    /**
     * <code>XGD_SOLID_LINE = 0;</code>
     */
    XGD_SOLID_LINE(0),
    /**
     * <code>XGD_DASH_LINE = 1;</code>
     */
    XGD_DASH_LINE(1),
    /**
     * <code>XGD_DOT_LINE = 2;</code>
     */
    XGD_DOT_LINE(2),;

    private static final LineStyle[] VALUES;

    static {
        // valueOf(EnumValueDescriptor) indexes this array by descriptor position, so declaration
        // order must match the descriptor's value order.
        VALUES = LineStyle.values();
    }

    private final int value;

    LineStyle(int value) {
        this.value = value;
    }

    public static LineStyle valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Anything outside 0 to 2 yields null; for example, 3 or -1 returns null.
     */
    public static LineStyle forNumber(int value) {
        switch (value) {
            case 0:
                return XGD_SOLID_LINE;
            case 1:
                return XGD_DASH_LINE;
            case 2:
                return XGD_DOT_LINE;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap internalGetValueMap() {
        return internalValueMap;
    }

    public static final EnumDescriptor getDescriptor() {
        // Position 6 in the enum-type list of XgdDescriptors' file descriptor; FillRule and
        // SearchType read positions 2 and 5 of the same list.
        return XgdDescriptors.getDescriptor().getEnumTypes().get(6);
    }

    private static final Internal.EnumLiteMap internalValueMap = new LineStyleMap();

    /**
     * <code>XGD_SOLID_LINE = 0;</code>
     */
    public static final int XGD_SOLID_LINE_VALUE = 0;
    /**
     * <code>XGD_DASH_LINE = 1;</code>
     */
    public static final int XGD_DASH_LINE_VALUE = 1;
    /**
     * <code>XGD_DOT_LINE = 2;</code>
     */
    public static final int XGD_DOT_LINE_VALUE = 2;

    @Override
    public final int getNumber() {
        return value;
    }

    @Override
    public final EnumValueDescriptor getValueDescriptor() {
        return getDescriptor().getValues().get(ordinal());
    }

    @Override
    public final EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static LineStyle valueOf(EnumValueDescriptor desc) {
        // Reference check against this enum's own descriptor: a descriptor from another enum
        // throws IllegalArgumentException before the array lookup.
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
    }
}
