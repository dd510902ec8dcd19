/*
 * Adapts MeTileType to protobuf's EnumLiteMap, resolving every number through forNumber, so
 * unknown numbers give null.
 */
package ui.data.me.protobuf;

class MeTileTypeValueMap implements com.google.protobuf.Internal.EnumLiteMap {
    public MeTileType findByNumber(int number) {
        return MeTileType.forNumber(number);
    }

    @Override
    public com.google.protobuf.Internal.EnumLite findValueByNumber(int number) {
        return findByNumber(number);
    }
}
