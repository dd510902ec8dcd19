/*
 * Gives wire numbers to the S-side shim ports: tile control at 0, two FIFO channels at 1 and 2,
 * eight south channels from 3 to 10, then four each of west, north and east, and a trace port at
 * 23. That makes 24 entries with no gaps. Because the south run is longer, the directional numbers
 * differ from those in ShimPortEnum; for example west ch0 is 11 here but 9 there. forNumber and
 * the value map turn wire numbers into entries. The descriptor methods use the fifth enum type in
 * ME's file descriptor.
 */
package ui.data.me.protobuf;

public enum SlaveShimPortEnum implements com.google.protobuf.ProtocolMessageEnum {
    /**
     * <code>S_SHIM_TILE_CTRL = 0;</code>
     */
    S_SHIM_TILE_CTRL(0, 0),
    /**
     * <code>S_SHIM_FIFO_ch0 = 1;</code>
     */
    S_SHIM_FIFO_ch0(1, 1),
    /**
     * <code>S_SHIM_FIFO_ch1 = 2;</code>
     */
    S_SHIM_FIFO_ch1(2, 2),
    /**
     * <code>S_SHIM_SOUTH_ch0 = 3;</code>
     */
    S_SHIM_SOUTH_ch0(3, 3),
    S_SHIM_SOUTH_ch1(4, 4),
    S_SHIM_SOUTH_ch2(5, 5),
    S_SHIM_SOUTH_ch3(6, 6),
    S_SHIM_SOUTH_ch4(7, 7),
    S_SHIM_SOUTH_ch5(8, 8),
    S_SHIM_SOUTH_ch6(9, 9),
    /**
     * ch7 at 10 ends the eight-entry south run, so the west channels start at 11.
     */
    S_SHIM_SOUTH_ch7(10, 10),
    /**
     * <code>S_SHIM_WEST_ch0 = 11;</code>
     */
    S_SHIM_WEST_ch0(11, 11),
    S_SHIM_WEST_ch1(12, 12),
    S_SHIM_WEST_ch2(13, 13),
    S_SHIM_WEST_ch3(14, 14),
    /**
     * <code>S_SHIM_NORTH_ch0 = 15;</code>
     */
    S_SHIM_NORTH_ch0(15, 15),
    S_SHIM_NORTH_ch1(16, 16),
    S_SHIM_NORTH_ch2(17, 17),
    S_SHIM_NORTH_ch3(18, 18),
    /**
     * <code>S_SHIM_EAST_ch0 = 19;</code>
     */
    S_SHIM_EAST_ch0(19, 19),
    S_SHIM_EAST_ch1(20, 20),
    S_SHIM_EAST_ch2(21, 21),
    S_SHIM_EAST_ch3(22, 22),
    /**
     * <code>S_SHIM_SHIM_TRACE = 23;</code>
     */
    S_SHIM_SHIM_TRACE(23, 23),
    ;

    /**
     * <code>S_SHIM_TILE_CTRL = 0;</code>
     */
    public static final int S_SHIM_TILE_CTRL_VALUE = 0;
    /**
     * <code>S_SHIM_FIFO_ch0 = 1;</code>
     */
    public static final int S_SHIM_FIFO_ch0_VALUE = 1;
    /**
     * <code>S_SHIM_FIFO_ch1 = 2;</code>
     */
    public static final int S_SHIM_FIFO_ch1_VALUE = 2;
    /**
     * <code>S_SHIM_SOUTH_ch0 = 3;</code>
     */
    public static final int S_SHIM_SOUTH_ch0_VALUE = 3;
    public static final int S_SHIM_SOUTH_ch1_VALUE = 4;
    public static final int S_SHIM_SOUTH_ch2_VALUE = 5;
    public static final int S_SHIM_SOUTH_ch3_VALUE = 6;
    public static final int S_SHIM_SOUTH_ch4_VALUE = 7;
    public static final int S_SHIM_SOUTH_ch5_VALUE = 8;
    public static final int S_SHIM_SOUTH_ch6_VALUE = 9;
    public static final int S_SHIM_SOUTH_ch7_VALUE = 10;
    /**
     * <code>S_SHIM_WEST_ch0 = 11;</code>
     */
    public static final int S_SHIM_WEST_ch0_VALUE = 11;
    public static final int S_SHIM_WEST_ch1_VALUE = 12;
    public static final int S_SHIM_WEST_ch2_VALUE = 13;
    public static final int S_SHIM_WEST_ch3_VALUE = 14;
    /**
     * <code>S_SHIM_NORTH_ch0 = 15;</code>
     */
    public static final int S_SHIM_NORTH_ch0_VALUE = 15;
    public static final int S_SHIM_NORTH_ch1_VALUE = 16;
    public static final int S_SHIM_NORTH_ch2_VALUE = 17;
    public static final int S_SHIM_NORTH_ch3_VALUE = 18;
    /**
     * <code>S_SHIM_EAST_ch0 = 19;</code>
     */
    public static final int S_SHIM_EAST_ch0_VALUE = 19;
    public static final int S_SHIM_EAST_ch1_VALUE = 20;
    public static final int S_SHIM_EAST_ch2_VALUE = 21;
    public static final int S_SHIM_EAST_ch3_VALUE = 22;
    /**
     * <code>S_SHIM_SHIM_TRACE = 23;</code>
     */
    public static final int S_SHIM_SHIM_TRACE_VALUE = 23;


    /**
     * The wire number, which differs from the ShimPortEnum entry of the same name for every entry
     * after the south run.
     */
    public final int getNumber() {
      return value;
    }

    public static SlaveShimPortEnum forNumber(int value) {
      // Covers exactly 0 to 23. Any other number, for example 24 or -1, falls to the default and
      // gives null.
      switch (value) {
        case 0: return S_SHIM_TILE_CTRL;
        case 1: return S_SHIM_FIFO_ch0;
        case 2: return S_SHIM_FIFO_ch1;
        case 3: return S_SHIM_SOUTH_ch0;
        case 4: return S_SHIM_SOUTH_ch1;
        case 5: return S_SHIM_SOUTH_ch2;
        case 6: return S_SHIM_SOUTH_ch3;
        case 7: return S_SHIM_SOUTH_ch4;
        case 8: return S_SHIM_SOUTH_ch5;
        case 9: return S_SHIM_SOUTH_ch6;
        case 10: return S_SHIM_SOUTH_ch7;
        case 11: return S_SHIM_WEST_ch0;
        case 12: return S_SHIM_WEST_ch1;
        case 13: return S_SHIM_WEST_ch2;
        case 14: return S_SHIM_WEST_ch3;
        case 15: return S_SHIM_NORTH_ch0;
        case 16: return S_SHIM_NORTH_ch1;
        case 17: return S_SHIM_NORTH_ch2;
        case 18: return S_SHIM_NORTH_ch3;
        case 19: return S_SHIM_EAST_ch0;
        case 20: return S_SHIM_EAST_ch1;
        case 21: return S_SHIM_EAST_ch2;
        case 22: return S_SHIM_EAST_ch3;
        case 23: return S_SHIM_SHIM_TRACE;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<SlaveShimPortEnum>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Returned by internalGetValueMap. It delegates to forNumber, so unknown numbers give null
     * here as well.
     */
    private static com.google.protobuf.Internal.EnumLiteMap<SlaveShimPortEnum>
        internalValueMap = new SlaveShimPortEnumValueMap();

    public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // Looks up by declaration position, so the entries must stay in the same order as the values
      // in the descriptor.
      return getDescriptor().getValues().get(index);
    }
    public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
      // Position 4 picks this enum from ME's top-level enum types, and it must follow any
      // reordering there.
      return ME.getDescriptor().getEnumTypes().get(4);
    }

    /**
     * Built once, because values() copies the array on every call.
     */
    private static final SlaveShimPortEnum[] VALUES = values();

    public static SlaveShimPortEnum valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
      // An identity check, so a value descriptor from another enum is rejected before it can index
      // VALUES.
      if (desc.getType() != getDescriptor()) {
        throw new java.lang.IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // Once the type check has passed, the descriptor index is a declaration position from 0 to
      // 23, so it falls within VALUES.
      return VALUES[desc.getIndex()];
    }

    /**
     * The position in declaration order, used only for descriptor lookups. For every entry of this
     * enum it equals the wire number.
     */
    private final int index;
    private final int value;

    private SlaveShimPortEnum(int index, int value) {
      this.index = index;
      this.value = value;
    }
  }
