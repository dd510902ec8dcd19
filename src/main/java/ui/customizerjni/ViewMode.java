/*
 * Maps the basic and advanced view modes to integer codes for native calls and back. Neither
 * constant names a value, so each takes ViewModeState.next in order: BASIC gets 0 and ADVANCED
 * gets 1.
 */
package ui.customizerjni;

public enum ViewMode {

  HACGC_VIEW_BASIC,
  HACGC_VIEW_ADVANCED;

  public final int getSwigValue() {
    return swigValue;
  }

  public static ViewMode fromSwigValue(int swigValue) {
    ViewMode[] swigValues = ViewMode.class.getEnumConstants();
    // Codes 0 and 1 hit the direct index; any other code, such as 2, also fails the scan and
    // throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ViewMode swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ViewMode.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ViewMode() {
    // The counter sits in a separate class because an enum constructor may not touch the enum's
    // own non-constant static fields.
    this.swigValue = ViewModeState.next++;
  }

  @SuppressWarnings("unused")
  private ViewMode(int swigValue) {
    this.swigValue = swigValue;
    ViewModeState.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ViewMode(ViewMode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    ViewModeState.next = this.swigValue+1;
  }

  private final int swigValue;
}
