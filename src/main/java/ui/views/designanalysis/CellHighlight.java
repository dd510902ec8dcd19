package ui.views.designanalysis;

import java.awt.Color;

/**
 * Highlight state for a tile; ReportPanel passes the usage string as the name.
 */
public class CellHighlight
{
    private String name;
    private Color highlightColor;
    private boolean highlighted;

    protected CellHighlight(String name)
    {
        this.name = name;
    }

    /**
     * @return Returns the name.
     */
    public String getName()
    {
        return name;
    }

    /**
     * @param name The name to set.
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * @return Returns the highlightColor.
     */
    public Color getHighlightColor()
    {
        return highlightColor;
    }

    /**
     * @param highlightColor The highlightColor to set.
     */
    public void setHighlightColor(Color highlightColor)
    {
        this.highlightColor = highlightColor;
    }

    /**
     * @return Returns the highlighted.
     */
    public boolean isHighlighted()
    {
        return highlighted;
    }

    /**
     * @param highlighted The highlighted to set.
     */
    public void setHighlighted(boolean highlighted)
    {
        this.highlighted = highlighted;
    }
}
