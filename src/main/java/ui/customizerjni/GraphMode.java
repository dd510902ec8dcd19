/*
 * Maps four graph modes to integer codes for the HACGCJModelJNI layer, and fromSwigValue turns a
 * code back into a constant.
 */
package ui.customizerjni;

public enum GraphMode {
  HACGC_GRAPH_NONE, HACGC_GRAPH_X, HACGC_GRAPH_Y, HACGC_GRAPH_XY;

  public final int getSwigValue() {
    return swigValue;
  }

  public static GraphMode fromSwigValue(int swigValue) {
    GraphMode[] swigValues = GraphMode.class.getEnumConstants();
    // Fast path: a constant usually sits at the index equal to its value
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (GraphMode swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // An unknown code, such as 7 or -1, ends here with an exception rather than returning null.
    throw new IllegalArgumentException("No enum " + GraphMode.class + " with value " + swigValue);
  }

  private GraphMode() {
    // Each constant takes the shared counter and advances it; if the counter starts at 0, the
    // constants get 0 to 3 in declaration order.
    this.swigValue = NextEnumValueRegistry.next++;
  }

  private GraphMode(int swigValue) {
    this.swigValue = swigValue;
    NextEnumValueRegistry.next = swigValue+1;
  }

  private GraphMode(GraphMode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    NextEnumValueRegistry.next = this.swigValue+1;
  }

  private final int swigValue;
}
