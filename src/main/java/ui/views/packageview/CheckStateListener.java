/*
 * Reacts to check box changes in the options tree by copying each affected node's checked state
 * into the side model's visibility flags, then repainting the package viewer. Starting from the
 * changed path, it walks that node and every descendant with an explicit stack. As a result,
 * checking or unchecking a group node updates the visibility of everything beneath it.
 */
package ui.views.packageview;

import java.beans.PropertyChangeEvent;
import java.beans.VetoableChangeListener;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.swing.tree.TreePath;

import ui.data.device.BankType;
import ui.frmwork.RenderElement;
import ui.utils.TriState;
import ui.utils.swing.tree.CheckboxTree;

class CheckStateListener implements VetoableChangeListener {

	final PackageOptionsDialog owner;
	
	CheckStateListener(PackageOptionsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void vetoableChange(PropertyChangeEvent pce) {
		// Only the tree's state-change property is handled; other changes pass through untouched,
		// and this method never vetoes anything.
		if (CheckboxTree.STATE_CHANGE.equals(pce.getPropertyName())) {
			Deque stack = new ArrayDeque();
			// The propagation id carries the tree path whose check state changed, and the walk
			// starts there.
			stack.push((TreePath) pce.getPropagationId());
			while (!stack.isEmpty()) {
				TreePath path = (TreePath) stack.pop();
				Object node = path.getLastPathComponent();
				TriState state = owner.optionsTree.getTriState(path);
				
				if (node instanceof PinNode) {
					// A pin node's state must be plain True or False; with assertions off, any
					// other state counts as hidden because only True sets it visible.
					assert state == TriState.False || state == TriState.True;
					String pinName = ((PinNode) node).getText();
					owner.controller.getSideModel().setPinVisible(pinName, state == TriState.True);
				}
				else if (node instanceof IoBankNode) {
					String bankName = ((IoBankNode) node).text;
					owner.controller.getSideModel().setBankVisible(bankName, state == TriState.True);
				}
				else if (node instanceof DeviceNode) {
					BankType bankType = ((DeviceNode) node).bankType;
					owner.controller.getSideModel().setBankTypeVisible(bankType, state == TriState.True);
				}
				else if (node instanceof PortNode) {
					RenderElement portType = ((PortNode) node).portType;
					owner.controller.getSideModel().setPortVisible(portType, state == TriState.True);
				}
				else if (node instanceof GridNode) {
					owner.controller.getSideModel().setGridVisible(state == TriState.True);
				}
			
				// Children are pushed after the node itself is handled. Plain LabeledNode groups
				// match no branch above and only pass the walk down to their children.
				for (int i = 0; i < owner.optionsTree.getModel().getChildCount(node); i++) {
					TreePath childPath = path.pathByAddingChild(owner.optionsTree.getModel().getChild(node, i));
					stack.push(childPath);
				}
			}
			
			// The viewer is repainted once, after the whole subtree has been updated, rather than
			// once per node.
			owner.controller.getPackageViewer().repaintAll();
		}
	}
}
