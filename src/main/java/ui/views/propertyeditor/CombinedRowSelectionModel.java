/*
 * Row selection model that merges its own selection with the one held by the table's
 * selectionHandler. While useTableSelection is true, the min, max and isSelectedIndex answers
 * combine both models. A direct clearSelection or setSelectionInterval turns the merge off.
 * selectAllColumns turns it back on and selects every column.
 */
package ui.views.propertyeditor;

import javax.swing.DefaultListSelectionModel;

class CombinedRowSelectionModel extends DefaultListSelectionModel
{
    CombinedRowSelectionModel(PropertyTable2 inspector)
    {
        this.inspector = inspector;
        useTableSelection = true;
    }

    public void selectAllColumns()
    {
        useTableSelection = true;
        int maxColumn = inspector.getColumnCount() - 1;
        inspector.getColumnModel().getSelectionModel()
                .setSelectionInterval(0, maxColumn);
    }

    @Override
    public int getMinSelectionIndex()
    {
        // Negative means no selection. If the core min is 5 and the table min is 2, the result is
        // 2. If the core min is -1, the table min is used. If the table min is -1, the core min is
        // returned.
        int coreMin = super.getMinSelectionIndex();
        if (useTableSelection)
        {
            int tableMin = inspector.selectionHandler.getSelectionModel()
                    .getMinSelectionIndex();
            if (tableMin >= 0)
                if (coreMin < 0)
                    return tableMin;
                else
                    return Math.min(coreMin, tableMin);
        }
        return coreMin;
    }

    @Override
    public int getMaxSelectionIndex()
    {
        int coreMax = super.getMaxSelectionIndex();
        if (useTableSelection)
        {
            int tableMax = inspector.selectionHandler.getSelectionModel()
                    .getMaxSelectionIndex();
            if (tableMax >= 0)
                if (coreMax < 0)
                    return tableMax;
                else
                    return Math.max(coreMax, tableMax);
        }
        return coreMax;
    }

    @Override
    public boolean isSelectedIndex(int i)
    {
        boolean selected = super.isSelectedIndex(i);
        // The handler is asked only when this model does not already select the row, and only
        // while merging is on.
        if (!selected && useTableSelection)
            selected = inspector.selectionHandler.isRowSelected(i);
        return selected;
    }

    @Override
    public boolean isSelectionEmpty()
    {
        // Emptiness is checked against both models whether or not merging is on.
        boolean isEmpty = super.isSelectionEmpty();
        boolean isEmptyr = inspector.selectionHandler.getSelectionModel().isSelectionEmpty();
        return isEmpty && isEmptyr;
    }

    @Override
    public void clearSelection()
    {
        // The flag is cleared before the clear takes effect, so rows selected through the handler
        // stop showing through.
        useTableSelection = false;
        super.clearSelection();
    }

    @Override
    public void setSelectionInterval(int index0, int index1)
    {
        useTableSelection = false;
        super.setSelectionInterval(index0, index1);
    }

    final PropertyTable2 inspector;
    private boolean useTableSelection;
}
