/*
 * Tree table for PowerInstTreePanel whose tooltip, over a cell holding a row with a HierInstance
 * item, shows the instance's label in the owner view's netlist followed by its master view name in
 * parentheses. Any other cell gets the default tooltip.
 */
package ui.views.powertable;

import java.awt.event.MouseEvent;

import ui.data.HierInstance;
import ui.data.Selectable;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTreeTable;

/*
    Power group instances view implementation.
 */
class PowerInstTreeTable extends HTreeTable {

	final PowerInstTreePanel owner;

	PowerInstTreeTable(PowerInstTreePanel owner, HResource resource) {
		super(resource);
		this.owner = owner;
	}

	@Override
	public String getToolTipText(MouseEvent event) {

        int viewCol = columnAtPoint(event.getPoint());
        int row = rowAtPoint(event.getPoint());

        Object value = getValueAt(row, viewCol);
        // The row classes in this package return themselves for column 1, so this branch matches
        // the name cells of instance rows.
        if (value != null && value instanceof PowerTreeTableRow) {
            Selectable primitive = ((PowerTreeTableRow) value).getSelectable();
            if (primitive instanceof HierInstance) {
                HierInstance instance = (HierInstance) primitive;
                return instance.getLabel(owner.view.getNetlist()) + " (" + instance.getMasterView().getName() + ")"; // tooltip for instance view
            }
        }
        return super.getToolTipText(event);
    }
}
