/*
 * Mirrors native direction values as a Java enum. Every constant is declared without a value, so
 * the no-argument constructor numbers them consecutively from DirectionSwigNext.next.
 * fromSwigValue maps a native number back to its constant.
 */
package ui.customizerjni;

public enum Direction {
  HACGC_EAST,
  HACGC_WEST,
  HACGC_NORTH,
  HACGC_SOUTH,
  HACGC_UNKNOWN_DIR;

  public final int swigValue() {
    return swigValue;
  }

  public static Direction fromSwigValue(int swigValue) {
    Direction[] swigValues = Direction.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (Direction swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + Direction.class + " with value " + swigValue);
  }

  /**
   * The counter sits in a separate class because an enum constructor may not read a non-constant
   * static field of its own enum.
   */
  private Direction() {
    this.swigValue = DirectionSwigNext.next++;
  }

  private Direction(int swigValue) {
    this.swigValue = swigValue;
    DirectionSwigNext.next = swigValue+1;
  }

  private Direction(Direction swigEnum) {
    this.swigValue = swigEnum.swigValue;
    DirectionSwigNext.next = this.swigValue+1;
  }

  private final int swigValue;
}
