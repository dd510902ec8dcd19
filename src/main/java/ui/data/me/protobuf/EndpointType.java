/*
 * Maps endpoint kinds to protobuf wire numbers and back. Each constant holds a descriptor index
 * and a wire number, and the two are equal for all twelve entries. forNumber decodes through a
 * switch and returns null outside 0 to 11, while getValueDescriptor and valueOf go through the
 * enum descriptor at entry 6 of ME's enum types.
 */
package ui.data.me.protobuf;

/**
 * Endpoint types; the index of each entry matches its wire value.
 */
public enum EndpointType
        implements com.google.protobuf.ProtocolMessageEnum {
    /**
     * The first argument is the descriptor index used by getValueDescriptor, and the second is the
     * wire number returned by getNumber.
     */
    NORTH(0, 0),
    SOUTH(1, 1),
    EAST(2, 2),
    WEST(3, 3),
    S2MM_DMA(4, 4),
    MM2S_DMA(5, 5),
    ME_IN(6, 6),
    ME_OUT(7, 7),
    FIFO(8, 8),
    PL_TO_ME(9, 9),
    ME_TO_PL(10, 10),
    NONE(11, 11),
    ;

    /**
     * Compile-time copies of each wire number, usable as switch labels; each must equal the second
     * constructor argument of the entry with the same name.
     */
    public static final int NORTH_VALUE = 0;
    public static final int SOUTH_VALUE = 1;
    public static final int EAST_VALUE = 2;
    public static final int WEST_VALUE = 3;
    public static final int S2MM_DMA_VALUE = 4;
    public static final int MM2S_DMA_VALUE = 5;
    public static final int ME_IN_VALUE = 6;
    public static final int ME_OUT_VALUE = 7;
    public static final int FIFO_VALUE = 8;
    public static final int PL_TO_ME_VALUE = 9;
    public static final int ME_TO_PL_VALUE = 10;
    public static final int NONE_VALUE = 11;


    public final int getNumber() {
        return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value, or null if there is none.
     */
    public static EndpointType forNumber(int value) {
        // Example: 9 yields PL_TO_ME, while 12 or -1 falls to the default and yields null, so
        // callers must check for null.
        switch (value) {
            case 0:
                return NORTH;
            case 1:
                return SOUTH;
            case 2:
                return EAST;
            case 3:
                return WEST;
            case 4:
                return S2MM_DMA;
            case 5:
                return MM2S_DMA;
            case 6:
                return ME_IN;
            case 7:
                return ME_OUT;
            case 8:
                return FIFO;
            case 9:
                return PL_TO_ME;
            case 10:
                return ME_TO_PL;
            case 11:
                return NONE;
            default:
                return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<EndpointType>
    internalGetValueMap() {
        return internalValueMap;
    }

    private static com.google.protobuf.Internal.EnumLiteMap<EndpointType>
            internalValueMap = new EndpointTypeValueMap();

    public final com.google.protobuf.Descriptors.EnumValueDescriptor
    getValueDescriptor() {
        return getDescriptor().getValues().get(index);
    }

    public final com.google.protobuf.Descriptors.EnumDescriptor
    getDescriptorForType() {
        return getDescriptor();
    }

    public static final com.google.protobuf.Descriptors.EnumDescriptor
    getDescriptor() {
        // Entry 6 of ME's top-level enum types; StreamPortType reads entry 2, so each position
        // must match where the enum sits in that list.
        return ME.getDescriptor().getEnumTypes().get(6);
    }

    /**
     * Cached because values() returns a fresh array on each call; valueOf indexes into it.
     */
    private static final EndpointType[] VALUES = values();

    public static EndpointType valueOf(
            com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        // Identity check: a descriptor from any other enum type throws instead of being mapped by
        // its index.
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException(
                    "EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
    }

    private final int index;
    private final int value;

    private EndpointType(int index, int value) {
        this.index = index;
        this.value = value;
    }
}
