/*
 * Protobuf enum whose constants carry wire numbers 0 to 4. forNumber turns a number back into a
 * constant and returns null for numbers it does not know. The descriptor methods link each
 * constant, by its ordinal, to the first enum type in RqsProto's file descriptor. The protobuf
 * runtime uses the value map to decode parsed numbers.
 */
package ui.data.reports.rda;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Protobuf enum {@code RQSObjectType}
 */
public enum RqsObjectType implements ProtocolMessageEnum {

  /**
   * <code>NOTYPE = 0;</code>
   */
  NOTYPE(0),

  /**
   * <code>TIMING = 1;</code>
   */
  TIMING(1),

  /**
   * <code>CONG = 2;</code>
   */
  CONG(2),

  /**
   * <code>UTIL = 3;</code>
   */
  UTIL(3),

  /**
   * <code>SUGGESTION = 4;</code>
   */
  SUGGESTION(4);

  /**
   * <code>NOTYPE = 0;</code>
   */
  public static final int NOTYPE_VALUE = 0;

  /**
   * <code>TIMING = 1;</code>
   */
  public static final int TIMING_VALUE = 1;

  /**
   * <code>CONG = 2;</code>
   */
  public static final int CONG_VALUE = 2;

  /**
   * <code>UTIL = 3;</code>
   */
  public static final int UTIL_VALUE = 3;

  /**
   * <code>SUGGESTION = 4;</code>
   */
  public static final int SUGGESTION_VALUE = 4;

  /**
   * Returns the number stored by the constructor; here it equals the ordinal, for example CONG
   * gives 2.
   */
  public final int getNumber() {
    return value;
  }

  /**
   * Same as forNumber, so valueOf(5) returns null instead of throwing.
   */
  public static RqsObjectType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Unknown numbers such as -1 or 5 fall to the default branch and yield null, so callers must
   * check the result.
   */
  public static RqsObjectType forNumber(int value) {
    switch (value) {
      case 0: return NOTYPE;
      case 1: return TIMING;
      case 2: return CONG;
      case 3: return UTIL;
      case 4: return SUGGESTION;
      default: return null;
    }
  }

  /**
   * Gives the protobuf runtime the shared map it uses to convert wire numbers into constants.
   */
  public static Internal.EnumLiteMap<RqsObjectType>
  internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap<
      RqsObjectType> internalValueMap =
        new RqsObjectTypeValueMap();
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
   * Index 0 selects the first enum in RqsProto's file descriptor; calling RqsProto.getDescriptor
   * also triggers RqsProto's static initialization.
   */
  public static final Descriptors.EnumDescriptor
      getDescriptor() {
    return RqsProto.getDescriptor().getEnumTypes().get(0);
  }

  /**
   * Filled once because values() returns a new array on every call.
   */
  private static final RqsObjectType[] VALUES = values();

  /**
   * Rejects descriptors of other enum types, then uses the descriptor's index directly; for
   * example, index 2 gives CONG.
   */
  public static RqsObjectType valueOf(
      Descriptors.EnumValueDescriptor desc) {
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    return VALUES[desc.getIndex()];
  }

  private final int value;

  RqsObjectType(int value) {
    this.value = value;
  }
}
