/*
 * Enum of the four menu item kinds, numbered 1 to 4, for use with the protobuf runtime. Numbers
 * become constants only through the switch in forNumber, which valueOf(int) and the lookup map
 * both call. Descriptor lookups go through the first enum type of the item message.
 * valueOf(descriptor) reads the cached VALUES array by index, so the order of the constants must
 * match the order of the descriptor's values.
 */
package ui.views.waveform.executive.protobuf;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum WVMenu$WVMenuItemMessage$Type implements ProtocolMessageEnum {
  Standard(1),
  Checkable(2),
  Color(3),
  Separator(4),
  ;
  public static final int Standard_VALUE = 1;
  public static final int Checkable_VALUE = 2;
  public static final int Color_VALUE = 3;
  public static final int Separator_VALUE = 4;

  public final int getNumber() {
    return value;
  }

  /**
   * Same as forNumber, so an unknown number gives null instead of throwing as Enum.valueOf(String)
   * does.
   */
  public static WVMenu$WVMenuItemMessage$Type valueOf(int value) {
    return forNumber(value);
  }

  /**
   * For example, 3 gives Color, while 0 or 5 fall to the default branch and give null, which
   * callers must handle.
   */
  public static WVMenu$WVMenuItemMessage$Type forNumber(int value) {
    switch (value) {
      case 1:
        return Standard;
      case 2:
        return Checkable;
      case 3:
        return Color;
      case 4:
        return Separator;
      default:
        return null;
    }
  }

  public static Internal.EnumLiteMap<WVMenu$WVMenuItemMessage$Type>
      internalGetValueMap() {
    return internalValueMap;
  }

  /**
   * The protobuf runtime uses this map to turn numbers into constants, so its result for an
   * unknown number is also null.
   */
  private static final Internal.EnumLiteMap<
      WVMenu$WVMenuItemMessage$Type> internalValueMap =
          new Internal.EnumLiteMap<WVMenu$WVMenuItemMessage$Type>() {
            public WVMenu$WVMenuItemMessage$Type findValueByNumber(int number) {
              return WVMenu$WVMenuItemMessage$Type.forNumber(number);
            }
          };

  public final Descriptors.EnumValueDescriptor getValueDescriptor() {
    // Uses ordinal(), so the constants must be declared in the same order as the descriptor's
    // values.
    return getDescriptor().getValues().get(ordinal());
  }

  public final Descriptors.EnumDescriptor getDescriptorForType() {
    return getDescriptor();
  }

  public static final Descriptors.EnumDescriptor getDescriptor() {
    return WVMenu$WVMenuItemMessage.getDescriptor().getEnumTypes().get(0);
  }

  /**
   * Built once, so the descriptor lookup does not copy values() on every call.
   */
  private static final WVMenu$WVMenuItemMessage$Type[] VALUES = values();

  public static WVMenu$WVMenuItemMessage$Type valueOf(
      Descriptors.EnumValueDescriptor desc) {
    // Compares by identity, so a descriptor from any other enum type is rejected.
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
    }
    // For example, a descriptor at index 1 gives Checkable.
    return VALUES[desc.getIndex()];
  }

  private final int value;

  WVMenu$WVMenuItemMessage$Type(int value) {
    this.value = value;
  }
}
