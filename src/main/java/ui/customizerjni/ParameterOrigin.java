/*
 * Maps native parameter-origin codes to Java constants and back. UNKNOWN is fixed at 0 and sets
 * EnumValueCounterAi.next to 1, so DEFAULT, AUTO and USER take 1, 2 and 3 from the counter.
 */
package ui.customizerjni;

public enum ParameterOrigin {
  UNKNOWN(0),
  DEFAULT,
  AUTO,
  USER;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Values 0 to 3 match their array index and return at once. Any other value fails the scan and
   * throws IllegalArgumentException.
   */
  public static ParameterOrigin swigToEnum(int swigValue) {
    ParameterOrigin[] swigValues = ParameterOrigin.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ParameterOrigin swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ParameterOrigin.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ParameterOrigin() {
    this.swigValue = EnumValueCounterAi.next++;
  }

  @SuppressWarnings("unused")
  private ParameterOrigin(int swigValue) {
    this.swigValue = swigValue;
    EnumValueCounterAi.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ParameterOrigin(ParameterOrigin swigEnum) {
    this.swigValue = swigEnum.swigValue;
    EnumValueCounterAi.next = this.swigValue+1;
  }

  private final int swigValue;
}
