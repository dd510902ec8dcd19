/*
 * Tree expandable panel for ElidingTreeCellRenderer. It reports itself enabled only when both its
 * own state and any actual renderer are enabled, and it exposes its current node to the renderer.
 */
package ui.utils.jide.table;

import com.jidesoft.grid.Node;
import com.jidesoft.grid.TreeExpandablePanel;

import java.awt.Component;

import javax.swing.JTable;

class RendererExpandablePanel extends TreeExpandablePanel {
	/** The renderer this panel belongs to */
	final ElidingTreeCellRenderer owner;
	
	public RendererExpandablePanel(ElidingTreeCellRenderer renderer, JTable table) {
		super(table);
		owner = renderer;
	}
    
	@Override
    public boolean isEnabled()
    {
        Component renderer = getActualRenderer();
        return super.isEnabled() && ((renderer == null) || renderer.isEnabled());
    }

	Node getNode() {
		return _node;
	}
}
