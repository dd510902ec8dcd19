/*
 * Protobuf enum of five fan-in and fan-out modes, each tied to its wire number. Wire numbers map
 * to constants through a switch, and constants map to descriptors by declaration order, so that
 * order must match the enum as declared in the RouteProto file.
 */
package ui.data.fed.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum FaninMode
        implements ProtocolMessageEnum {

    /**
     * <code>FANOUT_AND_FANIN = 0;</code>
     */
    FANOUT_AND_FANIN(0),
    /**
     * <code>FANOUT_AND_SELECTED_CELL_FANIN = 1;</code>
     */
    FANOUT_AND_SELECTED_CELL_FANIN(1),
    /**
     * <code>FANIN_ONLY = 2;</code>
     */
    FANIN_ONLY(2),
    /**
     * <code>SELECTED_CELL_FANIN_ONLY = 3;</code>
     */
    SELECTED_CELL_FANIN_ONLY(3),
    /**
     * <code>FANOUT_ONLY = 4;</code>
     */
    FANOUT_ONLY(4),
    ;

    /**
     * <code>FANOUT_AND_FANIN = 0;</code>
     */
    public static final int FANOUT_AND_FANIN_VALUE = 0;
    /**
     * <code>FANOUT_AND_SELECTED_CELL_FANIN = 1;</code>
     */
    public static final int FANOUT_AND_SELECTED_CELL_FANIN_VALUE = 1;
    /**
     * <code>FANIN_ONLY = 2;</code>
     */
    public static final int FANIN_ONLY_VALUE = 2;
    /**
     * <code>SELECTED_CELL_FANIN_ONLY = 3;</code>
     */
    public static final int SELECTED_CELL_FANIN_ONLY_VALUE = 3;
    /**
     * <code>FANOUT_ONLY = 4;</code>
     */
    public static final int FANOUT_ONLY_VALUE = 4;


    /**
     * Returns the wire number given at construction; for this enum it equals the ordinal.
     */
    public final int getNumber() {
        return value;
    }

    public static FaninMode forNumber(int value) {
        return valueOf(value);
    }

    /**
     * Unknown numbers such as 7 or -1 fall to the default branch and return null rather than
     * throwing, so callers must check the result.
     */
    public static FaninMode valueOf(int value) {
        switch (value) {
            case 0:
                return FANOUT_AND_FANIN;
            case 1:
                return FANOUT_AND_SELECTED_CELL_FANIN;
            case 2:
                return FANIN_ONLY;
            case 3:
                return SELECTED_CELL_FANIN_ONLY;
            case 4:
                return FANOUT_ONLY;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap
            internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * Shared lookup object returned by internalGetValueMap; FaninModeMap forwards to valueOf(int).
     */
    private static final Internal.EnumLiteMap internalValueMap =
            new FaninModeMap();

    /**
     * Looks up by ordinal, so reordering the constants would pair them with the wrong descriptor
     * values.
     */
    public final Descriptors.EnumValueDescriptor
    getValueDescriptor() {
        return getDescriptor().getValues().get(ordinal());
    }

    public final Descriptors.EnumDescriptor
    getDescriptorForType() {
        return getDescriptor();
    }

    /**
     * Index 1 picks the second enum type declared in RouteProto's file descriptor; SiteSide takes
     * index 0.
     */
    public static final Descriptors.EnumDescriptor
    getDescriptor() {
        return RouteProto.getDescriptor().getEnumTypes().get(1);
    }

    /**
     * Cached copy of values(), since each values() call allocates a new array.
     */
    private static final FaninMode[] VALUES = values();

    /**
     * Rejects a descriptor of any other enum type, then indexes VALUES by the descriptor's
     * position, so index 2 yields FANIN_ONLY.
     */
    public static FaninMode valueOf(
            Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException(
                    "EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
    }

    private final int value;

    private FaninMode(int value) {
        this.value = value;
    }

}
