/*
 * Swing table model over the parent dialog's pblocks list, one row per PblockRow, with a Place
 * checkbox, the read-only pblock name and an editable utilization column. It keeps no rows of its
 * own: the row count and every cell read go straight to owner.pblocks. Edits are written back into
 * the PblockRow, and utilization is stored in that row's spinner model.
 */
package ui.dlg.export2;

import javax.swing.table.AbstractTableModel;

/**
 *      Table of Pblocks to Place
 *  This holds the set of Pblocks for the table
 */
class PblockTableModel extends AbstractTableModel    {
   
    //constructor
    public PblockTableModel(PblockPlacerDialog dialog)
    {
        owner = dialog;
    }


    @Override
    public int getColumnCount()                                                 {    return COLUMN_COUNT;    }
    
    @Override
    public int getRowCount()                                                    {    return owner.pblocks.size();    }
    
    @Override
    public String getColumnName(int column)                                     {    return COLUMN_NAMES[column];    }

    /** What shall we see on a particular row/column  */
    @Override
    public Object getValueAt(int row, int column)    {
        // Stays null for any column other than the three known ones.
        Object value = null;
        
        PblockRow pblock = (PblockRow)(owner.pblocks.get(row));
        switch (column)    {
            case COL_PLACE :    
                value = Boolean.valueOf(pblock.selected);
                break;
            case COL_PBLOCK :    
                value = pblock.pblock.getName();
                break;
            case COL_UTILIZATION :    
                // Read from the row's spinner model, so a value set through the spinner editor
                // shows up here.
                value = pblock.getUtilization();
                break;
            default :    
                break;
        }
        
        return value;
    }
    
    @Override
    public void setValueAt(Object value, int row, int column)    {
        PblockRow pblock = (PblockRow)(owner.pblocks.get(row));
        
        //what information should we change?
        switch (column)    {
            case COL_PLACE : 
                // Editing Place expects a Boolean, which JTable supplies because getColumnClass
                // reports Boolean for this column.
                pblock.selected = ((Boolean)value).booleanValue();    
                break;
            case COL_PBLOCK :     //name doesn't change
                break;
            case COL_UTILIZATION: 
                // A null value leaves the utilization unchanged.
                if (value != null)
                {
                    //this updates the value of the spinner
                    pblock.getModel().setValue(value);
                }
                break;
            default:
                break;
              
        }
        
        // Fired for every column, including the ignored name column, so the view repaints the
        // cell.
        fireTableCellUpdated(row, column);
    }

    @Override
    public Class getColumnClass(int column)    {
        Class cls = null;
        
        switch (column)
        {
            case COL_PLACE :     
                // Boolean lets JTable render and edit this column as a checkbox by default.
                cls = Boolean.class;    
                break;
            case COL_PBLOCK :    
                cls = String.class;    
                break;
            case COL_UTILIZATION : 
                cls = Integer.class;
                break;
            default : 
                break;
        }
        
        return cls;
    }

    @Override
    public boolean isCellEditable(int row, int column)    {
        boolean editable = false;
        
        switch (column)
        {
            case COL_PLACE :      editable = true;         break;
            case COL_PBLOCK :     editable = false;        break;
            case COL_UTILIZATION :editable = true;         break;
            default : 
                break;
        }
        return editable;
    }

    final PblockPlacerDialog owner;
    
    public final String[]    COLUMN_NAMES = {"Place", "Pblock", "Utilization %" };
    
    public static final int    COL_PLACE                = 0;
    public static final int    COL_PBLOCK                 = 1;
    public static final int     COL_UTILIZATION                = 2;
    public static final int COLUMN_COUNT = 3;
    
}
