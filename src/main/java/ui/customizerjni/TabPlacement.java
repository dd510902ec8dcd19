/*
 * Maps tab positions to the integer codes native code expects. TOP is fixed at 0, and each later
 * constant takes the next value from the shared EnumValueCounter, giving BOTTOM 1, LEFT 2 and
 * RIGHT 3. fromSwigValue maps a code back to its constant.
 */
package ui.customizerjni;

public enum TabPlacement {
  TOP(0),
  BOTTOM,
  LEFT,
  RIGHT;

  public final int getSwigValue() {
    return swigValue;
  }

  public static TabPlacement fromSwigValue(int swigValue) {
    TabPlacement[] swigValues = TabPlacement.class.getEnumConstants();
    // The fast path indexes directly when the code matches declaration order, so 2 gives LEFT.
    // Other codes fall back to a scan, and a code such as 7 throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (TabPlacement swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + TabPlacement.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private TabPlacement() {
    this.swigValue = EnumValueCounter.next++;
  }

  @SuppressWarnings("unused")
  private TabPlacement(int swigValue) {
    this.swigValue = swigValue;
    EnumValueCounter.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private TabPlacement(TabPlacement swigEnum) {
    this.swigValue = swigEnum.swigValue;
    EnumValueCounter.next = this.swigValue+1;
  }

  private final int swigValue;
}
