/*
 * Holds a single constant whose wire number is -1 and links it to enum type 0 of the
 * XgdDescriptors file descriptor. Number lookups go through lookupByNumber, which both forNumber
 * and SansIdValueMap use.
 */
package ui.data.xgd.proto;

public enum SansIdType implements com.google.protobuf.ProtocolMessageEnum {
  /**
   * The only constant: its number is -1 while its ordinal, which getValueDescriptor and valueOf
   * use, is 0.
   */
  XGD_SANS_ID(-1),
  ;

  public static final int XGD_SANS_ID_VALUE = -1;


  @Override
  public final int getNumber() {
    return value;
  }

  public static SansIdType forNumber(int value) {
    return lookupByNumber(value);
  }

  /**
   * Only -1 resolves; every other number, including 0, returns null.
   */
  public static SansIdType lookupByNumber(int value) {
    switch (value) {
      case -1: return XGD_SANS_ID;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<SansIdType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      SansIdType> internalValueMap =
        new SansIdValueMap();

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
    return ui.data.xgd.proto.XgdDescriptors.getDescriptor().getEnumTypes().get(0);
  }

  private static final SansIdType[] VALUES = values();

  public static SansIdType valueOf(
      com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
    // Checks identity against this enum's descriptor, so any other type throws
    // IllegalArgumentException before the array is indexed.
    if (desc.getType() != getDescriptor()) {
      throw new java.lang.IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    return VALUES[desc.getIndex()];
  }

  private final int value;

  private SansIdType(int value) {
    this.value = value;
  }
}
