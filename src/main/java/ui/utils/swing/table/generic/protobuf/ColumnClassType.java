/*
 * Maps each column value type to a fixed protobuf number and back, and binds the constants to the
 * enum type at index 1 of the HGenericTreeTableData descriptor. Numbers step by 100, so reading a
 * number goes through lookupByNumber's switch rather than an array. Reading a descriptor goes
 * through the cached VALUES array by index. forNumber and the ColumnClassTypeMap returned by
 * internalGetValueMap both end in lookupByNumber.
 */
package ui.utils.swing.table.generic.protobuf;

import com.google.protobuf.ProtocolMessageEnum;

public enum ColumnClassType
    implements ProtocolMessageEnum {
  BOOLEAN_CLASS_TYPE(100),
  FLOAT_CLASS_TYPE(200),
  DOUBLE_CLASS_TYPE(300),
  LONG_CLASS_TYPE(400),
  INTEGER_CLASS_TYPE(500),
  HEXADECIMAL_CLASS_TYPE(600),
  STRING_CLASS_TYPE(700),
  ICON_CLASS_TYPE(800),
  CUSTOM_CLASS_TYPE(900),
  INTEGER_PERCENTAGE_CLASS_TYPE(1000),
  ;

   public static final int BOOLEAN_CLASS_TYPE_VALUE = 100;
   public static final int FLOAT_CLASS_TYPE_VALUE = 200;
   public static final int DOUBLE_CLASS_TYPE_VALUE = 300;
   public static final int LONG_CLASS_TYPE_VALUE = 400;
   public static final int INTEGER_CLASS_TYPE_VALUE = 500;
   public static final int HEXADECIMAL_CLASS_TYPE_VALUE = 600;
   public static final int STRING_CLASS_TYPE_VALUE = 700;
   public static final int ICON_CLASS_TYPE_VALUE = 800;
   public static final int CUSTOM_CLASS_TYPE_VALUE = 900;
   public static final int INTEGER_PERCENTAGE_CLASS_TYPE_VALUE = 1000;


  public final int getNumber() { return value; }

  public static ColumnClassType forNumber(int value) {
    return lookupByNumber(value);
  }

  /**
   * Unknown numbers, such as 150 or 0, return null instead of throwing, so callers must check the
   * result.
   */
  public static ColumnClassType lookupByNumber(int number) {
    switch (number) {
      case BOOLEAN_CLASS_TYPE_VALUE:
        return BOOLEAN_CLASS_TYPE;
      case FLOAT_CLASS_TYPE_VALUE:
        return FLOAT_CLASS_TYPE;
      case DOUBLE_CLASS_TYPE_VALUE:
        return DOUBLE_CLASS_TYPE;
      case LONG_CLASS_TYPE_VALUE:
        return LONG_CLASS_TYPE;
      case INTEGER_CLASS_TYPE_VALUE:
        return INTEGER_CLASS_TYPE;
      case HEXADECIMAL_CLASS_TYPE_VALUE:
        return HEXADECIMAL_CLASS_TYPE;
      case STRING_CLASS_TYPE_VALUE:
        return STRING_CLASS_TYPE;
      case ICON_CLASS_TYPE_VALUE:
        return ICON_CLASS_TYPE;
      case CUSTOM_CLASS_TYPE_VALUE:
        return CUSTOM_CLASS_TYPE;
      case INTEGER_PERCENTAGE_CLASS_TYPE_VALUE:
        return INTEGER_PERCENTAGE_CLASS_TYPE;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap
      internalGetValueMap() {
    return internalValueMap;
  }
  
  private static final com.google.protobuf.Internal.EnumLiteMap
      internalValueMap = new ColumnClassTypeMap();
  
  public final com.google.protobuf.Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    // Indexes the descriptor's values by ordinal, so the constants must be declared in the same
    // order as the descriptor lists its values.
    return getDescriptor().getValues().get(ordinal());
  }
  public final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptorForType() {
    return getDescriptor();
  }
  
  public static final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptor() {
    // Index 1 picks this enum among the file's enum types; reordering the enums in the descriptor
    // would change which one is returned.
    return HGenericTreeTableData.getDescriptor().getEnumTypes().get(1);
  }
  
  /**
   * Cached once because values() builds a new array on every call.
   */
  private static final ColumnClassType[] VALUES = values();
  
  public static ColumnClassType forDescriptor(
      com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
    // Rejects a descriptor of another enum type before its index is used, since that index would
    // point into the wrong constant list.
    if (desc.getType() != getDescriptor()) {
      throw new java.lang.IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    return VALUES[desc.getIndex()];
  }
  
  private final int value;

  
  private ColumnClassType(int value) {
    this.value = value;
  }
}
