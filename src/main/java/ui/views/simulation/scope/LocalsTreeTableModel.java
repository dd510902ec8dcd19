/*
 * Builds the rows of the locals tree table from the simulation's locals message. reset() removes
 * the old rows, walks the message's node tree recursively and adds one SimulationTreeRow per named
 * node. It then refreshes, with the rebuild marked as adjusting. Column titles come from the
 * owning panel's columnNames map, and the first column cannot be dragged.
 */
package ui.views.simulation.scope;

import com.jidesoft.grid.ColumnDraggableSupport;
import com.jidesoft.grid.ExpandableRow;

import java.util.List;

import ui.data.rsd.RSDObjectNode;
import ui.data.rsd.RSDObjectTreeMessage;
import ui.utils.Strings;
import ui.utils.jide.table.HTreeTableModel;

class LocalsTreeTableModel extends HTreeTableModel implements ColumnDraggableSupport  {
	final SimulationLocalsPanel owner;
	
	LocalsTreeTableModel(SimulationLocalsPanel owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public int getColumnCount() {
		return 3;
	}
	
	@Override
	public String getColumnName(int col) {
		switch (col) {
		default:
			break;
		case 0:
		case 1:
		case 2:
			// Titles are read from the panel's map, which the panel fills before it creates this
			// model.
			return (String) owner.columnNames.get(col);
		}
		assert (col >= 0 && col < 3);
		return null;
	}
	
	@Override
	public Object getRoot() {
		return (ExpandableRow) super.getRoot();
	}
	
	final void reset() {
		// The adjusting flag is held while rows are removed and added, and refresh() runs only
		// after it is cleared.
		this.setAdjusting(true);
		ExpandableRow rootRow = (ExpandableRow) this.getRoot();
		this.clearChildRows(rootRow);	
		this.buildRows(null, null);
		this.setAdjusting(false);
		this.refresh();
	}
    
	// clear old rows
    private void clearChildRows(final ExpandableRow row) {
    	if (row == null) {
    		return;
    	}
        // Children are visited from last to first, so removing one does not shift the positions
        // still to be visited.
        for (int i=row.getChildrenCount() - 1; i >= 0; i--) {
        	SimulationTreeRow childRow = (SimulationTreeRow) row.getChildAt(i);
        	if (childRow.hasChildren()) {
        		// For a child with children, the recursion goes into that child's first child
        		// before the child itself is detached.
        		clearChildRows((SimulationTreeRow) childRow.getChildAt(0));
        	}
           	row.getChildren().remove(childRow);
           	childRow.cleanup();
           	// Each removed row is cleaned up and has its parent link cut after it leaves the list.
           	childRow.setParent(null);
        }
    }	
 
	/**
	 * A null parentRow marks the top-level call; a non-null parentRow gets a new row for node,
	 * built recursively from node's children.
	 */
	private void buildRows(ExpandableRow parentRow, RSDObjectNode node) {
		if (parentRow == null) {
			// build root rows
			RSDObjectTreeMessage locals = owner.simulation.getLocalsMessage();
			// With no locals message the tree stays empty.
			if (locals == null) {
				return;
			}
			List l = locals.getNodesList();
			for (RSDObjectNode localNode : (List<RSDObjectNode>) l)
			{
				String name = localNode.getNode().getName();
				// A top-level node whose name fails Strings.isValid is skipped along with its
				// whole subtree.
				if (Strings.isValid(name))
				{
					buildRows(this.getRootRow(), localNode);
				}
			}
		} else {
			// build child rows
			SimulationTreeRow newRow = new SimulationTreeRow(this.owner, node);
			parentRow.getChildren().add(newRow);
			// The row is linked both ways, into the parent's child list and back through
			// setParent.
			newRow.setParent(parentRow);
			List l = node.getChildrenList();
			for (RSDObjectNode localNode : (List<RSDObjectNode>) l)
			{
				// filter out nodes with no name data
				String name = localNode.getNode().getName();
				// For example, a local "a" with children "x" and an unnamed one yields rows a and
				// a/x only.
				if (Strings.isValid(name))
				{
					buildRows(newRow, localNode);
				}
			}
		}
	}

	@Override
	public void cleanup() {		
	}
	
	@Override
    public boolean isColumnDraggable(final int columnIndex)
    {
    	// Column 0 is the fixed name column and cannot be dragged.
    	return (columnIndex != 0);
    }
    
    public ExpandableRow getRootRow() {
		return (ExpandableRow) this.getRoot();
	}
}
