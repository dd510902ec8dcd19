package ui.views.utilization;

import com.jidesoft.chart.model.Highlight;

import java.awt.Color;

import ui.utils.swing.color.HColorUtils;
import ui.views.format.PowerFormatter;

/**
 * An object to hold information about a single type of resource item that will be
 * displayed on the chart gadget.
 * <p>
 * It stores the name as a string, the percent of the resource used, and a highlight
 * for the item on the chart.
 */
public class ResourceItem
{
    private String m_name;
    double percent;
    private Highlight highlight;

    protected ResourceItem(String name, double percent)
    {
        m_name = name;
        this.percent = percent;
        highlight = new Highlight(name);
    }

    /**
     * Over 100 percent means overuse and is drawn red; exactly 100 still counts as green.
     */
    public Color getColor() {
        if (percent > 100)
            return HColorUtils.getRedBackgroundColor();
        else
            return HColorUtils.getGreenBackgroundColor();
    }

    /**
     * Outline colors follow the same over-100 rule as getColor so the fill and border always
     * agree.
     */
    public Color getOutlineColor() {
        if (percent > 100)
            return new Color(127,38,32);
        else
            return new Color(47,138,17);
    }

    public Highlight getHighlight() {
        return highlight;
    }

    public int getRoundedPercent() {
        return PowerFormatter.toRoundedPercent(percent, false);
    }

    @Override
    public String toString()
    {
        return m_name;
    }
}
