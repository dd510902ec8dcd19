/*
 * Supplies the tree table that the debug nets panel displays. It gives the key under which column
 * settings are stored and renders column 0 with the name renderer and every other column with an
 * icon renderer, both bound to the owning panel. The unassigned section gets a tooltip of its own.
 */
package ui.dlg.clockdomain;

import java.awt.event.MouseEvent;

import javax.swing.table.TableCellRenderer;

import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.jide.table.HTreeTable;
import ui.utils.swing.renderer.NameColumnRenderer;

// This is the table component of the DebugNetsTreePanel.
class DebugNetsTable extends  HTreeTable
{
    final DebugNetsTreePanel panel;

    // ----------------------------------------------------------------
    
    DebugNetsTable(DebugNetsTreePanel panel, HResource resource)
    {
        super(resource);
        this.panel = panel;
    }
    
    public String getTableColumnPreferenceKey()
    {
        return "DEBUG_NETS_TREE_COL";
    }   
    
    public TableCellRenderer createTableColumnCellRenderer(int column)
    {
        TableCellRenderer cellRenderer;
        switch (column)
        {
        case 0:
            cellRenderer = new NameColumnRenderer(panel);
            break;
        default:
            cellRenderer = new IconCellRenderer(panel);
            break;
        }

        return cellRenderer;
    }
    
    public String getToolTipText(MouseEvent e)
    {
        int column = columnAtPoint(e.getPoint());
        int row = rowAtPoint(e.getPoint());
        Object value = getValueAt(row, column);
        String tip = "Unassigned Debug Nets - Collect nets from Netlist and Schematic views for debugging";
        // Any cell whose text contains the unassigned section label gets that resource's
        // description as its tooltip; every other cell uses the inherited tooltip.
        if (value != null && value.toString().contains("Unassigned Debug Nets"))
        {
            return HResourceUtils.getDescription(ResourceStrings.DebugNetsTreePanel_UNASSIGNED_DEBUG_NETS);
        }
        else
        {
            return super.getToolTipText(e);
        }        
    }
  
}
