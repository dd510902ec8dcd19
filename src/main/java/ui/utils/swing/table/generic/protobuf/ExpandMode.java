/*
 * Maps tree expansion states to the protobuf numbers 100, 200 and 300 and back, bound to the enum
 * type at index 3 of the HGenericTreeTableData descriptor. Numbers resolve through lookupByNumber,
 * both directly and through ExpandPolicyMap. Descriptors resolve through the cached VALUES array
 * by index.
 */
package ui.utils.swing.table.generic.protobuf;

/**
 * Enumerated expansion states for tree nodes.
 */
public enum ExpandMode
    implements com.google.protobuf.ProtocolMessageEnum {
  /**
   * Collapse all tree nodes.
   */
  COLLAPSE_ALL(100),
  /**
   * Expand tree nodes at level 1.
   */
  EXPAND_FIRST_LEVEL(200),
  /**
   * Expand all tree nodes.
   */
  EXPAND_ALL(300),
  ;

  public static final int COLLAPSE_ALL_VALUE = 100;
  public static final int EXPAND_FIRST_LEVEL_VALUE = 200;
  public static final int EXPAND_ALL_VALUE = 300;


  public final int getNumber() { return value; }

  public static ExpandMode forNumber(int value) {
    return lookupByNumber(value);
  }

  /**
   * Any number other than the three constants returns null.
   */
  public static ExpandMode lookupByNumber(int number) {
    switch (number) {
      case COLLAPSE_ALL_VALUE:
        return COLLAPSE_ALL;
      case EXPAND_FIRST_LEVEL_VALUE:
        return EXPAND_FIRST_LEVEL;
      case EXPAND_ALL_VALUE:
        return EXPAND_ALL;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap
      internalValueMap = new ExpandPolicyMap();

  public final com.google.protobuf.Descriptors.EnumValueDescriptor
  getValueDescriptor() {
    // Relies on the constants being declared in the same order as the descriptor's values.
    return getDescriptor().getValues().get(ordinal());
  }
  public final com.google.protobuf.Descriptors.EnumDescriptor
  getDescriptorForType() {
    return getDescriptor();
  }
  public static final com.google.protobuf.Descriptors.EnumDescriptor
  getDescriptor() {
    return HGenericTreeTableData.getDescriptor().getEnumTypes().get(3);
  }

  private static final ExpandMode[] VALUES = values();

  public static ExpandMode fromDescriptor(
      com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
    // A descriptor of a different enum type is refused before its index reaches VALUES.
    if (desc.getType() != getDescriptor()) {
      throw new java.lang.IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    return VALUES[desc.getIndex()];
  }

  private final int value;


  private ExpandMode(int value) {
    this.value = value;
  }
}
