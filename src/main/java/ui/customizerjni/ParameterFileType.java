/*
 * Mirrors native parameter file type values. PARAMETER_FILE_TYPE is fixed at 0 and sets the shared
 * counter to 1, so UNKNOWN_TYPE takes 1 and leaves the counter at 2.
 */
package ui.customizerjni;

public enum ParameterFileType {
  PARAMETER_FILE_TYPE(0),
  UNKNOWN_TYPE;

  public final int swigValue() {
    return swigValue;
  }

  public static ParameterFileType fromSwigValue(int swigValue) {
    ParameterFileType[] swigValues = ParameterFileType.class.getEnumConstants();
    // When the value equals a constant's position, as 0 and 1 do here, the array lookup answers.
    // Otherwise a linear scan runs, and an unmatched value such as 5 throws
    // IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ParameterFileType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ParameterFileType.class + " with value " + swigValue);
  }

  private ParameterFileType() {
    this.swigValue = ParameterFileTypeSwigNext.next++;
  }

  private ParameterFileType(int swigValue) {
    this.swigValue = swigValue;
    ParameterFileTypeSwigNext.next = swigValue+1;
  }

  private ParameterFileType(ParameterFileType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    ParameterFileTypeSwigNext.next = this.swigValue+1;
  }

  private final int swigValue;
}
