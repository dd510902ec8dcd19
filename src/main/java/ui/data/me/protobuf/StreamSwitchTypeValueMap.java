/*
 * Maps a wire number to a StreamSwitchType through forNumber, giving null for anything other than
 * 0 or 1.
 */
package ui.data.me.protobuf;

class StreamSwitchTypeValueMap implements com.google.protobuf.Internal.EnumLiteMap<StreamSwitchType> {
    public StreamSwitchType getByNumber(int number) {
      return StreamSwitchType.forNumber(number);
    }

    @Override
    public StreamSwitchType findValueByNumber(int number) {
      return getByNumber(number);
    }
  }
