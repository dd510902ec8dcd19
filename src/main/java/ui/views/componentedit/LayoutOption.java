/*
 * Layout choices with their display strings; the group dialog lists VERTICAL and HORIZONTAL and
 * writes their lowercase forms.
 */
package ui.views.componentedit;

public enum LayoutOption
{

    VERTICAL("Vertical"), HORIZONTAL("Horizontal"), NONE("Not Applicable");
    final String value;

    LayoutOption(String value)
    {
        this.value = value;
    }

    public String getValue()
    {
        return value;
    }
}
