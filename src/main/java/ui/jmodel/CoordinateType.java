/*
 * Maps each axis-selection constant to an int value and back, numbering the constants 0 through 3
 * in declaration order; fromValue turns an int back into its constant.
 */
package ui.jmodel;

public enum CoordinateType {
  XPG_GRAPH_NONE,
  XPG_GRAPH_X,
  XPG_GRAPH_Y,
  XPG_GRAPH_XY;
  
  public final int getSwigValue() {
    return swigValue;
  }
  
  public static CoordinateType fromValue(int swigValue) {
    CoordinateType[] swigValues = CoordinateType.class.getEnumConstants();
    // Each value equals its declaration index, so the direct lookup hits for 0 to 3; any other
    // int, such as 4 or -1, fails both lookups and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CoordinateType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CoordinateType.class + " with value " + swigValue);
  }
  
  @SuppressWarnings("unused")
  private CoordinateType() {
    this.swigValue = GraphAxisCounter.next++;
  }
  
  @SuppressWarnings("unused")
  private CoordinateType(int swigValue) {
    this.swigValue = swigValue;
    GraphAxisCounter.next = swigValue+1;
  }
  
  @SuppressWarnings("unused")
  private CoordinateType(CoordinateType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    GraphAxisCounter.next = this.swigValue+1;
  }
  
  private final int swigValue;
}
