/*
 * A column layout for path tables that appends default column ids after the base row and column 5.
 * The order of the calls sets the initial column order, and id 20 is added only for extended
 * models.
 */
package ui.views.timing.items;

import java.util.List;

public class PathTableModel extends TimingItemTreeTableModel
{

    public PathTableModel(List list, java.lang.String section)
    {
        super(list, section);
    }

    /**
     * The two-argument constructor reaches the base constructor with extended set to true, so only
     * this constructor can leave out column 20.
     */
    public PathTableModel(List list, java.lang.String section, boolean extended)
    {
        super(list, section, extended);
    }

    @Override
    protected void initColumns()
    {
        super.initColumns();
        itemModel.addDefaultColumn(13);
        if(showExtended)
            itemModel.addDefaultColumn(20);
        itemModel.addDefaultColumn(14);
        itemModel.addDefaultColumn(6);
        itemModel.addDefaultColumn(7);
        itemModel.addDefaultColumn(8);
        itemModel.addDefaultColumn(9);
        itemModel.addDefaultColumn(10);
        itemModel.addDefaultColumn(11);
        itemModel.addDefaultColumn(12);
        itemModel.addDefaultColumn(19);
        itemModel.addDefaultColumn(15);
        itemModel.addDefaultColumn(16);
        itemModel.addDefaultColumn(18);
        itemModel.addDefaultColumn(4);
        itemModel.addDefaultColumn(24);
    }
}
