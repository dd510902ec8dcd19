/*
 * Holds a string that toString returns unchanged, null included.
 */
package ui.views.pathreport;

class LabelText
{
    private String text;

    public LabelText(String text)
    {
        this.text = text;
    }

    @Override
    public String toString()
    {
        return text;
    }
}
