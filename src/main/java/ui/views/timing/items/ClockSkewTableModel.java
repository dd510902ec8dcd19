/*
 * A column layout that adds default column 3 after the base columns. It also adds column 4 when
 * the section name contains "SKEW" in any letter case, as in "Clock Skew".
 */
package ui.views.timing.items;

import java.util.List;

public class ClockSkewTableModel extends TimingItemTreeTableModel
{

    public ClockSkewTableModel(List list, java.lang.String section)
    {
        super(list, section);
    }

    @Override
    protected void initColumns()
    {
        super.initColumns();
        itemModel.addDefaultColumn(3);
        if(sectionName.toUpperCase().contains("SKEW"))
            itemModel.addDefaultColumn(4);
    }
}
