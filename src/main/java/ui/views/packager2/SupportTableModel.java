/*
 * Holds the support table's rows as a DefaultTableModel with the Family and Life Cycle columns. An
 * edit through setValueAt rebuilds the family list from the panel's entries. The list is passed to
 * ComponentCommands only when it differs from what the current IP holds. Rows loaded through
 * addPairRow are not written back.
 */
package ui.views.packager2;

import com.jidesoft.grid.ColumnDraggableSupport;

import java.util.ArrayList;

import javax.swing.table.DefaultTableModel;

import ui.data.common.collections.StringVector;
import ui.dlg.componenttasks.ComponentCommands;
import ui.dlg.packaging.tasks.FamilyEntryConverter;
import ui.utils.HSystem;
import ui.utils.collection.couples.Pair;

/**
 * The Table Model for the Device Support Table as part 
 * of the Packager
 *
 */
public class SupportTableModel extends DefaultTableModel implements ColumnDraggableSupport
{

    /**
     * Constructor
     */
    SupportTableModel(final FamilySupportPanel panel)
    {
        super(FamilySupportPanel.COLUMN_NAMES,0);
        this.panel = panel;
    }    
   
    public void addPairRow(final Pair pair)
    {
        addRow(new Object[] { pair.getObj1(), pair.getObj2() });
    }
    
    @Override
    public boolean isCellEditable(final int row, final int col) 
    {
        // The Family column is never editable. The other column is editable only while no long
        // task is running.
        return !getColumnName(col).equals("Family") && !HSystem.isLongTaskRunning();
    }
    
    protected void setValueWithoutNotify(Object valueAt, int row, int col, boolean shouldNotify)
    {
        // true routes through this class's setValueAt, which syncs the component. false uses
        // DefaultTableModel's setter, which stores the value without that sync.
        if(shouldNotify)
        {
            setValueAt(valueAt, row, col);
        }
        else
        {
            super.setValueAt(valueAt, row, col);
        }
    }
    
    
    public void setValueAt(final Object aValue, final int row, final int column)
    {
        super.setValueAt(aValue, row, column);
        
        StringVector supportedFamilies = new StringVector();

        panel.owner.getCurrentIp().getSupportedFamilies(supportedFamilies);
        // Both lists are built in model order. After an edit that keeps the same value, the
        // comparison finds them equal and no command is sent.
        StringVector newFamilies = FamilyEntryConverter.fromPairs(panel.getEntries());
        
        // If the table differs from the stored families, update the component
        if(!sameValues(supportedFamilies.toArrayList(), newFamilies.toArrayList()))
        {
            ComponentCommands.setSupportedFamilies(panel.owner.getCurrentIp(), FamilyEntryConverter.fromPairs(panel.getEntries()));
        }
        
        
    }
    
    /**
     * Compares element by element and is order-sensitive. Two nulls match and a single null
     * doesn't; for example, [a, b] against [b, a] counts as different.
     */
    private boolean sameValues(ArrayList list1, ArrayList list2)
    {
        if(list1 == null && list2 == null)
        {
            return true;
        }
        else if((list1 == null && list2 != null) || (list1 != null && list2 == null))
        {
            return false;
        }
        else if(list1.size() != list2.size())
        {
            return false;
        }
        
        
        for(int i = 0; i < list1.size(); i++)
        {
            if(!((String)list1.get(i)).equals(list2.get(i)))
            {
                return false;
            }
        }
        
        return true;
    }

    @Override
    public String getColumnName(int columnIndex) {
        return FamilySupportPanel.COLUMN_NAMES[columnIndex];
    }

    public boolean isColumnDraggable(int column) {
        
        // Keeps the Family column from being dragged to another position.
        return !getColumnName(column).equals("Family");
    }

    /**
     * Back-reference used to reach the owner's current IP and the panel's entries.
     */
    final FamilySupportPanel panel;

}
