/*
 * Defines sixteen tile-element kinds as a protobuf enum. Each constant carries a descriptor index
 * and a wire number, and the two are equal for every constant. forNumber turns wire numbers into
 * constants, and the value map relies on it. Reflection metadata comes from the first enum type of
 * the ME file descriptor, and valueOf(desc) maps a descriptor entry back to a constant by its
 * index.
 */
package ui.data.me.protobuf;

public enum MeTileType implements com.google.protobuf.ProtocolMessageEnum {
  /**
   * <code>ME_TILE = 0;</code>
   */
  ME_TILE(0, 0),
  /**
   * <code>ME_SHIM_TILE = 1;</code>
   */
  ME_SHIM_TILE(1, 1),
  /**
   * <code>ME_CORE = 2;</code>
   */
  ME_CORE(2, 2),
  /**
   * <code>ME_BANK = 3;</code>
   */
  ME_BANK(3, 3),
  /**
   * <code>ME_LOCK = 4;</code>
   */
  ME_LOCK(4, 4),
  /**
   * <code>ME_DMA = 5;</code>
   */
  ME_DMA(5, 5),
  /**
   * <code>ME_FIFO = 6;</code>
   */
  ME_FIFO(6, 6),
  /**
   * <code>ME_SWITCH = 7;</code>
   */
  ME_SWITCH(7, 7),
  /**
   * <code>ME_MASTER_PORT = 8;</code>
   */
  ME_MASTER_PORT(8, 8),
  /**
   * <code>ME_SLAVE_PORT = 9;</code>
   */
  ME_SLAVE_PORT(9, 9),
  /**
   * <code>ME_SHIM_MASTER_PORT = 10;</code>
   */
  ME_SHIM_MASTER_PORT(10, 10),
  /**
   * <code>ME_SHIM_SLAVE_PORT = 11;</code>
   */
  ME_SHIM_SLAVE_PORT(11, 11),
  /**
   * <code>ME_MASTER_CHANNEL = 12;</code>
   */
  ME_MASTER_CHANNEL(12, 12),
  /**
   * <code>ME_SLAVE_CHANNEL = 13;</code>
   */
  ME_SLAVE_CHANNEL(13, 13),
  /**
   * <code>ME_SHIM_MASTER_CHANNEL = 14;</code>
   */
  ME_SHIM_MASTER_CHANNEL(14, 14),
  /**
   * <code>ME_SHIM_SLAVE_CHANNEL = 15;</code>
   */
  ME_SHIM_SLAVE_CHANNEL(15, 15),
  ;

  /**
   * <code>ME_TILE = 0;</code>
   */
  public static final int ME_TILE_VALUE = 0;
  /**
   * <code>ME_SHIM_TILE = 1;</code>
   */
  public static final int ME_SHIM_TILE_VALUE = 1;
  /**
   * <code>ME_CORE = 2;</code>
   */
  public static final int ME_CORE_VALUE = 2;
  /**
   * <code>ME_BANK = 3;</code>
   */
  public static final int ME_BANK_VALUE = 3;
  /**
   * <code>ME_LOCK = 4;</code>
   */
  public static final int ME_LOCK_VALUE = 4;
  /**
   * <code>ME_DMA = 5;</code>
   */
  public static final int ME_DMA_VALUE = 5;
  /**
   * <code>ME_FIFO = 6;</code>
   */
  public static final int ME_FIFO_VALUE = 6;
  /**
   * <code>ME_SWITCH = 7;</code>
   */
  public static final int ME_SWITCH_VALUE = 7;
  /**
   * <code>ME_MASTER_PORT = 8;</code>
   */
  public static final int ME_MASTER_PORT_VALUE = 8;
  /**
   * <code>ME_SLAVE_PORT = 9;</code>
   */
  public static final int ME_SLAVE_PORT_VALUE = 9;
  /**
   * <code>ME_SHIM_MASTER_PORT = 10;</code>
   */
  public static final int ME_SHIM_MASTER_PORT_VALUE = 10;
  /**
   * <code>ME_SHIM_SLAVE_PORT = 11;</code>
   */
  public static final int ME_SHIM_SLAVE_PORT_VALUE = 11;
  /**
   * <code>ME_MASTER_CHANNEL = 12;</code>
   */
  public static final int ME_MASTER_CHANNEL_VALUE = 12;
  /**
   * <code>ME_SLAVE_CHANNEL = 13;</code>
   */
  public static final int ME_SLAVE_CHANNEL_VALUE = 13;
  /**
   * <code>ME_SHIM_MASTER_CHANNEL = 14;</code>
   */
  public static final int ME_SHIM_MASTER_CHANNEL_VALUE = 14;
  /**
   * <code>ME_SHIM_SLAVE_CHANNEL = 15;</code>
   */
  public static final int ME_SHIM_SLAVE_CHANNEL_VALUE = 15;


  /**
   * Returns the wire number, not the ordinal or descriptor index; for example ME_DMA gives 5.
   */
  public final int getNumber() {
    return value;
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static MeTileType forNumber(int value) {
    // Only 0 to 15 map to a constant; any other number, such as 16 or -1, yields null rather than
    // an exception, so callers must check for it.
    switch (value) {
      case 0: return ME_TILE;
      case 1: return ME_SHIM_TILE;
      case 2: return ME_CORE;
      case 3: return ME_BANK;
      case 4: return ME_LOCK;
      case 5: return ME_DMA;
      case 6: return ME_FIFO;
      case 7: return ME_SWITCH;
      case 8: return ME_MASTER_PORT;
      case 9: return ME_SLAVE_PORT;
      case 10: return ME_SHIM_MASTER_PORT;
      case 11: return ME_SHIM_SLAVE_PORT;
      case 12: return ME_MASTER_CHANNEL;
      case 13: return ME_SLAVE_CHANNEL;
      case 14: return ME_SHIM_MASTER_CHANNEL;
      case 15: return ME_SHIM_SLAVE_CHANNEL;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<MeTileType>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * This lookup object is handed to protobuf runtime code and resolves numbers through forNumber,
   * so its results always match that method.
   */
  private static com.google.protobuf.Internal.EnumLiteMap<
      MeTileType> internalValueMap =
        new MeTileTypeValueMap();

  public final com.google.protobuf.Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    // Looks up by index, the position in the descriptor's value list, rather than by wire number;
    // the two coincide for every constant here.
    return getDescriptor().getValues().get(index);
  }
  public final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptorForType() {
    return getDescriptor();
  }
  public static final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptor() {
    // The enum is taken by position 0 among the ME file descriptor's enum types, so it depends on
    // this enum being listed first there.
    return ui.data.me.protobuf.ME.getDescriptor().getEnumTypes().get(0);
  }

  /**
   * Cached once because values() builds a new array on every call; valueOf indexes this array
   * directly.
   */
  private static final MeTileType[] VALUES = values();

  public static MeTileType valueOf(
      com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
    // Identity comparison: a descriptor from any other enum type is rejected before its index is
    // used.
    if (desc.getType() != getDescriptor()) {
      throw new java.lang.IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    // The descriptor index selects the constant declared at that position, e.g. index 7 gives
    // ME_SWITCH.
    return VALUES[desc.getIndex()];
  }

  /**
   * Position in the descriptor's value list, used by getValueDescriptor; the wire number getNumber
   * returns is kept separately below.
   */
  private final int index;
  private final int value;

  private MeTileType(int index, int value) {
    this.index = index;
    this.value = value;
  }
}
