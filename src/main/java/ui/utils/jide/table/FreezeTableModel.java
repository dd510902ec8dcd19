/*
 * Wraps a TableModel and passes all row, column and value calls through to it, adding one rule: a
 * per-column type taken from freezeIndex, which a JIDE TableScrollPane reads through
 * MultiTableModel to split columns. getTableIndex is always 0, and the converter and editor
 * contexts are null. Setting the index fires no event, so callers must fire a structure change
 * afterwards, as FreezeTableSupport.setFreezeIndex does.
 */
package ui.utils.jide.table;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.MultiTableModel;
import com.jidesoft.grid.TableModelWrapper;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class FreezeTableModel extends AbstractTableModel implements MultiTableModel, TableModelWrapper
{
    /**
     * Set only in the constructor; every data read and write goes to this model.
     */
    private TableModel actualModel;


    public FreezeTableModel(TableModel dm)
    {
        this.actualModel = dm;
    }


    /**
     * At -1 no column index is at or below it, so every column is type 0 and nothing is frozen.
     */
    private int freezeIndex = -1;

    public void setFreezeIndex(int freezeIndex)
    {
        this.freezeIndex = freezeIndex;
    }

    /**
     * With freezeIndex 2, columns 0, 1 and 2 return 1 and column 3 returns 0.
     */
    public int getColumnType(int column)
    {
        //  Columns up to the freeze index are of type 1, the rest of type 0
        return column <= freezeIndex ? 1 : 0;
    }

    public int getTableIndex(int rowIndex)
    {
        return 0;
    }

    public ConverterContext getConverterContextAt(int rowIn, int columnIn)
    {
        return null;
    }

    public EditorContext getEditorContextAt(int rowIndex, int columnIndex)
    {
        return null;
    }

    /**
     * The row is ignored; each cell takes the class of its column in the wrapped model.
     */
    public Class getCellClassAt(int rowIndex, int columnIndex)
    {
        return getActualModel().getColumnClass(columnIndex);
    }

    public TableModel getActualModel()
    {
        return actualModel;
    }


    public int getRowCount()
    {
        return getActualModel().getRowCount();
    }


    public int getColumnCount()
    {
        return getActualModel().getColumnCount();
    }


    public String getColumnName(int index)
    {
        return getActualModel().getColumnName(index);
    }


    public Class getColumnClass(int index)
    {
        return getActualModel().getColumnClass(index);
    }


    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return getActualModel().isCellEditable(rowIndex, columnIndex);
    }


    public Object getValueAt(int rowIndex, int columnIndex)
    {
        return getActualModel().getValueAt(rowIndex, columnIndex);
    }


    public void setValueAt(Object value, int rowIndex, int columnIndex)
    {
        //  Delegate
        getActualModel().setValueAt(value, rowIndex, columnIndex);
    }


}
