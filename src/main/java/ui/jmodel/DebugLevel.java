/*
 * Four debug levels, numbered by declaration order and converted to and from native int codes.
 */
package ui.jmodel;

public enum DebugLevel {
  XPG_DEBUG_NONE,
  XPG_DEBUG_USER,
  XPG_DEBUG_DEVELOPER,
  XPG_DEBUG_MAXIMUM;

  public final int swigValue() {
    return swigValue;
  }

  public static DebugLevel fromSwigValue(int swigValue) {
    DebugLevel[] swigValues = DebugLevel.class.getEnumConstants();
    // Unknown codes, such as 4 or -1, fail both lookups and throw IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (DebugLevel swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + DebugLevel.class + " with value " + swigValue);
  }

  private DebugLevel() {
    // Each constant declared without a value takes the running counter from DebugLevelCounter, so
    // the levels get 0, 1, 2 and 3.
    this.swigValue = DebugLevelCounter.next++;
  }

  private DebugLevel(int swigValue) {
    this.swigValue = swigValue;
    DebugLevelCounter.next = swigValue+1;
  }

  private DebugLevel(DebugLevel swigEnum) {
    this.swigValue = swigEnum.swigValue;
    DebugLevelCounter.next = this.swigValue+1;
  }

  private final int swigValue;

}
