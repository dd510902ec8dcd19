/*
 * Parameter type names, each mapped to the string spelling returned by getValue, such as
 * bitString.
 */
package ui.views.componentedit;

public enum ParamTypeName
{

    BOOL("bool"),
    LONG("long"),
    FLOAT("float"),
    STRING("string"),
    BITSTRING("bitString");

    final String value;

    ParamTypeName(String value)
    {
        this.value = value;
    }

    public String getValue()
    {
        return value;
    }
}
