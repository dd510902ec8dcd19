/*
 * Maps alignment wire numbers 0 to 5 to enum constants and back. It also links each constant to
 * its entry in an enum descriptor taken from HxgdProto's file descriptor. Each constant carries
 * two ints: the wire number, which getNumber returns and forNumber's switch decodes, and a
 * position in the descriptor's value list, which getValueDescriptor uses. LEADING is an alias
 * field for LEFT rather than a constant of its own, so VALUES lists LEFT twice and the stored
 * positions skip 1. AlignmentMap routes protobuf's number lookups to forNumber.
 */
package ui.data.xgd.proto;

import com.google.protobuf.Descriptors.EnumDescriptor;
import com.google.protobuf.Descriptors.EnumValueDescriptor;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum Alignment
        implements ProtocolMessageEnum {

    /**
     * <code>LEFT = 0;</code>
     */
    LEFT(0, 0),
    /**
     * <code>CENTER = 1;</code>
     */
    CENTER(2, 1),
    /**
     * <code>RIGHT = 2;</code>
     */
    RIGHT(3, 2),
    /**
     * <code>TRAILING = 3;</code>
     */
    TRAILING(4, 3),
    /**
     * <code>BOTTOM = 4;</code>
     */
    BOTTOM(5, 4),
    /**
     * <code>TOP = 5;</code>
     */
    TOP(6, 5),;

    /**
     * <code>LEADING = 0;</code>
     */
    public static final Alignment LEADING = LEFT;

    private static final Alignment[] VALUES;

    static {
        // Ordered by descriptor position, because valueOf(EnumValueDescriptor) indexes this array
        // directly. Position 1 yields LEADING, which is LEFT, and position 2 yields CENTER,
        // matching CENTER's stored index of 2.
        VALUES = new Alignment[] { LEFT, LEADING, CENTER, RIGHT, TRAILING, BOTTOM, TOP };
    }

    private final int index;

    private final int value;

    Alignment(final int index, final int value) {
        this.index = index;
        this.value = value;
    }

    public static Alignment valueOf(final int value) {
        return forNumber(value);
    }

    /**
     * Unknown numbers yield null rather than throwing: 6 or -1 returns null. 0 returns LEFT, so
     * LEADING_VALUE also decodes to LEFT.
     */
    public static Alignment forNumber(final int value) {
        switch (value) {
            case 0:
                return LEFT;
            case 1:
                return CENTER;
            case 2:
                return RIGHT;
            case 3:
                return TRAILING;
            case 4:
                return BOTTOM;
            case 5:
                return TOP;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap internalGetValueMap() {
        return internalValueMap;
    }

    public static final EnumDescriptor getDescriptor() {
        return HxgdProto.getDescriptor().getEnumTypes().get(2);
    }

    private static final Internal.EnumLiteMap internalValueMap = new AlignmentMap();

    /**
     * <code>LEFT = 0;</code>
     */
    public static final int LEFT_VALUE = 0;
    /**
     * <code>LEADING = 0;</code>
     */
    public static final int LEADING_VALUE = 0;
    /**
     * <code>CENTER = 1;</code>
     */
    public static final int CENTER_VALUE = 1;
    /**
     * <code>RIGHT = 2;</code>
     */
    public static final int RIGHT_VALUE = 2;
    /**
     * <code>TRAILING = 3;</code>
     */
    public static final int TRAILING_VALUE = 3;
    /**
     * <code>BOTTOM = 4;</code>
     */
    public static final int BOTTOM_VALUE = 4;
    /**
     * <code>TOP = 5;</code>
     */
    public static final int TOP_VALUE = 5;

    @Override
    public final int getNumber() {
        return this.value;
    }

    @Override
    public final EnumValueDescriptor getValueDescriptor() {
        // Uses the stored index, not ordinal(), because of the alias slot: TOP has ordinal 5 but
        // index 6.
        return getDescriptor().getValues().get(this.index);
    }

    @Override
    public final EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static Alignment valueOf(final EnumValueDescriptor desc) {
        // Identity comparison: the descriptor must be the very object getDescriptor returns,
        // otherwise IllegalArgumentException is thrown before the array is read.
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
    }
}
