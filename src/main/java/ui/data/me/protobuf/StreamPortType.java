/*
 * Maps stream switch port kinds to protobuf wire numbers and back. The 27 constants are numbered 0
 * to 26 with no gaps, and each stores its descriptor index and its wire number as equal values.
 * forNumber decodes a number through a switch and returns null for anything else, and the
 * StreamPortTypeMap returned by internalGetValueMap hands its lookups to that same forNumber.
 * getValueDescriptor and valueOf go through the descriptor at entry 2 of ME's enum types, so that
 * list and this enum must keep the same order.
 */
package ui.data.me.protobuf;

/**
 * Stream switch port types; the index of each entry matches its wire value.
 */
public enum StreamPortType
        implements com.google.protobuf.ProtocolMessageEnum {
    /**
     * Port kinds come in channel groups with consecutive numbers: two ME_IN, two MM2S_DMA, one
     * TILE_CTRL and two FIFO before the directional groups.
     */
    S_ME_IN_ch0(0, 0),
    S_ME_IN_ch1(1, 1),
    S_MM2S_DMA_ch0(2, 2),
    S_MM2S_DMA_ch1(3, 3),
    S_TILE_CTRL(4, 4),
    S_FIFO_ch0(5, 5),
    S_FIFO_ch1(6, 6),
    /**
     * South has six channels, 7 to 12, while west, north and east below have four each: 13 to 16,
     * 17 to 20 and 21 to 24.
     */
    S_SOUTH_ch0(7, 7),
    S_SOUTH_ch1(8, 8),
    S_SOUTH_ch2(9, 9),
    S_SOUTH_ch3(10, 10),
    S_SOUTH_ch4(11, 11),
    S_SOUTH_ch5(12, 12),
    S_WEST_ch0(13, 13),
    S_WEST_ch1(14, 14),
    S_WEST_ch2(15, 15),
    S_WEST_ch3(16, 16),
    S_NORTH_ch0(17, 17),
    S_NORTH_ch1(18, 18),
    S_NORTH_ch2(19, 19),
    S_NORTH_ch3(20, 20),
    S_EAST_ch0(21, 21),
    S_EAST_ch1(22, 22),
    S_EAST_ch2(23, 23),
    S_EAST_ch3(24, 24),
    /**
     * The two trace ports close the range at 25 and 26.
     */
    S_CORE_TRACE(25, 25),
    S_MEM_TRACE(26, 26),
    ;

    /**
     * Compile-time copies of each wire number; each must equal the second constructor argument of
     * the entry with the same name.
     */
    public static final int S_ME_IN_ch0_VALUE = 0;
    public static final int S_ME_IN_ch1_VALUE = 1;
    public static final int S_MM2S_DMA_ch0_VALUE = 2;
    public static final int S_MM2S_DMA_ch1_VALUE = 3;
    public static final int S_TILE_CTRL_VALUE = 4;
    public static final int S_FIFO_ch0_VALUE = 5;
    public static final int S_FIFO_ch1_VALUE = 6;
    public static final int S_SOUTH_ch0_VALUE = 7;
    public static final int S_SOUTH_ch1_VALUE = 8;
    public static final int S_SOUTH_ch2_VALUE = 9;
    public static final int S_SOUTH_ch3_VALUE = 10;
    public static final int S_SOUTH_ch4_VALUE = 11;
    public static final int S_SOUTH_ch5_VALUE = 12;
    public static final int S_WEST_ch0_VALUE = 13;
    public static final int S_WEST_ch1_VALUE = 14;
    public static final int S_WEST_ch2_VALUE = 15;
    public static final int S_WEST_ch3_VALUE = 16;
    public static final int S_NORTH_ch0_VALUE = 17;
    public static final int S_NORTH_ch1_VALUE = 18;
    public static final int S_NORTH_ch2_VALUE = 19;
    public static final int S_NORTH_ch3_VALUE = 20;
    public static final int S_EAST_ch0_VALUE = 21;
    public static final int S_EAST_ch1_VALUE = 22;
    public static final int S_EAST_ch2_VALUE = 23;
    public static final int S_EAST_ch3_VALUE = 24;
    public static final int S_CORE_TRACE_VALUE = 25;
    public static final int S_MEM_TRACE_VALUE = 26;


    public final int getNumber() {
        return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value, or null if there is none.
     */
    public static StreamPortType forNumber(int value) {
        // Example: 15 yields S_WEST_ch2 and 26 yields S_MEM_TRACE, while 27 or any negative number
        // falls to the default.
        switch (value) {
            case 0:
                return S_ME_IN_ch0;
            case 1:
                return S_ME_IN_ch1;
            case 2:
                return S_MM2S_DMA_ch0;
            case 3:
                return S_MM2S_DMA_ch1;
            case 4:
                return S_TILE_CTRL;
            case 5:
                return S_FIFO_ch0;
            case 6:
                return S_FIFO_ch1;
            case 7:
                return S_SOUTH_ch0;
            case 8:
                return S_SOUTH_ch1;
            case 9:
                return S_SOUTH_ch2;
            case 10:
                return S_SOUTH_ch3;
            case 11:
                return S_SOUTH_ch4;
            case 12:
                return S_SOUTH_ch5;
            case 13:
                return S_WEST_ch0;
            case 14:
                return S_WEST_ch1;
            case 15:
                return S_WEST_ch2;
            case 16:
                return S_WEST_ch3;
            case 17:
                return S_NORTH_ch0;
            case 18:
                return S_NORTH_ch1;
            case 19:
                return S_NORTH_ch2;
            case 20:
                return S_NORTH_ch3;
            case 21:
                return S_EAST_ch0;
            case 22:
                return S_EAST_ch1;
            case 23:
                return S_EAST_ch2;
            case 24:
                return S_EAST_ch3;
            case 25:
                return S_CORE_TRACE;
            case 26:
                return S_MEM_TRACE;
            default:
                return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<StreamPortType>
    internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * A single StreamPortTypeMap built at class load; its findValueByNumber and forNumber both end
     * in this enum's forNumber, so they also return null for unknown numbers.
     */
    private static com.google.protobuf.Internal.EnumLiteMap<StreamPortType>
            internalValueMap = new StreamPortTypeMap();

    public final com.google.protobuf.Descriptors.EnumValueDescriptor
    getValueDescriptor() {
        // Looks up by descriptor index, not by wire number; the two agree here, so S_FIFO_ch1 gets
        // element 6.
        return getDescriptor().getValues().get(index);
    }

    public final com.google.protobuf.Descriptors.EnumDescriptor
    getDescriptorForType() {
        return getDescriptor();
    }

    public static final com.google.protobuf.Descriptors.EnumDescriptor
    getDescriptor() {
        return ME.getDescriptor().getEnumTypes().get(2);
    }

    private static final StreamPortType[] VALUES = values();

    public static StreamPortType valueOf(
            com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        // Identity check: a descriptor from another enum type throws rather than being mapped by
        // its position.
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException(
                    "EnumValueDescriptor is not for this type.");
        }
        // Example: the descriptor at index 21 yields S_EAST_ch0, which relies on VALUES keeping
        // declaration order.
        return VALUES[desc.getIndex()];
    }

    private final int index;
    private final int value;

    private StreamPortType(int index, int value) {
        this.index = index;
        this.value = value;
    }
}
