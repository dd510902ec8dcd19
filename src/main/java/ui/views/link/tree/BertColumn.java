/*
 * Column definition for the link tree table that keeps a reference to its owning ColumnKeys model
 * and a visible flag of its own. Each constructor forwards to the matching ColumnDefinition
 * overload and then stores the model.
 */
package ui.views.link.tree;

import ui.utils.table.ColumnDefinition;

class BertColumn extends ColumnDefinition {

    /**
     * Starts true and is separate from the hidden flag given to the superclass; only setVisible
     * changes it.
     */
    private boolean visible = true;

    final ColumnKeys table;

    public BertColumn(ColumnKeys table, int colId, Class classType, String name)
    {
        super(colId, classType, name);
        this.table = table;
    }

    public BertColumn(ColumnKeys table, int colId, Class classType, String name, boolean editable)
    {
        super(colId, classType, name, editable);
        this.table = table;
    }

    public BertColumn(ColumnKeys table, int colId, Class classType, String name, boolean editable, boolean hidden)
    {
        super(colId, classType, name, editable, hidden);
        this.table = table;
    }

    public BertColumn(ColumnKeys table, int colId, Class classType, String name, String columnGroup, boolean editable)
    {
        super(colId, classType, name, columnGroup, editable);
        this.table = table;
    }

    public boolean isVisible()
    {
        return visible;
    }

    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }
}
