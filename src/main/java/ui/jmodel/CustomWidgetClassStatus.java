/*
 * Maps a native status code to a Java enum constant and back.
 */
package ui.jmodel;

public enum CustomWidgetClassStatus {
  XPG_CUSTOMWIDGET_CLASS_NOTFOUND(0);

  public final int swigValue() {
    return swigValue;
  }

  public static CustomWidgetClassStatus fromSwigValue(int swigValue) {
    CustomWidgetClassStatus[] swigValues = CustomWidgetClassStatus.class.getEnumConstants();
    // The fast path treats the value as an index. For example, 0 finds the constant at index 0
    // whose value is 0, while 5 is out of range, fails the scan below and throws
    // IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CustomWidgetClassStatus swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CustomWidgetClassStatus.class + " with value " + swigValue);
  }

  private CustomWidgetClassStatus() {
    this.swigValue = EnumValueCounter.next++;
  }

  /**
   * The explicit value 0 also sets EnumValueCounter.next to 1, which any later constant declared
   * without a value would take.
   */
  private CustomWidgetClassStatus(int swigValue) {
    this.swigValue = swigValue;
    EnumValueCounter.next = swigValue+1;
  }

  private CustomWidgetClassStatus(CustomWidgetClassStatus swigEnum) {
    this.swigValue = swigEnum.swigValue;
    EnumValueCounter.next = this.swigValue+1;
  }

  private final int swigValue;
}
