/*
 * Tree of internal-vref banks whose popup menu holds one item: the view's remove action,
 * relabelled as disabling internal VREF. The item is enabled only when the selection includes a
 * vref-capable bank that currently has a vref.
 */
package ui.views;

import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.List;

import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.tree.TreeModel;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.data.device.IoBank;
import ui.data.iconstr.IoConstraintsManager;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.tree.FilterTree;

class InternalVrefTree extends FilterTree {

	final InternalVrefView	view;

	public InternalVrefTree(InternalVrefView view, TreeModel treeModel) {
		super(treeModel, ResourceStrings.DeviceConstraintsView_INTERNAL_VREF_TREE);
		this.view = view;
		String treeName = "Internal Vref Tree";
	}

	@Override
	protected void processMouseEvent(MouseEvent e) {
		if (e.isPopupTrigger()) {
			JPopupMenu popupMenu = new ContextMenu();
			Action removeAction = view.getRemoveAction();
			// The shared remove action is relabelled each time the menu opens.
			removeAction.putValue(Action.NAME, "Disable Internal VREF");
			removeAction.putValue(Action.SHORT_DESCRIPTION, "Disable Internal VREF");
			removeAction.putValue(Action.LONG_DESCRIPTION,
					HResourceUtils.getDescription(ResourceStrings.DeviceConstraintsView_DISABLE_INTERNAL_VREF));
			MenuItem[] items = { new MenuItem(removeAction, ResourceStrings.DeviceConstraintsView_DISABLE_INTERNAL_VREF) };
			items[0].setEnabled(isApplicableToSelection());
			view.context.buildContextMenu(popupMenu, items);
			popupMenu.show(e.getComponent(), e.getX(), e.getY());
		}
		// This is called for every event, including popup triggers, so normal mouse handling such
		// as selection still runs.
		super.processMouseEvent(e);
	}

	private boolean isApplicableToSelection() {
		List<IoBank> internalVrefCapable = IoConstraintsManager.getVrefCapableBanks(
				view.context.getFloorplan4()).toList();
		// What remains is the vref-capable banks that have a vref assigned.
		internalVrefCapable.removeAll(IoConstraintsManager.getBanksWithoutVrefs(view.context.getFloorplan4()));
		return !Collections.disjoint(internalVrefCapable,
				view.context.getDesignTab().getSelection().getOfClass(IoBank.class));
	}

}
