/*
 * Lists four directions plus an unknown value, each holding an int code for exchange with native
 * code. Constants declared without a value take SwigEnumCounter.next in declaration order.
 * fromSwigValue maps a code back to its constant.
 */
package ui.jmodel;

public enum DirectionType {
  XPG_EAST,
  XPG_WEST,
  XPG_NORTH,
  XPG_SOUTH,
  XPG_UNKNOWN_DIR;

  public final int getSwigValue() {
    return swigValue;
  }

  public static DirectionType fromSwigValue(int swigValue) {
    DirectionType[] swigValues = DirectionType.class.getEnumConstants();
    // Fast path when a code equals its ordinal (code 2 gives XPG_NORTH). Otherwise the constants
    // are scanned, and an unmatched code throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (DirectionType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + DirectionType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private DirectionType() {
    this.swigValue = SwigEnumCounter.next++;
  }

  @SuppressWarnings("unused")
  private DirectionType(int swigValue) {
    this.swigValue = swigValue;
    SwigEnumCounter.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private DirectionType(DirectionType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigEnumCounter.next = this.swigValue+1;
  }

  private final int swigValue;

}
