/*
 * Holds object kinds, each with an int value that fromSwigValue maps back to a constant. A
 * constant without an explicit value takes EnumCounter.next, which the constant before it
 * advanced.
 */
package ui.customizerjni;

public enum ObjectType {
  /**
   * Starting at 0 sets the counter to 1, so the other six constants get the values 1 through 6.
   */
  HACGCUSER_PARAMETER(0),
  HACGCMODEL_PARAMETER,
  HACGCPORT,
  HACGCBUSINTERFACE,
  HACGCPROJECTOPTIONS,
  HACGCMETA_PARAMETER,
  HACGCUNKNOWN;

  public final int swigValue() {
    return swigValue;
  }

  public static ObjectType fromSwigValue(int swigValue) {
    ObjectType[] swigValues = ObjectType.class.getEnumConstants();
    // Fast path for a value equal to its position; otherwise scans all constants and throws if
    // none match.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ObjectType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ObjectType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ObjectType() {
    this.swigValue = EnumCounter.next++;
  }

  @SuppressWarnings("unused")
  private ObjectType(int swigValue) {
    this.swigValue = swigValue;
    EnumCounter.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ObjectType(ObjectType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    EnumCounter.next = this.swigValue+1;
  }

  private final int swigValue;
}
