/*
 * A column layout for clock net tables. After the base row and default column 5, it adds column 3
 * under the title "Clock Net" and then default column 7.
 */
package ui.views.timing.items;

import java.util.List;

public class ClockNetTableModel extends TimingItemTreeTableModel
{

    public ClockNetTableModel(List list, java.lang.String section)
    {
        super(list, section);
    }

    @Override
    protected void initColumns()
    {
        super.initColumns();
        itemModel.addNamedColumn(3, "Clock Net");
        itemModel.addDefaultColumn(7);
    }
}
