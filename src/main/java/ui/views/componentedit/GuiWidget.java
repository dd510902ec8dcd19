/*
 * Maps widget kinds to their user-facing labels and to the WidgetType values of the customizer
 * layer.
 */
package ui.views.componentedit;

import ui.customizerjni.WidgetType;

public enum GuiWidget
{
    comboBox("Drop List", WidgetType.HACGC_GUI_COMBO_BOX),
    extendedTextField("Extended Text Field", WidgetType.HACGC_GUI_EXTENDED_TEXT_FIELD),
    checkBox("Check Box", WidgetType.HACGC_GUI_CHECK_BOX),
    radioGroup("Radio Group", WidgetType.HACGC_GUI_RADIO_GROUP),
    textEdit("Text Edit", WidgetType.HACGC_GUI_TEXT_EDIT),
    hexEdit("Hex Edit", WidgetType.HACGC_GUI_HEX_EDIT);
    final WidgetType val;
    private final String displayVal;

    GuiWidget(String displayVal, WidgetType val)
    {
        this.val = val;
        this.displayVal = displayVal;
    }

    /**
     * Linear search over all constants; returns null when no constant holds the given WidgetType.
     */
    public static GuiWidget fromWidget(WidgetType widget)
    {
        for (GuiWidget i : GuiWidget.values()) {
            if (i.getWidget() == widget) {
                return i;
            }
        }
        return null;
    }

    /**
     * Returns the matching constant's name rather than the constant, for example "Check Box" gives
     * "checkBox"; with no match it returns an empty string.
     */
    public static String fromDisplayName(String displayName)
    {
        for (GuiWidget i : GuiWidget.values()) {
            if (i.getDisplayName().equals(displayName)) {
                return i.toString();
            }
        }
        return "";
    }

    public WidgetType getWidget()
    {
        return val;
    }

    public String getDisplayName()
    {
        return displayVal;
    }
}
