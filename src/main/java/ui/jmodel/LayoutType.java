package ui.jmodel;

/**
 * Four layout kinds, each tied to an integer exchanged with native code, numbered in declaration
 * order from 0 (SIMPLE 0 up to SCALABLE 3).
 */
public enum LayoutType {
  XPG_LAYOUT_SIMPLE, XPG_LAYOUT_MEDIUM, XPG_LAYOUT_COMPLEX, XPG_LAYOUT_SCALABLE;
  
  public final int getSwigValue() {
    return swigValue;
  }
  
  public static LayoutType fromSwigValue(int swigValue) {
    LayoutType[] swigValues = LayoutType.class.getEnumConstants();
    // Tries the value as an array index first, so 2 finds XPG_LAYOUT_COMPLEX directly. Otherwise
    // it scans, and a value with no constant, such as 7, throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LayoutType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LayoutType.class + " with value " + swigValue);
  }
  
  private LayoutType() {
    // The counter sits in another class because an enum constructor may not read the enum's own
    // non-constant static fields.
    this.swigValue = LayoutCounter.next++;
  }
  
  private LayoutType(int swigValue) {
    this.swigValue = swigValue;
    // Later constants without explicit values continue numbering after this one.
    LayoutCounter.next = swigValue + 1;
  }
  
  private LayoutType(LayoutType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    LayoutCounter.next = this.swigValue + 1;
  }
  
  private final int swigValue;
}
