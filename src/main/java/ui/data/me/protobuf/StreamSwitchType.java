/*
 * Gives wire numbers to the two stream switch kinds, 0 and 1. forNumber maps a number back to its
 * entry, and the value map wraps it for protobuf lookups. The descriptor methods use the sixth
 * enum type in ME's file descriptor, and index and value are equal for both entries.
 */
package ui.data.me.protobuf;

public enum StreamSwitchType implements com.google.protobuf.ProtocolMessageEnum {
    /**
     * <code>ME_STREAM_SWITCH = 0;</code>
     */
    ME_STREAM_SWITCH(0, 0),
    /**
     * <code>SHIM_STREAM_SWITCH = 1;</code>
     */
    SHIM_STREAM_SWITCH(1, 1),
    ;

    /**
     * <code>ME_STREAM_SWITCH = 0;</code>
     */
    public static final int ME_STREAM_SWITCH_VALUE = 0;
    /**
     * <code>SHIM_STREAM_SWITCH = 1;</code>
     */
    public static final int SHIM_STREAM_SWITCH_VALUE = 1;


    public final int getNumber() {
      return value;
    }

    public static StreamSwitchType forNumber(int value) {
      // Only 0 and 1 are known. Any other number, such as 2, gives null.
      switch (value) {
        case 0: return ME_STREAM_SWITCH;
        case 1: return SHIM_STREAM_SWITCH;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<StreamSwitchType>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static com.google.protobuf.Internal.EnumLiteMap<StreamSwitchType>
        internalValueMap = new StreamSwitchTypeValueMap();

    public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      return getDescriptor().getValues().get(index);
    }
    public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
      // Position 5 picks this enum from ME's top-level enum types, and it must change if enums
      // there are reordered.
      return ME.getDescriptor().getEnumTypes().get(5);
    }

    private static final StreamSwitchType[] VALUES = values();

    public static StreamSwitchType valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
      // An identity check, so a value descriptor from any other enum type is rejected with
      // IllegalArgumentException.
      if (desc.getType() != getDescriptor()) {
        throw new java.lang.IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      return VALUES[desc.getIndex()];
    }

    private final int index;
    private final int value;

    private StreamSwitchType(int index, int value) {
      this.index = index;
      this.value = value;
    }
  }
