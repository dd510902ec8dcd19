/*
 * Gives wire numbers to the shim ports: a tile-control port, two FIFO channels, then six south,
 * four west, six north and four east channels, numbered 0 through 22 with no gaps. forNumber maps
 * a number back to its entry, and the value map wraps forNumber for protobuf lookups. The
 * descriptor methods tie each entry to the fourth enum type in ME's file descriptor. For every
 * entry the index (its position) equals the value (its wire number), yet getValueDescriptor uses
 * the index and getNumber uses the value.
 */
package ui.data.me.protobuf;

public enum ShimPortEnum implements com.google.protobuf.ProtocolMessageEnum {
	/**
	 * <code>M_SHIM_TILE_CTRL = 0;</code>
	 */
	M_SHIM_TILE_CTRL(0, 0),
	/**
	 * <code>M_SHIM_FIFO_ch0 = 1;</code>
	 */
	M_SHIM_FIFO_ch0(1, 1),
	/**
	 * <code>M_SHIM_FIFO_ch1 = 2;</code>
	 */
	M_SHIM_FIFO_ch1(2, 2),
	/**
	 * <code>M_SHIM_SOUTH_ch0 = 3;</code>
	 */
	M_SHIM_SOUTH_ch0(3, 3), M_SHIM_SOUTH_ch1(4, 4), M_SHIM_SOUTH_ch2(5, 5), M_SHIM_SOUTH_ch3(
			6, 6), M_SHIM_SOUTH_ch4(7, 7), M_SHIM_SOUTH_ch5(8, 8),
	/**
	 * <code>M_SHIM_WEST_ch0 = 9;</code>
	 */
	M_SHIM_WEST_ch0(9, 9), M_SHIM_WEST_ch1(10, 10), M_SHIM_WEST_ch2(11, 11), M_SHIM_WEST_ch3(
			12, 12),
	/**
	 * <code>M_SHIM_NORTH_ch0 = 13;</code>
	 */
	M_SHIM_NORTH_ch0(13, 13), M_SHIM_NORTH_ch1(14, 14), M_SHIM_NORTH_ch2(15,
			15), M_SHIM_NORTH_ch3(16, 16), M_SHIM_NORTH_ch4(17, 17), M_SHIM_NORTH_ch5(
			18, 18),
	/**
	 * <code>M_SHIM_EAST_ch0 = 19;</code>
	 */
	M_SHIM_EAST_ch0(19, 19), M_SHIM_EAST_ch1(20, 20), M_SHIM_EAST_ch2(21, 21), M_SHIM_EAST_ch3(
			22, 22),;

	/**
	 * <code>M_SHIM_TILE_CTRL = 0;</code>
	 */
	public static final int M_SHIM_TILE_CTRL_VALUE = 0;
	/**
	 * <code>M_SHIM_FIFO_ch0 = 1;</code>
	 */
	public static final int M_SHIM_FIFO_ch0_VALUE = 1;
	/**
	 * <code>M_SHIM_FIFO_ch1 = 2;</code>
	 */
	public static final int M_SHIM_FIFO_ch1_VALUE = 2;
	/**
	 * <code>M_SHIM_SOUTH_ch0 = 3;</code>
	 */
	public static final int M_SHIM_SOUTH_ch0_VALUE = 3;
	public static final int M_SHIM_SOUTH_ch1_VALUE = 4;
	public static final int M_SHIM_SOUTH_ch2_VALUE = 5;
	public static final int M_SHIM_SOUTH_ch3_VALUE = 6;
	public static final int M_SHIM_SOUTH_ch4_VALUE = 7;
	public static final int M_SHIM_SOUTH_ch5_VALUE = 8;
	/**
	 * <code>M_SHIM_WEST_ch0 = 9;</code>
	 */
	public static final int M_SHIM_WEST_ch0_VALUE = 9;
	public static final int M_SHIM_WEST_ch1_VALUE = 10;
	public static final int M_SHIM_WEST_ch2_VALUE = 11;
	public static final int M_SHIM_WEST_ch3_VALUE = 12;
	/**
	 * <code>M_SHIM_NORTH_ch0 = 13;</code>
	 */
	public static final int M_SHIM_NORTH_ch0_VALUE = 13;
	public static final int M_SHIM_NORTH_ch1_VALUE = 14;
	public static final int M_SHIM_NORTH_ch2_VALUE = 15;
	public static final int M_SHIM_NORTH_ch3_VALUE = 16;
	public static final int M_SHIM_NORTH_ch4_VALUE = 17;
	public static final int M_SHIM_NORTH_ch5_VALUE = 18;
	/**
	 * <code>M_SHIM_EAST_ch0 = 19;</code>
	 */
	public static final int M_SHIM_EAST_ch0_VALUE = 19;
	public static final int M_SHIM_EAST_ch1_VALUE = 20;
	public static final int M_SHIM_EAST_ch2_VALUE = 21;
	public static final int M_SHIM_EAST_ch3_VALUE = 22;

	/**
	 * Returns the wire number, not the position in declaration order.
	 */
	public final int getNumber() {
		return value;
	}

	/**
	 * @param value
	 *            The numeric wire value of the corresponding enum entry.
	 * @return The enum associated with the given numeric wire value.
	 */
	public static ShimPortEnum forNumber(int value) {
		// Unknown numbers such as 23 or -1 give null instead of throwing, so callers must check
		// for null.
		switch (value) {
		case 0:
			return M_SHIM_TILE_CTRL;
		case 1:
			return M_SHIM_FIFO_ch0;
		case 2:
			return M_SHIM_FIFO_ch1;
		case 3:
			return M_SHIM_SOUTH_ch0;
		case 4:
			return M_SHIM_SOUTH_ch1;
		case 5:
			return M_SHIM_SOUTH_ch2;
		case 6:
			return M_SHIM_SOUTH_ch3;
		case 7:
			return M_SHIM_SOUTH_ch4;
		case 8:
			return M_SHIM_SOUTH_ch5;
		case 9:
			return M_SHIM_WEST_ch0;
		case 10:
			return M_SHIM_WEST_ch1;
		case 11:
			return M_SHIM_WEST_ch2;
		case 12:
			return M_SHIM_WEST_ch3;
		case 13:
			return M_SHIM_NORTH_ch0;
		case 14:
			return M_SHIM_NORTH_ch1;
		case 15:
			return M_SHIM_NORTH_ch2;
		case 16:
			return M_SHIM_NORTH_ch3;
		case 17:
			return M_SHIM_NORTH_ch4;
		case 18:
			return M_SHIM_NORTH_ch5;
		case 19:
			return M_SHIM_EAST_ch0;
		case 20:
			return M_SHIM_EAST_ch1;
		case 21:
			return M_SHIM_EAST_ch2;
		case 22:
			return M_SHIM_EAST_ch3;
		default:
			return null;
		}
	}

	public static com.google.protobuf.Internal.EnumLiteMap<ShimPortEnum> internalGetValueMap() {
		return internalValueMap;
	}

	/**
	 * The shared lookup object returned by internalGetValueMap. It calls forNumber, so it also
	 * yields null for unknown numbers.
	 */
	private static com.google.protobuf.Internal.EnumLiteMap<ShimPortEnum> internalValueMap = new ShimPortEnumValueMap();

	public final com.google.protobuf.Descriptors.EnumValueDescriptor getValueDescriptor() {
		// Picks the descriptor value by declaration position, so the order of the entries must
		// match the order of values in the descriptor.
		return getDescriptor().getValues().get(index);
	}

	public final com.google.protobuf.Descriptors.EnumDescriptor getDescriptorForType() {
		return getDescriptor();
	}

	public static final com.google.protobuf.Descriptors.EnumDescriptor getDescriptor() {
		// Position 3 picks this enum from ME's top-level enum types. If enums are added there or
		// reordered, this index must change with them.
		return ME.getDescriptor().getEnumTypes().get(3);
	}

	/**
	 * values() returns a new copy on each call, so the array is built once here and reused by
	 * valueOf.
	 */
	private static final ShimPortEnum[] VALUES = values();

	public static ShimPortEnum valueOf(
			com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
		// Compared by identity, so a value descriptor from any other enum type is rejected before
		// its index is used.
		if (desc.getType() != getDescriptor()) {
			throw new java.lang.IllegalArgumentException(
					"EnumValueDescriptor is not for this type.");
		}
		return VALUES[desc.getIndex()];
	}

	private final int index;
	private final int value;

	private ShimPortEnum(int index, int value) {
		this.index = index;
		this.value = value;
	}
}
