package ui.data.reports.rda;

/**
 * Order in which entries are sorted: by clock or by port.
 */
public enum BaseSegmentTreePanel
	implements com.google.protobuf.ProtocolMessageEnum {
	/**
	 * The numbers in parentheses are the stored wire values; changing one misreads data already
	 * written with the old number.
	 */
	SORT_BY_CLOCK(0),
	SORT_BY_PORT(1);

	/**
	 * Must equal the constructor arguments above, since forNumber switches on literal numbers.
	 */
	public static final int SORT_BY_CLOCK_VALUE = 0;
	public static final int SORT_BY_PORT_VALUE = 1;

	public final int getNumber() {
		return value;
	}

	/**
	 * @param value The numeric wire value of the corresponding enum entry.
	 * @return The enum associated with the given numeric wire value.
	 */
	public static BaseSegmentTreePanel valueOf(int value) {
		// Unlike Enum.valueOf(String), this never throws; an unknown number gives null.
		return forNumber(value);
	}

	/**
	 * @param value The numeric wire value of the corresponding enum entry.
	 * @return The enum associated with the given numeric wire value, or null if there is none.
	 */
	public static BaseSegmentTreePanel forNumber(int value) {
		// For example 1 gives SORT_BY_PORT, while 2 or -1 gives null.
		switch (value) {
			case 0:
				return SORT_BY_CLOCK;
			case 1:
				return SORT_BY_PORT;
			default:
				return null;
		}
	}

	public static com.google.protobuf.Internal.EnumLiteMap
	internalGetValueMap() {
		return internalValueMap;
	}

	private static final com.google.protobuf.Internal.EnumLiteMap internalValueMap =
		new Dumper();

	public final com.google.protobuf.Descriptors.EnumValueDescriptor
	getValueDescriptor() {
		// Assumes the constants are declared in the same order as the descriptor's values;
		// reordering them pairs each constant with the wrong descriptor.
		return getDescriptor().getValues().get(ordinal());
	}

	public final com.google.protobuf.Descriptors.EnumDescriptor
	getDescriptorForType() {
		return getDescriptor();
	}

	public static final com.google.protobuf.Descriptors.EnumDescriptor
	getDescriptor() {
		// This enum must stay the first enum type in Parameter2's descriptor, or index 0 picks a
		// different enum.
		return TimingReportsProto.dataSheetParamsDescriptor.getEnumTypes().get(0);
	}

	/**
	 * Cached once because values() returns a fresh array on every call.
	 */
	private static final BaseSegmentTreePanel[] VALUES = values();

	public static BaseSegmentTreePanel valueOf(
		com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
		// Rejects descriptors of other enum types, whose indexes would not line up with VALUES.
		if (desc.getType() != getDescriptor()) {
			throw new java.lang.IllegalArgumentException(
				"EnumValueDescriptor is not for this type.");
		}
		// getIndex() is the declaration position, e.g. 1 for SORT_BY_PORT.
		return VALUES[desc.getIndex()];
	}

	private final int value;

	private BaseSegmentTreePanel(int value) {
		this.value = value;
	}
}
