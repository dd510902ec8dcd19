/*
 * Lists the IP instance statuses the engine reports. Each constant carries an int that
 * fromSwigValue maps back to the constant.
 */
package ui.data.coregen;

public enum IpStatus {
  IP_READONLY,
  IPDEF_NOT_FOUND,
  MAJOR_VERS_CHANGE,
  MINOR_VERS_CHANGE,
  REV_CHANGE,
  PART_CHANGE,
  UP_TO_DATE,
  UNLOCKED_NEWER_AVAIL,
  UNLOCKED_MISSING_SUBCORE_IPDEF,
  UNRESOLVED_CELL_REF,
  STALE_CELL_REF,
  UNKNOWN;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * The engine's text for this status, as shown in the IP locked and restricted reason popups.
   */
  public String getDescription() {
    return coregeni.IpStatus_getDescription(swigValue);
  }

  /**
   * First tries the value as an array index, accepting it only when that constant carries the same
   * value, then scans every constant. If the counter started at 0, 6 returns UP_TO_DATE at once,
   * while 12 or -1 matches nothing and throws IllegalArgumentException.
   */
  public static IpStatus fromSwigValue(int swigValue) {
    IpStatus[] swigValues = IpStatus.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (IpStatus swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + IpStatus.class + " with value " + swigValue);
  }

  /**
   * Numbers constants in declaration order from the shared EnumValueCounter, advancing it by one
   * each time.
   */
  private IpStatus() {
    this.swigValue = EnumValueCounter.next++;
  }

  private IpStatus(int swigValue) {
    this.swigValue = swigValue;
    EnumValueCounter.next = swigValue+1;
  }

  private IpStatus(IpStatus swigEnum) {
    this.swigValue = swigEnum.swigValue;
    EnumValueCounter.next = this.swigValue+1;
  }

  private final int swigValue;
}
