/*
 * Maps each input-widget kind to an int value and back; fromValue throws IllegalArgumentException
 * for an int that has no constant.
 */
package ui.jmodel;

public enum GuiWidgetType {
  XPG_GUI_INVALID,
  XPG_GUI_COMBO_BOX,
  XPG_GUI_CHECK_BOX,
  XPG_GUI_RADIO_GROUP,
  XPG_GUI_SPIN_BOX,
  XPG_GUI_TEXT_EDIT(5),
  XPG_GUI_EXTENDED_TEXT_FIELD,
  XPG_GUI_HEX_EDIT,
  XPG_GUI_TEXT_ML_EDIT,
  XPG_GUI_FILE_OPEN_DIALOG,
  XPG_GUI_PROJECT_FILE,
  XPG_GUI_LIST_BOX,
  /**
   * The explicit 12 follows LIST_BOX at 11, so the values stay gapless from 0 to 14 and fromValue
   * finds each one by direct index.
   */
  XPG_GUI_EDIT_COMBO_BOX(12),
  XPG_GUI_EDIT_COMBO_LIST_BOX,
  XPG_GUI_CLOCK_FIELD;
  
  public final int getSwigValue() {
    return swigValue;
  }
  
  public static GuiWidgetType fromValue(int swigValue) {
    GuiWidgetType[] swigValues = GuiWidgetType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (GuiWidgetType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + GuiWidgetType.class + " with value " + swigValue);
  }
  
  @SuppressWarnings("unused")
  private GuiWidgetType() {
    this.swigValue = GuiWidgetTypeCounter.next++;
  }
  
  @SuppressWarnings("unused")
  private GuiWidgetType(int swigValue) {
    this.swigValue = swigValue;
    // An explicit value resets the shared counter to that value plus one, so the next unvalued
    // constant continues from here; XPG_GUI_TEXT_EDIT(5) makes XPG_GUI_EXTENDED_TEXT_FIELD 6.
    GuiWidgetTypeCounter.next = swigValue+1;
  }
  
  @SuppressWarnings("unused")
  private GuiWidgetType(GuiWidgetType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    GuiWidgetTypeCounter.next = this.swigValue+1;
  }
  
  private final int swigValue;
}
