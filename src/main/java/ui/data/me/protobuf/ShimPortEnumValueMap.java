package ui.data.me.protobuf;

/**
 * Adapter so protobuf can map wire numbers to ShimPortEnum; unknown numbers give null.
 */
class ShimPortEnumValueMap implements
		com.google.protobuf.Internal.EnumLiteMap<ShimPortEnum> {
	public ShimPortEnum getByNumber(int number) {
		return ShimPortEnum.forNumber(number);
	}

	@Override
	public ShimPortEnum findValueByNumber(int number) {
		return getByNumber(number);
	}
}
