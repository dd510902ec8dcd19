/*
 * Range kinds for parameters, each mapped to the lowercase key returned by getValue, such as
 * range_long.
 */
package ui.views.componentedit;

public enum RangeType
{
    NONE("none"),
    LIST("list"),
    PAIRS("pairs"),
    RANGE_LONG("range_long"),
    RANGE_FORMAT("range_format");

    final String value;

    RangeType(String value)
    {
        this.value = value;
    }

    public String getValue()
    {
        return value;
    }
}
