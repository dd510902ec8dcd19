/*
 * Boolean literals paired with their lowercase text forms, read through getVal.
 */
package ui.views.componentedit;

public enum BoolLiteral
{

    TRUE("true"),
    FALSE("false");
    final String val;

    BoolLiteral(String val)
    {
        this.val = val;
    }

    public String getVal()
    {
        return val;
    }
}
