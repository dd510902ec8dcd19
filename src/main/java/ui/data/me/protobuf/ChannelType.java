/*
 * Enumerates channel kinds for protobuf messages, each constant pairing its position among the
 * enum's descriptor values with the number written on the wire. Wire numbers become constants
 * through forNumber, either directly or through the shared value map. Descriptor values become
 * constants through valueOf and the cached VALUES array. getValueDescriptor, getDescriptorForType
 * and valueOf all reach the enum's descriptor through getDescriptor, which takes it from
 * ME.getDescriptor().
 */
package ui.data.me.protobuf;

import com.google.protobuf.Descriptors.EnumDescriptor;
import com.google.protobuf.Descriptors.EnumValueDescriptor;
import com.google.protobuf.Internal.EnumLiteMap;
import com.google.protobuf.ProtocolMessageEnum;

public enum ChannelType implements ProtocolMessageEnum
{
    /**
     * <code>M_ME_OUT_ch0 = 0;</code>
     */
    M_ME_OUT_ch0(0, 0),
    /**
     * <code>M_ME_OUT_ch1 = 1;</code>
     */
    M_ME_OUT_ch1(1, 1),
    /**
     * <code>M_S2MM_DMA_ch0 = 2;</code>
     */
    M_S2MM_DMA_ch0(2, 2),
    /**
     * <code>M_S2MM_DMA_ch1 = 3;</code>
     */
    M_S2MM_DMA_ch1(3, 3),
    /**
     * <code>M_TILE_CTRL = 4;</code>
     */
    M_TILE_CTRL(4, 4),
    /**
     * <code>M_FIFO_ch0 = 5;</code>
     */
    M_FIFO_ch0(5, 5),
    /**
     * <code>M_FIFO_ch1 = 6;</code>
     */
    M_FIFO_ch1(6, 6),
    /**
     * <code>M_SOUTH_ch0 = 7;</code>
     */
    M_SOUTH_ch0(7, 7),
    /**
     * <code>M_SOUTH_ch1 = 8;</code>
     */
    M_SOUTH_ch1(8, 8),
    /**
     * <code>M_SOUTH_ch2 = 9;</code>
     */
    M_SOUTH_ch2(9, 9),
    /**
     * <code>M_SOUTH_ch3 = 10;</code>
     */
    M_SOUTH_ch3(10, 10),
    /**
     * <code>M_WEST_ch0 = 11;</code>
     */
    M_WEST_ch0(11, 11),
    /**
     * <code>M_WEST_ch1 = 12;</code>
     */
    M_WEST_ch1(12, 12),
    /**
     * <code>M_WEST_ch2 = 13;</code>
     */
    M_WEST_ch2(13, 13),
    /**
     * <code>M_WEST_ch3 = 14;</code>
     */
    M_WEST_ch3(14, 14),
    /**
     * <code>M_NORTH_ch0 = 15;</code>
     */
    M_NORTH_ch0(15, 15),
    /**
     * <code>M_NORTH_ch1 = 16;</code>
     */
    M_NORTH_ch1(16, 16),
    /**
     * <code>M_NORTH_ch2 = 17;</code>
     */
    M_NORTH_ch2(17, 17),
    /**
     * <code>M_NORTH_ch3 = 18;</code>
     */
    M_NORTH_ch3(18, 18),
    /**
     * <code>M_NORTH_ch4 = 19;</code>
     */
    M_NORTH_ch4(19, 19),
    /**
     * <code>M_NORTH_ch5 = 20;</code>
     */
    M_NORTH_ch5(20, 20),
    /**
     * <code>M_EAST_ch0 = 21;</code>
     */
    M_EAST_ch0(21, 21),
    /**
     * <code>M_EAST_ch1 = 22;</code>
     */
    M_EAST_ch1(22, 22),
    /**
     * <code>M_EAST_ch2 = 23;</code>
     */
    M_EAST_ch2(23, 23),
    /**
     * <code>M_EAST_ch3 = 24;</code>
     */
    M_EAST_ch3(24, 24),
    ;

    /**
     * <code>M_ME_OUT_ch0 = 0;</code>
     */
    public static final int M_ME_OUT_ch0_VALUE = 0;
    /**
     * <code>M_ME_OUT_ch1 = 1;</code>
     */
    public static final int M_ME_OUT_ch1_VALUE = 1;
    /**
     * <code>M_S2MM_DMA_ch0 = 2;</code>
     */
    public static final int M_S2MM_DMA_ch0_VALUE = 2;
    /**
     * <code>M_S2MM_DMA_ch1 = 3;</code>
     */
    public static final int M_S2MM_DMA_ch1_VALUE = 3;
    /**
     * <code>M_TILE_CTRL = 4;</code>
     */
    public static final int M_TILE_CTRL_VALUE = 4;
    /**
     * <code>M_FIFO_ch0 = 5;</code>
     */
    public static final int M_FIFO_ch0_VALUE = 5;
    /**
     * <code>M_FIFO_ch1 = 6;</code>
     */
    public static final int M_FIFO_ch1_VALUE = 6;
    /**
     * <code>M_SOUTH_ch0 = 7;</code>
     */
    public static final int M_SOUTH_ch0_VALUE = 7;
    /**
     * <code>M_SOUTH_ch1 = 8;</code>
     */
    public static final int M_SOUTH_ch1_VALUE = 8;
    /**
     * <code>M_SOUTH_ch2 = 9;</code>
     */
    public static final int M_SOUTH_ch2_VALUE = 9;
    /**
     * <code>M_SOUTH_ch3 = 10;</code>
     */
    public static final int M_SOUTH_ch3_VALUE = 10;
    /**
     * <code>M_WEST_ch0 = 11;</code>
     */
    public static final int M_WEST_ch0_VALUE = 11;
    /**
     * <code>M_WEST_ch1 = 12;</code>
     */
    public static final int M_WEST_ch1_VALUE = 12;
    /**
     * <code>M_WEST_ch2 = 13;</code>
     */
    public static final int M_WEST_ch2_VALUE = 13;
    /**
     * <code>M_WEST_ch3 = 14;</code>
     */
    public static final int M_WEST_ch3_VALUE = 14;
    /**
     * <code>M_NORTH_ch0 = 15;</code>
     */
    public static final int M_NORTH_ch0_VALUE = 15;
    /**
     * <code>M_NORTH_ch1 = 16;</code>
     */
    public static final int M_NORTH_ch1_VALUE = 16;
    /**
     * <code>M_NORTH_ch2 = 17;</code>
     */
    public static final int M_NORTH_ch2_VALUE = 17;
    /**
     * <code>M_NORTH_ch3 = 18;</code>
     */
    public static final int M_NORTH_ch3_VALUE = 18;
    /**
     * <code>M_NORTH_ch4 = 19;</code>
     */
    public static final int M_NORTH_ch4_VALUE = 19;
    /**
     * <code>M_NORTH_ch5 = 20;</code>
     */
    public static final int M_NORTH_ch5_VALUE = 20;
    /**
     * <code>M_EAST_ch0 = 21;</code>
     */
    public static final int M_EAST_ch0_VALUE = 21;
    /**
     * <code>M_EAST_ch1 = 22;</code>
     */
    public static final int M_EAST_ch1_VALUE = 22;
    /**
     * <code>M_EAST_ch2 = 23;</code>
     */
    public static final int M_EAST_ch2_VALUE = 23;
    /**
     * <code>M_EAST_ch3 = 24;</code>
     */
    public static final int M_EAST_ch3_VALUE = 24;

    /**
     * Returns the wire number, not the ordinal or the descriptor position; for every constant here
     * the three are equal, e.g. M_NORTH_ch0 gives 15 for each.
     */
    public final int getNumber()
    {
        return value;
    }

    /**
     * Maps a wire number to its constant through an explicit switch: forNumber(9) gives
     * M_SOUTH_ch2, while any number outside 0 to 24, such as 25 or -1, gives null, which callers
     * must handle as an unknown value.
     */
    public static ChannelType forNumber(int value)
    {
        switch (value)
        {
            case 0:
                return M_ME_OUT_ch0;
            case 1:
                return M_ME_OUT_ch1;
            case 2:
                return M_S2MM_DMA_ch0;
            case 3:
                return M_S2MM_DMA_ch1;
            case 4:
                return M_TILE_CTRL;
            case 5:
                return M_FIFO_ch0;
            case 6:
                return M_FIFO_ch1;
            case 7:
                return M_SOUTH_ch0;
            case 8:
                return M_SOUTH_ch1;
            case 9:
                return M_SOUTH_ch2;
            case 10:
                return M_SOUTH_ch3;
            case 11:
                return M_WEST_ch0;
            case 12:
                return M_WEST_ch1;
            case 13:
                return M_WEST_ch2;
            case 14:
                return M_WEST_ch3;
            case 15:
                return M_NORTH_ch0;
            case 16:
                return M_NORTH_ch1;
            case 17:
                return M_NORTH_ch2;
            case 18:
                return M_NORTH_ch3;
            case 19:
                return M_NORTH_ch4;
            case 20:
                return M_NORTH_ch5;
            case 21:
                return M_EAST_ch0;
            case 22:
                return M_EAST_ch1;
            case 23:
                return M_EAST_ch2;
            case 24:
                return M_EAST_ch3;
            default:
                return null;
        }
    }

    /**
     * Exposes the single shared map; each lookup through it ends in forNumber, so unknown numbers
     * yield null here too.
     */
    public static EnumLiteMap
    internalGetValueMap()
    {
        return internalValueMap;
    }

    /**
     * Created once when the enum class initializes, after all constants exist, and shared by every
     * caller of internalGetValueMap.
     */
    private static EnumLiteMap internalValueMap =
            new ChannelTypeValueMap();

    /**
     * Looks up the descriptor value by the stored index, not by the wire number, so M_WEST_ch1
     * takes entry 12 of getDescriptor().getValues(); this stays right only while the constants
     * keep the descriptor's order.
     */
    public final EnumValueDescriptor
    getValueDescriptor()
    {
        return getDescriptor().getValues().get(index);
    }

    public final EnumDescriptor
    getDescriptorForType()
    {
        return getDescriptor();
    }

    /**
     * Takes the enum type at position 1 of the file descriptor returned by ME.getDescriptor();
     * that position must match where this enum is declared in the file, or every descriptor-based
     * method here reads another enum's values.
     */
    public static final EnumDescriptor
    getDescriptor()
    {
        return ME.getDescriptor().getEnumTypes().get(1);
    }

    /**
     * Cached once because values() allocates a fresh array on every call; valueOf indexes it by
     * descriptor position, which works only while the constants are declared in descriptor order.
     */
    private static final ChannelType[] VALUES = values();

    public static ChannelType valueOf(
            EnumValueDescriptor desc)
    {
        // Rejects a value descriptor from any other enum type with IllegalArgumentException, since
        // its index would pick an unrelated constant out of VALUES.
        if (desc.getType() != getDescriptor())
        {
            throw new IllegalArgumentException(
                    "EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
    }

    /**
     * Position of this constant among the descriptor's values, read only by getValueDescriptor.
     */
    private final int index;
    /**
     * Wire number returned by getNumber; equal to index for every constant declared here.
     */
    private final int value;

    private ChannelType(int index, int value)
    {
        this.index = index;
        this.value = value;
    }
}
