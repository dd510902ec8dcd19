/*
 * Check-box editor for the column with property id 3. It reads each row's state from the scan's
 * reset-Rx-after-applying flag, and writes edits back through the panel's property provider. A
 * group row shows as checked only when every one of its child scans is checked, while an edit on a
 * group row is passed to the provider for the group itself.
 */
package ui.views.link.tree;

import com.jidesoft.grid.TableModelWrapperUtils;

import ui.data.Selectable;
import ui.data.labtools.siolink.Group;
import ui.data.labtools.siolink.HwSioScan;
import ui.utils.swing.celleditor.CheckBoxCellEditor;

class ScanCheckEditor extends CheckBoxCellEditor
{
    final SioSweepTreePanel panel;

    ScanCheckEditor(SioSweepTreePanel panel)
    {
        this.panel = panel;
    }

    // note: row and column here are view indices
    @Override
    protected boolean isSelectedAt(int viewRow, int viewCol) {
        int testedColIdx = this.panel.m_treeTable.convertColumnIndexToModel(viewCol);
        
        // map to property id
        int modeledCol = ((PropertyKeys)this.panel.m_treeTableModel).getColumnIndex(testedColIdx);
    	HardwareTreeRow row = (HardwareTreeRow)this.panel.m_treeTable.getRowAt(viewRow);
    	
        PropertyKeys.getPropertyKey(modeledCol);
        int numChecked = 0;
        int numSelectableChildren = 0;
        // Children that are not tree rows, or are not scans, are skipped. A group with no scan
        // children gives 0 == 0 and reads as checked; a group with 3 scans of which 2 are set
        // gives 2 != 3 and reads unchecked.
        if(row.isGroup()) {
            Group group = (Group) row.getSelectable();
            for(Object child : row.getChildren())
            {
                if(!(child instanceof HardwareTreeRow))
                    continue;
                HardwareTreeRow childRow = (HardwareTreeRow)child;
                if(childRow.isScan())
                {
                    numSelectableChildren++;
                    HwSioScan scan = (HwSioScan)childRow.getSelectable();
                    if(scan.isResetRxAfterApplying())
                        numChecked++;
                }
            }
            // a group is checked when all of its scans are
            return numChecked == numSelectableChildren;
        } 
        // Folder rows, and any other kind of row, read as unchecked.
        if(row.isScan()) {
            HwSioScan sioScan = (HwSioScan)row.getSelectable();
            return sioScan.isResetRxAfterApplying();
        } else {
            return false;
        }
    }

    @Override
    protected void setValueAt(int viewRow, int viewCol, boolean value)
    {
        int testedColIdx = this.panel.m_treeTable.convertColumnIndexToModel(viewCol);
        
        // Unlike the read path, the write path resolves the column through any wrapping models
        // before it maps the column to a property key.
        testedColIdx = TableModelWrapperUtils.getActualColumnAt(this.panel.m_treeTable.getModel(), testedColIdx);
        
        String colId = PropertyKeys.getPropertyKey(testedColIdx);
        
        HardwareTreeRow row = (HardwareTreeRow)this.panel.m_treeTable.getRowAt(viewRow);
        // An edit is ignored when the row is null or is neither a scan nor a group.
        if(row != null) {
            Selectable selectable = row.getSelectable();
            if((selectable instanceof HwSioScan) || (selectable instanceof Group))
            {
                panel.design.setValue(selectable, colId, value);
            } 
        }
    }

}
