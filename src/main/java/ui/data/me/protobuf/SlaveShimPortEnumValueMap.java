/*
 * Maps a wire number to a SlaveShimPortEnum through forNumber, giving null for numbers outside 0
 * to 23.
 */
package ui.data.me.protobuf;

class SlaveShimPortEnumValueMap implements com.google.protobuf.Internal.EnumLiteMap<SlaveShimPortEnum> {
    public SlaveShimPortEnum getByNumber(int number) {
      return SlaveShimPortEnum.forNumber(number);
    }

    @Override
    public SlaveShimPortEnum findValueByNumber(int number) {
      return getByNumber(number);
    }
  }
