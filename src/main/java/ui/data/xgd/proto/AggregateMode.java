/*
 * Maps the four aggregate-mode wire numbers 0 to 3 to enum constants and back, and ties each
 * constant to its protobuf descriptor. Number lookups go through lookupByNumber, which both
 * forNumber and the shared AggregateModeValueMap use. Descriptor lookups go through getDescriptor,
 * which reads enum type 3 of the XgdDescriptors file descriptor.
 */
package ui.data.xgd.proto;

public enum AggregateMode implements com.google.protobuf.ProtocolMessageEnum {
  XGD_AGGREGATE_NONE(0),
  XGD_AGGREGATE_WITH_ID(1),
  XGD_AGGREGATE_SANS_ID(2),
  XGD_AGGREGATE_ALL(3),
  ;

  public static final int XGD_AGGREGATE_NONE_VALUE = 0;
  public static final int XGD_AGGREGATE_WITH_ID_VALUE = 1;
  public static final int XGD_AGGREGATE_SANS_ID_VALUE = 2;
  public static final int XGD_AGGREGATE_ALL_VALUE = 3;


  @Override
  public final int getNumber() {
    return value;
  }

  public static AggregateMode forNumber(int value) {
    return lookupByNumber(value);
  }

  /**
   * Returns null for any number outside 0 to 3, such as 7, so callers must check for null before
   * use.
   */
  public static AggregateMode lookupByNumber(int value) {
    switch (value) {
      case 0: return XGD_AGGREGATE_NONE;
      case 1: return XGD_AGGREGATE_WITH_ID;
      case 2: return XGD_AGGREGATE_SANS_ID;
      case 3: return XGD_AGGREGATE_ALL;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<AggregateMode>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      AggregateMode> internalValueMap =
        new AggregateModeValueMap();

  public final com.google.protobuf.Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    // Indexes the descriptor's values by ordinal, so the constants must stay declared in the same
    // order as the descriptor lists them.
    return getDescriptor().getValues().get(ordinal());
  }
  public final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptorForType() {
    return getDescriptor();
  }
  public static final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptor() {
    return ui.data.xgd.proto.XgdDescriptors.getDescriptor().getEnumTypes().get(3);
  }

  /**
   * Cached once because values() returns a new array on each call.
   */
  private static final AggregateMode[] VALUES = values();

  public static AggregateMode valueOf(
      com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
    if (desc.getType() != getDescriptor()) {
      throw new java.lang.IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    return VALUES[desc.getIndex()];
  }

  private final int value;

  private AggregateMode(int value) {
    this.value = value;
  }
}
