/*
 * Maps the element-type wire numbers to enum constants and back, and links each constant to its
 * protobuf descriptor value. Numbers 0 to 30 run without gaps and then jump to 99 for
 * XGD_ENDSTREAM, so a constant's number is not always its ordinal. Number lookups all go through
 * lookupByNumber, which forNumber and ElementTypeValueMap share. Descriptor lookups go through
 * getDescriptor, which reads a nested enum of XgdDescriptors.delimiterDescriptor rather than a
 * top-level enum type.
 */
package ui.data.xgd.proto;

public enum ElementType implements com.google.protobuf.ProtocolMessageEnum {
  XGD_DOT(0),
  XGD_LINE(1),
  XGD_HLINE(2),
  XGD_VLINE(3),
  XGD_RECT(4),
  XGD_CIRCLE(5),
  XGD_TRIANGLE(6),
  XGD_ARC(7),
  XGD_GRID(8),
  XGD_TEXT(9),
  XGD_PLINE(10),
  XGD_GENERAL_PATH(11),
  XGD_MACROCALL(12),
  XGD_IMPORT(13),
  XGD_DISTANCE_CODES(14),
  XGD_LAYER(15),
  XGD_END_LAYER(16),
  XGD_MACRO(17),
  XGD_EXTREMA(18),
  XGD_RESOURCE_COUNTER(19),
  XGD_VIEW(20),
  XGD_LAYER_DEF(21),
  XGD_VIEW_DEF(22),
  XGD_CALLVECTOR(23),
  XGD_CALLTABLE(24),
  XGD_MULTIPLINE(25),
  XGD_ITEM(26),
  XGD_ORTHOPLINE(27),
  XGD_LABEL(28),
  XGD_LABEL_GROUP(29),
  XGD_FEEDTHRU_DATA(30),
  /**
   * Number 99, not 31: getNumber returns 99 while ordinal() returns 31, and the descriptor methods
   * below use the ordinal.
   */
  XGD_ENDSTREAM(99),
  ;

  public static final int XGD_DOT_VALUE = 0;
  public static final int XGD_LINE_VALUE = 1;
  public static final int XGD_HLINE_VALUE = 2;
  public static final int XGD_VLINE_VALUE = 3;
  public static final int XGD_RECT_VALUE = 4;
  public static final int XGD_CIRCLE_VALUE = 5;
  public static final int XGD_TRIANGLE_VALUE = 6;
  public static final int XGD_ARC_VALUE = 7;
  public static final int XGD_GRID_VALUE = 8;
  public static final int XGD_TEXT_VALUE = 9;
  public static final int XGD_PLINE_VALUE = 10;
  public static final int XGD_GENERAL_PATH_VALUE = 11;
  public static final int XGD_MACROCALL_VALUE = 12;
  public static final int XGD_IMPORT_VALUE = 13;
  public static final int XGD_DISTANCE_CODES_VALUE = 14;
  public static final int XGD_LAYER_VALUE = 15;
  public static final int XGD_END_LAYER_VALUE = 16;
  public static final int XGD_MACRO_VALUE = 17;
  public static final int XGD_EXTREMA_VALUE = 18;
  public static final int XGD_RESOURCE_COUNTER_VALUE = 19;
  public static final int XGD_VIEW_VALUE = 20;
  public static final int XGD_LAYER_DEF_VALUE = 21;
  public static final int XGD_VIEW_DEF_VALUE = 22;
  public static final int XGD_CALLVECTOR_VALUE = 23;
  public static final int XGD_CALLTABLE_VALUE = 24;
  public static final int XGD_MULTIPLINE_VALUE = 25;
  public static final int XGD_ITEM_VALUE = 26;
  public static final int XGD_ORTHOPLINE_VALUE = 27;
  public static final int XGD_LABEL_VALUE = 28;
  public static final int XGD_LABEL_GROUP_VALUE = 29;
  public static final int XGD_FEEDTHRU_DATA_VALUE = 30;
  public static final int XGD_ENDSTREAM_VALUE = 99;


  @Override
  public final int getNumber() {
    // Returns the wire number given at construction, for example 99 for XGD_ENDSTREAM, never the
    // ordinal.
    return value;
  }

  public static ElementType forNumber(int value) {
    return lookupByNumber(value);
  }

  /**
   * Explicit cases handle the gap between 30 and 99. The numbers 31 to 98, negative numbers and
   * anything above 99 all return null, so callers must check for null.
   */
  public static ElementType lookupByNumber(int value) {
    switch (value) {
      case 0: return XGD_DOT;
      case 1: return XGD_LINE;
      case 2: return XGD_HLINE;
      case 3: return XGD_VLINE;
      case 4: return XGD_RECT;
      case 5: return XGD_CIRCLE;
      case 6: return XGD_TRIANGLE;
      case 7: return XGD_ARC;
      case 8: return XGD_GRID;
      case 9: return XGD_TEXT;
      case 10: return XGD_PLINE;
      case 11: return XGD_GENERAL_PATH;
      case 12: return XGD_MACROCALL;
      case 13: return XGD_IMPORT;
      case 14: return XGD_DISTANCE_CODES;
      case 15: return XGD_LAYER;
      case 16: return XGD_END_LAYER;
      case 17: return XGD_MACRO;
      case 18: return XGD_EXTREMA;
      case 19: return XGD_RESOURCE_COUNTER;
      case 20: return XGD_VIEW;
      case 21: return XGD_LAYER_DEF;
      case 22: return XGD_VIEW_DEF;
      case 23: return XGD_CALLVECTOR;
      case 24: return XGD_CALLTABLE;
      case 25: return XGD_MULTIPLINE;
      case 26: return XGD_ITEM;
      case 27: return XGD_ORTHOPLINE;
      case 28: return XGD_LABEL;
      case 29: return XGD_LABEL_GROUP;
      case 30: return XGD_FEEDTHRU_DATA;
      case 99: return XGD_ENDSTREAM;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<ElementType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      ElementType> internalValueMap =
        new ElementTypeValueMap();

  public final com.google.protobuf.Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    // Uses ordinal(), not getNumber(), so XGD_ENDSTREAM reads descriptor value 31 even though its
    // number is 99. Declaration order must match the descriptor's value order.
    return getDescriptor().getValues().get(ordinal());
  }
  public final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptorForType() {
    return getDescriptor();
  }
  public static final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptor() {
    // The TYPE enum nested in DELIMITER, message 0 of XgdDescriptors.
    return XgdDescriptors.delimiterDescriptor.getEnumTypes().get(0);
  }

  /**
   * Cached because values() returns a fresh array on each call; valueOf indexes it by descriptor
   * index.
   */
  private static final ElementType[] VALUES = values();

  public static ElementType valueOf(
      com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
    // The comparison is by identity, so a value descriptor from any other enum type is rejected,
    // even one with the same value names.
    if (desc.getType() != getDescriptor()) {
      throw new java.lang.IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    // The descriptor's index equals the constant's ordinal under the declaration-order rule above,
    // so index 31 yields XGD_ENDSTREAM.
    return VALUES[desc.getIndex()];
  }

  private final int value;

  private ElementType(int value) {
    this.value = value;
  }
}
