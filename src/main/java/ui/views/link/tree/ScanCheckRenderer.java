/*
 * Renderer for the tri-state check column. Folder rows get a plain label that only carries the
 * selection colours. Group rows get a box that summarises their child scans, and scan rows keep
 * the base renderer's output.
 */
package ui.views.link.tree;

import com.jidesoft.grid.TristateCheckBoxCellRenderer;
import com.jidesoft.swing.TristateCheckBox;

import java.awt.Component;

import javax.swing.JTable;

import ui.data.labtools.siolink.HwSioScan;

class ScanCheckRenderer extends TristateCheckBoxCellRenderer
{
    final SweepTreeTable table;

    ScanCheckRenderer(SweepTreeTable table)
    {
        this.table = table;
    }

    public Component getTableCellRendererComponent(JTable jtable, Object value, boolean isSelected, boolean hasFocus, int rowIndex, int column)
    {
        // The row comes from the panel's tree table at the rendered row index, so this renderer
        // only fits that table.
        HardwareTreeRow row = (HardwareTreeRow)this.table.panel.m_treeTable.getRowAt(rowIndex);
        Component component = super.getTableCellRendererComponent(jtable, value, isSelected, hasFocus, rowIndex, column);
        // The base renderer runs before the row type is checked, so for folder rows its component
        // is built and then replaced by the label.
        if (row.isFolder())
        {
            return this.table.panel.makeLabelRenderer(jtable, isSelected);
        } else
        if (row.isGroup())
        {
            // group check state follows its checked scans
            int numChecked = 0;
            // numChildren counts every child row, while numChecked counts only scan children whose
            // flag is set.
            int numChildren = row.getChildrenCount();
            
        	java.util.Iterator it = row.getChildren().iterator(); 
        	while (it.hasNext()) {
    			HardwareTreeRow child = (HardwareTreeRow) it.next();
    			if (child.isScan()) {
    				HwSioScan scan = (HwSioScan)child.getSelectable();
    				if (scan.isResetRxAfterApplying()) {
    					numChecked++;
    				}
    			}
        	}

            if(component instanceof TristateCheckBox)
            {
                TristateCheckBox checkbox = (TristateCheckBox)component;
                // Example: 4 children with 1 checked gives a selected, mixed box; 4 of 4 gives
                // selected and not mixed; 0 of 4 gives an unselected box.
                checkbox.setSelected(numChecked != 0);
                if(numChildren > numChecked && numChecked > 0)
                    checkbox.setMixed(true);
                return checkbox;
            } 
            
        }
        return component;
    }
}
