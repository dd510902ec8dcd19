/*
 * Maps each graph-kind constant to an int value and back; a constant without an explicit value
 * takes the previous value plus one, so the values run 0 through 6.
 */
package ui.jmodel;

public enum GraphType {
  XPG_LINE,
  XPG_PIE,
  XPG_BAR,
  XPG_AREA,
  /**
   * The explicit 4 matches this constant's position, so the next constants continue at 5 and 6 and
   * fromValue's indexed lookup still finds them.
   */
  XPG_POINTS(4),
  XPG_POINTSANDLINES,
  XPG_GRAPH_UNKNOWN_TYPE;
  
  public final int getSwigValue() {
    return swigValue;
  }
  
  public static GraphType fromValue(int swigValue) {
    GraphType[] swigValues = GraphType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (GraphType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + GraphType.class + " with value " + swigValue);
  }
  
  @SuppressWarnings("unused")
  private GraphType() {
    this.swigValue = GraphTypeCounter.next++;
  }
  
  @SuppressWarnings("unused")
  private GraphType(int swigValue) {
    this.swigValue = swigValue;
    GraphTypeCounter.next = swigValue+1;
  }
  
  @SuppressWarnings("unused")
  private GraphType(GraphType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    GraphTypeCounter.next = this.swigValue+1;
  }
  
  private final int swigValue;
}
