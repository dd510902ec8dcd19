package ui.data.me.protobuf;

/**
 * Looks up {@link StreamPortType} entries by their wire value.
 */
class StreamPortTypeMap implements com.google.protobuf.Internal
        .EnumLiteMap<StreamPortType> {

    /**
     * Same null result for unknown numbers as StreamPortType.forNumber.
     */
    public StreamPortType forNumber(int number) {
        return StreamPortType.forNumber(number);
    }

    @Override
    public StreamPortType findValueByNumber(int number) {
        return forNumber(number);
    }
}
