/*
 * Updates the panel's selectedFlowName when the flow combo's selection changes, taking either a
 * plain String item or the last node of a TreePath item. If the new name matches either reserved
 * name, ignoring case, the previous selection is restored; otherwise the panel's tree is rebuilt.
 */
package ui.dlg.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.tree.TreePath;

class StrategyComboListener implements ActionListener {

	final RunStrategyPanel	panel;



	StrategyComboListener(RunStrategyPanel p) {
		panel = p;
	}



	@Override
	public void actionPerformed(ActionEvent e) {
		// Kept so that choosing a reserved name can roll back to it.
		String old = panel.selectedFlowName;

		if (panel.flowCombo.getSelectedItem() instanceof String) {
			panel.selectedFlowName = (String) panel.flowCombo.getSelectedItem();
		}
		else {
			// Any non-String item is assumed to be a TreePath, and its last node's text becomes
			// the name.
			panel.selectedFlowName = ((TreePath) panel.flowCombo.getSelectedItem()).getLastPathComponent().toString();
		}

		// If the name has changed to a reserved name, restore the previous selection.
		if (panel.selectedFlowName.equalsIgnoreCase(RunStrategyPanel.RESERVED_NAME_A)
				|| panel.selectedFlowName.equalsIgnoreCase(RunStrategyPanel.RESERVED_NAME_B)) {
			panel.flowCombo.setSelectedItem(old);
			panel.selectedFlowName = old;
		}
		else {
			panel.rebuildTree();
		}
	}

}
