/*
 * Tree table used by DebugCoresTreeDialog that chooses renderers and editors per column. Column 0
 * uses an eliding name renderer, column 3 a default renderer with a probe editor, and every other
 * column an icon renderer. Column preferences are stored under a fixed key. Tooltips describe the
 * unassigned group, and in column 0 they show the full name when it is too wide for the cell.
 */
package ui.dlg.clockdomain;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.ElideStyle;
import ui.utils.Strings;
import ui.utils.jide.table.ElidingTreeCellRenderer;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTable;
import ui.utils.jide.table.HTreeTableRow;
import ui.views.propertyeditor.DefaultCellRenderer;

class DebugCoresTreeTable extends HTreeTable
{
    /**
     * Passed to the renderers and the probe editor, and supplies the table used to measure the
     * available text width.
     */
    final DebugCoresTreeDialog  owner;

    DebugCoresTreeTable(DebugCoresTreeDialog owner, HResource resource)
    {
        super(resource);
        this.owner = owner;
    }

    @Override
    protected TableCellRenderer  createCellRenderer()
    {
        // Left eliding is applied only when the base renderer is an ElidingTreeCellRenderer; any
        // other renderer is returned unchanged.
        TableCellRenderer cr = super.createCellRenderer();
        if (cr instanceof ElidingTreeCellRenderer)
            ((ElidingTreeCellRenderer)cr).setElideStyle(ElideStyle.LEFT);
        return cr;
    }

    @Override
    public String getTableColumnPreferenceKey()
    {
        // Column layout preferences are saved and loaded under this key.
        return "CHIPSCOPE_TREE_COLUMNS";
    }

    @Override
    public TableCellRenderer createTableColumnCellRenderer (int col)
    {
        switch (col)
        {
            case 0:
                return new ElidingNameRenderer(this,owner,ElideStyle.LEFT);
            case 3:
                return new DefaultCellRenderer();
            default:
                return new IconCellRenderer (owner);
        }
    }

    @Override
    public TableCellEditor createTableColumnCellEditor (int col)
    {
        switch (col)
        {
            // Only column 3 is edited with the probe editor; the other columns keep the base
            // editors.
            case 3:
                return new ProbeCellEditor(owner);
            default:
                return super.createTableColumnCellEditor(col);
        }
    }
    
    
    /**
	 * Override to provide custom tooltips
	 */
	@Override
	public String getToolTipText(MouseEvent e) {	
		int col = columnAtPoint(e.getPoint());  
		int row = rowAtPoint(e.getPoint());  
		
		Object obj = getValueAt(row, col);
		
		String unassignedBus = "Unassigned Debug Nets - Collect nets from Netlist and Schematic views for debugging";
		// Any cell whose text contains the group label gets the resource description, whatever
		// column it is in.
		if(obj != null && obj.toString().contains("Unassigned Debug Nets")) {
			return HResourceUtils.getDescription(ResourceStrings.DebugCoresTreePanel_UNASSIGNED_DEBUG_NETS_COLLECT_NETS);
		}
		
		if(col == 0) {
			HTreeTableRow rw = (HTreeTableRow)getRowAt(row);
			
			// show the full name when it doesn't fit in the cell
			if(rw instanceof ProbeTreeRow) {
				Rectangle rect = getCellRect(row, col, false);
				TableCellRenderer comp = getActualCellRenderer(row, col);
				
				if(comp instanceof JLabel) {
					// Compares the rendered width of the row text with the width left in the cell,
					// and returns the full text only when it does not fit.
					int width = HTableUtils.getAvailableTextWidth(owner.m_treeTable, rw, (JLabel)comp, rect.width);
					if(Strings.getStringWidth(rw.toString(), ((JLabel)comp).getFontMetrics(((JLabel)comp).getFont())) > width) {
						return rw.toString();	
					}
				}			
			}
		}
		
		return super.getToolTipText(e);
	}
}
