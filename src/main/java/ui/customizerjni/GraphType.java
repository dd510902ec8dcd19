/*
 * Lists chart kinds with integer codes for native calls and converts codes back to constants.
 * Constants without an argument take the counter in NextEnumValueHolder.next and advance it.
 * POINTS sets 4, so POINTSANDLINES gets 5 and the unknown type gets 6.
 */
package ui.customizerjni;

public enum GraphType {

  HACGC_LINE,
  HACGC_PIE,
  HACGC_BAR,
  HACGC_AREA,
  HACGC_POINTS(4),
  HACGC_POINTSANDLINES,
  HACGC_GRAPH_UNKNOWN_TYPE;

  public final int getSwigValue() {
    return swigValue;
  }

  public static GraphType fromSwigValue(int swigValue) {
    GraphType[] swigValues = GraphType.class.getEnumConstants();
    // A code that no constant holds gets past both the direct index and the scan, then throws
    // IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (GraphType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + GraphType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private GraphType() {
    this.swigValue = NextEnumValueHolder.next++;
  }

  @SuppressWarnings("unused")
  private GraphType(int swigValue) {
    this.swigValue = swigValue;
    // Setting the counter one past the explicit value makes the following implicit constants
    // continue from it.
    NextEnumValueHolder.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private GraphType(GraphType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    NextEnumValueHolder.next = this.swigValue+1;
  }

  private final int swigValue;
}
