/*
 * Finds EndpointType entries by wire number, returning whatever EndpointType.forNumber returns,
 * including for unknown numbers.
 */
package ui.data.me.protobuf;

class EndpointTypeValueMap implements
		com.google.protobuf.Internal.EnumLiteMap<EndpointType> {
	public EndpointType getByNumber(int number) {
		return EndpointType.forNumber(number);
	}

	@Override
	public EndpointType findValueByNumber(int number) {
		return getByNumber(number);
	}
}
