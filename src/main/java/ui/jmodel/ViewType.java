package ui.jmodel;

/**
 * Two view kinds, basic as 0 and advanced as 1, whose integers cross to native code through
 * XPG_IpView's setViewType and getViewType.
 */
public enum ViewType {
  XPG_VIEW_BASIC, XPG_VIEW_ADVANCED;
  
  public final int getSwigValue() {
    return swigValue;
  }
  
  public static ViewType fromSwigValue(int swigValue) {
    ViewType[] swigValues = ViewType.class.getEnumConstants();
    // Index lookup comes first. An out-of-range or mismatched value falls through to a linear
    // scan, and a value with no constant, such as 5, throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ViewType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ViewType.class + " with value " + swigValue);
  }
  
  private ViewType() {
    // Uses the shared counter because enum constructors cannot read the enum's own non-constant
    // statics.
    this.swigValue = ViewCounter.next++;
  }
  
  private ViewType(int swigValue) {
    this.swigValue = swigValue;
    ViewCounter.next = swigValue + 1;
  }
  
  private ViewType(ViewType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    ViewCounter.next = this.swigValue + 1;
  }
  
  private final int swigValue;
}
