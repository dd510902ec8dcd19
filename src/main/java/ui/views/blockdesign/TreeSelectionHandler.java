/*
 * Tree selection listener for the automation options tree. It forwards component selections to the
 * designer. It then clears or fills the options panel, or returns to the previous path when the
 * current options fail validation.
 */
package ui.views.blockdesign;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import ui.data.Selectable;
import ui.data.model.Component2;
import ui.data.model.DesignObject;

class TreeSelectionHandler
implements TreeSelectionListener {
	TreeSelectionHandler(AddressTreeController argController) {
		controller = argController;
	}

	final AddressTreeController controller;

	public void valueChanged(TreeSelectionEvent e) {
		TreePath path = e.getNewLeadSelectionPath();


		if (path != null && controller.selectionEnabled) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();

			if (node.getUserObject() instanceof Component2) {
				// Passes itself as the source of the selection change.
				controller.designer.getSelection().select((Selectable) node.getUserObject() , this);
			}
			if (controller.validateOptions()) {

				if (node.getChildCount() != 0) {
					// Show a node's children
					controller.clearOptionsPanel();
				} else {
					controller.showAutomationOptions((DesignObject) node.getUserObject());
				}
			}
			else { // revert to old path
				try {
					// Selection is turned off while the old path is restored, so the event this
					// causes is ignored here. The finally block turns it back on even if setting
					// the path throws.
					controller.selectionEnabled = false;
					controller.checkboxTree.setSelectionPath(e.getOldLeadSelectionPath());
				}
				finally {
					controller.selectionEnabled = true;
				}
			}
		}
	}
}
