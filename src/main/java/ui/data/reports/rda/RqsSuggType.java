/*
 * Protobuf enum whose constants carry wire numbers 0 to 3. forNumber turns a number back into a
 * constant and returns null for numbers it does not know. The descriptor methods link each
 * constant, by its ordinal, to the second enum type in RqsProto's file descriptor. The protobuf
 * runtime uses the value map to decode parsed numbers.
 */
package ui.data.reports.rda;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Protobuf enum {@code RQSSuggType}
 */
public enum RqsSuggType implements ProtocolMessageEnum {

  /**
   * <code>MANUAL = 0;</code>
   */
  MANUAL(0),

  /**
   * <code>SYNTH_IMPL = 1;</code>
   */
  SYNTH_IMPL(1),

  /**
   * <code>IMPL = 2;</code>
   */
  IMPL(2),

  /**
   * <code>SYNTH_AND_IMPL = 3;</code>
   */
  SYNTH_AND_IMPL(3);

  /**
   * <code>MANUAL = 0;</code>
   */
  public static final int MANUAL_VALUE = 0;

  /**
   * <code>SYNTH_IMPL = 1;</code>
   */
  public static final int SYNTH_IMPL_VALUE = 1;

  /**
   * <code>IMPL = 2;</code>
   */
  public static final int IMPL_VALUE = 2;

  /**
   * <code>SYNTH_AND_IMPL = 3;</code>
   */
  public static final int SYNTH_AND_IMPL_VALUE = 3;

  /**
   * Returns the number stored by the constructor; here it equals the ordinal, for example IMPL
   * gives 2.
   */
  public final int getNumber() {
    return value;
  }

  /**
   * Same as forNumber, so valueOf(4) returns null instead of throwing.
   */
  public static RqsSuggType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Unknown numbers such as -1 or 4 fall to the default branch and yield null, so callers must
   * check the result.
   */
  public static RqsSuggType forNumber(int value) {
    switch (value) {
      case 0: return MANUAL;
      case 1: return SYNTH_IMPL;
      case 2: return IMPL;
      case 3: return SYNTH_AND_IMPL;
      default: return null;
    }
  }

  /**
   * Gives the protobuf runtime the shared map it uses to convert wire numbers into constants.
   */
  public static Internal.EnumLiteMap<RqsSuggType>
  internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap<
      RqsSuggType> internalValueMap =
        new RqsSuggTypeValueMap();
  /**
   * Indexes the descriptor's values by ordinal, so this relies on the descriptor listing values in
   * the same order as the constants.
   */
  public final Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    return getDescriptor().getValues().get(ordinal());
  }
  public final Descriptors.EnumDescriptor
      getDescriptorForType() {
    return getDescriptor();
  }
  /**
   * Index 1 selects the second enum in RqsProto's file descriptor; the call also triggers
   * RqsProto's static initialization.
   */
  public static final Descriptors.EnumDescriptor
      getDescriptor() {
    return RqsProto.getDescriptor().getEnumTypes().get(1);
  }

  /**
   * Filled once because values() returns a new array on every call.
   */
  private static final RqsSuggType[] VALUES = values();

  /**
   * Rejects descriptors of other enum types, then uses the descriptor's index directly; for
   * example, index 3 gives SYNTH_AND_IMPL.
   */
  public static RqsSuggType valueOf(
      Descriptors.EnumValueDescriptor desc) {
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    return VALUES[desc.getIndex()];
  }

  private final int value;

  RqsSuggType(int value) {
    this.value = value;
  }
}
