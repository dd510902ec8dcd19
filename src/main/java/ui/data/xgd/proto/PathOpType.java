/*
 * Maps the four path-operation numbers 0 to 3 to enum constants and back, and links each constant
 * to a value of enum type 1 in the XgdDescriptors file descriptor. Both forNumber and
 * PathOpValueMap resolve numbers through lookupByNumber, so all number lookups share one switch.
 */
package ui.data.xgd.proto;

public enum PathOpType implements com.google.protobuf.ProtocolMessageEnum {
  XGD_GP_MOVETO(0),
  XGD_GP_LINETO(1),
  XGD_GP_CURVETO(2),
  XGD_GP_QUADTO(3),
  ;

  public static final int XGD_GP_MOVETO_VALUE = 0;
  public static final int XGD_GP_LINETO_VALUE = 1;
  public static final int XGD_GP_CURVETO_VALUE = 2;
  public static final int XGD_GP_QUADTO_VALUE = 3;


  @Override
  public final int getNumber() {
    return value;
  }

  public static PathOpType forNumber(int value) {
    return lookupByNumber(value);
  }

  /**
   * Numbers equal ordinals here, but the switch still returns null for anything outside 0 to 3,
   * such as 4 or -1.
   */
  public static PathOpType lookupByNumber(int value) {
    switch (value) {
      case 0: return XGD_GP_MOVETO;
      case 1: return XGD_GP_LINETO;
      case 2: return XGD_GP_CURVETO;
      case 3: return XGD_GP_QUADTO;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<PathOpType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      PathOpType> internalValueMap =
        new PathOpValueMap();

  public final com.google.protobuf.Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    return getDescriptor().getValues().get(ordinal());
  }
  public final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptorForType() {
    return getDescriptor();
  }
  public static final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptor() {
    return ui.data.xgd.proto.XgdDescriptors.getDescriptor().getEnumTypes().get(1);
  }

  private static final PathOpType[] VALUES = values();

  public static PathOpType valueOf(
      com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
    // Rejects a descriptor from another enum type by identity, so an index is never applied to the
    // wrong type.
    if (desc.getType() != getDescriptor()) {
      throw new java.lang.IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    // Relies on declaration order matching the descriptor's value order.
    return VALUES[desc.getIndex()];
  }

  private final int value;

  private PathOpType(int value) {
    this.value = value;
  }
}
