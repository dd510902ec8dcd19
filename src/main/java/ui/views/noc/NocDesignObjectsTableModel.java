/*
 * Tree-table model for the NoC design objects panel; it fixes a single column and keeps the panel
 * that created it.
 */
package ui.views.noc;

import ui.utils.jide.table.HTreeTableModel;

/**
 * Model of the NoC design objects tree: one column, whose cells hold the rows themselves for the name renderer
 * (the panel hides the column header).
 */
class NocDesignObjectsTableModel extends HTreeTableModel
{
    public static final int NAME_COLUMN = 0;

    public NocDesignObjectsTableModel(NocDesignObjectsPanel panel)
    {
        super();
        owner = panel;
    }

    public int getColumnCount()
    {
        // NAME_COLUMN + 1 gives 1, so any other column index gets an empty header.
        return NAME_COLUMN + 1;
    }

    public String getColumnName(int column)
    {
        //(* Localizable *)
        return column == NAME_COLUMN ? "Name" : "";
    }

    public Class getColumnClass(int column)
    {
        return Object.class;
    }

    final NocDesignObjectsPanel owner;
}
