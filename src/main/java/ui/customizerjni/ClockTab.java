/*
 * Maps three clock-tab identifiers to integer codes for native calls and back. VISIBLE is fixed at
 * 0, and each later constant takes the next value from ClockTabState.next, so TEXT gets 1 and POS
 * gets 2.
 */
package ui.customizerjni;

public enum ClockTab {

  CLOCK_TAB_VISIBLE(0),
  CLOCK_TAB_TEXT,
  CLOCK_TAB_POS;

  public final int getSwigValue() {
    return swigValue;
  }

  public static ClockTab fromSwigValue(int swigValue) {
    ClockTab[] swigValues = ClockTab.class.getEnumConstants();
    // Codes that equal declaration positions, as all three do here, are found by direct index. The
    // loop only covers gaps, and a code no constant holds throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ClockTab swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ClockTab.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ClockTab() {
    this.swigValue = ClockTabState.next++;
  }

  @SuppressWarnings("unused")
  private ClockTab(int swigValue) {
    this.swigValue = swigValue;
    ClockTabState.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ClockTab(ClockTab swigEnum) {
    this.swigValue = swigEnum.swigValue;
    ClockTabState.next = this.swigValue+1;
  }

  private final int swigValue;
}
