/*
 * Plain holder for one resource row, an element name with its used and total counts kept as text,
 * which PropertyTable2.formatElementLine pads by string length and hides when used is exactly "0".
 */
package ui.data.device;

public class ElementUsage
{
    public ElementUsage()
    {
    }

    public ElementUsage(String elementName, String used, String total)
    {
        this.elementName = elementName;
        this.used = used;
        this.total = total;
    }

    public String getElementName()
    {
        return elementName;
    }

    public void setElementName(String text)
    {
        elementName = text;
    }

    public String getUsed()
    {
        return used;
    }

    public void setUsed(String text)
    {
        used = text;
    }

    public String getTotal()
    {
        return total;
    }

    public void setTotal(String text)
    {
        total = text;
    }

    private String elementName;
    private String used;
    private String total;
}
