/*
 * Maps native widget kind codes to Java constants and back; GuiParam converts through it. Implicit
 * constants take EnumValueCounterAf.next and advance it. TEXT_EDIT(5) and EDIT_COMBO_BOX(11) set
 * the counter to their value plus one, so values run unbroken from INVALID at 0 to
 * LIM_WIDTH_FILE_BROWSER at 18.
 */
package ui.customizerjni;

public enum WidgetType {
  HACGC_GUI_INVALID,
  HACGC_GUI_COMBO_BOX,
  HACGC_GUI_CHECK_BOX,
  HACGC_GUI_RADIO_GROUP,
  HACGC_GUI_SPIN_BOX,
  HACGC_GUI_TEXT_EDIT(5),
  HACGC_GUI_EXTENDED_TEXT_FIELD,
  HACGC_GUI_HEX_EDIT,
  HACGC_GUI_TEXT_ML_EDIT,
  HACGC_GUI_FILE_OPEN_DIALOG,
  HACGC_GUI_LIST_BOX,
  HACGC_GUI_EDIT_COMBO_BOX(11),
  HACGC_GUI_EDIT_COMBO_LIST_BOX,
  HACGC_GUI_PRESET_COMBO_BOX,
  HACGC_GUI_SUBPRESET_COMBO_BOX,
  HACGC_GUI_FILE_BROWSER,
  HACGC_GUI_DIR_BROWSER,
  HACGC_GUI_CLOCK_FIELD,
  HACGC_GUI_LIM_WIDTH_FILE_BROWSER;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Returns the constant at index swigValue when its value matches, as it does for every value
   * from 0 to 18. Otherwise it scans all constants and then throws IllegalArgumentException.
   */
  public static WidgetType swigToEnum(int swigValue) {
    WidgetType[] swigValues = WidgetType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (WidgetType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + WidgetType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private WidgetType() {
    this.swigValue = EnumValueCounterAf.next++;
  }

  @SuppressWarnings("unused")
  private WidgetType(int swigValue) {
    this.swigValue = swigValue;
    EnumValueCounterAf.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private WidgetType(WidgetType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    EnumValueCounterAf.next = this.swigValue+1;
  }

  private final int swigValue;
}
