/*
 * Maps each GUI element kind to an int value and back; GuiElement uses it to pass kinds out and to
 * decode what getType returns.
 */
package ui.jmodel;

public enum GuiType {
  XPG_IP_VIEW,
  XPG_GUI_PAGE,
  XPG_GUI_GROUP,
  XPG_GUI_PARAM,
  XPG_GUI_PANEL(4),
  XPG_GUI_ROW,
  XPG_GUI_INDENT,
  XPG_GUI_TEXT,
  XPG_GUI_TABLE,
  /**
   * The explicit 9 matches the count so far, with ROW at 5 through TABLE at 8, so the numbering
   * stays gapless up to 15.
   */
  XPG_GUI_DYNAMIC_TEXT(9),
  XPG_GUI_CUSTOM_WIDGET,
  XPG_GUI_GRAPH,
  XPG_GUI_GTWIDGET,
  XPG_GUI_IMAGE,
  XPG_GUI_CONTROLLED_PANE,
  XPG_GUI_UNKNOWN_TYPE;
  
  public final int getSwigValue() {
    return swigValue;
  }
  
  public static GuiType fromValue(int swigValue) {
    GuiType[] swigValues = GuiType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (GuiType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + GuiType.class + " with value " + swigValue);
  }
  
  @SuppressWarnings("unused")
  private GuiType() {
    // Enum constructors may not read the enum's own non-constant static fields, so the running
    // number lives in GuiElementTypeCounter.
    this.swigValue = GuiElementTypeCounter.next++;
  }
  
  @SuppressWarnings("unused")
  private GuiType(int swigValue) {
    this.swigValue = swigValue;
    GuiElementTypeCounter.next = swigValue+1;
  }
  
  @SuppressWarnings("unused")
  private GuiType(GuiType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    GuiElementTypeCounter.next = this.swigValue+1;
  }
  
  private final int swigValue;
}
