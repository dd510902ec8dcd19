/*
 * Maps native GUI item type codes to Java constants and back. Implicit constants take
 * EnumValueCounterAc.next and advance it. Explicit ones set the counter to their value plus one,
 * so PANEL(4) and DYNAMIC_TEXT(9) keep the run unbroken, from IP_VIEW at 0 through UNKNOWN_TYPE at
 * 16. The counter lives in another class because an enum constructor may not read the enum's own
 * non-constant static fields.
 */
package ui.customizerjni;

public enum GuiItemType {
  HACGC_IP_VIEW,
  HACGC_GUI_PAGE,
  HACGC_GUI_GROUP,
  HACGC_GUI_PARAM,
  HACGC_GUI_PANEL(4),
  HACGC_GUI_ROW,
  HACGC_GUI_INDENT,
  HACGC_GUI_TEXT,
  HACGC_GUI_TABLE,
  HACGC_GUI_DYNAMIC_TEXT(9),
  HACGC_GUI_CUSTOM_WIDGET,
  HACGC_GUI_GRAPH,
  HACGC_GUI_GTWIDGET,
  HACGC_GUI_IMAGE,
  HACGC_GUI_CONTROLLED_PANE,
  HACGC_GUI_BIT_TABLE,
  HACGC_GUI_UNKNOWN_TYPE;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * First tries the constant at index swigValue, which matches for 0 to 16 because each value
   * equals its position. Any other value falls through to a full scan and then throws
   * IllegalArgumentException.
   */
  public static GuiItemType swigToEnum(int swigValue) {
    GuiItemType[] swigValues = GuiItemType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (GuiItemType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + GuiItemType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private GuiItemType() {
    this.swigValue = EnumValueCounterAc.next++;
  }

  @SuppressWarnings("unused")
  private GuiItemType(int swigValue) {
    this.swigValue = swigValue;
    EnumValueCounterAc.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private GuiItemType(GuiItemType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    EnumValueCounterAc.next = this.swigValue+1;
  }

  private final int swigValue;
}
