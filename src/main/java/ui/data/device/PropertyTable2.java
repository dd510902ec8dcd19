/*
 * Holds the data for a property table: per-region entry lists, an ordered map of named boolean
 * flags, a label, and a zero-hiding switch that starts out on. Both maps are created lazily on the
 * first set call, so their getters return null until then. formatElementLine builds one aligned
 * text line from ElementUsage rows. subdivideRectangle computes an inner rectangle inset by one
 * grid cell on each side.
 */
package ui.data.device;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class PropertyTable2
{
    public PropertyTable2()
    {
        hidingZeros = true;
    }

    /**
     * The map is created even when region is null, in which case nothing is stored. A repeated
     * region replaces its earlier list.
     */
    public void setRegionEntries(ClockRegion region, ArrayList entries)
    {
        if(regionEntries == null)
            regionEntries = new HashMap();
        if(region != null)
            regionEntries.put(region, entries);
    }

    /**
     * LinkedHashMap keeps first-insertion order, so setting an existing name again changes its
     * value but not its position.
     */
    public void setNamedFlag(String name, boolean flag)
    {
        if(namedFlags == null)
            namedFlags = new LinkedHashMap();
        if(name != null)
            namedFlags.put(name, flag);
    }

    public HashMap getRegionEntries()
    {
        return regionEntries;
    }

    public LinkedHashMap getNamedFlags()
    {
        return namedFlags;
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public boolean isHidingZeros()
    {
        return hidingZeros;
    }

    public void setHidingZeros(boolean hidingZeros)
    {
        this.hidingZeros = hidingZeros;
    }

    /**
     * The widths are the longest name and the longest used-plus-total length among rows whose
     * names are in elementNames. used and total come from the last row named elementName, or stay
     * empty if none matches. For example, rows LUT 12/100 and FF 3/50, both listed, give widths 3
     * and 5, so FF formats as "FF : 3/50" followed by two trailing spaces.
     */
    public String formatElementLine(String elementName, ArrayList elements, ArrayList elementNames)
    {
        String used = "";
        String total = "";
        int nameLength = 0;
        int usageLength = 0;
        ElementUsage usage;
        for(Iterator iterator = elements.iterator(); iterator.hasNext();)
        {
            usage = (ElementUsage)iterator.next();
            if(elementNames.contains(usage.getElementName()))
            {
                if(usage.getElementName().length() >= nameLength)
                    nameLength = usage.getElementName().length();
                if(usage.getUsed().length() + usage.getTotal().length() >= usageLength)
                    usageLength = usage.getUsed().length() + usage.getTotal().length();
            }
            if(!elementName.equals(usage.getElementName()))
                continue;
            used = usage.getUsed();
            total = usage.getTotal();
        }

        // With hiding on, a used count of exactly "0" suppresses the line, while text such as "00"
        // is still shown.
        if(isHidingZeros() && used.equals("0"))
            return "";
        StringBuilder value = new StringBuilder();
        value.append(elementName);
        // When elementName is longer than the width, the count is negative and no padding is
        // added.
        for(int j = 0; j < nameLength - elementName.length(); j++)
            value.append(" ");

        value.append(": ");
        value.append(used);
        value.append("/");
        value.append(total);
        for(int j = 0; j < usageLength - used.length() - total.length(); j++)
            value.append(" ");

        return value.toString();
    }

    /**
     * Each cell is the rectangle's width divided by numSubdivisionsWide, and the height likewise.
     * The result drops one cell from every side, truncating to int. For example, (0,0,100,60) with
     * 4 wide and 3 high gives cells of 25 by 20 and returns (25,20,50,20).
     */
    public Rectangle subdivideRectangle(Rectangle smallRect, int numSubdivisionsWide, int numSubdivisionsHigh)
    {
        double x = smallRect.getMinX();
        double right = smallRect.getMaxX();
        double width = (right - x) / (double)numSubdivisionsWide;
        double y = smallRect.getMinY();
        double bottom = smallRect.getMaxY();
        double height = (bottom - y) / (double)numSubdivisionsHigh;
        int new_x = (int)(x + width);
        int new_y = (int)(y + height);
        int new_width = (int)((right - width) - (double)new_x);
        int new_height = (int)((bottom - height) - (double)new_y);
        return new Rectangle(new_x, new_y, new_width, new_height);
    }

    private HashMap regionEntries;
    private LinkedHashMap namedFlags;
    private boolean hidingZeros;
    private String label;
}
