/*
 * Attribute keys for GUI elements, each paired with the lowercase string that goes first in the
 * StringPair change lists passed to ProjectCommands.
 */
package ui.views.componentedit;

public enum GuiAttribute
{
    SHOWRANGE("show_range"),
    SHOWLABEL("show_label"),
    VISIBLE("visible"),
    DISPLAYNAME("display_name"),
    LAYOUT("layout"),
    TEXT("text"),
    HYPERTEXT("has_hypertext"),
    SELECTABLETEXT("is_selectable"),
    WIDGET("widget"),
    TOOLTIP("tooltip");


    final String value;

    GuiAttribute(String value)
    {
        this.value = value;
    }

    public String getValue()
    {
        return value;
    }
}
